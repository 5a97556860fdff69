// ScreenLambda's (minified) names for the Compose stand-in's runtime, layout, text, card, button,
// text-field and menu pieces, and for the few Kotlin and kotlinx helpers it calls. Each delegates to
// the stand-in's or the library's member under its full name (Composer, Modifier.kt, Layouts.kt,
// Material.kt, ComposeUiMaterial.kt, Support.kt, Runtime.kt). Lazy-layout prefetch and the text
// cursor (ScreenLambda cases 3 and default) are Compose internals: kept as plain holders, nothing
// is prefetched or drawn.
package unnamed;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A function reference of arity 2. */
interface d02 extends Function2<Object, Object, Object> {
}

/** A composable lambda (composer, changed). */
interface gn0 extends Function2<Object, Object, Object> {
}

/** kotlin.Unit. */
final class co5 {
    static final Unit a = Unit.INSTANCE;
}

/** What rememberedValue gives for an empty slot. */
final class so0 {
    static final Object a = Composer.EMPTY;
}

/** A CompositionLocal as ScreenLambda reads it through m02.j. */
final class ah1 {
    final CompositionLocal local;

    ah1(CompositionLocal local) {
        this.local = local;
    }
}

/** The current CompositionLocalMap, handed to the node's locals setter. */
final class jv3 {
    final CompositionLocalMap map;

    jv3(CompositionLocalMap map) {
        this.map = map;
    }
}

/** A node setter (ComposeUiNode's SetMeasurePolicy and the like). */
interface sn0 extends NodeSetter {
}

/** ComposeUiNode's setters; J is the Done IME action. */
final class w42 {
    static final sn0 s = ComposeUiNodeSetters.SetMeasurePolicy::apply;
    static final sn0 r = ComposeUiNodeSetters.SetResolvedCompositionLocals::apply;
    static final sn0 t = ComposeUiNodeSetters.SetCompositeKeyHash::apply;
    static final sn0 q = ComposeUiNodeSetters.SetModifier::apply;
    static final w42 J = new w42();
}

/** Updater.set and the composite key's end. */
final class wm2 {
    static void A(sn0 setter, m02 composer, Object value) {
        Updater.set(setter, (Composer) composer, value);
    }

    static void y(m02 composer) {
        Updater.finishCompositeKey((Composer) composer);
    }
}

final class vo3 {
    static void q(int hash, m02 composer, sn0 setter, m02 target) {
        ComposeHelpers.setCompositeKeyHash(hash, (Composer) composer, setter, (Composer) target);
    }

    /** A string resource read in its own replace group. */
    static String i(m02 composer, int key, int id, m02 target, boolean changed) {
        return ComposeHelpers.stringResourceInGroup((Composer) composer, key, id, (Composer) target, changed);
    }
}

/** The layout node's constructor. */
final class rn2 {
    static final NodeFactory Z = LayoutNodes.CONSTRUCTOR;
}

/** ComposeUiNode's companion: nothing of it is read. */
final class mo0 {
    static final Object d = new Object();
}

final class m61 {
    static n63 v0(m02 composer, n63 modifier) {
        return n63.of(ComposeSupport.materialize((Composer) composer, modifier));
    }
}

/** Modifier under ScreenLambda's name; z is then. */
interface n63 extends Modifier {
    default n63 z(n63 other) {
        return of(then(other));
    }

    static n63 of(Modifier modifier) {
        return modifier instanceof n63 ? (n63) modifier : new ModifierChain(modifier);
    }
}

final class ModifierChain implements n63 {
    private final Modifier inner;

    ModifierChain(Modifier inner) {
        this.inner = inner;
    }

    @Override
    public List<Modifier.Element> elements() {
        return inner.elements();
    }
}

/** The empty modifier. */
final class k63 implements n63 {
    static final k63 h = new k63();

    @Override
    public Modifier then(Modifier other) {
        return other;
    }
}

/** A fill modifier. */
final class aq1 implements n63 {
    private final FillElement fill;

    aq1(FillElement fill) {
        this.fill = fill;
    }

    @Override
    public List<Modifier.Element> elements() {
        return Collections.singletonList(fill);
    }
}

/** Sizes: a fills the width, b the size; c sets the height, g the width. */
final class cx4 {
    static final aq1 a = new aq1((FillElement) SizeModifiers.FillMaxWidth);
    static final aq1 b = new aq1((FillElement) SizeModifiers.FillMaxSize);

    static n63 c(n63 modifier, float height) {
        return n63.of(modifier.then(new SizeElement(Float.NaN, height)));
    }

    static n63 g(n63 modifier, float width) {
        return n63.of(modifier.then(new SizeElement(width, Float.NaN)));
    }
}

/** Padding; d is a labelled navigation item. */
final class be2 {
    static final be2 d = new be2();

    static n63 m0(n63 modifier, float start, float top, float end, float bottom, int mask) {
        return n63.of(modifier.then(new PaddingElement(start, top, end, bottom)));
    }

    static n63 h0(n63 modifier, PaddingValues padding) {
        return n63.of(modifier.then(new PaddingElement(padding.start, padding.top, padding.end, padding.bottom)));
    }

    static n63 k0(n63 modifier, float horizontal, float vertical, int mask) {
        return j0(modifier, horizontal, vertical);
    }

    static n63 j0(n63 modifier, float horizontal, float vertical) {
        return n63.of(modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical)));
    }

    static n63 i0(n63 modifier, float all) {
        return j0(modifier, all, all);
    }

    /** An item labelled label that calls onClick; its content is composed in scope after the label. */
    void m(String label, Boolean selected, it0 scope, ComposeLambda3 content, ComposeLambda0 onClick, m02 composer, int changed) {
        Buttons.Button(onClick::invoke, null, true, null, null, null, null, null, (c, f) -> {
            TextKt.Text(label, null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, 1, 0, null, (Composer) c, 0, 0, 0);
            return Unit.INSTANCE;
        }, (Composer) composer, 0, 0);
        content.invoke(scope, composer, 0);
    }
}

/** Window-insets padding: the stand-in's window has no insets. */
final class gl5 {
    static final Object j = null;

    static n63 H(n63 modifier) {
        return modifier;
    }
}

/** A vertical gradient brush: drawing is not rebuilt, so it only holds its colours. */
final class b54 {
    static Brush A(List colors) {
        return new Brush();
    }
}

/** kotlin.collections helpers: listOf and the index overflow. */
final class ListUtil {
    static List S(Object[] items) {
        return Arrays.asList(items);
    }

    static void c0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

/** A packed colour; b is black and f transparent; b(color, alpha) copies with alpha. */
final class jk0 {
    static final long b = Color.of(0xff000000);
    static final long f = Color.TransparentColor;
    final long value;

    jk0(long value) {
        this.value = value;
    }

    static long b(long color, float alpha) {
        return Color.copyAlpha(color, alpha);
    }
}

final class j00 {
    final HorizontalAlignment alignment;

    j00(HorizontalAlignment alignment) {
        this.alignment = alignment;
    }
}

final class k00 {
    final VerticalAlignment alignment;

    k00(VerticalAlignment alignment) {
        this.alignment = alignment;
    }
}

/** Alignments: u start, v centred horizontally, s centred vertically. */
final class li1 {
    static final j00 u = new j00(Alignments.Start);
    static final j00 v = new j00(Alignments.CenterHorizontally);
    static final k00 s = new k00(Alignments.CenterVertically);
}

/** A spaced arrangement. */
final class vo implements Arrangement {
    private final float spacing;

    vo(float spacing, boolean rtlMirror, c alignment) {
        this.spacing = spacing;
    }

    @Override
    public float getSpacing() {
        return spacing;
    }
}

/** An arrangement's alignment lambda: children are spaced, none is aligned by it. */
final class c {
    final byte kind;

    c(byte kind) {
        this.kind = kind;
    }
}

/** Arrangement.Top. */
final class yo {
    static final vo c = new vo(0f, false, null);
}

final class al0 extends MeasurePolicy {
    al0(MeasurePolicy policy) {
        super(policy.orientation, policy.spacing, policy.gravity);
    }
}

final class xg4 extends MeasurePolicy {
    xg4(MeasurePolicy policy) {
        super(policy.orientation, policy.spacing, policy.gravity);
    }
}

/** The column's measure policy. */
final class yk0 {
    static al0 a(Arrangement arrangement, j00 alignment, m02 composer, int changed) {
        return new al0(ColumnKt.columnMeasurePolicy(arrangement, alignment.alignment, (Composer) composer, changed));
    }
}

/** The row's measure policy. */
final class wg4 {
    static xg4 a(Arrangement arrangement, k00 alignment, m02 composer, int changed) {
        return new xg4(RowKt.rowMeasurePolicy(arrangement, alignment.alignment, (Composer) composer, changed));
    }
}

final class ge5 {
    final TextStyle style;

    ge5(TextStyle style) {
        this.style = style;
    }
}

/** Material's Typography: g title large, i title medium, k body medium, l body small. */
final class ul5 {
    final ge5 g = new ge5(new TextStyle(22f, false));
    final ge5 i = new ge5(new TextStyle(16f, true));
    final ge5 k = new ge5(new TextStyle(14f, false));
    final ge5 l = new ge5(new TextStyle(12f, false));
}

final class wl5 {
    static final ah1 a = new ah1(new CompositionLocal(ul5::new));
}

/** Material's ColorScheme: s on-surface, B outline variant, G surface container. */
final class ok0 {
    final long s = AppColors.LIGHT.onSurface;
    final long B = Color.of(0xffcac4d0);
    final long G = AppColors.LIGHT.surfaceContainer;
}

final class qk0 {
    static final ah1 a = new ah1(new CompositionLocal(ok0::new));
}

/** A highlighted card's colours: g container, h content. */
final class st5 {
    final long g = AppColors.LIGHT.primaryContainer;
    final long h = AppColors.LIGHT.onPrimaryContainer;
}

final class xk0 {
    static final ah1 c = new ah1(new CompositionLocal(st5::new));
}

/** The app's spacing. */
final class zz4 {
    static final ah1 a = new ah1(SpacingLocals.LocalSpacing);
}

/** Text. */
final class kd5 {
    static void b(String text, n63 modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object align, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, ge5 style, m02 composer, int changed, int changed1, int defaults) {
        TextHelper.text(text, modifier, color, fontSize, fontStyle, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines,
                style == null ? null : style.style, (Composer) composer, changed, changed1, defaults);
    }
}

/** A rounded shape. */
final class ng4 implements Shape {
    final float radius;

    ng4(float radius) {
        this.radius = radius;
    }
}

final class og4 {
    static ng4 a(float radius) {
        return new ng4(radius);
    }
}

/** Card. */
final class z45 {
    static void a(n63 modifier, ng4 shape, long color, long contentColor, float elevation, float tonal, Object border, gn0 content,
            m02 composer, int changed, int defaults) {
        Surfaces.surface(modifier, shape, color, contentColor, elevation, tonal, border, content, (Composer) composer, changed, defaults);
    }
}

/** Semantics: the stand-in keeps none. */
final class ro4 {
    static n63 a(n63 modifier, boolean mergeDescendants, oz1 properties) {
        return modifier;
    }
}

/** Spacer. */
final class u46 {
    static void f(n63 modifier, m02 composer, int changed) {
        BoxKt.Box(modifier, (Composer) composer, changed);
    }
}

/** rememberScrollState and verticalScroll. */
final class p74 {
    static ScrollPosition x(m02 composer) {
        return LayoutExtras.rememberScrollState((Composer) composer);
    }

    static n63 E(n63 modifier, ScrollPosition state) {
        return n63.of(LayoutExtras.verticalScroll(modifier, state));
    }
}

/** Button. */
final class cg2 {
    static void d(ComposeLambda0 onClick, n63 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
            Object padding, gn0 content, m02 composer, int changed, int defaults) {
        Buttons.Button(onClick::invoke, modifier, enabled, null, null, null, null, null, content, (Composer) composer, changed, 0);
    }
}

/** Keyboard options (capitalization, type, IME action). */
final class ik2 {
    ik2(int capitalization, int keyboardType, int imeAction) {
    }
}

/** A keyboard action handler. */
final class kd2 {
    final ComposeLambda2 action;

    kd2(ComposeLambda2 action) {
        this.action = action;
    }
}

/** Keyboard actions: the handler for one IME action. */
final class cq1 {
    cq1(w42 imeAction, kd2 handler) {
    }
}

/** The text field's line limits: single line. */
final class p24 {
    static final p24 t = new p24();
}

/** TextField over a TextFieldState, with its supporting text under it. */
final class mp2 {
    static void b(pc5 state, n63 modifier, boolean readOnly, Object textStyle, Object labelPosition, Object label, Object placeholder,
            Object leadingIcon, gn0 supportingText, boolean isError, cq1 keyboardActions, Object inputTransformation, ik2 keyboardOptions,
            Object onKeyboardAction, p24 lineLimits, Object scrollState, Object shape, Object colors, Object contentPadding, m02 composer,
            int changed, int changed1, int changed2) {
        TextFields.TextField(state.d().j.toString(), value -> {
            state.set((String) value);
            return Unit.INSTANCE;
        }, modifier, (Composer) composer);
        if (supportingText != null) supportingText.invoke(composer, 0);
    }
}

/** A composable lambda under its key: the stand-in runs every group, so the lambda itself. */
final class u20 {
    static gn0 P(int key, gn0 block, m02 composer) {
        return block;
    }
}

/** Elapsed time as m:ss; x is Modifier.drawWithContent, which draws nothing here. */
final class oc {
    static String y(int seconds) {
        return seconds / 60 + ":" + String.format(java.util.Locale.US, "%02d", seconds % 60);
    }

    static n63 x(n63 modifier, oz1 draw) {
        return modifier;
    }
}

/** LocalView. */
final class pc {
    static final ah1 f = new ah1(new CompositionLocal(() -> null));
}

/** kotlinx.coroutines' launch with its defaults. */
final class zf0 {
    static kotlinx.coroutines.Job O(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                start == null ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }
}

/** viewModelScope. */
final class ev5 {
    static kotlinx.coroutines.CoroutineScope a(androidx.lifecycle.ViewModel model) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(model);
    }
}

/** isBlank. */
final class c35 {
    static boolean b0(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}

/** toIntOrNull. */
final class j35 {
    static Integer R(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}

/** Reports a misuse to the log; the caller carries on. */
final class qc2 {
    static void c(String message) {
        android.util.Log.w("ScreenLambda", message);
    }
}

/** A menu item's default content padding. */
final class wn1 {
    static final PaddingValues b = new PaddingValues(12f, 0f, 12f, 0f);
}

/** DropdownMenuItem: a button labelled with what text shows. */
final class oe {
    static void b(gn0 text, ComposeLambda0 onClick, n63 modifier, boolean enabled, Object colors, Object padding, m02 composer, int changed,
            int defaults) {
        Buttons.Button(onClick::invoke, modifier, true, null, null, null, null, null, text, (Composer) composer, changed, 0);
    }
}

// Lazy-layout prefetch (case 3).

/** LazyLayoutPrefetchState. */
final class qp2 {
    a14 scheduler;
}

/** LazyLayoutItemProvider. */
interface kq2 {
}

/** SaveableStateHolder. */
interface mi4 {
}

/** The item content factory: the state holder and the item provider. */
final class dp2 {
    final mi4 holder;
    final pg provider;

    dp2(mi4 holder, pg provider) {
        this.holder = holder;
        this.provider = provider;
    }
}

/** The item provider lambda: the state's value. */
final class pg implements ComposeLambda0 {
    final ReadOnlyState state;

    pg(ReadOnlyState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}

/** SubcomposeSlotReusePolicy over the content factory. */
final class q81 {
    final dp2 factory;

    q81(dp2 factory) {
        this.factory = factory;
    }
}

/** SubcomposeLayoutState. */
final class w35 {
    final q81 policy;

    w35(q81 policy) {
        this.policy = policy;
    }
}

/** PrefetchScheduler. */
interface a14 {
}

/** The scheduler used under Robolectric: runs nothing ahead. */
final class b14 implements a14 {
}

/** The Android scheduler, tied to its view. */
final class tf implements a14 {
    final View view;

    tf(View view) {
        this.view = view;
    }
}

/** The effect that hands the prefetch state its scheduler; its disposal takes it back. */
final class jv0 implements oz1 {
    final qp2 state;
    final a14 scheduler;

    jv0(qp2 state, dp2 factory, w35 layout, a14 scheduler, byte kind) {
        this.state = state;
        this.scheduler = scheduler;
    }

    @Override
    public Object invoke(Object effectScope) {
        state.scheduler = scheduler;
        return (Disposable) () -> state.scheduler = null;
    }
}

final class rp2 {
    static final int a = 0;
}

/** The prefetch modifier element: nothing is prefetched. */
final class ik5 implements n63 {
    ik5(qp2 state) {
    }

    @Override
    public List<Modifier.Element> elements() {
        return Collections.emptyList();
    }
}

/** SubcomposeLayout: a node with the modifier; nothing is measured ahead. */
final class t35 {
    static final Object b = null;

    static void b(w35 state, n63 modifier, ComposeLambda2 measure, m02 composer, int changed) {
        BoxKt.Box(modifier, (Composer) composer, changed);
    }
}

// The text cursor (default case).

/** The cursor brush's colour (16 is unspecified). */
final class rz4 {
    final long a;

    rz4(long a) {
        this.a = a;
    }
}

/** The text field's state: b() is whether it has focus. */
interface nr2 {
    boolean b();
}

/** TextFieldValue: its text and its selection. */
final class uc5 {
    final dk a;
    final long b;

    uc5(dk a, long b) {
        this.a = a;
        this.b = b;
    }
}

/** The annotated text. */
final class dk {
}

/** OffsetMapping. */
final class pl3 {
}

/** WindowInfo; gr2.a() is whether the window has focus. */
interface tx5 {
}

final class gr2 implements tx5 {
    boolean a() {
        return true;
    }
}

/** LocalCursorBlinkEnabled (y) and LocalWindowInfo (u). */
final class kp0 {
    static final ah1 y = new ah1(new CompositionLocal(() -> Boolean.TRUE));
    static final ah1 u = new ah1(new CompositionLocal(gr2::new));
}

/** The cursor's blink: not animated, so it stays shown. */
final class f21 {
    final boolean blinks;
    boolean visible = true;

    f21(boolean blinks) {
        this.blinks = blinks;
    }
}

/** A selection as a packed range; d() is whether it is collapsed (start equals end). */
final class yd5 {
    final long value;

    yd5(long value) {
        this.value = value;
    }

    static boolean d(long range) {
        return (int) (range >> 32) == (int) range;
    }
}

/** The blink effect: shows the cursor (its end value). */
final class k54 implements ComposeLambda2 {
    final f21 holder;

    k54(f21 holder, Object continuation, byte kind) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        holder.visible = true;
        return Unit.INSTANCE;
    }
}

/** The cursor's draw block: the stand-in draws nothing. */
final class u4 implements oz1 {
    u4(f21 holder, pl3 mapping, uc5 value, nr2 state, rz4 brush, byte kind) {
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}
