package unnamed;

import android.content.res.Configuration;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import in.ixsara.vibebud.MainActivity;
import in.ixsara.vibebud.R;
import in.ixsara.vibebud.navigation.Help;
import in.ixsara.vibebud.navigation.Settings;
import in.ixsara.vibebud.navigation.Transactions;
import in.ixsara.vibebud.navigation.UserMain;
import in.ixsara.vibebud.navigation.VerificationPending;
import in.ixsara.vibebud.navigation.VerificationRejected;
import in.ixsara.vibebud.navigation.Withdraw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The app's root: the theme the state holds, then the route on top of the back stack: the home
 * and friends tabs for UserMain under the options menu (a creator's home tab is the creator home), whose calls go through
 * the call manager, a chat, the wallet history, Withdraw, the coin store, the settings, a person's page and the verification
 * state. A route whose screen is not joined yet shows its title. The call's changes open the call screen, and a creator's
 * pending or rejected identity check its route.
 */
public final class MainContent implements Function2 {
    public final ReadOnlyState uiState;
    public final MainActivity activity;
    public final byte kind;

    public MainContent(ReadOnlyState uiState, MainActivity activity, byte kind) {
        this.uiState = uiState;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object untypedComposer, Object changed) {
        Composer composer = ((Composer) untypedComposer).startRestartGroup(1630184722);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.EMPTY) {
            remembered = new NavBackStack(UserMain.INSTANCE);
            composer.updateRememberedValue(remembered);
        }
        NavBackStack backStack = (NavBackStack) remembered;
        Object pendingChatId = activity.pendingChatId.getValue();
        if (pendingChatId != null) {
            activity.pendingChatId.setValue(null);
            backStack.add(pendingChatId instanceof NavKey ? (NavKey) pendingChatId : new ChatRoute((String) pendingChatId));
        }
        Object tabState = composer.rememberedValue();
        if (tabState == Composer.EMPTY) {
            tabState = States.mutableState(0);
            composer.updateRememberedValue(tabState);
        }
        WritableState tab = (WritableState) tabState;
        boolean dark = isDark((ThemeMode) uiState.getValue());
        CallManager calls = (CallManager) ((ActivityComponentImpl) activity.component()).singletonComponent.callManagerProvider.get();
        Object actions = composer.rememberedValue();
        if (actions == Composer.EMPTY) {
            actions = CallsKt.callActionsFor(calls, composer.scope);
            composer.updateRememberedValue(actions);
        }
        CallUiState call = (CallUiState) ComposeUtils.collectAsState(calls.getCallStateFlow(), composer).getValue();
        MainViewModel model = (MainViewModel) activity.viewModel.getValue();
        EffectSupport.launchedEffect((Function2) new CallScreenEffect(model, activity, backStack), composer, model);
        EffectSupport.launchedEffect((Function2) new VerificationRouteEffect(((ActivityComponentImpl) activity.component()).singletonComponent, backStack),
                composer, backStack);
        composer.startProviders(CallLocals.LocalCallActions.provides(actions), CallLocals.LocalActiveCall.provides(CallsKt.activeCallOf(call)),
                ColorLocals.LocalColors.provides(dark ? VibeBudColors.DARK : VibeBudColors.LIGHT),
                ContentColorLocals.LocalContentColor.provides(new Color(Color.of(dark ? android.graphics.Color.WHITE : android.graphics.Color.BLACK))));
        NodeView surface = new NodeView(activity);
        surface.setBackgroundColor(dark ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
        composer.startNode(surface);
        NavKey route = backStack.get(backStack.size() - 1);
        Function0 back = () -> {
            BackStackUtils.pop(backStack);
            return Unit.INSTANCE;
        };
        // System Back pops the top route; at the root it is the activity's.
        Object backCallback = composer.rememberedValue();
        if (backCallback == Composer.EMPTY) {
            backCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    if (backStack.size() > 1) back.invoke();
                }
            };
            activity.getOnBackPressedDispatcher().addCallback(activity, (OnBackPressedCallback) backCallback);
            composer.updateRememberedValue(backCallback);
        }
        ((OnBackPressedCallback) backCallback).setEnabled(backStack.size() > 1);
        // Calls placed from the screens go through the permission check, which also shows the call sheet and its messages.
        PermissionDialogs.PermissionDialog(event -> Unit.INSTANCE, () -> Unit.INSTANCE, null, (c, ch) -> {
        // The route's screen is one column in the dialog's box, under the call sheet and its messages.
        NodeView screen = new NodeView(activity);
        screen.setPolicy(new MeasurePolicy(LinearLayout.VERTICAL, 0f, 0));
        composer.startNode(screen);
        ViewModifiers.apply(screen, DefaultModifiers.fillMaxSize());
        // Each route has a view-model store of its own, cleared once the route leaves the back stack.
        composer.startProviders(CallLocals.LocalCallActions.provides(((PermissionActions) composer.consume(PermissionDialogs.actionsLocal)).callActions()),
                ViewModelStoreOwners.LocalViewModelStoreOwner.provides(EntryViewModelStores.of(activity).ownerOf(backStack, route, activity)));
        TokenStore tokens = (TokenStore) ((ActivityComponentImpl) activity.component()).singletonComponent.tokenStoreProvider.get();
        if (tokens.getToken() == null) {
            composer.startReplaceGroup(5);
            SignInScreens.SignInScreen(composer);
        } else if (route == UserMain.INSTANCE) {
            composer.startReplaceGroup(1);
            userMain(backStack, tab, composer);
        } else if (route instanceof ChatRoute) {
            composer.startReplaceGroup(3);
            ChatScreens.ChatScreen(((ChatRoute) route).getChatId(), composer);
        } else if (route instanceof ItemRoute) {
            composer.startReplaceGroup(18);
            ChatScreens.PersonChatScreen(((ItemRoute) route).getKey(), composer);
        } else if (route == Transactions.INSTANCE) {
            composer.startReplaceGroup(4);
            ComposeUiHelpers.TransactionHistoryScreen(back, null, composer, 0);
        } else if (route == Settings.INSTANCE) {
            composer.startReplaceGroup(13);
            SettingsScreen.SettingsScreen((ThemeMode) uiState.getValue(), ((ActivityComponentImpl) activity.component()).singletonComponent,
                    back, () -> backStack.add(Help.INSTANCE), composer);
        } else if (route == Help.INSTANCE) {
            composer.startReplaceGroup(16);
            AppScreens.HelpScreen(back, composer);
        } else if (route instanceof LegalPage) {
            composer.startReplaceGroup(17);
            boolean terms = ((LegalPage) route).getDocument() == LegalDocument.TERMS;
            ComposeUiLambdas.backBar(terms ? R.string.menu_terms : R.string.menu_privacy, back, composer);
            ComposeUiLambdas.text(activity.getString(terms ? R.string.legal_terms : R.string.legal_privacy), null,
                    ((Color) composer.consume(ContentColorLocals.LocalContentColor)).value, composer);
        } else if (route == DrawerDestination.INSTANCE) {
            composer.startReplaceGroup(14);
            ComposeUiHelpers.CoinPackScreen(back, null, composer, 0);
        } else if (route == Withdraw.INSTANCE) {
            composer.startReplaceGroup(15);
            AppScreens.WithdrawScreen(back, composer);
        } else if (route instanceof DetailRoute) {
            composer.startReplaceGroup(6);
            AppScreens.ProfileScreen(((DetailRoute) route).getKey(), back,
                    chatId -> backStack.add(new ChatRoute(chatId)), composer);
        } else if (route == VerificationPending.INSTANCE || route == VerificationRejected.INSTANCE) {
            composer.startReplaceGroup(8);
            AppScreens.VerificationStateScreen(route == VerificationRejected.INSTANCE, back, composer);
        } else {
            composer.startReplaceGroup(2);
            TextKt.Text(route.getClass().getSimpleName(), null, ((Color) composer.consume(ContentColorLocals.LocalContentColor)).value,
                    0L, null, 0L, null, 0L, 0, true, 1, 0, null, composer, 0, 0, 0);
        }
        composer.end(false);
        composer.endNode();
        composer.endProviders();
        return Unit.INSTANCE;
        }, composer, 0);
        composer.endNode();
        composer.endProviders();
        composer.endRestartGroup();
        return Unit.INSTANCE;
    }

    /** The home, friends and chats tabs under their switch; a person opens their page, a friend's chat opens from the list, a chat row its chat. */
    private void userMain(NavBackStack backStack, WritableState tab, Composer composer) {
        AppScreens.OptionsMenu(backStack, (CallRepository) ((ActivityComponentImpl) activity.component()).singletonComponent.callRepositoryProvider.get(),
                composer);
        int[] labels = {R.string.tab_home, R.string.friends_title, R.string.chats_title};
        for (int i = 0; i < labels.length; i++) {
            int index = i;
            Buttons.Button(() -> {
                tab.setValue(index);
                return Unit.INSTANCE;
            }, null, (int) tab.getValue() != i, null, null, null, null, null, (c, f) -> {
                TextKt.Text(activity.getString(labels[index]), null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, 1, 0, null,
                        (Composer) c, 0, 0, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        }
        ChatScreens.UnreadCount(composer);
        Function0 nothing = () -> Unit.INSTANCE;
        CallRepository account = (CallRepository) ((ActivityComponentImpl) activity.component()).singletonComponent.callRepositoryProvider.get();
        Account me = (Account) ComposeUtils.collectAsState(account.getUpdates(), composer).getValue();
        if ((int) tab.getValue() == 0 && me != null && UserRole.Companion.of(me) == UserRole.CREATOR) {
            // A creator's home is their availability and stats; the pending card opens the chats, where requests wait.
            ScreenParts.button(activity.getString(R.string.profile_mine), true, () -> backStack.add(new DetailRoute(me.getId())), composer);
            ComposeUiHelpers.AudioSettingsScreen(() -> {
                tab.setValue(2);
                return Unit.INSTANCE;
            }, event -> Unit.INSTANCE, ModifierCompanion.INSTANCE, null, composer, 0);
        } else if ((int) tab.getValue() == 0) {
            ComposeSupport.HomeScreen(new EventHandler(backStack, (byte) 4), nothing, ModifierCompanion.INSTANCE, null, composer, 0);
        } else if ((int) tab.getValue() == 2) {
            ChatScreens.ChatsScreen(chatId -> backStack.add(new ChatRoute(chatId)), new EventHandler(backStack, (byte) 4), composer);
        } else {
            ComposeSupport.FriendsScreen(new EventHandler(backStack, (byte) 4), new EventHandler(backStack, (byte) 2), () -> {
                tab.setValue(0);
                return Unit.INSTANCE;
            }, nothing, ModifierCompanion.INSTANCE, null, composer, 0);
        }
    }

    private boolean isDark(ThemeMode mode) {
        if (mode == ThemeMode.DARK) return true;
        if (mode == ThemeMode.LIGHT) return false;
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
