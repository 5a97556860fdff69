package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import in.ixsara.vibebud.R;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's composables and merged lambdas that ScreenLambda calls, under its names: the Withdraw
 * screen's verification form, balance, amount hint, payout details, history rows and submit; the
 * profile page's header, sections and actions; the help list and contact card; the options
 * menu's items; the video-call overlay's pieces.
 */
final class ScreenParts {
    private ScreenParts() {
    }

    static void text(String text, long color, TextStyle style, m02 composer) {
        TextKt.Text(text, null, color, 0L, null, 0L, null, 0L, 0, true, 0, 0, style, (Composer) composer, 0, 0, 0);
    }

    static void text(String text, m02 composer) {
        text(text, Color.DefaultColor, null, composer);
    }

    /** A click or handler from Kotlin under ScreenLambda's types. */
    static ComposeLambda0 click(Function0 action) {
        return action::invoke;
    }

    /** The video-call overlay (ScreenLambda 0) for a call's state, its close and the person shown. */
    static void videoOverlay(VideoOverlayState state, Function0 onClose, Participant participant, m02 composer) {
        new ScreenLambda(state, new bo(), click(onClose), participant, (byte) 0).invoke(hj.INSTANCE, composer, 0);
    }

    static oz1 handler(Function1 action) {
        return action::invoke;
    }

    static void button(String label, boolean enabled, Function0 onClick, m02 composer) {
        Buttons.Button(onClick::invoke, null, enabled, null, null, null, null, null, (c, f) -> {
            text(label, (m02) c);
            return Unit.INSTANCE;
        }, (Composer) composer, 0, 0);
    }

    /** A column or row node around content. */
    static void node(boolean row, Modifier modifier, Runnable content, m02 composer) {
        NodeView view = new NodeView(((Composer) composer).context());
        view.setPolicy(new MeasurePolicy(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, 8f, 0));
        ((Composer) composer).startNode(view);
        ViewModifiers.apply(view, modifier);
        content.run();
        ((Composer) composer).endNode();
    }

    static String string(int id, m02 composer) {
        return StringResources.stringResource(id, (Composer) composer);
    }

    /** A remembered text-field state. */
    static pc5 field(m02 composer) {
        Object state = composer.L();
        if (state == so0.a) {
            state = new pc5("");
            composer.i0(state);
        }
        return (pc5) state;
    }

    static void field(int label, pc5 state, m02 composer) {
        text(string(label, composer), composer);
        mp2.b(state, cx4.a, false, null, null, null, null, null, null, false, null, null, null, null, p24.t, null, null, null, null, composer,
                0, 0, 0);
    }

    static String fieldError(VerificationField field, m02 composer) {
        switch (field) {
            case UPI: return string(R.string.verify_error_upi, composer);
            case PAN: return string(R.string.verify_error_pan, composer);
            case NAME_MISMATCH: return string(R.string.verify_error_name, composer);
            case PAN_IN_USE: return string(R.string.verify_error_pan_in_use, composer);
            case TOO_MANY_ATTEMPTS: return string(R.string.verify_error_attempts, composer);
            default: return string(R.string.verify_error_unavailable, composer);
        }
    }
}

/** Withdraw screen parts: d a divider, e the PAN and UPI form, g a history row. */
final class b16 {
    static void d(n63 modifier, float thickness, long color, m02 composer, int changed, int defaults) {
        BoxKt.Box(modifier.then(cx4.a).then(new SizeElement(Float.NaN, 1f)).then(new BackgroundElement(color, null)), (Composer) composer, 0);
    }

    /** The PAN and UPI id to verify; a refused field's message shows under it; verify gets (pan, upi). */
    static void e(boolean verifying, VerificationField error, ComposeLambda2 verify, n63 modifier, m02 composer, int changed) {
        pc5 pan = ScreenParts.field(composer);
        pc5 upi = ScreenParts.field(composer);
        ScreenParts.node(false, modifier, () -> {
            ScreenParts.text(ScreenParts.string(R.string.verify_title, composer), composer);
            ScreenParts.field(R.string.verify_pan, pan, composer);
            if (error != null && error != VerificationField.UPI) ScreenParts.text(ScreenParts.fieldError(error, composer), composer);
            ScreenParts.field(R.string.verify_upi, upi, composer);
            if (error == VerificationField.UPI) ScreenParts.text(ScreenParts.fieldError(error, composer), composer);
            ScreenParts.button(ScreenParts.string(R.string.verify_submit, composer), !verifying,
                    () -> verify.invoke(pan.d().j.toString().trim(), upi.d().j.toString().trim()), composer);
        }, composer);
    }

    /** A payout: its amount and status; a failed one has a retry button. */
    static void g(WithdrawalItem item, m02 composer, int changed) {
        Withdrawal withdrawal = item.withdrawal;
        ScreenParts.node(true, null, () -> {
            ScreenParts.text(StringResources.formattedStringResource(R.string.withdraw_row, new Object[] {withdrawal.getAmount(), withdrawal.getStatus()},
                    (Composer) composer), composer);
            if (withdrawal.getStatus().equals("failed")) {
                ScreenParts.button(ScreenParts.string(R.string.withdraw_retry, composer), true, () -> item.onRetry.invoke(), composer);
            }
        }, composer);
    }
}

/** Profile parts (l header, s section) and effects (j disposable, p launched, y a gradient background). */
final class u40 {
    /** Name, handle and answered calls, with an audio and a video call button. */
    static void l(PeerDetails peer, ProfileStats stats, ComposeLambda0 audioCall, ComposeLambda0 videoCall, m02 composer, int changed) {
        ScreenParts.text(peer.displayName, Color.DefaultColor, new TextStyle(22f, true), composer);
        ScreenParts.text(peer.handle, composer);
        ScreenParts.text(StringResources.formattedStringResource(R.string.profile_calls, new Object[] {stats.calls}, (Composer) composer), composer);
        ScreenParts.node(true, null, () -> {
            ScreenParts.button(ScreenParts.string(R.string.call_audio, composer), true, audioCall, composer);
            ScreenParts.button(ScreenParts.string(R.string.call_video, composer), true, videoCall, composer);
        }, composer);
    }

    static void s(String title, gn0 content, m02 composer, int changed) {
        ScreenParts.text(title, Color.DefaultColor, new TextStyle(16f, true), composer);
        content.invoke(composer, 0);
    }

    /** DisposableEffect: runs effect when keys change, disposing what the last run gave. */
    static void j(Object[] keys, oz1 effect, m02 composer) {
        List<Object> key = Arrays.asList(keys);
        Object old = composer.L();
        if (old instanceof Object[] && ((Object[]) old)[0].equals(key)) return;
        if (old instanceof Object[]) ((Disposable) ((Object[]) old)[1]).dispose();
        composer.i0(new Object[] {key, effect.invoke(null)});
    }

    static void p(Object key1, Object key2, ComposeLambda2 block, m02 composer) {
        ModifierExt.launchedEffectWithKeys(key1, key2, (Function2) block, (Composer) composer);
    }

    static n63 y(n63 modifier, Brush brush) {
        return modifier;
    }
}

/** F reads a string; b is the profile's action row. */
final class ko2 {
    static String F(int id, m02 composer) {
        return StringResources.stringResource(id, (Composer) composer);
    }

    /** Message, add friend (or Friends once they are) and report. */
    static void b(boolean friends, ComposeLambda0 onMessage, ComposeLambda0 onAddFriend, ComposeLambda0 onReport, m02 composer, int changed) {
        ScreenParts.button(ScreenParts.string(R.string.profile_message, composer), true, onMessage, composer);
        ScreenParts.button(ScreenParts.string(friends ? R.string.friend_action_friends : R.string.friend_action_add, composer), !friends, onAddFriend,
                composer);
        ScreenParts.button(ScreenParts.string(R.string.profile_report, composer), true, onReport, composer);
    }
}

/** The video-call overlay's pieces: h close (the call screen's), c and d text colours, g the low-balance note, o the minutes left. */
final class pa0 {
    static final long c = Color.of(0xffffffff);
    static final long d = Color.of(0xffe0e0e0);

    static void h(ComposeLambda0 onClose, m02 composer, int changed) {
        CallScreenKt.EndCallButton(onClose, (Composer) composer, changed);
    }

    static void g(n63 modifier, m02 composer, int changed) {
        ScreenParts.text(ScreenParts.string(R.string.call_overlay_low_balance, composer), c, null, composer);
    }

    static String o(VideoOverlayState state, m02 composer) {
        return StringResources.formattedStringResource(R.string.call_overlay_minutes_left, new Object[] {state.minutesLeft}, (Composer) composer);
    }
}

/** A help topic: its question and answer. */
final class vo1 {
    final int question;
    final int answer;

    vo1(int question, int answer) {
        this.question = question;
        this.answer = answer;
    }
}

/** The help topics, and a topic's composable. */
final class f52 {
    static final List<vo1> a = Arrays.asList(new vo1(R.string.help_coins_question, R.string.help_coins_answer),
            new vo1(R.string.help_calls_question, R.string.help_calls_answer), new vo1(R.string.help_withdraw_question, R.string.help_withdraw_answer));

    static void a(vo1 topic, m02 composer, int changed) {
        ScreenParts.node(false, be2.j0(k63.h, 16f, 8f), () -> {
            ScreenParts.text(ScreenParts.string(topic.question, composer), Color.DefaultColor, new TextStyle(16f, true), composer);
            ScreenParts.text(ScreenParts.string(topic.answer, composer), composer);
        }, composer);
    }
}

/** A profile section's content: 0 the bio, 1 the interests. */
final class gz0 implements gn0 {
    final PeerDetails peer;
    final byte kind;

    gz0(PeerDetails peer, byte kind) {
        this.peer = peer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ScreenParts.text(kind == 0 ? peer.bio : String.join(", ", peer.interests), (m02) composer);
        return Unit.INSTANCE;
    }
}

/** The help page's contact card: a title, a text and a button that writes to the address. */
final class uy implements gn0 {
    final String title;
    final String body;
    final Context context;
    final String address;

    uy(String title, String body, Context context, String address, byte kind) {
        this.title = title;
        this.body = body;
        this.context = context;
        this.address = address;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        m02 c = (m02) composer;
        ScreenParts.text(title, Color.DefaultColor, new TextStyle(16f, true), c);
        ScreenParts.text(body, c);
        ScreenParts.button(address, true, () -> {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return Unit.INSTANCE;
        }, c);
        return Unit.INSTANCE;
    }
}

/** The Withdraw screen's balance card. */
final class cd implements gn0 {
    final ReadOnlyState state;

    cd(ReadOnlyState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        m02 c = (m02) composer;
        ScreenParts.text(ScreenParts.string(R.string.withdraw_balance, c), c);
        ScreenParts.text(String.valueOf(((WithdrawState) state.getValue()).balance), Color.DefaultColor, new TextStyle(22f, true), c);
        return Unit.INSTANCE;
    }
}

/** The amount field's supporting text: the range, or what is wrong with a typed amount. */
final class yv implements gn0 {
    final boolean showError;
    final AmountError error;
    final ReadOnlyState state;

    yv(boolean showError, AmountError error, Integer amount, ReadOnlyState state) {
        this.showError = showError;
        this.error = error;
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int balance = ((WithdrawState) state.getValue()).balance;
        int id = !showError ? R.string.withdraw_range : error == AmountError.TOO_LOW ? R.string.withdraw_too_low : R.string.withdraw_too_high;
        ScreenParts.text(StringResources.formattedStringResource(id, new Object[] {balance}, (Composer) composer), (m02) composer);
        return Unit.INSTANCE;
    }
}

/** Kind 21: the payout details card (PAN shown in full while reveal is set); kind 2: the lazy layout's measure block. */
final class xn2 implements gn0, ComposeLambda2 {
    final Object first;
    final Object second;
    final byte kind;

    xn2(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind != 21) return null;
        m02 c = (m02) composer;
        WritableState reveal = (WritableState) first;
        WithdrawState state = (WithdrawState) ((ReadOnlyState) second).getValue();
        String pan = state.pan == null ? "" : Boolean.TRUE.equals(reveal.getValue()) ? state.pan : "••••••" + state.pan.substring(state.pan.length() - 4);
        ScreenParts.text(StringResources.formattedStringResource(R.string.withdraw_pan, new Object[] {pan}, (Composer) c), c);
        ScreenParts.text(StringResources.formattedStringResource(R.string.withdraw_upi, new Object[] {state.upi}, (Composer) c), c);
        ScreenParts.button(ScreenParts.string(Boolean.TRUE.equals(reveal.getValue()) ? R.string.withdraw_hide : R.string.withdraw_show, c), true, () -> {
            reveal.setValue(!Boolean.TRUE.equals(reveal.getValue()));
            return Unit.INSTANCE;
        }, c);
        return Unit.INSTANCE;
    }
}

/** The submit button's label. */
final class r5 implements gn0 {
    final ReadOnlyState state;

    r5(Integer amount, ReadOnlyState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        boolean submitting = ((WithdrawState) state.getValue()).submitting;
        ScreenParts.text(ScreenParts.string(submitting ? R.string.withdraw_sending : R.string.withdraw_submit, (m02) composer), (m02) composer);
        return Unit.INSTANCE;
    }
}

/** Submits the amount. */
final class ht4 implements ComposeLambda0 {
    final Integer amount;
    final WithdrawViewModel viewModel;

    ht4(Integer amount, WithdrawViewModel viewModel, byte kind) {
        this.amount = amount;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.withdraw(amount);
        return Unit.INSTANCE;
    }
}

/** The profile's actions: kind 4 sends a friend request, kind 5 opens the report dialog. */
final class zt0 implements ComposeLambda0 {
    final oz1 onAction;
    final byte kind;

    zt0(oz1 onAction, byte kind) {
        this.onAction = onAction;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onAction.invoke(kind == 4 ? "request" : "report");
        return Unit.INSTANCE;
    }
}

/** An options-menu item's label, by the item's index. */
final class ma0 implements gn0 {
    static final int[] LABELS = {R.string.menu_wallet, R.string.menu_coins, R.string.menu_settings, R.string.menu_terms, R.string.menu_privacy};
    final int index;

    ma0(int index, byte kind) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ScreenParts.text(ScreenParts.string(LABELS[index], (m02) composer), (m02) composer);
        return Unit.INSTANCE;
    }
}

/** An options-menu item's click: closes the menu and hands the item to action. */
final class xn1 implements ComposeLambda0 {
    final oz1 action;
    final int index;
    final kotlin.enums.EnumEntries entries;
    final ReadOnlyState open;

    xn1(oz1 action, int index, kotlin.enums.EnumEntries entries, ReadOnlyState open) {
        this.action = action;
        this.index = index;
        this.entries = entries;
        this.open = open;
    }

    @Override
    public Object invoke() {
        ((WritableState) open).setValue(false);
        action.invoke(entries.get(index));
        return Unit.INSTANCE;
    }
}

/** The video-call overlay's key (kept with the close action). */
final class bo {
}

/** The overlay's close. */
final class k2 implements ComposeLambda0 {
    final ComposeLambda0 onClose;

    k2(ComposeLambda0 onClose, bo key, byte kind) {
        this.onClose = onClose;
    }

    @Override
    public Object invoke() {
        return onClose.invoke();
    }
}

/** A function reference of arity 2: kind 8 is WithdrawViewModel::verify. */
final class f11 implements ComposeLambda2, d02 {
    final Object receiver;

    f11(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object pan, Object upi) {
        ((WithdrawViewModel) receiver).verify((String) pan, (String) upi);
        return Unit.INSTANCE;
    }
}

/** The amount field's Done action: nothing beyond closing the keyboard, which the stand-in has not. */
final class k25 implements ComposeLambda2 {
    k25(byte kind) {
    }

    @Override
    public Object invoke(Object scope, Object action) {
        return Unit.INSTANCE;
    }
}

/** Semantics blocks (a heading): the stand-in keeps no semantics. */
final class am1 implements oz1 {
    am1(byte kind) {
    }

    @Override
    public Object invoke(Object properties) {
        return Unit.INSTANCE;
    }
}

final class cr5 implements oz1 {
    cr5(byte kind) {
    }

    @Override
    public Object invoke(Object properties) {
        return Unit.INSTANCE;
    }
}
