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

    static void text(String text, long color, TextStyle style, Composer composer) {
        TextKt.Text(text, null, color, 0L, null, 0L, null, 0L, 0, true, 0, 0, style, composer, 0, 0, 0);
    }

    static void text(String text, Composer composer) {
        text(text, Color.DefaultColor, null, composer);
    }

    /** The video-call overlay (ScreenLambda 0) for a call's state, its close and the person shown. */
    static void videoOverlay(VideoOverlayState state, Function0 onClose, Participant participant, Composer composer) {
        new ScreenLambda(state, new OverlayCloseKey(), onClose, participant, (byte) 0).invoke(ColumnScopeInstance.INSTANCE, composer, 0);
    }

    static void button(String label, boolean enabled, Function0 onClick, Composer composer) {
        Buttons.Button(onClick::invoke, null, enabled, null, null, null, null, null, (c, f) -> {
            text(label, (Composer) c);
            return Unit.INSTANCE;
        }, composer, 0, 0);
    }

    /** A column or row node around content. */
    static void node(boolean row, Modifier modifier, Runnable content, Composer composer) {
        NodeView view = new NodeView(composer.context());
        view.setPolicy(new MeasurePolicy(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, 8f, 0));
        composer.startNode(view);
        ViewModifiers.apply(view, modifier);
        content.run();
        composer.endNode();
    }

    static String string(int id, Composer composer) {
        return StringResources.stringResource(id, composer);
    }

    /** A remembered text-field state. */
    static TextFieldState field(Composer composer) {
        Object state = composer.rememberedValue();
        if (state == Composer.EMPTY) {
            state = new TextFieldState("");
            composer.updateRememberedValue(state);
        }
        return (TextFieldState) state;
    }

    static void field(int label, TextFieldState state, Composer composer) {
        text(string(label, composer), composer);
        StateTextFields.TextField(state, SizeModifiers.FillMaxWidth, false, null, null, null, null, null, null, false, null, null, null, null, TextFieldLineLimits.SingleLine, null, null, null, null, composer,
                0, 0, 0);
    }

    static String fieldError(VerificationField field, Composer composer) {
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

/** Withdraw screen parts: a divider, the PAN and UPI form, a history row. */
final class WithdrawParts {
    static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        BoxKt.Box(modifier.then(SizeModifiers.FillMaxWidth).then(new SizeElement(Float.NaN, 1f)).then(new BackgroundElement(color, null)), composer, 0);
    }

    /** The PAN and UPI id to verify; a refused field's message shows under it; verify gets (pan, upi). */
    static void verificationForm(boolean verifying, VerificationField error, Function2 verify, Modifier modifier, Composer composer, int changed) {
        TextFieldState pan = ScreenParts.field(composer);
        TextFieldState upi = ScreenParts.field(composer);
        ScreenParts.node(false, modifier, () -> {
            ScreenParts.text(ScreenParts.string(R.string.verify_title, composer), composer);
            ScreenParts.field(R.string.verify_pan, pan, composer);
            if (error != null && error != VerificationField.UPI) ScreenParts.text(ScreenParts.fieldError(error, composer), composer);
            ScreenParts.field(R.string.verify_upi, upi, composer);
            if (error == VerificationField.UPI) ScreenParts.text(ScreenParts.fieldError(error, composer), composer);
            ScreenParts.button(ScreenParts.string(R.string.verify_submit, composer), !verifying,
                    () -> verify.invoke(pan.getText().text.toString().trim(), upi.getText().text.toString().trim()), composer);
        }, composer);
    }

    /** A payout: its amount and status; a failed one has a retry button. */
    static void payoutRow(WithdrawalItem item, Composer composer, int changed) {
        Withdrawal withdrawal = item.withdrawal;
        ScreenParts.node(true, null, () -> {
            ScreenParts.text(StringResources.formattedStringResource(R.string.withdraw_row, new Object[] {withdrawal.getAmount(), withdrawal.getStatus()},
                    composer), composer);
            if (withdrawal.getStatus().equals("failed")) {
                ScreenParts.button(ScreenParts.string(R.string.withdraw_retry, composer), true, () -> item.onRetry.invoke(), composer);
            }
        }, composer);
    }
}

/** Profile parts (header, section), a disposable effect and a gradient background. */
final class ProfileParts {
    /** Name, handle and answered calls, with an audio and a video call button. */
    static void header(PeerDetails peer, ProfileStats stats, Function0 audioCall, Function0 videoCall, Composer composer, int changed) {
        ScreenParts.text(peer.displayName, Color.DefaultColor, new TextStyle(22f, true), composer);
        ScreenParts.text(peer.handle, composer);
        ScreenParts.text(StringResources.formattedStringResource(R.string.profile_calls, new Object[] {stats.calls}, composer), composer);
        ScreenParts.node(true, null, () -> {
            ScreenParts.button(ScreenParts.string(R.string.call_audio, composer), true, audioCall, composer);
            ScreenParts.button(ScreenParts.string(R.string.call_video, composer), true, videoCall, composer);
        }, composer);
    }

    static void section(String title, Function2 content, Composer composer, int changed) {
        ScreenParts.text(title, Color.DefaultColor, new TextStyle(16f, true), composer);
        content.invoke(composer, 0);
    }

    /** DisposableEffect: runs effect when keys change, disposing what the last run gave. */
    static void disposableEffect(Object[] keys, Function1 effect, Composer composer) {
        List<Object> key = Arrays.asList(keys);
        Object old = composer.rememberedValue();
        if (old instanceof Object[] && ((Object[]) old)[0].equals(key)) return;
        if (old instanceof Object[]) ((Disposable) ((Object[]) old)[1]).dispose();
        composer.updateRememberedValue(new Object[] {key, effect.invoke(null)});
    }

    static Modifier gradientBackground(Modifier modifier, Brush brush) {
        return modifier;
    }
}

/** The profile's action row. */
final class ProfileActions {
    /** Message, add friend (or Friends once they are) and report. */
    static void actionRow(boolean friends, Function0 onMessage, Function0 onAddFriend, Function0 onReport, Composer composer, int changed) {
        ScreenParts.button(ScreenParts.string(R.string.profile_message, composer), true, onMessage, composer);
        ScreenParts.button(ScreenParts.string(friends ? R.string.friend_action_friends : R.string.friend_action_add, composer), !friends, onAddFriend,
                composer);
        ScreenParts.button(ScreenParts.string(R.string.profile_report, composer), true, onReport, composer);
    }
}

/** The video-call overlay's pieces: the close (the call screen's), text colours, the low-balance note, the minutes left. */
final class VideoOverlayParts {
    static final long TEXT_COLOR = Color.of(0xffffffff);
    static final long DETAIL_COLOR = Color.of(0xffe0e0e0);

    static void closeButton(Function0 onClose, Composer composer, int changed) {
        CallScreenKt.EndCallButton(onClose, composer, changed);
    }

    static void lowBalanceNote(Modifier modifier, Composer composer, int changed) {
        ScreenParts.text(ScreenParts.string(R.string.call_overlay_low_balance, composer), TEXT_COLOR, null, composer);
    }

    static String minutesLeft(VideoOverlayState state, Composer composer) {
        return StringResources.formattedStringResource(R.string.call_overlay_minutes_left, new Object[] {state.minutesLeft}, composer);
    }
}

/** A help topic: its question and answer. */
final class HelpTopic {
    final int question;
    final int answer;

    HelpTopic(int question, int answer) {
        this.question = question;
        this.answer = answer;
    }
}

/** The help topics, and a topic's composable. */
final class HelpTopics {
    static final List<HelpTopic> TOPICS = Arrays.asList(new HelpTopic(R.string.help_coins_question, R.string.help_coins_answer),
            new HelpTopic(R.string.help_calls_question, R.string.help_calls_answer), new HelpTopic(R.string.help_withdraw_question, R.string.help_withdraw_answer));

    static void topic(HelpTopic topic, Composer composer, int changed) {
        ScreenParts.node(false, ValueEncoder.padding(ModifierCompanion.INSTANCE, 16f, 8f), () -> {
            ScreenParts.text(ScreenParts.string(topic.question, composer), Color.DefaultColor, new TextStyle(16f, true), composer);
            ScreenParts.text(ScreenParts.string(topic.answer, composer), composer);
        }, composer);
    }
}

/** A profile section's content: 0 the bio, 1 the interests. */
final class ProfileSectionContent implements Function2 {
    final PeerDetails peer;
    final byte kind;

    ProfileSectionContent(PeerDetails peer, byte kind) {
        this.peer = peer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ScreenParts.text(kind == 0 ? peer.bio : String.join(", ", peer.interests), (Composer) composer);
        return Unit.INSTANCE;
    }
}

/** The help page's contact card: a title, a text and a button that writes to the address. */
final class ContactCardContent implements Function2 {
    final String title;
    final String body;
    final Context context;
    final String address;

    ContactCardContent(String title, String body, Context context, String address, byte kind) {
        this.title = title;
        this.body = body;
        this.context = context;
        this.address = address;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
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
final class BalanceCardContent implements Function2 {
    final ReadOnlyState state;

    BalanceCardContent(ReadOnlyState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ScreenParts.text(ScreenParts.string(R.string.withdraw_balance, c), c);
        ScreenParts.text(String.valueOf(((WithdrawState) state.getValue()).balance), Color.DefaultColor, new TextStyle(22f, true), c);
        return Unit.INSTANCE;
    }
}

/** The amount field's supporting text: the range, or what is wrong with a typed amount. */
final class AmountSupportingText implements Function2 {
    final boolean showError;
    final AmountError error;
    final ReadOnlyState state;

    AmountSupportingText(boolean showError, AmountError error, Integer amount, ReadOnlyState state) {
        this.showError = showError;
        this.error = error;
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int balance = ((WithdrawState) state.getValue()).balance;
        int id = !showError ? R.string.withdraw_range : error == AmountError.TOO_LOW ? R.string.withdraw_too_low : R.string.withdraw_too_high;
        ScreenParts.text(StringResources.formattedStringResource(id, new Object[] {balance}, (Composer) composer), (Composer) composer);
        return Unit.INSTANCE;
    }
}

/** Kind 21: the payout details card (PAN shown in full while reveal is set); kind 2: the lazy layout's measure block. */
final class DetailsOrMeasureLambda implements Function2 {
    final Object first;
    final Object second;
    final byte kind;

    DetailsOrMeasureLambda(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind != 21) return null;
        Composer c = (Composer) composer;
        WritableState reveal = (WritableState) first;
        WithdrawState state = (WithdrawState) ((ReadOnlyState) second).getValue();
        String pan = state.pan == null ? "" : Boolean.TRUE.equals(reveal.getValue()) ? state.pan : "••••••" + state.pan.substring(state.pan.length() - 4);
        ScreenParts.text(StringResources.formattedStringResource(R.string.withdraw_pan, new Object[] {pan}, c), c);
        ScreenParts.text(StringResources.formattedStringResource(R.string.withdraw_upi, new Object[] {state.upi}, c), c);
        ScreenParts.button(ScreenParts.string(Boolean.TRUE.equals(reveal.getValue()) ? R.string.withdraw_hide : R.string.withdraw_show, c), true, () -> {
            reveal.setValue(!Boolean.TRUE.equals(reveal.getValue()));
            return Unit.INSTANCE;
        }, c);
        return Unit.INSTANCE;
    }
}

/** The submit button's label. */
final class SubmitLabelContent implements Function2 {
    final ReadOnlyState state;

    SubmitLabelContent(Integer amount, ReadOnlyState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        boolean submitting = ((WithdrawState) state.getValue()).submitting;
        ScreenParts.text(ScreenParts.string(submitting ? R.string.withdraw_sending : R.string.withdraw_submit, (Composer) composer), (Composer) composer);
        return Unit.INSTANCE;
    }
}

/** Submits the amount. */
final class SubmitAmount implements Function0 {
    final Integer amount;
    final WithdrawViewModel viewModel;

    SubmitAmount(Integer amount, WithdrawViewModel viewModel, byte kind) {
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
final class ProfileAction implements Function0 {
    final Function1 onAction;
    final byte kind;

    ProfileAction(Function1 onAction, byte kind) {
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
final class MenuItemLabel implements Function2 {
    static final int[] LABELS = {R.string.menu_wallet, R.string.menu_coins, R.string.menu_settings, R.string.menu_terms, R.string.menu_privacy};
    final int index;

    MenuItemLabel(int index, byte kind) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ScreenParts.text(ScreenParts.string(LABELS[index], (Composer) composer), (Composer) composer);
        return Unit.INSTANCE;
    }
}

/** An options-menu item's click: closes the menu and hands the item to action. */
final class MenuItemClick implements Function0 {
    final Function1 action;
    final int index;
    final kotlin.enums.EnumEntries entries;
    final ReadOnlyState open;

    MenuItemClick(Function1 action, int index, kotlin.enums.EnumEntries entries, ReadOnlyState open) {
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
final class OverlayCloseKey {
}

/** The overlay's close. */
final class OverlayClose implements Function0 {
    final Function0 onClose;

    OverlayClose(Function0 onClose, OverlayCloseKey key, byte kind) {
        this.onClose = onClose;
    }

    @Override
    public Object invoke() {
        return onClose.invoke();
    }
}

/** A function reference of arity 2: kind 8 is WithdrawViewModel::verify. */
final class VerifyReference implements Function2 {
    final Object receiver;

    VerifyReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object pan, Object upi) {
        ((WithdrawViewModel) receiver).verify((String) pan, (String) upi);
        return Unit.INSTANCE;
    }
}

/** The amount field's Done action: nothing beyond closing the keyboard, which the stand-in has not. */
final class AmountDoneAction implements Function2 {
    AmountDoneAction(byte kind) {
    }

    @Override
    public Object invoke(Object scope, Object action) {
        return Unit.INSTANCE;
    }
}

/** Semantics blocks (a heading): the stand-in keeps no semantics. */
final class HelpHeadingSemantics implements Function1 {
    HelpHeadingSemantics(byte kind) {
    }

    @Override
    public Object invoke(Object properties) {
        return Unit.INSTANCE;
    }
}

final class WithdrawHeadingSemantics implements Function1 {
    WithdrawHeadingSemantics(byte kind) {
    }

    @Override
    public Object invoke(Object properties) {
        return Unit.INSTANCE;
    }
}
