/*
 * Bundles three groups of code behind one abstract kotlinx.serialization decoder. The first is a
 * decoder base whose typed reads fail with a SerializationException unless a subclass overrides
 * them. The second is static helpers over java.lang.reflect types, coroutines, flows, Android
 * contexts and bundles. The third is Jetpack Compose screens. The type helpers build on each
 * other: resolveType asks getGenericSupertype for the parameterized supertype that declares a
 * variable, and getMapSupertype combines the two. The composables share one protocol: restart
 * group, dirty bits from argument checks, skip when unchanged, remembered lambdas, layout nodes
 * through materialize, then a restarter. HomeScreen feeds CategoryScreen and FriendsScreen feeds
 * FriendList, both getting view models through hiltViewModelFactory.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import in.ixsara.vibebud.ui.home.HomeCategory;
import in.ixsara.vibebud.ui.home.HomeCategory.ActiveCall;

import kotlin.ExceptionsKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ThrowingCollector;
import kotlinx.coroutines.flow.internal.NopCollector;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

/**
 * Element reads ignore the descriptor and index and forward to the matching single-value read, so
 * a subclass that overrides decodeInt also serves decodeIntElement. beginStructure and
 * decodeInline hand back this same decoder, so nested structures and inline values are read by the
 * same object and its overrides.
 */
public abstract class ComposeSupport implements Decoder, CompositeDecoder {
    public static boolean enabled = true;
    /**
     * Attribute id arrays for obtainStyledAttributes; the TypedArray index of each attribute
     * equals its position in the array, so name is index 0 in all four arrays, and tint is index 1
     * of VectorDrawableTypeArray.
     */
    public static final int[] VectorDrawableTypeArray = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] GroupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] PathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] VectorDrawableClipPath = {android.R.attr.name, android.R.attr.pathData};
    /**
     * Spring and spec objects are created once in the static block below and shared by every
     * caller that reads these fields; each SpecHolder pairs a builder with a false flag and a
     * fixed int.
     */
    public static final SpringFactory DefaultSpring;
    public static final SpecHolder SpatialFast;
    public static final SpecHolder EffectsFast;
    public static final SpecHolder EffectsSlow;
    public static final SpecHolder DefaultSpatialSpring;
    public static final CornerToken CornerLarge;
    public static final LabelToken LabelLarge;
    /**
     * Filled in the static block; resolveThemedContext reads index 0 of FloatingActionButton as an
     * overlay theme id, and indexes 0 and 1 of ThemeEnforcement as two theme references, the first
     * being android:theme.
     */
    public static final int[] ThemeEnforcement;
    public static final int[] FloatingActionButton;
    /**
     * The color role fields form alias chains set in the static block: every one ends at one of
     * the five ColorRole constants Primary, OnSurface, Error, OnSurfaceVariant or Outline. So
     * changing what a base field holds moves all of its aliases with it; ActiveOutline, for
     * example, resolves to Primary, not to Outline.
     */
    public static final ColorRole Primary;
    public static final CornerToken CornerExtraSmall;
    public static final ColorRole OnSurface;
    public static final ColorRole Disabled;
    public static final ColorRole Secondary;
    public static final ColorRole DisabledIcon;
    public static final ColorRole DisabledLabel;
    public static final ColorRole DisabledOutline;
    public static final ColorRole Error;
    public static final ColorRole DisabledSupporting;
    public static final ColorRole ErrorContent;
    public static final ColorRole OnSurfaceVariant;
    public static final ColorRole ErrorIcon;
    public static final ColorRole ErrorLabel;
    public static final ColorRole ErrorOutline;
    public static final ColorRole DisabledTrailing;
    public static final ColorRole Active;
    public static final ColorRole Inactive;
    public static final ColorRole ActiveOutline;
    public static final ColorRole InactiveIcon;
    public static final ColorRole InactiveLabel;
    public static final ColorRole DisabledPlaceholder;
    public static final ColorRole InactiveSupporting;
    public static final ColorRole InactiveLeadingIcon;
    public static final ColorRole InactiveTrailingIcon;
    public static final ColorRole InactivePlaceholder;
    public static final ColorRole InactivePrefix;
    public static final ColorRole Outline;
    public static final ColorRole InactiveSuffix;
    public static final ColorRole InactiveHint;
    /**
     * A single shared storage of size 0 with empty key and value arrays.
     */
    public static final MapStorage EMPTY;
    /**
     * resolveType passes this as the lower bounds of a rebuilt upper-bounded wildcard.
     */
    public static final Type[] EMPTY_TYPES;

    static {
        DefaultSpring = new SpringFactory(new SpringParams((byte) 24));
        SpatialFast = new SpecHolder(new SpatialSpecBuilder((byte) 18), false, -1154362148);
        EffectsFast = new SpecHolder(new EffectsSpecBuilder((byte) 7), false, 2027168817);
        EffectsSlow = new SpecHolder(new EffectsSpecBuilder((byte) 8), false, 1476255538);
        DefaultSpatialSpring = new SpecHolder(new DefaultSpecBuilder((byte) 28), false, -858918303);
        CornerLarge = CornerToken.CornerLarge;
        LabelLarge = LabelToken.LabelLarge;
        ThemeEnforcement = new int[]{android.R.attr.theme, 2130969550};
        FloatingActionButton = new int[]{2130969243};
        Primary = ColorRole.Primary;
        CornerExtraSmall = CornerToken.CornerExtraSmall;
        OnSurface = ColorRole.OnSurface;
        // Each alias reads a field assigned on an earlier line of this block, so a source must
        // stay above the aliases that read it; the chain from Disabled through DisabledPlaceholder
        // all ends at OnSurface.
        Disabled = OnSurface;
        Secondary = Disabled;
        DisabledIcon = Secondary;
        DisabledLabel = DisabledIcon;
        DisabledOutline = DisabledLabel;
        Error = ColorRole.Error;
        DisabledSupporting = DisabledOutline;
        // The Error chain (ErrorContent, ErrorIcon, ErrorLabel, ErrorOutline) all ends at
        // ColorRole.Error.
        ErrorContent = Error;
        OnSurfaceVariant = ColorRole.OnSurfaceVariant;
        ErrorIcon = ErrorContent;
        ErrorLabel = ErrorIcon;
        ErrorOutline = ErrorLabel;
        DisabledTrailing = DisabledSupporting;
        // Active and ActiveOutline end at Primary; Inactive and every Inactive alias end at
        // OnSurfaceVariant.
        Active = Primary;
        Inactive = OnSurfaceVariant;
        ActiveOutline = Active;
        InactiveIcon = Inactive;
        InactiveLabel = InactiveIcon;
        DisabledPlaceholder = DisabledTrailing;
        InactiveSupporting = InactiveLabel;
        InactiveLeadingIcon = InactiveSupporting;
        InactiveTrailingIcon = InactiveLeadingIcon;
        InactivePlaceholder = InactiveTrailingIcon;
        InactivePrefix = InactivePlaceholder;
        Outline = ColorRole.Outline;
        InactiveSuffix = InactivePrefix;
        InactiveHint = InactiveSuffix;
        EMPTY = new MapStorage(0, new long[0], new Object[0]);
        EMPTY_TYPES = new Type[0];
    }

    /**
     * Builds a value-or-list accumulator. A null accumulator returns element itself. An ArrayList
     * accumulator is appended to in place and returned, and any other single value is paired with
     * element in a new list. For example, accumulate(null, a) is a, accumulate(a, b) is [a, b], and
     * accumulate([a, b], c) changes that list to [a, b, c]. An element that is itself an ArrayList is
     * therefore extended by the next call.
     */
    public static final Object accumulate(Object accumulator, Object element) {
        if (accumulator == null) {
            return element;
        }
        if (accumulator instanceof ArrayList) {
            ((ArrayList) accumulator).add(element);
            return accumulator;
        }
        // Capacity 4 leaves room for two more elements after the first two before the list grows.
        ArrayList list = new ArrayList<>(4);
        list.add(accumulator);
        list.add(element);
        return list;
    }

    /**
     * Returns a factory remembered in the current composition slot. It is rebuilt only on the
     * first composition or when the context from LocalContext or delegateFactory differs from the
     * last pass; otherwise the remembered instance is returned and the context walk is skipped.
     */
    public static final ViewModelFactory hiltViewModelFactory(ViewModelFactory delegateFactory, Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
        // The non-short-circuit | makes both changed calls run on every pass, so each keeps its
        // own slot in step with the composition.
        boolean invalid = composer.changed(context) | composer.changed(delegateFactory);
        Object factory = composer.rememberedValue();
        if (invalid || factory == Composer.EMPTY) {
            // Walks base contexts until one implements ComponentOwner. Reaching a context that
            // is not a ContextWrapper ends the walk with illegalState, so the composition must sit
            // under a wrapper chain that reaches one.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    Errors.illegalState(context,
                            "Expected an activity context for creating a HiltViewModelFactory but instead found: ");
                    return null;
                }
                if (context instanceof ComponentOwner) {
                    // The entry point is cast to ActivityComponentImpl to reach its view model
                    // keys and its singleton and retained component handles, which the new factory
                    // receives together with delegateFactory.
                    ActivityComponentImpl component = (ActivityComponentImpl) EntryPoints.get(
                            (ComponentOwner) context, ViewModelFactoriesEntryPoint.class);
                    factory = new HiltViewModelFactory(component.getViewModelKeys(), delegateFactory,
                            new ViewModelComponentBuilder(component.singletonComponent,
                                    component.activityRetainedComponent, (byte) 27, false));
                    // Only this branch stores a value; the failing branch returns without
                    // remembering anything.
                    composer.updateRememberedValue(factory);
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return (ViewModelFactory) factory;
    }

    /**
     * Substitutes type variables inside toResolve with the arguments that context supplies,
     * rebuilding arrays, parameterized types and single-bound wildcards only when something inside
     * them changed; unchanged input comes back as the same object. Example: resolving List's E
     * against ArrayList<String> first maps E to ArrayList's own E through the List<E> supertype,
     * then on the next loop turn to String.
     */
    public static Type resolveType(Type context, Class contextRawType, Type toResolve) {
        // Loops because a variable may resolve to another variable declared by a class further
        // down, as in the ArrayList example; it stops when the result is no longer a variable or
        // is the same variable.
        while (toResolve instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) toResolve;
            GenericDeclaration genericDeclaration = variable.getGenericDeclaration();
            Class declaredByRaw;
            if (genericDeclaration instanceof Class) {
                declaredByRaw = (Class) genericDeclaration;
            } else {
                // Variables declared by a method or constructor have no class to look up, so they
                // stay unresolved.
                declaredByRaw = null;
            }
            Type resolved;
            resolve: {
                if (declaredByRaw != null) {
                    // getGenericSupertype returns the declaring class as seen from context, whose
                    // actual arguments line up by position with the declaring class's type
                    // parameters.
                    Type declaredBy = getGenericSupertype(context, contextRawType, declaredByRaw);
                    if (declaredBy instanceof ParameterizedType) {
                        TypeVariable[] typeParameters = declaredByRaw.getTypeParameters();
                        for (int index = 0; index < typeParameters.length; index++) {
                            // The variable's position among the declaring class's parameters picks
                            // the argument; for example V of Map<K, V> takes argument index 1.
                            if (variable.equals(typeParameters[index])) {
                                resolved = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                                break resolve;
                            }
                        }
                        Throwers.noSuchElement();
                        return null;
                    }
                }
                // A raw supertype or a non-class declaration leaves the variable as it is.
                resolved = variable;
            }
            // Identity comparison: getting the same variable back means no progress, so it is
            // returned unresolved rather than looping forever.
            if (resolved == variable) {
                return resolved;
            }
            toResolve = resolved;
        }
        if (toResolve instanceof Class) {
            Class original = (Class) toResolve;
            // Only array classes can hold something to resolve; a plain Class falls through every
            // later check and is returned unchanged at the end.
            if (original.isArray()) {
                Class componentType = original.getComponentType();
                Type newComponentType = resolveType(context, contextRawType, componentType);
                if (componentType == newComponentType) {
                    return original;
                }
                return new GenericArrayTypeImpl(newComponentType);
            }
        }
        if (toResolve instanceof GenericArrayType) {
            GenericArrayType original = (GenericArrayType) toResolve;
            Type componentType = original.getGenericComponentType();
            Type newComponentType = resolveType(context, contextRawType, componentType);
            // Same identity means nothing inside changed, so the original is reused instead of
            // allocating a new array type.
            if (componentType == newComponentType) {
                return original;
            }
            return new GenericArrayTypeImpl(newComponentType);
        }
        if (toResolve instanceof ParameterizedType) {
            ParameterizedType original = (ParameterizedType) toResolve;
            Type ownerType = original.getOwnerType();
            // The owner of a nested type may carry variables too, as in Outer<T>.Inner; a null
            // owner passes through every check and resolves to null.
            Type newOwnerType = resolveType(context, contextRawType, ownerType);
            boolean changed = newOwnerType != ownerType;
            Type[] actualTypeArguments = original.getActualTypeArguments();
            int length = actualTypeArguments.length;
            for (int index = 0; index < length; index++) {
                Type resolvedArgument = resolveType(context, contextRawType, actualTypeArguments[index]);
                if (resolvedArgument != actualTypeArguments[index]) {
                    if (!changed) {
                        // Cloned at most once, on the first differing argument while nothing else
                        // has changed, so the array is copied only when a rebuild is needed.
                        actualTypeArguments = actualTypeArguments.clone();
                        changed = true;
                    }
                    actualTypeArguments[index] = resolvedArgument;
                }
            }
            if (changed) {
                // Example: Map<K, V> from HashMap's generic supertype, resolved in the context
                // HashMap<String, Integer>, becomes a new Map<String, Integer> with the same raw
                // type.
                return new ParameterizedTypeImpl(newOwnerType, original.getRawType(), actualTypeArguments);
            }
            return original;
        }
        if (toResolve instanceof WildcardType) {
            WildcardType original = (WildcardType) toResolve;
            Type[] lowerBounds = original.getLowerBounds();
            Type[] upperBounds = original.getUpperBounds();
            // Only single-bound wildcards are rebuilt: a lower bound means ? super X, which keeps
            // Object as its upper bound, and otherwise ? extends X with no lower bounds. A
            // wildcard whose bound is unchanged is returned as is.
            if (lowerBounds.length == 1) {
                Type lowerBound = resolveType(context, contextRawType, lowerBounds[0]);
                if (lowerBound != lowerBounds[0]) {
                    return new WildcardTypeImpl(new Type[]{Object.class}, new Type[]{lowerBound});
                }
            } else if (upperBounds.length == 1) {
                Type upperBound = resolveType(context, contextRawType, upperBounds[0]);
                if (upperBound != upperBounds[0]) {
                    return new WildcardTypeImpl(new Type[]{upperBound}, EMPTY_TYPES);
                }
            }
        }
        return toResolve;
    }

    public static IntState newIntState() {
        return new IntState(0);
    }

    /**
     * Bits of mask select defaults in place of the arguments: 1 picks a damping ratio of 1.0, 2 a
     * stiffness of 1500 and 4 a null visibility threshold. Example: spring(0.5f, 200f, t, 2) gives
     * damping 0.5, stiffness 1500 and threshold t.
     */
    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        if ((mask & 1) != 0) {
            dampingRatio = 1.0f;
        }
        if ((mask & 2) != 0) {
            stiffness = 1500.0f;
        }
        if ((mask & 4) != 0) {
            visibilityThreshold = null;
        }
        return new SpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    /**
     * Rethrows the errors a catch-all must not swallow: VirtualMachineError (such as
     * OutOfMemoryError), ThreadDeath and LinkageError. Any other throwable returns normally so the
     * caller can handle or report it.
     */
    public static void rethrowIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw ((VirtualMachineError) throwable);
        }
        if (throwable instanceof ThreadDeath) {
            throw ((ThreadDeath) throwable);
        }
        if (throwable instanceof LinkageError) {
            throw ((LinkageError) throwable);
        }
    }

    /**
     * Describes a continuation without letting a failing toString escape. A DispatchedContinuation
     * uses its own toString; any other gives its toString plus "@" and the identity hash in hex,
     * and if that throws, the class name replaces the toString part.
     */
    public static final String safeToString(Continuation continuation) {
        if (continuation instanceof DispatchedContinuation) {
            return ((DispatchedContinuation) continuation).toString();
        }
        Object result;
        try {
            result = continuation + "@" + identityHexString(continuation);
        } catch (Throwable th) {
            // The failure is kept as a Result failure marker so the check below can tell it apart
            // from a successfully built string.
            result = kotlin.ResultKt.createFailure(th);
        }
        return (String) (result instanceof kotlin.Result.Failure
                ? new StringBuilder(continuation.getClass().getName()).append('@')
                        .append(identityHexString(continuation)).toString()
                : result);
    }

    /**
     * Draws a row of three 5 dp circles in color, spaced 3 dp apart and centered vertically, whose
     * alpha follows an infinitely repeating keyframe animation per dot with an initial value of
     * 0.3.
     */
    public static final void LoadingDots(long color, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(637063984);
        // Bit 0 of dirty forces execution and each parameter owns three bits from bit 1 on. For
        // color, 4 means changed and 2 unchanged; 0x30 fills the modifier slot with a value that
        // includes its unchanged bit, so modifier never triggers a run.
        int dirty = changed | (composer.changedLong(color) ? 4 : 2) | 0x30;
        Modifier modifier2;
        // Skips only when bit 0 is clear and both unchanged bits, 2 and 16, are set: masking with
        // 0x13 must give exactly 18. A changed color sets 4 instead of 2, the mask gives 16, and
        // the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            InfiniteTransition transition = ComposeUtils.rememberInfiniteTransition("calling dots", composer, 0);
            CommonLambda alignment = new CommonLambda((byte) 6);
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(3.0F, true, alignment),
                    Alignments.CenterVertically, composer, 54);
            // Every layout node in this file is emitted the same way: capture the key hash and
            // current locals, materialize the modifier, open a reusable node, then set measure
            // policy, locals, key hash and modifier.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier materialized = materialize(composer, companion);
            composer.startReusableNode();
            // inserting is true on the first composition of this node, when a new layout node is
            // created; on recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, rowPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer keyHash = hashCode;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            composer.startReplaceGroup(2035915696);
            // Each dot's keyframe builder is remembered in its own slot and rebuilt only when
            // changedInt reports a different index for that slot, so on a stable loop it is built
            // once per dot.
            for (int index = 0; index < 3; index++) {
                boolean indexChanged = composer.changedInt(index);
                Object keyframes = composer.rememberedValue();
                if (indexChanged || keyframes == Composer.EMPTY) {
                    keyframes = new DotKeyframes(index, (byte) 2);
                    composer.updateRememberedValue(keyframes);
                }
                Function1 keyframesBuilder = (Function1) keyframes;
                DotAnimationScope dotAnimationScope = new DotAnimationScope();
                // The builder fills a fresh scope on every pass; any difference between the dots
                // comes from the DotKeyframes built with this index.
                keyframesBuilder.invoke(dotAnimationScope);
                AnimatedFloat scale = ComposeUtils.animateFloat(transition, 0.3F, 0.3F,
                        infiniteRepeatable(new KeyframesSpec(dotAnimationScope), 4), Strings.concatIndex(index, "dot "),
                        composer, 4536, 0);
                // The animated value, read through scale.state, becomes the alpha of a 5 dp circle
                // filled with color; reading it here makes the dots redraw as it animates.
                BoxKt.Box(ModifierExt.background(ComposeFunctions.alpha(SizeModifiers.size(companion, 5.0F),
                        ((Number) scale.state.getValue()).floatValue()), color, RoundedCornerShapes.CIRCLE), composer, 0);
            }
            // end(false) closes the replace group around the loop and end(true) closes the row
            // node, in reverse order of opening.
            composer.end(false);
            composer.end(true);
            modifier2 = companion;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restarter captures the arguments so the runtime can call this function again
            // when only this scope is invalidated; it is set only when endRestartGroup returns a
            // scope.
            scope.block = new LoadingDotsRestarter(color, modifier2, changed, (byte) 1);
        }
    }

    /**
     * Bit 1 of mask replaces durationMillis with 300, bit 4 replaces easing with Easings.DEFAULT,
     * and bit 2 sets the delay to 0; without bit 2 the delay is 90. Example: tween(500, 2, e)
     * gives 500 ms, no delay and easing e.
     */
    public static TweenSpec tween(int durationMillis, int mask, Easing easing) {
        int duration = (mask & 1) != 0 ? 300 : durationMillis;
        int delay = (mask & 2) != 0 ? 0 : 90;
        Easing curve = (mask & 4) != 0 ? Easings.DEFAULT : easing;
        return new TweenSpec(duration, delay, curve);
    }

    /**
     * Horizontal category list with a remembered LazyListState. A keyed effect is relaunched
     * whenever selected or categories change.
     */
    public static final void ItemList(ArrayList categories, HomeCategory selected, Function1 onSelect, Composer composer, int changed) {
        composer.startRestartGroup(529613914);
        int dirty;
        // When the caller leaves the first parameter's three bits empty, the check happens here:
        // bit value 8 of changed picks instance comparison over equality. The result stores 4 for
        // changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(categories) : composer.changedInstance(categories)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // selected uses the second slot: 32 changed, 16 unchanged, with 0x40 again choosing
            // instance comparison.
            dirty |= ((changed & 0x40) == 0 ? composer.changed(selected) : composer.changedInstance(selected)) ? 32 : 16;
        }
        // onSelect is a lambda and is compared by instance; 256 means changed, 128 unchanged.
        int dirty2 = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(onSelect) ? 256 : 128) : dirty;
        // 0x93 covers bit 0 and the three unchanged bits; 146 is 2 + 16 + 128, so the body is
        // skipped only when all three arguments are unchanged and no forced run is requested.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x93) != 146)) {
            LazyListState listState = LazyListStates.remember(composer);
            int categoriesBits = dirty2 & 0xe;
            // Recomputed from the dirty bits: a slot reading 4, or an instance-comparison flag
            // with a different instance, both count as changed.
            boolean categoriesChanged = categoriesBits == 4 || (dirty2 & 8) != 0 && composer.changedInstance(categories);
            int selectedBits = dirty2 & 0x70;
            // Non-short-circuit | so changed(listState) runs on every pass and keeps its slot in
            // step.
            boolean invalid = categoriesChanged
                    | (selectedBits == 32 || (dirty2 & 0x40) != 0 && composer.changedInstance(selected))
                    | composer.changed(listState);
            Object effect = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (invalid || effect == empty) {
                ScrollEffectLambda scrollEffect = new ScrollEffectLambda(categories, selected, listState, null, (byte) 25);
                composer.updateRememberedValue(scrollEffect);
                effect = scrollEffect;
            }
            // Launches the remembered effect keyed on selected and categories, with the current
            // listState captured in the lambda.
            ModifierExt.launchedEffectWithKeys(selected, categories, (Function2) effect, composer);
            CompositionLocal spacingLocal = SpacingLocals.LocalSpacing;
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            PaddingValues contentPadding = new PaddingValues(16.0F, 4.0F, 16.0F, 8.0F);
            composer.consume(spacingLocal);
            SpacedArrangement arrangement = new SpacedArrangement(8.0F, true, new CommonLambda((byte) 6));
            // The row content is rebuilt when categories, selected or onSelect changed; the last
            // term tests onSelect's slot (0x380) for 256.
            int contentInvalid = (categoriesBits != 4 && ((dirty2 & 8) == 0 || !composer.changedInstance(categories)) ? 0 : 1)
                    | (selectedBits != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(selected)) ? 0 : 1)
                    | ((dirty2 & 0x380) != 256 ? 0 : 1);
            Object content = composer.rememberedValue();
            if (contentInvalid != 0 || content == empty) {
                content = new ContentLambda(categories, selected, onSelect, (byte) 19);
                composer.updateRememberedValue(content);
            }
            // Passes the remembered content lambda and listState; the padding is 16 dp at the
            // sides, 4 dp at the top and 8 dp at the bottom, with 8 dp between items.
            ComposeFactories.lazyRow(null, listState, contentPadding, arrangement, null, null, false, null,
                    (Function1) content, composer, 0, 489);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemListRestarter(categories, selected, onSelect, changed, (byte) 8);
        }
    }

    public static String typeName(Type type) {
        if (type instanceof Class) {
            return ((Class) type).getName();
        }
        return type.toString();
    }

    /**
     * Lays out a clickable full-width row at least 72 dp tall: a 56 dp circular avatar, a weighted
     * title formatted from the peer's display name and handle, then an audio and a video call
     * button that both report through onCall.
     */
    public static final void AudioVideoRow(PeerDetails peer, Function0 onClick, Function1 onCall, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1282400547);
        // 0xc00 fills modifier's slot with its unchanged bit set, so only peer, onClick and onCall
        // can trigger a run; 0x493 against 1170 checks the unchanged bits 2, 16, 128 and 1024 plus
        // bit 0.
        int dirty = changed | (composer.changed(peer) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16)
                | (composer.changedInstance(onCall) ? 256 : 128) | 0xc00;
        Modifier modifier2;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // NaN as the maximum height leaves the row free to grow above its 72 dp minimum.
            Modifier rowModifier = SizeModifiers.heightIn(
                    ComposeDefaults.clickable(SizeModifiers.FillMaxWidth, false, null, onClick, 15), 72.0F, Float.NaN);
            CompositionLocal spacingLocal = SpacingLocals.LocalSpacing;
            composer.consume(spacingLocal);
            Modifier paddedModifier = SharedUtils.paddingHorizontal(rowModifier, 16.0F, 0.0F, 2);
            composer.consume(spacingLocal);
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(16.0F, true, new CommonLambda((byte) 6)),
                    Alignments.CenterVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = materialize(composer, paddedModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, materialized);
            Painter avatar = Painters.painterResource(ComposeFunctions.avatarDrawable(peer.avatarKey), 0, composer);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Images.Image(avatar, null, clipTo(SizeModifiers.size(companion, 56.0F), RoundedCornerShapes.CIRCLE), null, null,
                    0.0F, null, composer, 56, 120);
            String title = StringResources.formattedStringResource(2131755325,
                    new Object[]{peer.displayName, peer.handle}, composer);
            TextStyle titleStyle = ((Typography) composer.consume(TypographyLocals.LocalTypography)).titleStyle;
            // The weight of 1 gives the title the space left between avatar and buttons, with at
            // most two lines.
            TextKt.Text(title, new WeightModifier(1.0F, true), 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, titleStyle,
                    composer, 0, 24960, 110588);
            composer.consume(spacingLocal);
            RowMeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0F, true, new CommonLambda((byte) 6)),
                    Alignments.Top, composer, 0);
            int buttonsHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap buttonsLocalMap = composer.currentCompositionLocalMap();
            Modifier buttonsModifier = materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, buttonsPolicy);
            Updater.set(setLocals, composer, buttonsLocalMap);
            // Same key-hash step as for the outer row, done through a helper for the nested node.
            ComposeHelpers.setCompositeKeyHash(buttonsHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, buttonsModifier);
            int onCallBits = dirty & 0x380;
            // The audio and video click lambdas are rebuilt only when onCall's slot reads 256
            // (changed); they differ only in the byte tag passed to CallbackLambda.
            boolean audioInvalid = onCallBits == 256;
            Object audioClick = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (audioInvalid || audioClick == empty) {
                audioClick = new CallbackLambda(onCall, (byte) 7);
                composer.updateRememberedValue(audioClick);
            }
            Function0 onAudioClick = (Function0) audioClick;
            // Passes peer's own bits through in the first slot and 0x30 for the constant media
            // type in the second, so CallButton only rechecks what could have changed.
            int buttonFlags = 0x30 | dirty & 0xe;
            CallButtons.CallButton(peer, MediaType.AUDIO, onAudioClick, composer, buttonFlags);
            boolean videoInvalid = onCallBits == 256;
            Object videoClick = composer.rememberedValue();
            if (videoInvalid || videoClick == empty) {
                videoClick = new CallbackLambda(onCall, (byte) 8);
                composer.updateRememberedValue(videoClick);
            }
            Function0 onVideoClick = (Function0) videoClick;
            CallButtons.CallButton(peer, MediaType.VIDEO, onVideoClick, composer, buttonFlags);
            // Closes the buttons row, then the outer row, matching the two startReusableNode
            // calls.
            composer.end(true);
            composer.end(true);
            modifier2 = companion;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AudioVideoRowRestarter(peer, onClick, onCall, modifier2, changed, (byte) 7);
        }
    }

    /**
     * Wraps context with the overlay theme read from the first FloatingActionButton attribute,
     * unless that id is 0 or context is already a ThemeWrapper for the same id, in which case
     * context comes back unchanged. A new wrapper also gets the android:theme attribute, or
     * failing that the second ThemeEnforcement attribute, applied on top with force set.
     */
    public static Context resolveThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet, FloatingActionButton, defStyleAttr, defStyleRes);
        int overlayTheme = overlayAttributes.getResourceId(0, 0);
        // Recycled right after reading, before the second TypedArray is obtained.
        overlayAttributes.recycle();
        boolean alreadyWrapped;
        if ((context instanceof ThemeWrapper) && ((ThemeWrapper) context).themeResId == overlayTheme) {
            alreadyWrapped = true;
        } else {
            alreadyWrapped = false;
        }
        if (overlayTheme != 0 && !alreadyWrapped) {
            ThemeWrapper themedContext = new ThemeWrapper(context, overlayTheme);
            TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, ThemeEnforcement);
            int androidTheme = themeAttributes.getResourceId(0, 0);
            int appTheme = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            // android:theme wins; the second attribute is used only when the first is absent (0),
            // and if both are 0 the wrapper keeps just the overlay theme.
            if (androidTheme == 0) {
                androidTheme = appTheme;
            }
            if (androidTheme != 0) {
                themedContext.getTheme().applyStyle(androidTheme, true);
            }
            return themedContext;
        }
        return context;
    }

    /**
     * Centers a column, items 16 dp apart, holding an 88 dp circle on the surface-variant color
     * with a 40 dp icon, a title, a body text in the on-surface-variant color, and a button that
     * calls onAddFriend.
     */
    public static final void EmptyState(Function0 onAddFriend, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1585167743);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(onAddFriend) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // modifier is compared by equality; its slot reads 32 when changed and 16 when not.
        int dirty2 = (changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty;
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x13) != 18)) {
            Modifier fillModifier = modifier.then(SizeModifiers.FillMaxWidth);
            CompositionLocal spacingLocal = SpacingLocals.LocalSpacing;
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            Modifier paddedModifier = SharedUtils.padding(fillModifier, 32.0F, 0.0F, 32.0F, 48.0F, 2);
            composer.consume(spacingLocal);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(16.0F, false, new AlignmentWrapper(centerVertically, (byte) 1)),
                    Alignments.CenterHorizontally, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = materialize(composer, paddedModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, materialized);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier iconSize = SizeModifiers.size(companion, 88.0F);
            CompositionLocal colorsLocal = ColorLocals.LocalColors;
            Modifier iconBackground = ModifierExt.background(iconSize,
                    ((VibeBudColors) composer.consume(colorsLocal)).surfaceVariant, RoundedCornerShapes.CIRCLE);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.Center, false);
            int boxHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
            Modifier boxModifier = materialize(composer, iconBackground);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Updater.set(setLocals, composer, boxLocalMap);
            ComposeHelpers.setCompositeKeyHash(boxHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, boxModifier);
            Painter icon = Painters.painterResource(2131230964, 0, composer);
            long iconTint = ((VibeBudColors) composer.consume(colorsLocal)).onSurfaceVariant;
            Icons.Icon(icon, null, SizeModifiers.size(companion, 40.0F), iconTint, composer, 440, 0);
            // Closes only the icon box; the column stays open for the texts and button and is
            // closed at the end.
            composer.end(true);
            String title = StringResources.stringResource(2131755629, composer);
            CompositionLocal typographyLocal = TypographyLocals.LocalTypography;
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).titleStyle;
            TextKt.Text(title, null, 0L, 0L, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130046);
            String body = StringResources.stringResource(2131755626, composer);
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).bodyStyle;
            TextKt.Text(body, null, ((VibeBudColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, 0L,
                    new TextAlign(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
            // onAddFriend's three bits stay in the first slot for Button.
            Buttons.Button(onAddFriend, null, false, null, null, null, null, null, SharedUtils.AddFriendButtonContent, composer,
                    dirty2 & 0xe | 0x30000000, 510);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EmptyStateRestarter(onAddFriend, modifier, changed, (byte) 2);
        }
    }

    /**
     * Uses the same centered icon, title and body layout as EmptyState, but the title depends on
     * the category: one text when it is not an ActiveCall, and one each for audio and video active
     * calls. The action button is added only for an ActiveCall with actionAvailable.
     */
    public static final void CategoryEmptyState(HomeCategory category, boolean actionAvailable, Function0 onAction, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(178267812);
        int dirty = changed | (composer.changed(category) ? 4 : 2) | (composer.changedBoolean(actionAvailable) ? 32 : 16)
                | (composer.changedInstance(onAction) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            boolean isActiveCall = category instanceof ActiveCall;
            MediaType mediaType = null;
            ActiveCall activeCall;
            if (isActiveCall) {
                activeCall = (ActiveCall) category;
            } else {
                activeCall = null;
            }
            if (activeCall != null) {
                mediaType = activeCall.mediaType;
            }
            int titleRes;
            // Non-call categories have no media type, so they take the generic title.
            if (mediaType == null) {
                titleRes = 2131755329;
            } else {
                switch (mediaType) {
                    case AUDIO:
                        titleRes = 2131755326;
                        break;
                    case VIDEO:
                        titleRes = 2131755330;
                        break;
                    default:
                        Errors.noWhenBranchMatched();
                        return;
                }
            }
            // Example: an ActiveCall with actionAvailable false gets the body text without the
            // action and no button; any non-call category gets the same regardless of
            // actionAvailable.
            boolean showAction = activeCall != null && actionAvailable;
            Modifier fillModifier = modifier.then(SizeModifiers.FillMaxWidth);
            CompositionLocal spacingLocal = SpacingLocals.LocalSpacing;
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            Modifier paddedModifier = SharedUtils.padding(fillModifier, 32.0F, 0.0F, 32.0F, 48.0F, 2);
            composer.consume(spacingLocal);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(16.0F, false, new AlignmentWrapper(centerVertically, (byte) 1)),
                    Alignments.CenterHorizontally, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = materialize(composer, paddedModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, materialized);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier iconSize = SizeModifiers.size(companion, 88.0F);
            CompositionLocal colorsLocal = ColorLocals.LocalColors;
            Modifier iconBackground = ModifierExt.background(iconSize,
                    ((VibeBudColors) composer.consume(colorsLocal)).surfaceVariant, RoundedCornerShapes.CIRCLE);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.Center, false);
            int boxHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
            Modifier boxModifier = materialize(composer, iconBackground);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Updater.set(setLocals, composer, boxLocalMap);
            ComposeHelpers.setCompositeKeyHash(boxHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, boxModifier);
            Painter icon = Painters.painterResource(2131230992, 0, composer);
            long iconTint = ((VibeBudColors) composer.consume(colorsLocal)).onSurfaceVariant;
            Icons.Icon(icon, null, SizeModifiers.size(companion, 40.0F), iconTint, composer, 440, 0);
            composer.end(true);
            String title = StringResources.stringResource(titleRes, composer);
            CompositionLocal typographyLocal = TypographyLocals.LocalTypography;
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).titleStyle;
            TextKt.Text(title, null, 0L, 0L, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130046);
            String body = StringResources.stringResource(showAction ? 2131755328 : 2131755327, composer);
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).bodyStyle;
            TextKt.Text(body, null, ((VibeBudColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, 0L,
                    new TextAlign(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
            if (showAction) {
                // Each branch opens a replace group with its own key, so the slot table keeps the
                // button's state apart from the empty branch when showAction flips.
                composer.startReplaceGroup(-1259896006);
                Buttons.Button(onAction, null, false, null, null, null, null, null, ComposableSingletons.CallBackButtonContent,
                        composer, dirty >> 6 & 0xe | 0x30000000, 510);
            } else {
                composer.startReplaceGroup(-401997484);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CategoryEmptyStateRestarter(category, actionAvailable, onAction, modifier, changed, (byte) 5);
        }
    }

    /**
     * Maps the four ButtonStyle ordinals to an icon, a label and a filled flag, then draws a call
     * action button in matching colors; the remembered content lambda receives the icon, the label
     * and peerName.
     */
    public static final void ActionButton(String peerName, ButtonStyle style, boolean enabled, Function0 onClick, Composer composer, int changed) {
        Integer audioIcon = 2131230993;
        composer.startRestartGroup(-2107468968);
        // style is compared by its ordinal, so only a switch to another style counts as a change.
        int dirty = changed | (composer.changed(peerName) ? 4 : 2) | (composer.changedInt(style.ordinal()) ? 32 : 16)
                | (composer.changedBoolean(enabled) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            int ordinal = style.ordinal();
            Triple config;
            // Ordinals 0 and 2 share the audio icon; ordinals 1 and 2 are filled. Any ordinal
            // above 3 takes the no-match path.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            Errors.noWhenBranchMatched();
                            return;
                        }
                        config = new Triple(2131230952, 2131755635, Boolean.FALSE);
                    } else {
                        config = new Triple(audioIcon, 2131755622, Boolean.TRUE);
                    }
                } else {
                    config = new Triple(2131230968, 2131755624, Boolean.TRUE);
                }
            } else {
                config = new Triple(audioIcon, 2131755623, Boolean.FALSE);
            }
            int iconRes = ((Number) config.getFirst()).intValue();
            int labelRes = ((Number) config.getSecond()).intValue();
            ButtonColors colors;
            // Filled styles get filled colors built on the theme's primary color, others tonal
            // colors. The replace groups use separate keys so a style change swaps their slots
            // cleanly.
            if ((Boolean) config.getThird()) {
                composer.startReplaceGroup(1946908506);
                colors = ComposeDefaults.filledButtonColors(((VibeBudColors) composer.consume(ColorLocals.LocalColors)).primary, composer);
            } else {
                composer.startReplaceGroup(1946911370);
                colors = ComposeDefaults.tonalButtonColors(composer);
            }
            composer.end(false);
            // dirty & 0x380 keeps enabled in the third slot; dirty >> 9 moves onClick from bits 10
            // to 12 into the first slot.
            Buttons.CallActionButton(dirty & 0x380 | (dirty >> 9 & 0xe | 0x180000), 50,
                    ComposeFunctions.rememberComposableLambda(-635715078,
                            new ActionButtonContent(iconRes, labelRes, peerName, (byte) 1), composer),
                    onClick, composer, colors, null, null, enabled);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionButtonRestarter(peerName, style, enabled, onClick, changed, (byte) 1);
        }
    }

    /**
     * Stacks a title bar, the category chips and, below them, nothing while loading, an empty
     * state, or a lazy list of items in a full-size column, then places a floating button that
     * calls onNewCall at the bottom end of the surrounding box.
     */
    public static final void CategoryScreen(CategoryState state, Function1 onSelectCategory, Function1 onItemClick, Function2 onItemCall, Function0 onNewCall, Function0 onTitleAction, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-8897507);
        int dirty;
        // Each of the seven parameters gets a three-bit slot: changed values 4, 32, 256, 2048,
        // 16384, 131072 and 1048576, unchanged ones half of those.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSelectCategory) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onItemClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onItemCall) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onNewCall) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onTitleAction) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        // 0x92493 selects bit 0 and the seven unchanged bits; 599186 is their sum without bit 0,
        // so the body is skipped only when every argument is unchanged.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            FillElement fillSize = SizeModifiers.FillMaxSize;
            Modifier fillModifier = modifier.then(fillSize);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.TopStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = materialize(composer, fillModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, materialized);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.Start, composer, 0);
            int columnHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            Modifier columnModifier = materialize(composer, fillSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            Updater.set(setLocals, composer, columnLocalMap);
            ComposeHelpers.setCompositeKeyHash(columnHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, columnModifier);
            // dirty >> 12 moves onTitleAction from bits 16 to 18 into SectionTitle's second slot;
            // the titleRes slot stays 0, so SectionTitle checks it itself.
            SectionTitle(state.titleRes, onTitleAction, composer, dirty >> 12 & 0x70);
            // dirty << 3 moves onSelectCategory from the second slot into ItemList's third, where
            // onSelect lives; the first two slots stay 0 so ItemList compares categories and
            // selected itself.
            ItemList(state.categories, state.selected, onSelectCategory, composer, dirty << 3 & 0x380);
            if (state.loading) {
                // An empty replace group keeps the loading branch in the slot table, so switching
                // branches replaces it cleanly.
                composer.startReplaceGroup(1845159077);
                composer.end(false);
            } else {
                boolean noItems = state.items.isEmpty();
                EmptyMarker empty = Composer.EMPTY;
                if (noItems) {
                    composer.startReplaceGroup(1845160862);
                    HomeCategory selected = state.selected;
                    boolean actionAvailable = state.actionAvailable;
                    // The action lambda wraps onSelectCategory and is rebuilt when that argument's
                    // slot reads 32.
                    boolean selectChanged = (dirty & 0x70) == 32;
                    Object onAction = composer.rememberedValue();
                    if (selectChanged || onAction == empty) {
                        onAction = new CallbackLambda(onSelectCategory, (byte) 10);
                        composer.updateRememberedValue(onAction);
                    }
                    CategoryEmptyState(selected, actionAvailable, (Function0) onAction, DefaultModifiers.fillMaxSize(),
                            composer, 0);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1845168774);
                    Modifier listModifier = DefaultModifiers.fillMaxSize();
                    composer.consume(SpacingLocals.LocalSpacing);
                    PaddingValues contentPadding = SharedUtils.paddingValues(4.0F, 88.0F, 5);
                    // The list content is rebuilt when onItemClick (256 in bits 7 to 9), state, or
                    // onItemCall (2048 in bits 10 to 12) changed.
                    int contentInvalid = ((dirty & 0x380) == 256 ? 1 : 0)
                            | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(state)) ? 0 : 1)
                            | ((dirty & 0x1c00) == 2048 ? 1 : 0);
                    Object content = composer.rememberedValue();
                    if (contentInvalid != 0 || content == empty) {
                        content = new ContentLambda(state, onItemClick, onItemCall, (byte) 18);
                        composer.updateRememberedValue(content);
                    }
                    ComposeFactories.lazyColumn(listModifier, null, contentPadding, false, null, null, null, false, null,
                            (Function1) content, composer, 0, 506);
                    composer.end(false);
                }
            }
            // Closes the column; the floating button below is emitted into the outer box so it can
            // be aligned to its bottom end, over the list.
            composer.end(true);
            BiasAlignment bottomEnd = Alignments.BottomEnd;
            Modifier fabModifier = BoxScopeInstance.INSTANCE.align(ModifierCompanion.INSTANCE, bottomEnd);
            composer.consume(SpacingLocals.LocalSpacing);
            // dirty >> 6 moves onNewCall from bits 13 to 15 to bits 7 to 9 of the callee's flags.
            FloatingButtons.FloatingActionButton(onNewCall, SharedUtils.paddingAll(fabModifier, 16.0F), false, null, 0L, 0L,
                    null, composer, dirty >> 6 & 0x380 | 0x36);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CategoryScreenRestarter(state, onSelectCategory, onItemClick, onItemCall, onNewCall,
                    onTitleAction, modifier, changed);
        }
    }

    /**
     * Resolves HomeViewModel when none is supplied, collects its uiState, and feeds CategoryScreen
     * with a selection callback bound to the view model and call callbacks from LocalCallActions.
     */
    public static final void HomeScreen(Function1 onItemClick, Function0 onTitleAction, Modifier modifier, HomeViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(1790440802);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onItemClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onTitleAction) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // viewModel's slot is set to unchanged (1024) without a check; it is a defaulted
            // parameter, and its bits are cleared again once defaults are resolved.
            dirty |= 0x400;
        }
        HomeViewModel viewModel2;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            int dirty2;
            // Bit 0 of changed with valid defaults means the defaults were computed in an earlier
            // pass, so the supplied viewModel is reused and the default block is skipped.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirty2 = dirty & ~0x1c00;
                viewModel2 = viewModel;
            } else {
                // Without a ViewModelStoreOwner the function reports an illegal state and returns
                // before composing anything.
                ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
                if (owner == null) {
                    CommonLambda.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // The factory wraps the owner's default factory and is remembered by
                // hiltViewModelFactory, so later passes reuse it.
                ViewModelFactory factory = hiltViewModelFactory(ViewModelOwnerUtils.defaultFactory(owner), composer);
                CreationExtras extras = ViewModelOwnerUtils.defaultCreationExtras(owner);
                viewModel2 = (HomeViewModel) ComposeFactories.viewModel(Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                        owner, factory, extras, composer);
                dirty2 = dirty & ~0x1c00;
            }
            composer.endDefaults();
            // Reading uiState through collectAsState makes this scope recompose on each new state.
            ReadOnlyState uiState = ComposeUtils.collectAsState(viewModel2.uiState, composer);
            CallActions callActions = (CallActions) composer.consume(CallLocals.LocalCallActions);
            CategoryState value = (CategoryState) uiState.getValue();
            boolean viewModelChanged = composer.changedInstance(viewModel2);
            Object select = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (viewModelChanged || select == empty) {
                // A function reference to selectCategory bound to this view model, rebuilt only
                // when the view model instance changes.
                ActionDispatcher reference = new ActionDispatcher(1, viewModel2, HomeViewModel.class,
                        "selectCategory", "selectCategory(Lin/ixsara/vibebud/ui/home/HomeCategory;)V", 0, (byte) 15);
                composer.updateRememberedValue(reference);
                select = reference;
            }
            Function1 onSelectCategory = (Function1) select;
            boolean actionsChanged = composer.changedInstance(callActions);
            Object call = composer.rememberedValue();
            if (actionsChanged || call == empty) {
                // The item call lambda captures callActions and is rebuilt when a different
                // instance is provided.
                call = new CapturingLambda(callActions, (byte) 21);
                composer.updateRememberedValue(call);
            }
            Function2 onItemCall = (Function2) call;
            Function0 onNewCall = callActions.onNewCall;
            // shifted moves modifier from bits 7 to 9 to bits 19 to 21 and onTitleAction from bits
            // 4 to 6 to bits 16 to 18; dirty2 << 6 moves onItemClick from the first slot to the
            // third. The slots for arguments computed here stay 0, so CategoryScreen checks them
            // itself.
            int shifted = dirty2 << 12;
            CategoryScreen(value, onSelectCategory, onItemClick, onItemCall, onNewCall, onTitleAction, modifier, composer,
                    shifted & 0x380000 | (dirty2 << 6 & 0x380 | 0x70000 & shifted));
        } else {
            composer.skipToGroupEnd();
            viewModel2 = viewModel;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestarter(onItemClick, onTitleAction, modifier, viewModel2, changed, (byte) 7);
        }
    }

    /**
     * Draws a top app bar with a fixed title and an actions lambda built from titleRes and
     * onAction and remembered under its own key.
     */
    public static final void SectionTitle(Integer titleRes, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(-1039978886);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(titleRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAction) ? 32 : 16;
        }
        // 0x13 against 18 skips only when titleRes (2) and onAction (16) are both unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            TopAppBars.TopAppBar(ComposableSingletons.HomeTopBarTitle, null, null,
                    ComposeFunctions.rememberComposableLambda(1285996073, new TitleContent(titleRes, onAction, (byte) 5), composer),
                    0.0F, null, null, null, composer, 3078, 246);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionTitleRestarter((byte) 5, changed, titleRes, onAction);
        }
    }

    /**
     * Draws a clickable friend row: avatar, a weighted column with the name and a status line,
     * then an action button, a notify toggle and audio and video call buttons. Every click lambda
     * routes through actions with this row's peer.
     */
    public static final void FriendItem(FriendRow row, boolean callActive, boolean toggleLocked, FriendActions actions, Composer composer, int changed) {
        composer.startRestartGroup(-605687932);
        // row is compared by instance, actions by equality; the four slots read 4, 32, 256 and
        // 2048 when changed.
        int dirty = changed | (composer.changedInstance(row) ? 4 : 2) | (composer.changedBoolean(callActive) ? 32 : 16)
                | (composer.changedBoolean(toggleLocked) ? 256 : 128) | (composer.changed(actions) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            PeerDetails peer = row.peer;
            FriendCallStatus status = row.callStatus;
            FillElement fillWidth = SizeModifiers.FillMaxWidth;
            int actionsBits = dirty & 0x1c00;
            // The row click lambda is rebuilt when actions changed or the peer instance differs
            // from the one stored in this slot; the | keeps changedInstance running on every pass.
            boolean rowClickInvalid = actionsBits == 2048 | composer.changedInstance(peer);
            Object rowClick = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (rowClickInvalid || rowClick == empty) {
                rowClick = new FriendActionLambda(actions, peer, (byte) 0);
                composer.updateRememberedValue(rowClick);
            }
            Modifier rowModifier = SizeModifiers.heightIn(
                    ComposeDefaults.clickable(fillWidth, false, null, (Function0) rowClick, 15), 72.0F, Float.NaN);
            CompositionLocal spacingLocal = SpacingLocals.LocalSpacing;
            composer.consume(spacingLocal);
            composer.consume(spacingLocal);
            Modifier paddedModifier = SharedUtils.padding(rowModifier, 16.0F, 0.0F, 8.0F, 0.0F, 10);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            composer.consume(spacingLocal);
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(12.0F, true, new CommonLambda((byte) 6)),
                    centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = materialize(composer, paddedModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, materialized);
            Avatars.Avatar(peer, null, composer, 48);
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.Start, composer, 0);
            int columnHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            Modifier columnModifier = materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            Updater.set(setLocals, composer, columnLocalMap);
            ComposeHelpers.setCompositeKeyHash(columnHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, columnModifier);
            String displayName = peer.displayName;
            CompositionLocal typographyLocal = TypographyLocals.LocalTypography;
            TextKt.Text(displayName, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    ((Typography) composer.consume(typographyLocal)).titleStyle, composer, 0, 24960, 110590);
            CallStatusIdle idle = CallStatusIdle.INSTANCE;
            long statusColor;
            CompositionLocal colorsLocal;
            // An idle status colors the icon and status text with the error color; any other
            // status uses on-surface-variant. Each branch has its own replace group.
            if (status.equals(idle)) {
                composer.startReplaceGroup(1228657219);
                colorsLocal = ColorLocals.LocalColors;
                statusColor = ((VibeBudColors) composer.consume(colorsLocal)).error;
            } else {
                composer.startReplaceGroup(1228658414);
                colorsLocal = ColorLocals.LocalColors;
                statusColor = ((VibeBudColors) composer.consume(colorsLocal)).onSurfaceVariant;
            }
            composer.end(false);
            composer.consume(spacingLocal);
            RowMeasurePolicy statusPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(4.0F, true, new CommonLambda((byte) 6)),
                    centerVertically, composer, 48);
            int statusHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap statusLocalMap = composer.currentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier statusModifier = materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, statusPolicy);
            Updater.set(setLocals, composer, statusLocalMap);
            ComposeHelpers.setCompositeKeyHash(statusHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, statusModifier);
            MediaType lastMediaType = row.lastCall.mediaType;
            MediaType video = MediaType.VIDEO;
            // A last call of video media shows one icon; any other media type shows the other.
            Icons.Icon(Painters.painterResource(lastMediaType == video ? 2131231005 : 2131230941, 0, composer), null,
                    SizeModifiers.size(companion, 16.0F), statusColor, composer, 440, 0);
            String statusText;
            if (status.equals(idle)) {
                // Status text by kind: idle, since a value, at a value, or a duration. A duration
                // with 0 seconds uses a minutes-only text, so 3 min 0 s passes just 3, while 3 min
                // 20 s passes 3 and 20.
                statusText = ComposeHelpers.stringResourceInGroup(composer, -1800163864, 2131755638, composer, false);
            } else if (status instanceof CallStatusSince) {
                composer.startReplaceGroup(-1800161546);
                statusText = StringResources.formattedStringResource(2131755640,
                        new Object[]{((CallStatusSince) status).value}, composer);
                composer.end(false);
            } else if (status instanceof CallStatusAt) {
                composer.startReplaceGroup(-1800158794);
                statusText = StringResources.formattedStringResource(2131755636,
                        new Object[]{((CallStatusAt) status).value}, composer);
                composer.end(false);
            } else {
                if (!(status instanceof CallStatusDuration)) {
                    // A status of any other kind throws.
                    throw Strings.noWhenBranch(composer, -1800164828, false);
                }
                composer.startReplaceGroup(-1800155811);
                CallStatusDuration duration = (CallStatusDuration) status;
                int minutes = duration.minutes;
                int seconds = duration.seconds;
                if (seconds == 0) {
                    composer.startReplaceGroup(-1800155118);
                    statusText = StringResources.formattedStringResource(2131755633, new Object[]{minutes}, composer);
                } else {
                    composer.startReplaceGroup(-1800153238);
                    statusText = StringResources.formattedStringResource(2131755634, new Object[]{minutes, seconds}, composer);
                }
                composer.end(false);
                composer.end(false);
            }
            TextKt.Text(statusText, null, statusColor, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    ((Typography) composer.consume(typographyLocal)).bodyStyle, composer, 0, 24960, 110586);
            // Closes the status row and then the name and status column.
            composer.end(true);
            composer.end(true);
            RowMeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48);
            int actionsHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap actionsLocalMap = composer.currentCompositionLocalMap();
            Modifier actionsModifier = materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, actionsPolicy);
            Updater.set(setLocals, composer, actionsLocalMap);
            ComposeHelpers.setCompositeKeyHash(actionsHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, actionsModifier);
            String peerName = peer.displayName;
            ButtonStyle callAction = row.callAction;
            // The action button is disabled while a call is active.
            boolean actionEnabled = !callActive;
            int rowBits = dirty & 0xe;
            boolean actionInvalid = (rowBits == 4 || composer.changedInstance(row)) | actionsBits == 2048
                    | composer.changedInstance(peer);
            Object actionClick = composer.rememberedValue();
            if (actionInvalid || actionClick == empty) {
                actionClick = new FriendRowLambda(row, actions, peer, (byte) 16);
                composer.updateRememberedValue(actionClick);
            }
            ActionButton(peerName, callAction, actionEnabled, (Function0) actionClick, composer, 0);
            boolean notifyEnabled = row.notifyEnabled;
            boolean peerOrActionsChanged = actionsBits == 2048 | composer.changedInstance(peer);
            boolean toggleInvalid = (rowBits == 4 || composer.changedInstance(row)) | peerOrActionsChanged;
            Object toggle = composer.rememberedValue();
            if (toggleInvalid || toggle == empty) {
                toggle = new ContentLambda(actions, peer, row, (byte) 27);
                composer.updateRememberedValue(toggle);
            }
            Function1 onToggle = (Function1) toggle;
            long primary = ((VibeBudColors) composer.consume(colorsLocal)).primary;
            long transparent = Color.TransparentColor;
            CompositionLocal contentColorLocal = ContentColorLocals.LocalContentColor;
            long contentColor = ((Color) composer.consume(contentColorLocal)).value;
            // The notify toggle is disabled while toggleLocked is true.
            boolean toggleEnabled = !toggleLocked;
            float disabledAlpha = Buttons.DisabledAlpha;
            long disabledContentColor = Color.copyAlpha(contentColor, disabledAlpha);
            VibeBudColors colors = (VibeBudColors) composer.consume(colorsLocal);
            long currentContentColor = ((Color) composer.consume(contentColorLocal)).value;
            // Default icon toggle colors are built once and cached on the colors object; later rows
            // reuse them.
            IconToggleButtonColors defaults = colors.iconToggleButtonColorsCache;
            // The cache lives on the colors object from LocalColors, so a different colors object
            // starts a new cache.
            if (defaults == null) {
                long defaultColor = Color.DefaultColor;
                defaults = new IconToggleButtonColors(defaultColor, currentContentColor, defaultColor,
                        Color.copyAlpha(currentContentColor, disabledAlpha), defaultColor,
                        ColorLocals.colorFromRole(colors, Buttons.DisabledColorRole));
                colors.iconToggleButtonColorsCache = defaults;
            }
            // Color.DefaultColor is the unspecified color; fall back to the cached defaults for it.
            long containerColor = transparent != Color.DefaultColor ? transparent : defaults.containerColor;
            long toggleContentColor = contentColor != Color.DefaultColor ? contentColor : defaults.contentColor;
            long disabledContainerColor = transparent != Color.DefaultColor ? transparent : defaults.disabledContainerColor;
            long toggleDisabledContentColor = disabledContentColor != Color.DefaultColor ? disabledContentColor : defaults.disabledContentColor;
            long checkedContainerColor = transparent != Color.DefaultColor ? transparent : defaults.checkedContainerColor;
            // The checked content color is the theme's primary color unless that is unspecified.
            long checkedContentColor = primary != Color.DefaultColor ? primary : defaults.checkedContentColor;
            Buttons.IconToggleButton(notifyEnabled, onToggle, null, toggleEnabled,
                    new IconToggleButtonColors(containerColor, toggleContentColor, disabledContainerColor, toggleDisabledContentColor, checkedContainerColor,
                            checkedContentColor),
                    null, ComposeFunctions.rememberComposableLambda(-1592465633, new FriendSwitchContent(row, peer, (byte) 12),
                            composer),
                    composer, 12582912);
            composer.consume(spacingLocal);
            Modifier callButtonsPadding = SharedUtils.padding(companion, 4.0F, 0.0F, 0.0F, 0.0F, 14);
            composer.consume(spacingLocal);
            RowMeasurePolicy callButtonsPolicy = RowKt.rowMeasurePolicy(
                    new SpacedArrangement(4.0F, true, new CommonLambda((byte) 6)), Alignments.Top, composer, 0);
            int callButtonsHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap callButtonsLocalMap = composer.currentCompositionLocalMap();
            Modifier callButtonsModifier = materialize(composer, callButtonsPadding);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, callButtonsPolicy);
            Updater.set(setLocals, composer, callButtonsLocalMap);
            ComposeHelpers.setCompositeKeyHash(callButtonsHashCode, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, callButtonsModifier);
            // The audio and video click lambdas differ only in the byte tag and are rebuilt when
            // actions changed or the peer instance differs.
            boolean audioActionsChanged = actionsBits == 2048;
            boolean audioInvalid = composer.changedInstance(peer) | audioActionsChanged;
            Object audioClick = composer.rememberedValue();
            if (audioInvalid || audioClick == empty) {
                audioClick = new FriendActionLambda(actions, peer, (byte) 1);
                composer.updateRememberedValue(audioClick);
            }
            Function0 onAudioClick = (Function0) audioClick;
            CallButtons.CallButton(peer, MediaType.AUDIO, onAudioClick, composer, 48);
            boolean videoActionsChanged = actionsBits == 2048;
            boolean videoInvalid = composer.changedInstance(peer) | videoActionsChanged;
            Object videoClick = composer.rememberedValue();
            if (videoInvalid || videoClick == empty) {
                videoClick = new FriendActionLambda(actions, peer, (byte) 2);
                composer.updateRememberedValue(videoClick);
            }
            CallButtons.CallButton(peer, video, (Function0) videoClick, composer, 48);
            // Three end calls close, innermost first, the call buttons row, the actions row and
            // the outer row.
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new FriendItemRestarter(row, callActive, toggleLocked, actions, changed);
        }
    }

    /**
     * Shows a title bar above nothing while loading, EmptyState when there are no friends, or a
     * lazy list whose content is built from state and actions.
     */
    public static final void FriendList(FriendsState state, FriendActions actions, Function0 onAddFriend, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1855504130);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(actions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onAddFriend) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Modifier fillModifier = modifier.then(SizeModifiers.FillMaxSize);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.Start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = materialize(composer, fillModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, columnPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer keyHash = hashCode;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            TopAppBars.TopAppBar(SharedUtils.FriendsTopBarTitle, null, null, null, 0.0F, null, null, null, composer, 6, 254);
            if (state.loading) {
                composer.startReplaceGroup(-903254020);
                composer.end(false);
            } else if (state.friends.isEmpty()) {
                composer.startReplaceGroup(-903252761);
                // dirty >> 6 moves onAddFriend from the third slot into EmptyState's first.
                EmptyState(onAddFriend, DefaultModifiers.fillMaxSize(), composer, dirty >> 6 & 0xe);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-903249701);
                Modifier listModifier = DefaultModifiers.fillMaxSize();
                // The content lambda is rebuilt when actions (32) or state changed; onAddFriend
                // and modifier do not affect it.
                int contentInvalid = ((dirty & 0x70) == 32 ? 1 : 0)
                        | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(state)) ? 0 : 1);
                Object content = composer.rememberedValue();
                if (contentInvalid != 0 || content == Composer.EMPTY) {
                    content = new FriendListContent(state, actions, (byte) 12);
                    composer.updateRememberedValue(content);
                }
                ComposeFactories.lazyColumn(listModifier, null, null, false, null, null, null, false, null,
                        (Function1) content, composer, 0, 510);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestarter(state, actions, onAddFriend, modifier, changed, (byte) 10);
        }
    }

    /**
     * Resolves FriendsViewModel when none is supplied, collects its uiState, runs an effect keyed
     * on the pending-call flag, and hands FriendList a FriendActions built from the two given
     * actions, the call callback from LocalCallActions, and two references bound to the view
     * model.
     */
    public static final void FriendsScreen(Function1 primaryAction, Function1 secondaryAction, Function0 onAddFriend, Function0 onPendingCall, Modifier modifier, FriendsViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(125657119);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(primaryAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(secondaryAction) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onAddFriend) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onPendingCall) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            // viewModel, the sixth parameter, is marked unchanged (0x10000) without a check, and
            // its bits are cleared after defaults are resolved.
            dirty |= 0x10000;
        }
        FriendsViewModel viewModel2;
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            int dirty2;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirty2 = dirty & ~0x70000;
                viewModel2 = viewModel;
            } else {
                ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
                if (owner == null) {
                    CommonLambda.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = hiltViewModelFactory(ViewModelOwnerUtils.defaultFactory(owner), composer);
                CreationExtras extras = ViewModelOwnerUtils.defaultCreationExtras(owner);
                viewModel2 = (FriendsViewModel) ComposeFactories.viewModel(
                        Reflection.getOrCreateKotlinClass(FriendsViewModel.class), owner, factory, extras, composer);
                dirty2 = dirty & ~0x70000;
            }
            composer.endDefaults();
            ReadOnlyState uiState = ComposeUtils.collectAsState(viewModel2.uiState, composer);
            CallActions callActions = (CallActions) composer.consume(CallLocals.LocalCallActions);
            Boolean pendingCall = ((FriendsState) uiState.getValue()).pendingCall;
            // The effect lambda is rebuilt when uiState, the view model or onPendingCall (2048 in
            // bits 10 to 12) changed; it is passed to launchedEffect keyed on pendingCall.
            boolean effectInvalid = composer.changed(uiState) | composer.changedInstance(viewModel2) | (dirty2 & 0x1c00) == 2048;
            Object effect = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (effectInvalid || effect == empty) {
                effect = new FriendsEffectLambda(viewModel2, onPendingCall, uiState, null, (byte) 8);
                composer.updateRememberedValue(effect);
            }
            ModifierExt.launchedEffect((Function2) effect, composer, pendingCall);
            FriendsState value = (FriendsState) uiState.getValue();
            Function2 onCall = callActions.onCall;
            boolean viewModelChanged = composer.changedInstance(viewModel2);
            Object friendClick = composer.rememberedValue();
            if (viewModelChanged || friendClick == empty) {
                FriendsViewModelReference reference = new FriendsViewModelReference(2, viewModel2, FriendsViewModel.class,
                        "onFriendClick",
                        "onFriendClick(Ljava/lang/String;Lin/ixsara/vibebud/data/friends/Friendship;)V", 0, (byte) 4);
                composer.updateRememberedValue(reference);
                friendClick = reference;
            }
            Function2 onFriendClick = (Function2) friendClick;
            boolean viewModelChanged2 = composer.changedInstance(viewModel2);
            Object notifyToggle = composer.rememberedValue();
            if (viewModelChanged2 || notifyToggle == empty) {
                FriendsViewModelReference reference = new FriendsViewModelReference(2, viewModel2, FriendsViewModel.class,
                        "toggleNotify", "toggleNotify(Ljava/lang/String;Z)V", 0, (byte) 5);
                composer.updateRememberedValue(reference);
                notifyToggle = reference;
            }
            Function2 onToggleNotify = (Function2) notifyToggle;
            // A new FriendActions is built on every run of this body; FriendList compares it by
            // equality.
            FriendActions friendActions = new FriendActions();
            friendActions.primaryAction = primaryAction;
            friendActions.secondaryAction = secondaryAction;
            friendActions.callAction = onCall;
            friendActions.friendClickAction = onFriendClick;
            friendActions.notifyToggleAction = onToggleNotify;
            // dirty2 & 0x380 keeps onAddFriend in the third slot; dirty2 >> 3 moves modifier from
            // bits 13 to 15 into FriendList's fourth slot. state and actions are checked by
            // FriendList itself.
            FriendList(value, friendActions, onAddFriend, modifier, composer, dirty2 & 0x380 | dirty2 >> 3 & 0x1c00);
        } else {
            composer.skipToGroupEnd();
            viewModel2 = viewModel;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new FriendsScreenRestarter(primaryAction, secondaryAction, onAddFriend, onPendingCall, modifier,
                    viewModel2, changed, (byte) 2);
        }
    }

    /**
     * Adds the value of every PropertyEntry reachable from field to leaves, depth-first and left
     * to right. Nodes walk their items, groups their head and then the rest, wrappers and holders
     * their single child, and a ConnectionLeaf adds nothing. Any other kind of field takes the
     * no-match path.
     */
    public static final void collectLeaves(LeafList leaves, ConnectionField field) {
        if (field instanceof PropertyEntry) {
            leaves.add(((PropertyEntry) field).value);
            return;
        }
        boolean isNode = field instanceof ConnectionNode;
        int index = 0;
        if (!isNode) {
            if (!(field instanceof ConnectionLeaf)) {
                if (field instanceof ConnectionWrapper) {
                    collectLeaves(leaves, ((ConnectionWrapper) field).inner);
                    return;
                }
                if (field instanceof ConnectionGroup) {
                    ConnectionGroup group = (ConnectionGroup) field;
                    collectLeaves(leaves, group.head);
                    ArrayList rest = group.rest;
                    int size = rest.size();
                    while (index < size) {
                        Object item = rest.get(index);
                        // The size is read once before the loop, so items appended during the walk
                        // are not visited.
                        index++;
                        collectLeaves(leaves, (ConnectionField) item);
                    }
                    return;
                }
                if (field instanceof ConnectionHolder) {
                    collectLeaves(leaves, ((ConnectionHolder) field).target);
                    return;
                }
                Errors.noWhenBranchMatched();
            }
            return;
        }
        ArrayList items = ((ConnectionNode) field).items;
        int size = items.size();
        while (index < size) {
            Object item = items.get(index);
            index++;
            collectLeaves(leaves, (ConnectionItem) item);
        }
    }

    /**
     * Rejects primitive classes such as int.class; parameterized and other non-Class types pass
     * unchecked.
     */
    public static void checkNotPrimitive(Type type) {
        if ((type instanceof Class) && ((Class) type).isPrimitive()) {
            Throwers.illegalArgument();
        }
    }

    /**
     * Clips through a graphics layer with clip set to true and shape as the outline; clipToBounds
     * is the same call with a null shape and a different last argument.
     */
    public static final Modifier clipTo(Modifier modifier, Shape shape) {
        return ComposeUtils.graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, shape, true, 0L, 0L, 1042431);
    }

    public static final Modifier clipToBounds(Modifier modifier) {
        return ComposeUtils.graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null, true, 0L, 0L, 1044479);
    }

    /**
     * Runs action for each value, cancelling the previous run when a newer value arrives, with a
     * zero-capacity buffer that suspends the producer; the mapped results are dropped by
     * NopCollector.
     */
    public static final Object collectLatest(Flow flow, Function2 action, Continuation continuation) {
        Object result = FlowKt.buffer(FlowKt.mapLatest(flow, new MapLatestLambda(action, null, (byte) 0)), 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND)
                .collect(NopCollector.INSTANCE, continuation);
        // Any non-suspended outcome becomes Unit, so the caller sees either the suspension marker
        // or Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Modifier composed(Modifier modifier, Function3 factory) {
        return modifier.then(new ComposedModifier(factory));
    }

    /**
     * Packs value into the high 32 bits and the side into the low 32, Start as 0 and End as 1.
     * Example: packSide(5, End) is 0x0000000500000001, and unpackSide reads End back from the low
     * half.
     */
    public static long packSide(int value, HorizontalSide side) {
        int sideIndex = -1;
        switch (side) {
            case Start:
                sideIndex = 0;
                break;
            case End:
                sideIndex = 1;
                break;
            default:
                Errors.noWhenBranchMatched();
                return 0L;
        }
        // & binds tighter than |, so only sideIndex is masked to its low 32 bits before being
        // combined with the shifted value.
        return (long) value << 32 | sideIndex & 0xffffffffL;
    }

    /**
     * Emits every value of flow into collector. A ThrowingCollector collector throws its stored
     * exception before any collection starts.
     */
    public static final Object emitAll(FlowCollector collector, Flow flow, Continuation continuation) {
        try {
            if (collector instanceof ThrowingCollector) {
                // The stored exception is caught below and rethrown unchanged, so it reaches the
                // caller as is.
                throw ((ThrowingCollector) collector).e;
            }
            Object result = flow.collect(collector, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // rethrowUnchecked lets checked throwables pass without wrapping; the throw keyword
            // only tells the compiler that control ends here.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Structural equality over reflection types. Classes use equals; parameterized types compare
     * owner, raw type and arguments; generic arrays compare components; wildcards compare both
     * bound arrays; variables compare declaring element and name. Example: two separately built
     * List<String> objects are equal.
     */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        }
        if (a instanceof Class) {
            return a.equals(b);
        }
        if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            Type ownerA = pa.getOwnerType();
            Type ownerB = pb.getOwnerType();
            // Identity first covers two null owners of top-level types.
            boolean ownersEqual = ownerA == ownerB || (ownerA != null && ownerA.equals(ownerB));
            boolean rawEqual = pa.getRawType().equals(pb.getRawType());
            // Arrays.equals calls each element's equals, so nested arguments rely on their own
            // equals, not on this method.
            boolean argumentsEqual = Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
            return ownersEqual && rawEqual && argumentsEqual;
        }
        if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());
        }
        if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable va = (TypeVariable) a;
            TypeVariable vb = (TypeVariable) b;
            if (va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects every id reachable through getDependents from id, using a depth-first walk over a
     * stack. An id already collected is not walked again, so shared dependents are walked once and
     * a cycle ends. The order is that in which ids came off the stack. An id with no dependents
     * gives an empty list.
     */
    public static final List getAllDependents(DependencyGraph graph, String id) {
        // The LinkedHashSet both records visited ids and keeps the order of first visit.
        Set result = new LinkedHashSet<>();
        ArrayList pending = (ArrayList) CollectionsKt.toMutableList(graph.getDependents(id));
        while (!pending.isEmpty()) {
            // Taking from the end makes pending a stack. Example: a has dependents [b, c] and c
            // has [b]; c comes off first and pushes b, then b is added, giving [c, b], and the
            // remaining b is skipped as already visited.
            String next = (String) CollectionsKt.removeLast(pending);
            if (result.add(next)) {
                pending.addAll(graph.getDependents(next));
            }
        }
        return CollectionsKt.toList(result);
    }

    /**
     * Calls the platform's EmojiConsistency.getEmojiConsistencySet through reflection, so
     * platforms lacking that class still work: any exception, a null result, or an element that is
     * not an int[] all give an empty set.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", (Class[]) null)
                    .invoke(null, (Object[]) null);
            if (result == null) {
                return Collections.EMPTY_SET;
            }
            Set set = (Set) result;
            // Every entry must be an int[] code point sequence, otherwise the set is ignored.
            Iterator iterator = set.iterator();
            // Returns the set once every element has been checked; the first non-int[] element
            // leaves the loop and the empty set is returned.
            do {
                if (!iterator.hasNext()) {
                    return set;
                }
            } while (iterator.next() instanceof int[]);
            return Collections.EMPTY_SET;
        } catch (Throwable e) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Finds how toResolve appears as a supertype of rawType, with the arguments rawType supplies.
     * Interfaces are searched first, depth-first through each directly implemented interface, then
     * the superclass chain; if toResolve is not found, it is returned itself. Example: rawType
     * HashMap and toResolve Map give Map<K, V> with HashMap's K and V.
     */
    public static Type getGenericSupertype(Type context, Class rawType, Class toResolve) {
        // Reaching the class itself returns context, which carries the caller's actual arguments.
        if (toResolve == rawType) {
            return context;
        }
        if (toResolve.isInterface()) {
            Class[] interfaces = rawType.getInterfaces();
            int length = interfaces.length;
            for (int i = 0; i < length; i++) {
                Class candidate = interfaces[i];
                if (candidate == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                }
                // An interface that extends toResolve is searched with its own generic form as the
                // new context.
                if (toResolve.isAssignableFrom(candidate)) {
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }
        // Interfaces have no superclass chain; an interface rawType that did not match above falls
        // through to return toResolve.
        if (!rawType.isInterface()) {
            Class superclass;
            for (; rawType != Object.class; rawType = superclass) {
                superclass = rawType.getSuperclass();
                if (superclass == toResolve) {
                    return rawType.getGenericSuperclass();
                }
                // A superclass that only inherits toResolve, through an interface or a higher
                // class, is searched the same way with its generic form as context.
                if (toResolve.isAssignableFrom(superclass)) {
                    return getGenericSupertype(rawType.getGenericSuperclass(), superclass, toResolve);
                }
            }
        }
        return toResolve;
    }

    /**
     * Uses the identity hash, so an overridden hashCode does not affect the text.
     */
    public static final String identityHexString(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    public static final Class javaClass(KClass kotlinClass) {
        return ((ClassReference) kotlinClass).getJClass();
    }

    /**
     * Maps a primitive class to its wrapper, such as int to Integer and void to Void; reference
     * classes come back unchanged.
     */
    public static final Class javaObjectType(KClass kotlinClass) {
        Class jClass = ((ClassReference) kotlinClass).getJClass();
        if (jClass.isPrimitive()) {
            switch (jClass.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return jClass;
    }

    /**
     * Only AndroidClipboard holds a platform ClipboardManager; any other Clipboard leads to an
     * illegal-argument report naming its simple class name.
     */
    public static final ClipboardManager nativeClipboard(Clipboard clipboard) {
        if (clipboard instanceof AndroidClipboard) {
            return ((AndroidClipboard) clipboard).platformClipboard.getClipboardManager();
        }
        CommonLambda.illegalArgument(Strings.concat(
                "Extracting native reference is only supported from androidx.compose.ui.platform.AndroidClipboard instances but received ",
                Reflection.getOrCreateKotlinClass(clipboard.getClass()).getSimpleName()));
        return null;
    }

    /**
     * Returns the type argument at index, replacing a wildcard by its first upper bound. Example:
     * for Map<String, ? extends Number>, index 1 gives Number and index 0 gives String; ? super
     * Integer gives Object. An index outside [0, argument count) throws IllegalArgumentException
     * naming the index, the range and the type.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] actualTypeArguments = type.getActualTypeArguments();
        if (index < 0 || index >= actualTypeArguments.length) {
            throw new IllegalArgumentException(StringBuilders.build(index, "Index ", " not in range [0,")
                    .append(actualTypeArguments.length).append(") for ").append(type).toString());
        }
        Type paramType = actualTypeArguments[index];
        return paramType instanceof WildcardType ? ((WildcardType) paramType).getUpperBounds()[0] : paramType;
    }

    /**
     * On API 34 and later the typed platform lookup is used; on older releases the untyped lookup
     * is filtered with clazz.isInstance, so a missing key or a value of another class gives null.
     */
    public static Object getParcelable(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return BundleApi.getParcelable(bundle, key, clazz);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        if (clazz.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    /**
     * Gives the erasure of a reflection type: a Class itself, a parameterized type's raw class, an
     * array class from the component's raw type (List<String>[] gives List[]), Object for a type
     * variable, and the raw type of the first upper bound for a wildcard. A null type fails at
     * requireNonNull with "type == null".
     */
    public static Class getRawType(Type type) {
        Objects.requireNonNull(type, "type == null");
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class) {
                return (Class) rawType;
            }
            Throwers.illegalArgument();
            return null;
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array is created only to obtain its class.
            return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        TypeErrors.unexpectedType(new StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <").append(type),
                "> is of type ", type.getClass().getName());
        return null;
    }

    /**
     * Returns the Map<K, V> form of context with its arguments resolved. Example: HashMap<String,
     * Integer> gives Map<String, Integer>. A class that does not implement Map is rejected.
     */
    public static Type getMapSupertype(Type context, Class contextRawType) {
        if (Map.class.isAssignableFrom(contextRawType)) {
            return resolveType(context, contextRawType, getGenericSupertype(context, contextRawType, Map.class));
        }
        Throwers.illegalArgument();
        return null;
    }

    /**
     * Reads only the low 32 bits: a negative int there gives null, 0 gives Start and any other
     * value End; the packed value in the high half is ignored.
     */
    public static final HorizontalSide unpackSide(long packed) {
        int sideIndex = (int) (packed & 0xffffffffL);
        if (sideIndex < 0) {
            return null;
        }
        if (sideIndex == 0) {
            return HorizontalSide.Start;
        }
        return HorizontalSide.End;
    }

    /**
     * Offers exception to each platform exception handler, then passes it, with the coroutine
     * context attached as a suppressed diagnostic, to the current thread's uncaught exception
     * handler.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                Throwable reported;
                // A handler that rethrows the same exception is reported as is; any other failure
                // is wrapped with the original added as suppressed, so both appear in one report.
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    ExceptionsKt.addSuppressed(reported, exception);
                }
                Thread thread = Thread.currentThread();
                // A handler failure is reported at once and the loop goes on to the next handler.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        try {
            // The context rides along as a suppressed exception so the final uncaught report
            // includes it.
            ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {
            // Attaching the context diagnostics is best effort.
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * True when type holds a type variable or wildcard in its arguments or array components.
     * Example: List<String> gives false, while List<? extends Number> and T[] give true. The owner
     * type of a parameterized type is not checked.
     */
    public static boolean hasUnresolvableType(Type type) {
        if (type instanceof Class) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            for (Type typeArgument : actualTypeArguments) {
                if (hasUnresolvableType(typeArgument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof TypeVariable) {
            return true;
        }
        if (type instanceof WildcardType) {
            return true;
        }
        // null reaches this point too, with "null" reported as its kind.
        TypeErrors.unexpectedTypeOf("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ",
                type == null ? "null" : type.getClass().getName());
        return false;
    }

    /**
     * Wraps animation to repeat forever, restarting from the beginning each cycle with a zero
     * start offset.
     */
    public static InfiniteRepeatableSpec infiniteRepeatable(DurationBasedSpec animation, int mask) {
        return new InfiniteRepeatableSpec(animation, RepeatMode.Restart, 0L);
    }

    public static boolean isAnnotationPresent(Annotation[] annotations, Class annotationClass) {
        for (Annotation annotation : annotations) {
            if (annotationClass.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when LocalActiveCall holds a call with the same peer id (a null peer compares as a
     * null id), the same media type, and a state other than CONNECTED; no call at all gives false.
     */
    public static final boolean isCallConnecting(String peerId, MediaType mediaType, Composer composer) {
        ActiveCallState call = (ActiveCallState) composer.consume(CallLocals.LocalActiveCall);
        if (call != null) {
            PeerDetails peer = call.peer;
            if (Intrinsics.areEqual(peer != null ? peer.id : null, peerId) && call.mediaType == mediaType
                    && call.state != CallStatus.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * When every element of modifier passes the predicate, it is returned as is and no group is
     * opened. Otherwise its elements are folded, starting from the empty Modifier, through a
     * lambda that holds composer, inside a group opened and closed here.
     */
    public static final Modifier materializeImpl(Composer composer, Modifier modifier) {
        if (modifier.all(new ModifierPredicate((byte) 16))) {
            return modifier;
        }
        composer.startGroup(1219399079, 0, null, null);
        Modifier result = (Modifier) modifier.foldIn(new CapturingLambda(composer, (byte) 7), ModifierCompanion.INSTANCE);
        composer.end(false);
        return result;
    }

    /**
     * Wraps materializeImpl in a replace group with a fixed key, so the group that materializeImpl
     * may or may not open always sits inside the same parent.
     */
    public static final Modifier materialize(Composer composer, Modifier modifier) {
        composer.startReplaceGroup(439770924);
        Modifier result = materializeImpl(composer, modifier);
        composer.end(false);
        return result;
    }

    /**
     * The message is formatted with args, followed by "\n    for method " and the declaring
     * class's simple name and method name. For example, "Missing %s" with "x" on Api.get reads
     * "Missing x", then "    for method Api.get" on the next line.
     */
    public static IllegalArgumentException newMethodError(Method method, Exception cause, String message, Object... args) {
        // args fill message before the method suffix is added, so the class and method names never
        // pass through String.format.
        String format = String.format(message, args);
        return new IllegalArgumentException(new StringBuilder(format).append("\n    for method ")
                .append(method.getDeclaringClass().getSimpleName()).append(".").append(method.getName()).toString(), cause);
    }

    /**
     * The parameter description is added in parentheses after message, and no cause is attached.
     */
    public static IllegalArgumentException newParamError(Method method, int index, String message, Object... args) {
        // The parameter text is appended to message before formatting, and the cause is null.
        String parameter = ParamNames.INSTANCE.describeParameter(method, index);
        return newMethodError(method, null, new StringBuilder(message).append(" (").append(parameter).append(")").toString(), args);
    }

    /**
     * Same as newParamError, but attaches cause.
     */
    public static IllegalArgumentException newParamErrorWithCause(Method method, Exception cause, int index, String message, Object... args) {
        String parameter = ParamNames.INSTANCE.describeParameter(method, index);
        return newMethodError(method, cause, new StringBuilder(message).append(" (").append(parameter).append(")").toString(), args);
    }

    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return decodeBoolean();
    }

    @Override
    public byte decodeByte() {
        // As declared here throwUntypedError always throws, so the throw null after it is never
        // reached; it only lets the method end without a return value.
        throwUntypedError();
        throw null;
    }

    @Override
    public short decodeShort() {
        throwUntypedError();
        throw null;
    }

    @Override
    public float decodeFloat() {
        throwUntypedError();
        throw null;
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return decodeLong();
    }

    @Override
    public double decodeDouble() {
        throwUntypedError();
        throw null;
    }

    /**
     * The message names the runtime class of this decoder through its Kotlin class, so subclasses
     * show their own name.
     */
    public void throwUntypedError() {
        throw new SerializationException(Reflection.getOrCreateKotlinClass(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        // The element's own descriptor is passed on, and decodeInline as declared here returns
        // this decoder.
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public boolean decodeBoolean() {
        throwUntypedError();
        throw null;
    }

    @Override
    public char decodeChar() {
        throwUntypedError();
        throw null;
    }

    @Override
    public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return decodeDouble();
    }

    @Override
    public char decodeCharElement(SerialDescriptor descriptor, int index) {
        return decodeChar();
    }

    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return decodeFloat();
    }

    @Override
    public byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return decodeByte();
    }

    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return decodeString();
    }

    @Override
    public int decodeInt() {
        throwUntypedError();
        throw null;
    }

    @Override
    public short decodeShortElement(SerialDescriptor descriptor, int index) {
        return decodeShort();
    }

    /**
     * Nothing to release: beginStructure hands back this same decoder.
     */
    @Override
    public void endStructure(SerialDescriptor descriptor) {
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        return this;
    }

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return decodeSerializableValue(deserializer);
    }

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return decodeInt();
    }

    @Override
    public String decodeString() {
        throwUntypedError();
        throw null;
    }

    @Override
    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return this;
    }

    @Override
    public int decodeEnum(SerialDescriptor enumDescriptor) {
        throwUntypedError();
        throw null;
    }

    @Override
    public long decodeLong() {
        throwUntypedError();
        throw null;
    }

    /**
     * Reports a non-null value on every call unless a subclass overrides it.
     */
    @Override
    public boolean decodeNotNullMark() {
        return true;
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        // As declared here decodeNotNullMark returns true, so with this class's own methods the
        // deserializer is called in every case.
        if (!deserializer.getDescriptor().isNullable() && !decodeNotNullMark()) {
            return null;
        }
        return decodeSerializableValue(deserializer);
    }

    public abstract void reset();

    /**
     * Throws any Throwable without wrapping: the cast to T is erased, so the compiler treats the
     * throw as unchecked. Declared to return RuntimeException so callers can write throw
     * rethrowUnchecked(e) and end their method there.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
