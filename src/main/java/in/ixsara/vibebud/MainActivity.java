/*
 * Builds its dependency holder lazily, installs the splash screen, collects the theme into a
 * state, sets up edge-to-edge bars and the payment checkout callback, and then gives the Compose
 * content the theme state and this activity. themeRepository and cashfreeCheckout must be set from
 * outside before onCreate reads them, or it throws. Launch intents and later intents are read the
 * same way into pendingChatId.
 */
package in.ixsara.vibebud;

import android.app.UiModeManager;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComponentHolder;
import unnamed.BarStyleLambda;
import unnamed.BaseActivity;
import unnamed.CashfreeCheckout;
import unnamed.ComponentOwner;
import unnamed.ComposableBlock;
import unnamed.ComposeContent;
import unnamed.ContextAvailableListener;
import unnamed.Flows;
import unnamed.ItemRoute;
import unnamed.MainContent;
import unnamed.MainViewModel;
import unnamed.Notifications;
import unnamed.ReadOnlyState;
import unnamed.SavedStateHolder;
import unnamed.SplashCondition;
import unnamed.States;
import unnamed.ThemeStore;
import unnamed.ViewModelFactories;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProducer;
import unnamed.WritableState;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Hosts the Compose UI behind a splash screen, and turns an "in.ixsara.vibebud.OPEN_CHAT" intent
 * extra (a chat id), or a notification's OPEN_PERSON (the route to the chat with that person), into
 * pendingChatId for the UI to act on.
 */
public final class MainActivity extends BaseActivity implements ComponentOwner {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public final Object componentLock = new Object();
    public volatile ActivityComponentHolder activityComponent;
    public boolean injected = false;

    @Override
    public final Object component() {
        return componentManager().activityGraph();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with this activity, so view models requested
        // without their own factory go through the wrapped one.
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentHolder componentManager() {
        // Double-checked locking: once the volatile field is set, the read skips the lock, and the
        // second check inside the lock stops two threads from each building a holder.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new ActivityComponentHolder(this);
                }
            }
        }
        return activityComponent;
    }

    // Runs the base onCreate, then prepares the holder's saved state.
    public final void initCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().initSavedState();
    }

    {
        // Registered in the instance initializer so the listener is in place before onCreate runs.
        addOnContextAvailableListener(new ContextAvailableListener(this, (byte) 2));
        // Nothing is built here: ViewModelLazy creates MainViewModel on first access, using the
        // three producers for its store, factory and creation extras.
        viewModel = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelProducer(this, (byte) 1),
                new ViewModelProducer(this, (byte) 0), new ViewModelProducer(this, (byte) 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android 12 (API 31) and newer get the platform splash implementation; older versions get
        // the compat one.
        SplashScreen.Impl splash = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
            ? new SplashScreen.Impl31(this)
            : new SplashScreen.Impl(this);
        // install() has to run before super.onCreate, which initCreate calls next.
        splash.install();
        initCreate(savedInstanceState);
        ThemeStore themeRepository = this.themeRepository;
        if (themeRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeRepository");
            throw null;
        }
        // Eagerly starts collecting in the lifecycle scope at once, and the state holds null until
        // themeFlow emits its first value.
        ReadOnlyState themeState = Flows.stateIn(themeRepository.themeFlow, getLifecycleScope(), SharingStarted.Companion.getEagerly(), null);
        // The splash stays up while this condition returns true; it is given themeState, whose
        // starting value is null.
        splash.setKeepOnScreenCondition(new SplashCondition(this, themeState, (byte) 5));
        // Transparent in both light and dark mode; with MODE_NIGHT_AUTO the lambda decides which
        // of the two scrims applies.
        SystemBarStyle statusBarStyle = new SystemBarStyle(
                Color.TRANSPARENT, Color.TRANSPARENT, UiModeManager.MODE_NIGHT_AUTO,
                new BarStyleLambda((byte) 24)
        );
        SystemBarStyle navigationBarStyle = new SystemBarStyle(
                EdgeToEdge.LIGHT_SCRIM,
                EdgeToEdge.DARK_SCRIM,
                UiModeManager.MODE_NIGHT_AUTO,
                new BarStyleLambda((byte) 24)
        );
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
        CashfreeCheckout cashfreeCheckout = this.cashfreeCheckout;
        if (cashfreeCheckout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cashfreeCheckout");
            throw null;
        }
        try {
            // A CFException while registering the callback is swallowed, so the activity still
            // starts without it.
            com.cashfree.pg.api.CFPaymentGatewayService.getInstance().setCheckoutCallback(cashfreeCheckout);
        } catch (com.cashfree.pg.core.api.exception.CFException ignored) {
        }

        // Only on a fresh start: after recreation, such as a rotation, savedInstanceState is
        // non-null and the chat is not opened again.
        if (savedInstanceState == null) {
            android.content.Intent launchIntent = this.getIntent();
            // Skipped when relaunched from recents, where the old intent would otherwise reopen
            // its chat.
            if ((launchIntent.getFlags() & android.content.Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                String chatId = launchIntent.getStringExtra("in.ixsara.vibebud.OPEN_CHAT");
                if (chatId != null) this.pendingChatId.setValue(chatId);
                // Read after OPEN_CHAT, so with both extras, e.g. OPEN_CHAT "c1" and a person id
                // "p9", pendingChatId ends as ItemRoute("p9").
                String personId = launchIntent.getStringExtra(Notifications.OPEN_PERSON);
                if (personId != null) this.pendingChatId.setValue(new ItemRoute(personId));
            }
        }

        MainContent content = new MainContent(themeState, this, (byte) 5);
        ComposeContent.setContent(this, new ComposableBlock(content, true, 880748978));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drop the extras the holder keeps for this activity.
        SavedStateHolder savedStateHolder =
                this.componentManager().savedStateHolder;
        if (savedStateHolder != null) {
            savedStateHolder.extras = null;
        }
    }

    public final ViewModelLazy viewModel;
    /**
     * Starts as null and later holds either a chat id String or an ItemRoute, so readers must
     * handle both.
     */
    public final WritableState pendingChatId = States.mutableState(null);

    @Override
    public final void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Same rules as the launch intent in onCreate, without the savedInstanceState check, for
        // intents delivered to an activity that already exists.
        if ((intent.getFlags() & android.content.Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            String chatId = intent.getStringExtra("in.ixsara.vibebud.OPEN_CHAT");
            if (chatId != null) this.pendingChatId.setValue(chatId);
            String personId = intent.getStringExtra(Notifications.OPEN_PERSON);
            if (personId != null) this.pendingChatId.setValue(new ItemRoute(personId));
        }
    }

    public ThemeStore themeRepository;

    public CashfreeCheckout cashfreeCheckout;
}
