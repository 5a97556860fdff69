/*
 * Keeps the arguments of one earlier composable call so that the call can be repeated with those
 * same arguments. Each class stores its arguments in final fields. Its invoke(Object, Object)
 * casts the first argument to Composer, calls the matching ComposeUiHelpers method with the stored
 * arguments and returns Unit.INSTANCE. The second invoke argument is never read. On every rerun
 * the stored flags word is OR-ed with 1 and passed through Composer.updateChangedFlags.
 * ScreenRestart and RestartBlock serve more than one composable and choose the target from a kind
 * byte.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart blocks of ComposeUiHelpers' composables: each re-runs its composable with the arguments it was given. */
final class ComposeUiRestarts {
    /**
     * The constructor is private and empty, so the holder can't be created from outside. The
     * restart logic lives in the separate top-level classes below.
     */
    private ComposeUiRestarts() {
    }
}

/**
 * Serves two composables from one class, so first and second are untyped and are cast at invoke
 * time according to kind.
 */
final class ScreenRestart implements Function2 {
    /**
     * Only the value 2 selects CoinPackScreen. Every other value, including 0 or a negative byte,
     * falls through to TitleWithSubtitle.
     */
    public final byte kind;
    /**
     * The flags word the composable itself received. It is stored unchanged and only adjusted when
     * the restart runs.
     */
    public final int changed;
    public final Object first;
    public final Object second;

    ScreenRestart(byte kind, int changed, Object first, Object second) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // first and second must hold a Function0 and a CoinStoreViewModel when kind is 2, and two
        // Strings otherwise. A mismatch fails with ClassCastException here, not at construction.
        if (kind == 2) {
            // Bit 0 is set before the flags are passed on. For example, a stored changed of 4
            // becomes 5, while 5 stays 5 because the bit is already set.
            ComposeUiHelpers.CoinPackScreen((Function0) first, (CoinStoreViewModel) second, composer, Composer.updateChangedFlags(changed | 1));
        } else {
            ComposeUiHelpers.TitleWithSubtitle((String) first, (String) second, composer, Composer.updateChangedFlags(changed | 1));
        }
        // Kotlin's Function2 must return a value, and Unit.INSTANCE is the Kotlin unit returned by
        // every restart in this file.
        return Unit.INSTANCE;
    }
}

final class HistoryRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final Function0 onBack;
    public final TransactionHistoryViewModel model;

    HistoryRestart(byte kind, int changed, Function0 onBack, TransactionHistoryViewModel model) {
        this.kind = kind;
        this.changed = changed;
        this.onBack = onBack;
        this.model = model;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // The arguments are passed back in the order they were captured, and only the flags word
        // is adjusted.
        ComposeUiHelpers.TransactionHistoryScreen(onBack, model, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class CheckRestart implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final CheckboxColors colors;
    public final int changed;
    public final byte kind;

    CheckRestart(boolean checked, Modifier modifier, boolean enabled, CheckboxColors colors, int changed, byte kind) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // The stored kind byte is not consulted, so every CheckRestart reruns Checkbox.
        ComposeUiHelpers.Checkbox(checked, modifier, enabled, colors, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class CheckboxImplRestart implements Function2 {
    public final boolean enabled;
    public final ToggleableState state;
    public final Modifier modifier;
    public final CheckboxColors colors;
    public final Stroke checkStroke;
    public final Stroke outlineStroke;
    public final int changed;

    CheckboxImplRestart(boolean enabled, ToggleableState state, Modifier modifier, CheckboxColors colors, Stroke checkStroke, Stroke outlineStroke, int changed) {
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.checkStroke = checkStroke;
        this.outlineStroke = outlineStroke;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // Both strokes are handed back as the same instances that were captured, together with the
        // low-bit-set flags.
        ComposeUiHelpers.CheckboxImpl(enabled, state, modifier, colors, checkStroke, outlineStroke, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class TriStateRestart implements Function2 {
    public final ToggleableState state;
    public final Function0 onClick;
    public final Stroke checkStroke;
    public final Stroke outlineStroke;
    public final Modifier modifier;
    public final boolean enabled;
    public final CheckboxColors colors;
    public final int changed;

    TriStateRestart(ToggleableState state, Function0 onClick, Stroke checkStroke, Stroke outlineStroke, Modifier modifier, boolean enabled, CheckboxColors colors, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.checkStroke = checkStroke;
        this.outlineStroke = outlineStroke;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // The argument order here differs from the field order: the strokes come before modifier,
        // matching TriStateCheckbox's own parameter list.
        ComposeUiHelpers.TriStateCheckbox(state, onClick, checkStroke, outlineStroke, modifier, enabled, colors, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class DialogRestart implements Function2 {
    public final Function0 onDismissRequest;
    public final ComposableContent confirmButton;
    public final Modifier modifier;
    public final Function2 dismissButton;
    public final Function2 icon;
    public final Function2 title;
    public final Function2 text;
    public final CornerBasedShape shape;
    /**
     * The four colours are kept as primitive longs and forwarded unchanged, so the rerun sees
     * exactly the packed values of the first call.
     */
    public final long containerColor;
    public final long iconContentColor;
    public final long titleContentColor;
    public final long textContentColor;
    public final DialogOptions properties;
    public final int changed;
    /**
     * A second bitmask that travels beside changed. Unlike changed, it gets no extra bit.
     */
    public final int defaults;

    DialogRestart(Function0 onDismissRequest, ComposableContent confirmButton, Modifier modifier, Function2 dismissButton, Function2 icon, Function2 title, Function2 text, CornerBasedShape shape, long containerColor, long iconContentColor, long titleContentColor, long textContentColor, DialogOptions properties, int changed, int defaults) {
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.dismissButton = dismissButton;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconContentColor = iconContentColor;
        this.titleContentColor = titleContentColor;
        this.textContentColor = textContentColor;
        this.properties = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // changed gets bit 0 and goes through updateChangedFlags, but defaults is passed exactly
        // as stored. For example, changed 0 and defaults 6 rerun as updateChangedFlags(1) and 6.
        ComposeUiHelpers.AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor, properties, composer, Composer.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

final class StatsRestart implements Function2 {
    public final CreatorHomeState stats;
    public final Function1 onAudioToggle;
    public final Function1 onVideoToggle;
    public final Function1 onPeriodSelected;
    public final Function0 onCountClick;
    public final Modifier modifier;
    public final boolean showPermissionWarning;
    public final Function0 onGrantPermission;
    public final int changed;

    StatsRestart(CreatorHomeState stats, Function1 onAudioToggle, Function1 onVideoToggle, Function1 onPeriodSelected, Function0 onCountClick, Modifier modifier, boolean showPermissionWarning, Function0 onGrantPermission, int changed) {
        this.stats = stats;
        this.onAudioToggle = onAudioToggle;
        this.onVideoToggle = onVideoToggle;
        this.onPeriodSelected = onPeriodSelected;
        this.onCountClick = onCountClick;
        this.modifier = modifier;
        this.showPermissionWarning = showPermissionWarning;
        this.onGrantPermission = onGrantPermission;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // All eight stored values go back in constructor order, with the Composer and the adjusted
        // flags appended last.
        ComposeUiHelpers.CreatorStatsContent(stats, onAudioToggle, onVideoToggle, onPeriodSelected, onCountClick, modifier, showPermissionWarning, onGrantPermission, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class SwitchRestart implements Function2 {
    public final boolean checked;
    public final Function0 onToggle;
    public final int changed;
    public final byte kind;

    SwitchRestart(boolean checked, Function0 onToggle, int changed, byte kind) {
        this.checked = checked;
        this.onToggle = onToggle;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // The kind byte has no effect here, and SwitchWithLabel is always the target.
        ComposeUiHelpers.SwitchWithLabel(checked, onToggle, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class CountCardRestart implements Function2 {
    public final int count;
    public final int changed;
    public final Function0 onClick;

    CountCardRestart(int count, int changed, Function0 onClick) {
        this.count = count;
        this.changed = changed;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // count and onClick are swapped back into the composable's parameter order, since the
        // constructor takes changed second and onClick last.
        ComposeUiHelpers.CountCardWithAction(count, onClick, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class LabelRestart implements Function2 {
    public final ComposableContent icon;
    public final String value;
    public final String label;
    public final Modifier modifier;
    public final int changed;

    LabelRestart(ComposableContent icon, String value, String label, Modifier modifier, int changed) {
        this.icon = icon;
        this.value = value;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // icon is a ComposableContent rather than a Function0 or Function2, and it is forwarded
        // without being invoked.
        ComposeUiHelpers.LabelWithValue(icon, value, label, modifier, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class StatusCardRestart implements Function2 {
    public final boolean active;
    public final Modifier modifier;
    public final int changed;

    StatusCardRestart(boolean active, Modifier modifier, int changed) {
        this.active = active;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // Two stored arguments plus the adjusted flags reproduce the original StatusCard call.
        ComposeUiHelpers.StatusCard(active, modifier, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class ToggleTileRestart implements Function2 {
    public final int iconRes;
    public final String label;
    public final int count;
    public final boolean selected;
    public final Function1 onToggle;
    public final Modifier modifier;
    public final int changed;

    ToggleTileRestart(int iconRes, String label, int count, boolean selected, Function1 onToggle, Modifier modifier, int changed) {
        this.iconRes = iconRes;
        this.label = label;
        this.count = count;
        this.selected = selected;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // iconRes and count are plain ints captured at call time, so a rerun shows the values from
        // the first call even if the source has since changed.
        ComposeUiHelpers.ToggleTile(iconRes, label, count, selected, onToggle, modifier, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class TransactionRestart implements Function2 {
    public final TransactionState transaction;
    public final int changed;
    public final byte kind;

    TransactionRestart(TransactionState transaction, int changed, byte kind) {
        this.transaction = transaction;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // Only the transaction object is forwarded, and the kind byte is not read.
        ComposeUiHelpers.TransactionItem(transaction, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class ExtendedButtonRestart implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean expanded;
    public final CornerBasedShape shape;
    public final long containerColor;
    public final long contentColor;
    public final FloatingActionButtonElevation elevation;
    public final int changed;

    ExtendedButtonRestart(Function0 onClick, Modifier modifier, boolean expanded, CornerBasedShape shape, long containerColor, long contentColor, FloatingActionButtonElevation elevation, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.expanded = expanded;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // The composable is re-run with the same expanded flag and colours that were captured.
        ComposeUiHelpers.ExtendedFloatingActionButton(onClick, modifier, expanded, shape, containerColor, contentColor, elevation, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class ActionButtonRestart implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final CornerBasedShape shape;
    public final long containerColor;
    public final long contentColor;
    public final FloatingActionButtonElevation elevation;
    public final ComposableContent content;
    public final int changed;

    ActionButtonRestart(Function0 onClick, Modifier modifier, CornerBasedShape shape, long containerColor, long contentColor, FloatingActionButtonElevation elevation, ComposableContent content, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // Unlike ExtendedButtonRestart, this restart carries a content block and no expanded flag,
        // and it targets FloatingActionButton.
        ComposeUiHelpers.FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, content, composer, Composer.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class ActionImplRestart implements Function2 {
    public final Function0 onClick;
    public final TextStyle labelStyle;
    public final float iconSpacing;
    public final Modifier modifier;
    public final CornerBasedShape shape;
    public final long containerColor;
    public final long contentColor;
    public final FloatingActionButtonElevation elevation;
    public final ComposableContent content;
    public final int changed;
    /**
     * A second flags word for the same call, kept separately from changed.
     */
    public final int changed1;

    ActionImplRestart(Function0 onClick, TextStyle labelStyle, float iconSpacing, Modifier modifier, CornerBasedShape shape, long containerColor, long contentColor, FloatingActionButtonElevation elevation, ComposableContent content, int changed, int changed1) {
        this.onClick = onClick;
        this.labelStyle = labelStyle;
        this.iconSpacing = iconSpacing;
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // Only the first word receives bit 0, and changed1 goes through updateChangedFlags as
        // stored. With changed 8 and changed1 8, the calls are updateChangedFlags(9) and
        // updateChangedFlags(8).
        ComposeUiHelpers.ActionButtonImpl(onClick, labelStyle, iconSpacing, modifier, shape, containerColor, contentColor, elevation, content, composer, Composer.updateChangedFlags(changed | 1), Composer.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}

/** Re-runs CoinPackContent (kind 0), PeriodSelector (kind 9) or, without a kind, AudioSettingsScreen. */
final class RestartBlock implements Function2 {
    /**
     * These four slots are untyped because their meaning depends on kind. For kind 0 they are
     * ScreenState, MessageHostState, Function0 and Function1. For kind 9 they are FormState,
     * NotificationHost, Function0 and Function0.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    /**
     * Only 0 and 9 are tested, and any other value runs AudioSettingsScreen.
     */
    public final byte kind;

    RestartBlock(Object first, Object second, Object third, Object fourth, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * A typed constructor for the AudioSettingsScreen case. It stores kind -1, which matches
     * neither tested value.
     */
    RestartBlock(Function0 onCountClick, Function1 onEvent, Modifier modifier, CreatorHomeViewModel model, int changed) {
        this(onCountClick, onEvent, modifier, model, changed, (byte) -1);
    }

    @Override
    public Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        // The adjusted flags are computed once, before dispatch, and shared by all three branches.
        int rerun = Composer.updateChangedFlags(changed | 1);
        if (kind == 0) {
            ComposeUiHelpers.CoinPackContent((ScreenState) first, (MessageHostState) second, (Function0) third, (Function1) fourth, composer, rerun);
        } else if (kind == 9) {
            // The two Function0 slots are third and fourth. Storing them in the wrong order would
            // not fail the casts but would swap the callbacks.
            ComposeUiHelpers.PeriodSelector((FormState) first, (NotificationHost) second, (Function0) third, (Function0) fourth, composer, rerun);
        } else {
            // This branch covers -1 from the convenience constructor and any other unmatched kind.
            // The four casts must then hold Function0, Function1, Modifier and
            // CreatorHomeViewModel.
            ComposeUiHelpers.AudioSettingsScreen((Function0) first, (Function1) second, (Modifier) third, (CreatorHomeViewModel) fourth, composer, rerun);
        }
        return Unit.INSTANCE;
    }
}
