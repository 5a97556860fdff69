/*
 * Small Function0, Function1, Function2 and Function3 classes hold the values a screen captured,
 * plus usually a kind byte, and do that screen's work in invoke. Composable content classes take
 * the Composer as their first argument, or as their second after a scope. They draw through the
 * static text, button, scrollingColumn and backBar helpers at the top, so every label shares one
 * Text call and every button wraps its label the same way. Restart classes call their composable
 * again with updateChangedFlags(changed | 1). Effect classes hand their captured objects and the
 * continuation they are given to ScreenEffects, and the method-reference classes call a controller
 * or form model method picked by kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;

import in.ixsara.vibebud.R;
import in.ixsara.vibebud.data.wallet.CoinPack;
import in.ixsara.vibebud.ui.creatorhome.StatsPeriod;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The lambdas of ComposeUiHelpers' screens: their bars, bodies and effects, the method references
 * they hand on, and the restart blocks that re-run each composable with its arguments.
 */
final class ComposeUiLambdas {
    private ComposeUiLambdas() {
    }

    /**
     * Every label in these screens goes through this one call, so only the value, the colour and
     * the style differ between them; all other arguments are fixed, and a null style is passed
     * through as it is.
     */
    static void text(String value, TextStyle style, long color, Composer composer) {
        TextKt.Text(value, null, color, 0L, null, 0L, null, 0L, 0, true, Integer.MAX_VALUE, 0, style, composer, 0, 0, 0);
    }

    static void button(String label, Function0 onClick, boolean enabled, Composer composer) {
        // The button's content slot draws the label with the default colour and no style; the slot
        // uses the Composer it is given as its first argument and ignores the second.
        Buttons.Button(onClick, null, enabled, null, null, null, null, null, (c, f) -> {
            text(label, null, Color.DefaultColor, (Composer) c);
            return Unit.INSTANCE;
        }, composer, 0, 0);
    }

    /** A column that fills the screen's content and scrolls what it holds. */
    static void scrollingColumn(Runnable content, Composer composer) {
        // Fill-max-size comes before verticalScroll, so the scrolling area spans the whole content
        // slot; the scroll state is taken from the same composer that builds the column.
        ScreenParts.node(false, LayoutExtras.verticalScroll(SizeModifiers.FillMaxSize, LayoutExtras.rememberScrollState(composer)), content, composer);
    }

    /** A top bar with a back button and a title. */
    static void backBar(int titleRes, Function0 onBack, Composer composer) {
        TopAppBars.TopAppBar((c, f) -> {
            // A titleRes of 0 leaves the title slot empty. For example, CallbackContent kind 17
            // passes 0, so the form's bar has only its back button.
            if (titleRes != 0) text(((Composer) c).context().getString(titleRes), ThemeAccess.typography((Composer) c).title, Color.DefaultColor, (Composer) c);
            return Unit.INSTANCE;
        }, null, (c, f) -> {
            // The navigation slot is an enabled button, labelled with the navigate_back string,
            // that calls onBack.
            button(((Composer) c).context().getString(R.string.navigate_back), onBack, true, (Composer) c);
            return Unit.INSTANCE;
        }, null, 0.0F, null, null, null, composer, 0, 0);
    }

    /**
     * Gives callers that need the Kotlin unit value as a plain Object a single place to get it.
     */
    static Object unit() {
        return Unit.INSTANCE;
    }
}

/** A method reference a screen hands on: the receiver's method by name. */
abstract class FunctionRef {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    /**
     * Subclasses choose the method to call from this byte; the name and signature fields are
     * stored but invoke does not consult them.
     */
    public final byte kind;

    /**
     * Stores every descriptor as given; MethodRef and ViewModelRef read only receiver and kind
     * when invoked.
     */
    FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }
}

/** The call screen's references: 5 hang up, 6 accept, 9 decline video, 10 the local video view. */
final class MethodRef extends FunctionRef implements Function0, ReferenceMarker {
    MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke() {
        // The receiver must be a ControllerHolder; any other object throws ClassCastException
        // before the switch is reached.
        ControllerHolder controller = (ControllerHolder) receiver;
        switch (kind) {
            case 5:
                controller.hangUp();
                break;
            case 6:
                controller.accept();
                break;
            case 9:
                controller.declineVideo();
                break;
            // Every kind other than 5, 6 and 9 lands here, not only 10, and this is the only
            // branch that returns the controller's value instead of Unit.
            default:
                return controller.localView();
        }
        return Unit.INSTANCE;
    }
}

/** The form's references: 0 marks the error seen, 1 retries. */
final class ViewModelRef extends FunctionRef implements Function0 {
    ViewModelRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 retries, so the check is only whether the kind is 0.
        if (kind == 0) {
            ((FormViewModel) receiver).errorShown();
        } else {
            ((FormViewModel) receiver).retry();
        }
        return Unit.INSTANCE;
    }
}

/** 0, 17 and 21: the coin store's, the form's and the wallet history's bars; 11: the permission warning, with its grant button. */
final class CallbackContent implements Function2 {
    public final Function0 callback;
    public final byte kind;

    CallbackContent(Function0 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        // Kind 11 draws the warning text and then the grant button, whose click runs the callback.
        if (kind == 11) {
            ComposeUiLambdas.text(composer.context().getString(R.string.creator_overlay_warning), null, Color.DefaultColor, composer);
            ComposeUiLambdas.button(composer.context().getString(R.string.creator_overlay_grant), callback, true, composer);
        } else {
            // Kind 0 maps to coin_store_title and kind 21 to wallet_history_title. Every other
            // kind, 17 among them, passes 0, which backBar draws with no title. In each case the
            // callback becomes the back action.
            ComposeUiLambdas.backBar(kind == 0 ? R.string.coin_store_title : kind == 21 ? R.string.wallet_history_title : 0, callback, composer);
        }
        return Unit.INSTANCE;
    }
}

/** The coin store's message host: the message showing, if any. */
final class HostContent implements Function2 {
    public final MessageHostState hostState;
    public final byte kind;

    HostContent(MessageHostState hostState, byte kind) {
        this.hostState = hostState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        // The host's current value is read on every invoke; null composes nothing, and any other
        // value is cast to String and shown.
        String message = (String) hostState.current.getValue();
        if (message != null) messageBarOf(message, (Composer) c);
        return Unit.INSTANCE;
    }

    /**
     * PeriodContent also calls this, so the coin store's host and the form's host draw their
     * messages the same way.
     */
    static void messageBarOf(String message, Composer composer) {
        ComposeUiMaterialKt.messageBar(message, null, null, null, composer);
    }
}

/** 0: the coin store's balance and packs, each a button that buys it; 3: the stats periods, the chosen one disabled. */
final class StateContent implements Function3 {
    public final Object state;
    public final Function1 onSelect;
    public final byte kind;

    StateContent(Object state, Function1 onSelect, byte kind) {
        this.state = state;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object c, Object changed) {
        Composer composer = (Composer) c;
        Context context = composer.context();
        if (kind == 0) {
            // With kind 0 the state must be a ScreenState; it is cast once, outside the column
            // lambda, and the column reads that instance.
            ScreenState store = (ScreenState) state;
            ComposeUiLambdas.scrollingColumn(() -> {
                ComposeUiLambdas.text(context.getString(R.string.withdraw_balance), null, Color.DefaultColor, composer);
                ComposeUiLambdas.text(CoreFunctions.formatCount(store.coins), null, Color.DefaultColor, composer);
                // The loading text is drawn above the packs, not in their place, so packs already
                // held stay visible while loading.
                if (store.loading) {
                    ComposeUiLambdas.text(context.getString(R.string.form_loading), null, Color.DefaultColor, composer);
                }
                List<CoinPack> packs = store.packs;
                for (int i = 0; i < packs.size(); i++) {
                    CoinPack pack = packs.get(i);
                    // Each pack's button sits in its own replace group keyed by its list index and
                    // closed by end(false), so the keys follow position in the list rather than
                    // the pack.
                    composer.startReplaceGroup(i);
                    // The title string takes the formatted coin count first and then the formatted
                    // price. For example, a pack of 100 coins priced at 99 fills the placeholders
                    // with formatCount(100) and formatCount(99).
                    ComposeUiLambdas.button(context.getString(R.string.coin_pack_title, CoreFunctions.formatCount(pack.coins), CoreFunctions.formatCount(pack.price)),
                            () -> onSelect.invoke(pack), true, composer);
                    composer.end(false);
                }
            }, composer);
        } else {
            // Any kind other than 0 takes this branch, so the state must then be a
            // CreatorHomeState.
            StatsPeriod chosen = ((CreatorHomeState) state).period;
            // Indexed by ordinal: ordinal 0 takes period_today, 1 period_week and 2 period_month;
            // a StatsPeriod with a fourth constant would index past the array.
            int[] labels = {R.string.period_today, R.string.period_week, R.string.period_month};
            for (StatsPeriod period : StatsPeriod.values()) {
                composer.startReplaceGroup(period.ordinal());
                // The chosen period's button is disabled, so only a different period can be
                // picked. For example, with week chosen, today and month stay enabled and week
                // does not.
                ComposeUiLambdas.button(context.getString(labels[period.ordinal()]), () -> onSelect.invoke(period), period != chosen, composer);
                composer.end(false);
            }
        }
        return Unit.INSTANCE;
    }
}

/** The wallet history: its transactions, newest first. */
final class HistoryContent implements Function3 {
    public final ReadOnlyState state;
    public final byte kind;

    HistoryContent(ReadOnlyState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object padding, Object c, Object changed) {
        Composer composer = (Composer) c;
        // The history is read from the state once, before the column is built, and the column
        // lambda draws from that one value.
        TransactionHistoryState history = (TransactionHistoryState) state.getValue();
        ComposeUiLambdas.scrollingColumn(() -> {
            // As in the coin store, the loading text appears above the items that are already
            // loaded rather than replacing them.
            if (history.loading) {
                ComposeUiLambdas.text(composer.context().getString(R.string.form_loading), null, Color.DefaultColor, composer);
            }
            List<TransactionState> items = history.items;
            for (int i = 0; i < items.size(); i++) {
                // One replace group per transaction, keyed by its index; TransactionItem is called
                // with 0 as its changed flags.
                composer.startReplaceGroup(i);
                ComposeUiHelpers.TransactionItem(items.get(i), composer, 0);
                composer.end(false);
            }
        }, composer);
        return Unit.INSTANCE;
    }
}

/** The form's body: loading, then its result; the focus goes to it; the host's message below. */
final class PeriodContent implements Function3 {
    public final VibeBudSpacing spacing;
    public final AppColors colors;
    public final NotificationHost host;
    public final FormState state;
    public final FocusHandle focus;
    public final Function0 onBack;
    public final Function0 onRetry;

    PeriodContent(VibeBudSpacing spacing, AppColors colors, NotificationHost host, FormState state, FocusHandle focus, Function0 onBack,
            Function0 onRetry) {
        this.spacing = spacing;
        this.colors = colors;
        this.host = host;
        this.state = state;
        this.focus = focus;
        this.onBack = onBack;
        this.onRetry = onRetry;
    }

    @Override
    public Object invoke(Object padding, Object c, Object changed) {
        Composer composer = (Composer) c;
        // Loading takes priority: while loading, any result present is not shown. With neither
        // loading nor a result, only the focus step and the message run.
        if (state.loading) {
            ComposeUiLambdas.text(composer.context().getString(R.string.form_loading), null, colors.onSurfaceVariant, composer);
        } else if (state.result != null) {
            // The result's value is turned to text with String.valueOf and drawn in onSurface,
            // while the loading text uses onSurfaceVariant.
            ComposeUiLambdas.text(String.valueOf(state.result.value), null, colors.onSurface, composer);
        }
        android.view.ViewGroup node = composer.currentNode();
        // The current node's last child becomes the focus target. It is made focusable, stored in
        // the handle, and focused at once if the handle says focus was requested. With no children
        // nothing is stored, and the handle keeps the view it had before.
        if (node.getChildCount() > 0) {
            android.view.View shown = node.getChildAt(node.getChildCount() - 1);
            shown.setFocusable(true);
            focus.view = shown;
            if (focus.requested) shown.requestFocus();
        }
        // The message bar is added after the focus step, so in this pass it cannot be the view
        // picked as the focus target.
        String message = (String) host.state.current.getValue();
        if (message != null) HostContent.messageBarOf(message, composer);
        return Unit.INSTANCE;
    }
}

/** Effects: 3 opens the coin store's checkouts on the activity, 25 hands the creator home's failures on. */
final class LaunchedBlock implements Function2 {
    public final byte kind;
    public final Continuation continuation;
    public final Object first;
    public final Object second;

    LaunchedBlock(byte kind, Continuation continuation, Object first, Object second) {
        this.kind = kind;
        this.continuation = continuation;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Kind 3 expects first to be the Activity and second the CoinStoreViewModel. Any other
        // kind is treated as the creator-home case, with first a CreatorHomeViewModel and second a
        // Function1. The continuation passed to invoke is used, not the one given to the
        // constructor.
        if (kind == 3) return ScreenEffects.openCheckouts((Activity) first, (CoinStoreViewModel) second, (Continuation) continuation);
        return ScreenEffects.forwardEvents((CreatorHomeViewModel) first, (Function1) second, (Continuation) continuation);
    }
}

/** Effects that collect: 1 the coin store's messages into its host, 22 a button's interactions into its elevation. */
final class CollectingBlock implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /**
     * Maps model, host state and resources to first, second and third, in that order; the
     * continuation argument is not stored.
     */
    CollectingBlock(Object model, Object hostState, Object resources, Continuation continuation, byte kind) {
        this.first = model;
        this.second = hostState;
        this.third = resources;
        this.kind = kind;
    }

    /**
     * For the interactions case: first holds the interactions, second the animator, and third is
     * left null.
     */
    CollectingBlock(byte kind, Continuation continuation, Object interactions, Object animator) {
        this.first = interactions;
        this.second = animator;
        this.third = null;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Kind 1 returns whatever showMessages returns. Every other kind returns the result of
        // followInteractions, so the casts to InteractionTracker and the animator must hold for
        // it.
        if (kind == 1) {
            return ScreenEffects.showMessages((CoinStoreViewModel) first, (MessageHostState) second, (Resources) third, (Continuation) continuation);
        }
        return ScreenEffects.followInteractions((InteractionTracker) first, (FloatingActionButtonElevationAnimatable) second, (Continuation) continuation);
    }
}

/** 1: a button's elevation follows its elevations; 26: the form's errors show in its host. */
final class ElevationSync implements Function2 {
    public final byte kind;
    public final Object first;
    public final Object second;

    ElevationSync(byte kind, Continuation continuation, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Kind 1 calls syncElevation directly and returns Unit without passing the continuation
        // on. Every other kind returns showErrors' result, with first a FormViewModel and second a
        // NotificationHost.
        if (kind == 1) {
            ScreenEffects.syncElevation((FloatingActionButtonElevationAnimatable) first, (FloatingActionButtonElevation) second);
            return Unit.INSTANCE;
        }
        return ScreenEffects.showErrors((FormViewModel) first, (NotificationHost) second, (Continuation) continuation);
    }
}

/** Hands the form's result, once there is one, to its caller. */
final class ResultBlock implements Function2 {
    public final Function1 onResult;
    public final ReadOnlyState state;
    public final byte kind;

    ResultBlock(Function1 onResult, ReadOnlyState state, Continuation continuation, byte kind) {
        this.onResult = onResult;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Only the callback and the state are handed on; the scope and the continuation given to
        // invoke are not passed to deliverResult.
        ScreenEffects.deliverResult(onResult, state);
        return Unit.INSTANCE;
    }
}

/** Moves the focus to the form on entry. */
final class FocusRequestBlock implements Function2 {
    public final FocusHandle focus;
    public final byte kind;

    FocusRequestBlock(FocusHandle focus, Continuation continuation, byte kind) {
        this.focus = focus;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Works through the shared handle, which PeriodContent fills with the view to focus and
        // whose requested flag it checks when it picks one.
        focus.requestFocus();
        return Unit.INSTANCE;
    }
}

/** Retrying the form: its message goes, and it runs again. */
final class RetryBlock implements Function0 {
    public final NotificationHost host;
    public final FormViewModel viewModel;
    public final byte kind;

    RetryBlock(NotificationHost host, FormViewModel viewModel, byte kind) {
        this.host = host;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The message is dismissed before the retry starts, so the old error is already gone when
        // the form runs again.
        host.state.dismiss();
        viewModel.retry();
        return Unit.INSTANCE;
    }
}

/** On resume: whether a permission screen is still needed. */
final class PermissionCheckBlock implements Function1 {
    public final Context context;
    public final ReadOnlyState intentState;
    public final byte kind;

    PermissionCheckBlock(Context context, ReadOnlyState intentState, byte kind) {
        this.context = context;
        this.intentState = intentState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        ((WritableState) intentState).setValue(ComposeUiHelpers.createOverlayPermissionIntent(context));
        return Unit.INSTANCE;
    }
}

/** Opens the permission screen still needed; the overlay screen is offered once, so it is marked asked. */
final class PermissionLauncher implements Function0 {
    public final ReadOnlyState intentState;
    public final Context context;
    public final byte kind;

    PermissionLauncher(ReadOnlyState intentState, Context context, byte kind) {
        this.intentState = intentState;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Intent intent = (Intent) intentState.getValue();
        // A null intent means no permission screen is needed, and the click does nothing.
        if (intent == null) return Unit.INSTANCE;
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
            // Only the overlay-settings intent records overlay-asked in the incoming-calls
            // preferences; apply writes the value in the background rather than blocking the
            // click.
            context.getSharedPreferences("incoming-calls", Context.MODE_PRIVATE).edit().putBoolean("overlay-asked", true).apply();
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context starts it without the flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}

/** The creator home's bar action: whether calls are on. */
final class AvailabilityTitleContent implements Function3 {
    public final byte kind;
    public final boolean enabled;

    AvailabilityTitleContent(byte kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object scope, Object c, Object changed) {
        Composer composer = (Composer) c;
        // On shows calls_on in the primary colour and off shows calls_off in onSurfaceVariant,
        // both in the label style.
        ComposeUiLambdas.text(composer.context().getString(enabled ? R.string.calls_on : R.string.calls_off), ThemeAccess.typography(composer).label,
                enabled ? ThemeAccess.colors(composer).primary : ThemeAccess.colors(composer).onSurfaceVariant, composer);
        return Unit.INSTANCE;
    }
}

/** An availability tile: its icon, label and audience count. */
final class ToggleTileContent implements Function2 {
    public final long contentColor;
    public final int iconRes;
    public final String label;
    public final boolean selected;
    public final int count;

    ToggleTileContent(long contentColor, int iconRes, String label, boolean selected, int count) {
        this.contentColor = contentColor;
        this.iconRes = iconRes;
        this.label = label;
        this.selected = selected;
        this.count = count;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        // The icon is drawn 24 by 24 in the content colour and uses the label as its description.
        // The label follows in the label style, and then the count, run through formatCount, in
        // the title style.
        Icons.Icon(Painters.painterResource(iconRes, 0, composer), label, Sizes.size(ModifierCompanion.INSTANCE, 24.0F), contentColor, composer, 0, 0);
        ComposeUiLambdas.text(label, ThemeAccess.typography(composer).label, contentColor, composer);
        ComposeUiLambdas.text(CoreFunctions.formatCount(count), ThemeAccess.typography(composer).title, contentColor, composer);
        return Unit.INSTANCE;
    }
}

/** 16: a stat tile's icon, value and label; 20: re-runs ErrorState. */
final class ComposeBlock implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final byte kind;

    ComposeBlock(Object icon, Object value, Object label, byte kind) {
        // Sets changed to 0 and is used for the stat-tile case, which draws content instead of
        // restarting a composable.
        this(icon, value, label, 0, kind, false);
    }

    ComposeBlock(Object first, Object second, Object third, int changed, byte kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        if (kind == 20) {
            // Restart path: the three captured objects are cast back to ErrorState's parameter
            // types, and changed | 1 sets the lowest bit before updateChangedFlags, as every
            // restart block in this file does.
            ComposeUiHelpers.ErrorState((FormViewModel) first, (Function0) second, (Function1) third, composer, Composer.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        ((Function2) first).invoke(composer, 0);
        ComposeUiLambdas.text((String) second, ThemeAccess.typography(composer).title, Color.DefaultColor, composer);
        ComposeUiLambdas.text((String) third, ThemeAccess.typography(composer).caption, ThemeAccess.colors(composer).onSurfaceVariant, composer);
        return Unit.INSTANCE;
    }
}

/** 3: the count a badge shows; 4: re-runs CountBadge. */
final class CountContent implements Function2 {
    public final int count;
    public final int changed;
    public final byte kind;

    CountContent(int count, byte kind) {
        this(count, 0, kind);
    }

    /**
     * changed matters only for kind 4, which passes it to the CountBadge restart; kind 3 ignores
     * it.
     */
    CountContent(int count, int changed, byte kind) {
        this.count = count;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        if (kind == 4) {
            ComposeUiHelpers.CountBadge(count, Composer.updateChangedFlags(changed | 1), composer);
        } else {
            // Any kind other than 4 draws the count, for example 1200, as formatCount(1200) in the
            // title style.
            ComposeUiLambdas.text(CoreFunctions.formatCount(count), ThemeAccess.typography(composer).title, Color.DefaultColor, composer);
        }
        return Unit.INSTANCE;
    }
}

/** 1: the pending-count card's text and its open button; 0: re-runs PermissionWarning. */
final class ActionContent implements Function2 {
    public final Function0 onClick;
    /**
     * Does double duty: kind 0 treats it as the changed flags for the PermissionWarning restart,
     * and any other kind treats it as the pending count shown.
     */
    public final int value;
    public final byte kind;

    ActionContent(Function0 onClick, int value, byte kind) {
        this.onClick = onClick;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        if (kind == 0) {
            ComposeUiHelpers.PermissionWarning(onClick, composer, Composer.updateChangedFlags(value | 1));
        } else {
            // The pending count fills the creator_pending placeholder through formatCount, and the
            // open button below it runs onClick.
            ComposeUiLambdas.text(composer.context().getString(R.string.creator_pending, CoreFunctions.formatCount(value)),
                    ThemeAccess.typography(composer).label, Color.DefaultColor, composer);
            ComposeUiLambdas.button(composer.context().getString(R.string.creator_pending_open), onClick, true, composer);
        }
        return Unit.INSTANCE;
    }
}

/** A status row's state: its title and, when there is one, its subtitle. */
final class StatusState {
    public final String title;
    public final String subtitle;

    StatusState(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}

/** A status label's body (title, subtitle, clickable when selected or highlighted); with changed, re-runs StatusLabel. */
final class StatusContent implements Function2 {
    public final Function0 onClick;
    public final boolean selected;
    public final StatusState state;
    public final boolean highlighted;
    public final int changed;
    public final boolean restart;

    StatusContent(Function0 onClick, boolean selected, StatusState state, boolean highlighted) {
        this.onClick = onClick;
        this.selected = selected;
        this.state = state;
        this.highlighted = highlighted;
        this.changed = 0;
        this.restart = false;
    }

    /**
     * Builds a restart block. Its parameters follow StatusLabel's order (state, highlighted,
     * selected, onClick), while the four-argument constructor takes onClick first.
     */
    StatusContent(StatusState state, boolean highlighted, boolean selected, Function0 onClick, int changed) {
        this.onClick = onClick;
        this.selected = selected;
        this.state = state;
        this.highlighted = highlighted;
        this.changed = changed;
        this.restart = true;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        if (restart) {
            ComposeUiHelpers.StatusLabel(state, highlighted, selected, onClick, composer, Composer.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        ComposeUiHelpers.TitleWithSubtitle(state.title, state.subtitle, composer, 0);
        // The click listener and the selected flag go on the current node after the title and
        // subtitle are composed; selected is true when either selected or highlighted is set.
        composer.currentNode().setOnClickListener(v -> onClick.invoke());
        composer.currentNode().setSelected(selected || highlighted);
        return Unit.INSTANCE;
    }
}

/** A status card: whether calls are on. */
final class StatusCardContent implements Function2 {
    public final boolean active;

    StatusCardContent(boolean active) {
        this.active = active;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // Picks the text from active alone; the label style is used and the colour is always the
        // default.
        ComposeUiLambdas.text(composer.context().getString(active ? R.string.calls_on : R.string.calls_off), ThemeAccess.typography(composer).label,
                Color.DefaultColor, composer);
        return Unit.INSTANCE;
    }
}

/** A button's content in its colour and label style. */
final class LabelledActionContent implements Function2 {
    public final long contentColor;
    public final TextStyle labelStyle;
    public final float iconSpacing;
    public final ComposableContent content;

    LabelledActionContent(long contentColor, TextStyle labelStyle, float iconSpacing, ComposableContent content) {
        this.contentColor = contentColor;
        this.labelStyle = labelStyle;
        this.iconSpacing = iconSpacing;
        this.content = content;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        NodeView row = new NodeView(composer.context());
        // The row lays its children out horizontally, centred vertically, with iconSpacing between
        // them.
        row.setPolicy(new MeasurePolicy(android.widget.LinearLayout.HORIZONTAL, iconSpacing, android.view.Gravity.CENTER_VERTICAL));
        composer.startNode(row);
        // The content colour is provided only between startProviders and endProviders, so the
        // content sees it and anything composed after endNode does not.
        composer.startProviders(ContentColorLocals.LocalContentColor.provides(new Color(contentColor)));
        // The content gets a null scope and 0 as its flags.
        content.invoke(null, composer, 0);
        composer.endProviders();
        composer.endNode();
        return Unit.INSTANCE;
    }
}

/** An extended button's content: its icon, and its label while expanded. */
final class ExpandedLabelContent implements Function3 {
    public final byte kind;
    public final boolean expanded;

    ExpandedLabelContent(byte kind, boolean expanded) {
        this.kind = kind;
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object scope, Object c, Object flags) {
        // The icon is always drawn; the label is added after it only while expanded.
        SharedContent.DEFAULT_ICON.invoke(c, 0);
        if (expanded) SharedContent.DEFAULT_LABEL.invoke(c, 0);
        return Unit.INSTANCE;
    }
}

/** Semantics blocks (19 merges a stat tile, 20 and 21 mark headings): the stand-in reads none of them. */
final class SemanticsBlock implements Function1 {
    public final byte kind;

    SemanticsBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        // Returns Unit without touching the receiver, whatever the kind.
        return Unit.INSTANCE;
    }
}

/** A button's role semantics: the stand-in's views are buttons already. */
final class RoleSemantics implements Function1 {
    public final byte kind;

    RoleSemantics(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        // Returns Unit without touching the receiver, whatever the kind.
        return Unit.INSTANCE;
    }
}

/** A checkbox's draw block: the box in its colour, outlined in the border's (no check mark is drawn). */
final class CheckDrawBlock implements Function1 {
    public final ReadOnlyState boxColor;
    public final ReadOnlyState borderColor;
    public final Stroke outlineStroke;
    public final ReadOnlyState checkmarkColor;
    public final AnimatedValue checkDrawFraction;
    public final AnimatedValue checkCenterGravity;
    public final Stroke checkStroke;
    public final CheckDrawingCache cache;

    CheckDrawBlock(ReadOnlyState boxColor, ReadOnlyState borderColor, Stroke outlineStroke, ReadOnlyState checkmarkColor,
            AnimatedValue checkDrawFraction, AnimatedValue checkCenterGravity, Stroke checkStroke, CheckDrawingCache cache) {
        this.boxColor = boxColor;
        this.borderColor = borderColor;
        this.outlineStroke = outlineStroke;
        this.checkmarkColor = checkmarkColor;
        this.checkDrawFraction = checkDrawFraction;
        this.checkCenterGravity = checkCenterGravity;
        this.checkStroke = checkStroke;
        this.cache = cache;
    }

    @Override
    public Object invoke(Object drawScope) {
        ((CanvasDrawScope) drawScope).drawBox(((ColorValue) boxColor.getValue()).value, ((ColorValue) borderColor.getValue()).value,
                outlineStroke.width);
        return Unit.INSTANCE;
    }
}

/** A transaction row's icon, title and subtitle. */
final class IconTextTriple {
    public final Object icon;
    public final Object title;
    public final Object subtitle;

    IconTextTriple(Object icon, Object title, Object subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}

/** ComposeUiHelpers' singleton lambdas: no caller reads them, and nothing says what they showed, so they compose nothing. */
final class IconContentLambda implements Function2 {
    public final byte kind;

    IconContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        return Unit.INSTANCE;
    }
}

/** The call screen's: 1 a badge's text, 3 the video dialog's text; 2 re-runs a CallBadge. */
final class TextContentLambda implements Function2 {
    public final byte kind;
    public final String text;
    public final int changed;

    TextContentLambda(byte kind) {
        this(null, 0, kind);
    }

    TextContentLambda(String text, byte kind) {
        this(text, 0, kind);
    }

    TextContentLambda(String text, int changed, byte kind) {
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        // A null text draws nothing for any kind, and the one-argument constructor always gives a
        // null text.
        if (text == null) return Unit.INSTANCE;
        if (kind == 2) {
            // Kind 2 restarts CallBadge with the same text and changed | 1. Kinds 1 and 3 draw the
            // text directly.
            CallScreenKt.CallBadge(text, (Composer) c, Composer.updateChangedFlags(changed | 1));
        } else {
            // Unlike the text helper, this call passes a null style and 1 in the place where the
            // helper passes 0.
            TextKt.Text(text, null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, Integer.MAX_VALUE, 1, null, (Composer) c, 0, 0, 0);
        }
        return Unit.INSTANCE;
    }
}

/**
 * Returns Unit for every kind and composes nothing.
 */
final class SlotContentLambda implements Function2 {
    public final byte kind;

    SlotContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        return Unit.INSTANCE;
    }
}

/**
 * Returns Unit for every kind and does nothing else.
 */
final class EntryHolder implements Function0 {
    public final byte kind;

    EntryHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

/**
 * Returns Unit for every kind and builds nothing.
 */
final class SharedFactory implements Function0 {
    public final byte kind;

    SharedFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

/**
 * Returns Unit for every kind and provides nothing.
 */
final class SharedProvider implements Function0 {
    public final byte kind;

    SharedProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
