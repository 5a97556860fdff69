// What ScreenLambda calls that the Compose stand-in (Composer, Modifier.kt, Layouts.kt, Material.kt,
// ComposeUiMaterial.kt, Support.kt, Runtime.kt) does not hold: the scopes its lambdas are invoked in,
// the material theme's typography, colour scheme and highlighted card colours it reads, a vertical
// gradient, a labelled item, a text field over its own state, a dropdown menu item, the elapsed
// time it shows, and a blank-label report. Lazy-layout prefetch and the text cursor (ScreenLambda
// cases 3 and default) are Compose internals: kept as plain holders, nothing is prefetched or drawn.
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The scope of a labelled item's content (ScreenLambda case 5): nothing of it is read. */
final class LabelledItemScope {
    static final LabelledItemScope INSTANCE = new LabelledItemScope();
}

/** A selection state (ScreenLambda case 5's state argument): nothing of it is read. */
final class SelectionState {
}

/** Packed colours the stand-in's Color does not name. */
final class Colors {
    static final long Black = Color.of(0xff000000);
}

/** Brushes: drawing is not rebuilt, so a gradient only holds its colours. */
final class Brushes {
    static Brush verticalGradient(List colors) {
        return new Brush();
    }
}

/** Padding by PaddingValues. */
final class Paddings {
    static Modifier padding(Modifier modifier, PaddingValues padding) {
        return modifier.then(new PaddingElement(padding.start, padding.top, padding.end, padding.bottom));
    }
}

/** A labelled item: a button labelled label that calls onClick; its content is composed in scope after it. */
final class LabelledItems {
    static final LabelledItems INSTANCE = new LabelledItems();

    void LabelledItem(String label, Boolean selected, LabelledItemScope scope, Function3 content, Function0 onClick, Composer composer, int changed) {
        Buttons.Button(onClick::invoke, null, true, null, null, null, null, null, (c, f) -> {
            TextKt.Text(label, null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, 1, 0, null, (Composer) c, 0, 0, 0);
            return Unit.INSTANCE;
        }, composer, 0, 0);
        content.invoke(scope, composer, 0);
    }
}

/** Material's Typography as ScreenLambda reads it. */
final class MaterialTypography {
    static final CompositionLocal LocalTypography = new CompositionLocal(MaterialTypography::new);
    final TextStyle titleLarge = new TextStyle(22f, false);
    final TextStyle titleMedium = new TextStyle(16f, true);
    final TextStyle bodyMedium = new TextStyle(14f, false);
    final TextStyle bodySmall = new TextStyle(12f, false);
}

/** Material's ColorScheme as ScreenLambda reads it. */
final class MaterialColorScheme {
    static final CompositionLocal LocalColorScheme = new CompositionLocal(MaterialColorScheme::new);
    final long onSurface = AppColors.LIGHT.onSurface;
    final long outlineVariant = Color.of(0xffcac4d0);
    final long surfaceContainer = AppColors.LIGHT.surfaceContainer;
}

/** A highlighted card's colours. */
final class HighlightedCardColors {
    static final CompositionLocal LocalCardColors = new CompositionLocal(HighlightedCardColors::new);
    final long containerColor = AppColors.LIGHT.primaryContainer;
    final long contentColor = AppColors.LIGHT.onPrimaryContainer;
}

/** Keyboard options (capitalization, type, IME action). */
final class KeyboardOptions {
    KeyboardOptions(int capitalization, int keyboardType, int imeAction) {
    }
}

/** An IME action. */
final class ImeAction {
    static final ImeAction Done = new ImeAction();
}

/** A keyboard action handler. */
final class KeyboardActionHandler {
    final Function2 action;

    KeyboardActionHandler(Function2 action) {
        this.action = action;
    }
}

/** Keyboard actions: the handler for one IME action. */
final class KeyboardActions {
    KeyboardActions(ImeAction imeAction, KeyboardActionHandler handler) {
    }
}

/** A text field's line limits. */
final class TextFieldLineLimits {
    static final TextFieldLineLimits SingleLine = new TextFieldLineLimits();
}

/** TextField over a TextFieldState, with its supporting text under it. */
final class StateTextFields {
    static void TextField(TextFieldState state, Modifier modifier, boolean readOnly, Object textStyle, Object labelPosition, Object label,
            Object placeholder, Object leadingIcon, Function2 supportingText, boolean isError, KeyboardActions keyboardActions,
            Object inputTransformation, KeyboardOptions keyboardOptions, Object onKeyboardAction, TextFieldLineLimits lineLimits,
            Object scrollState, Object shape, Object colors, Object contentPadding, Composer composer, int changed, int changed1, int changed2) {
        TextFields.TextField(state.getText().text.toString(), value -> {
            state.set((String) value);
            return Unit.INSTANCE;
        }, modifier, composer);
        if (supportingText != null) supportingText.invoke(composer, 0);
    }
}

/** Elapsed time as m:ss, minutes counting on past the hour. */
final class ElapsedTime {
    static String format(int seconds) {
        return seconds / 60 + ":" + String.format(java.util.Locale.US, "%02d", seconds % 60);
    }
}

/** Modifier.drawWithContent, which draws nothing here. */
final class DrawModifiers {
    static Modifier drawWithContent(Modifier modifier, Function1 draw) {
        return modifier;
    }
}

/** LocalView. */
final class ViewLocals {
    static final CompositionLocal LocalView = new CompositionLocal(() -> null);
}

/** A misuse of a composable: reported to the log, and the caller carries on. */
final class MisuseReports {
    static void report(String message) {
        android.util.Log.w("ScreenLambda", message);
    }
}

/** A menu item's default content padding. */
final class MenuDefaults {
    static final PaddingValues DropdownMenuItemContentPadding = new PaddingValues(12f, 0f, 12f, 0f);
}

/** DropdownMenuItem: a button labelled with what text shows. */
final class DropdownMenuItems {
    static void DropdownMenuItem(Function2 text, Function0 onClick, Modifier modifier, boolean enabled, Object colors, Object padding,
            Composer composer, int changed, int defaults) {
        Buttons.Button(onClick::invoke, modifier, true, null, null, null, null, null, text, composer, changed, 0);
    }
}

// Lazy-layout prefetch (case 3).

/** LazyLayoutPrefetchState. */
final class LazyLayoutPrefetchState {
    PrefetchScheduler prefetchScheduler;
}

/** LazyLayoutItemProvider. */
interface LazyLayoutItemProvider {
}

/** SaveableStateHolder. */
interface SaveableStateHolder {
}

/** The item content factory: the state holder and the item provider. */
final class LazyLayoutItemContentFactory {
    final SaveableStateHolder saveableStateHolder;
    final ItemProviderLambda itemProvider;

    LazyLayoutItemContentFactory(SaveableStateHolder saveableStateHolder, ItemProviderLambda itemProvider) {
        this.saveableStateHolder = saveableStateHolder;
        this.itemProvider = itemProvider;
    }
}

/** The item provider lambda: the state's value. */
final class ItemProviderLambda implements Function0 {
    final ReadOnlyState state;

    ItemProviderLambda(ReadOnlyState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}

/** SubcomposeSlotReusePolicy over the content factory. */
final class LazyLayoutItemReusePolicy {
    final LazyLayoutItemContentFactory factory;

    LazyLayoutItemReusePolicy(LazyLayoutItemContentFactory factory) {
        this.factory = factory;
    }
}

/** SubcomposeLayoutState. */
final class SubcomposeLayoutState {
    final LazyLayoutItemReusePolicy policy;

    SubcomposeLayoutState(LazyLayoutItemReusePolicy policy) {
        this.policy = policy;
    }
}

/** PrefetchScheduler. */
interface PrefetchScheduler {
}

/** The scheduler used under Robolectric: runs nothing ahead. */
final class NoPrefetchScheduler implements PrefetchScheduler {
}

/** The Android scheduler, tied to its view. */
final class AndroidPrefetchScheduler implements PrefetchScheduler {
    final View view;

    AndroidPrefetchScheduler(View view) {
        this.view = view;
    }
}

/** The effect that hands the prefetch state its scheduler; its disposal takes it back. */
final class PrefetchSchedulerEffect implements Function1 {
    final LazyLayoutPrefetchState state;
    final PrefetchScheduler scheduler;

    PrefetchSchedulerEffect(LazyLayoutPrefetchState state, LazyLayoutItemContentFactory factory, SubcomposeLayoutState layout,
            PrefetchScheduler scheduler, byte kind) {
        this.state = state;
        this.scheduler = scheduler;
    }

    @Override
    public Object invoke(Object effectScope) {
        state.prefetchScheduler = scheduler;
        return (Disposable) () -> state.prefetchScheduler = null;
    }
}

final class PrefetchDefaults {
    static final int NONE = 0;
}

/** The prefetch modifier: nothing is prefetched. */
final class PrefetchStateModifier implements Modifier {
    PrefetchStateModifier(LazyLayoutPrefetchState state) {
    }

    @Override
    public List<Modifier.Element> elements() {
        return Collections.emptyList();
    }
}

/** SubcomposeLayout: a node with the modifier; nothing is measured ahead. */
final class SubcomposeLayouts {
    static void SubcomposeLayout(SubcomposeLayoutState state, Modifier modifier, Function2 measure, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}

// The text cursor (default case).

/** The cursor brush's colour (16 is unspecified). */
final class CursorBrush {
    final long color;

    CursorBrush(long color) {
        this.color = color;
    }
}

/** The text field's state as the cursor reads it. */
interface TextFieldFocus {
    boolean hasFocus();
}

/** TextFieldValue: its text and its selection. */
final class TextFieldValue {
    final AnnotatedString text;
    final long selection;

    TextFieldValue(AnnotatedString text, long selection) {
        this.text = text;
        this.selection = selection;
    }
}

/** The annotated text. */
final class AnnotatedString {
}

/** OffsetMapping. */
final class OffsetMapping {
}

/** WindowInfo. */
interface WindowInfo {
}

final class FocusedWindowInfo implements WindowInfo {
    boolean isWindowFocused() {
        return true;
    }
}

final class CursorLocals {
    static final CompositionLocal LocalCursorBlinkEnabled = new CompositionLocal(() -> Boolean.TRUE);
    static final CompositionLocal LocalWindowInfo = new CompositionLocal(FocusedWindowInfo::new);
}

/** The cursor's blink: not animated, so it stays shown. */
final class CursorAnimationState {
    final boolean blinks;
    boolean visible = true;

    CursorAnimationState(boolean blinks) {
        this.blinks = blinks;
    }
}

/** A selection as a packed range; isCollapsed is whether it is (start equals end). */
final class SelectionRange {
    final long value;

    SelectionRange(long value) {
        this.value = value;
    }

    static boolean isCollapsed(long range) {
        return (int) (range >> 32) == (int) range;
    }
}

/** The blink effect: shows the cursor (its end value). */
final class CursorBlinkEffect implements Function2 {
    final CursorAnimationState holder;

    CursorBlinkEffect(CursorAnimationState holder, Object continuation, byte kind) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        holder.visible = true;
        return Unit.INSTANCE;
    }
}

/** The cursor's draw block: the stand-in draws nothing. */
final class CursorDrawBlock implements Function1 {
    CursorDrawBlock(CursorAnimationState holder, OffsetMapping mapping, TextFieldValue value, TextFieldFocus state, CursorBrush brush, byte kind) {
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}
