/*
 * Compose UI and permission logic for starting calls. PermissionDialog resolves a CallViewModel
 * and turns its uiState, statusMessage and dialog flows into state. It builds PermissionActions
 * around an activity-result launcher, provides them and the current CallUiState to the caller's
 * content, and layers an animated call sheet, a StatusCard and an ErrorAlert over it.
 * checkPermissions either launches the missing permissions, parking the request in
 * pendingModeState, or calls requestPermissions when none are missing. requestPermissions turns
 * the granted set into a denial on callState or a coroutine on the view model's scope.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PermissionDialogs {

    /**
     * Composition local that PermissionDialog fills with its remembered PermissionActions for the
     * content it wraps.
     */
    public static final LocalKey actionsLocal = new LocalKey(new DefaultFactory((byte) 27), (byte) 1);

    /**
     * Composition local carrying the current CallUiState to the content. The provided value is
     * null whenever uiState holds null.
     */
    public static final LocalKey uiStateLocal = new LocalKey(new DefaultFactory((byte) 28), (byte) 0);

    public static final void PermissionDialog(Function1 onEvent, Function0 onDismiss, CallViewModel viewModel, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(-1323475752);
        // Each parameter takes a three-bit slot. onEvent adds 4 when its instance changed or 2
        // otherwise, and onDismiss adds 32 or 16. viewModel's slot always gets 0x80 without a
        // check, and content's slot bits come only from changed.
        int dirty = changed | (composer.changedInstance(onEvent) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | 0x80;
        CallViewModel resultModel;
        // The mask 0x493 reads bit 0 and one bit from each of the four slots. Example: unchanged
        // onEvent and onDismiss give 2 and 16; with 0x80, and 1024 from changed, dirty & 0x493 is
        // 1170, so shouldExecute gets false as its second argument.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            int flags;
            CallViewModel model;
            // When bit 0 of changed is set and the defaults are still valid, the stored defaults
            // are skipped and the passed viewModel is used. Otherwise the model is resolved from
            // the current ViewModelStoreOwner.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing 0x380 wipes viewModel's slot, bits 7 to 9, in both branches, so no
                // later check reads it.
                flags = dirty & ~0x380;
                model = viewModel;
            } else {
                ViewModelOwner owner = ViewModelOwners.current(composer);
                // Without an owner there is no store to resolve from, so the error path is taken
                // and nothing is drawn.
                if (owner == null) {
                    Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = ComposeHelpers.resolveFactory(ViewModelDefaults.factorySource(owner), composer);
                ExtrasBundle extras = ViewModelDefaults.defaultExtras(owner);
                // Resolved from the owner with its factory and default extras, keyed by the
                // CallViewModel class.
                model = (CallViewModel) ViewModelResolver.get(ClassRefs.of(CallViewModel.class), owner, factory, extras, composer);
                flags = dirty & ~0x380;
            }
            composer.endDefaults();
            Context context = (Context) composer.consume(AndroidLocals.context);
            // Read below: uiState feeds the locals and the sheet, statusMessage feeds StatusCard,
            // and dialog feeds ErrorAlert.
            ReadOnlyState uiState = ComposeUtils.collectAsState(model.uiState, composer);
            ReadOnlyState statusState = ComposeUtils.collectAsState(model.statusMessage, composer);
            ReadOnlyState dialogState = ComposeUtils.collectAsState(model.dialog, composer);
            boolean contextChanged = composer.changedInstance(context);
            Object objL = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            // ContextAction is rebuilt only when the Context instance changes, which in turn
            // changes the effect key below.
            if (contextChanged || objL == empty) {
                objL = new ContextAction(context, (byte) 0);
                composer.updateRememberedValue(objL);
            }
            Function0 contextAction = (Function0) objL;
            // The effect block is rebuilt when onEvent's slot reads 4 (changed), or when model or
            // contextAction changed. The non-short-circuit | makes every changed call run each
            // time.
            boolean effectChanged = (flags & 0xe) == 4 | (composer.changedInstance(model) | composer.changed(contextAction));
            Object objL2 = composer.rememberedValue();
            if (effectChanged || objL2 == empty) {
                SuspendBlock suspendBlock = new SuspendBlock(model, contextAction, onEvent, null, (byte) 13);
                composer.updateRememberedValue(suspendBlock);
                objL2 = suspendBlock;
            }
            ModifierExt.launchedEffect((Function2) objL2, composer, model);
            Object objL3 = composer.rememberedValue();
            if (objL3 == empty) {
                // pendingModeState starts as null and has no keys, so it lasts as long as this
                // position in the composition. checkPermissions writes the pending request into
                // it.
                objL3 = Factories.mutableState(null);
                composer.updateRememberedValue(objL3);
            }
            MutableValue pendingModeState = (MutableValue) objL3;
            ResultContract contract = new ResultContract((byte) 0);
            Object objL4 = composer.rememberedValue();
            if (objL4 == empty) {
                // The result callback is created only on the first composition, with the context
                // and model of that moment, and it shares pendingModeState.
                objL4 = new ResultCallback(pendingModeState, context, model, (byte) 6);
                composer.updateRememberedValue(objL4);
            }
            Launcher launcher = SharedDefs.rememberLauncher(contract, (Function1) objL4, composer, 48);
            boolean modelChanged = composer.changed(model);
            Object objL5 = composer.rememberedValue();
            CallViewModel current;
            // PermissionActions is rebuilt only when the model changes. current is the model
            // either way.
            if (!modelChanged && objL5 != empty) {
                current = model;
            } else {
                current = model;
                // Both callbacks capture the same context, launcher, model and pendingModeState,
                // and the third part is contextAction.
                objL5 = new PermissionActions(new CallbackHolder(context, launcher, model, pendingModeState), new RequestCallback(context, launcher, model, pendingModeState, (byte) 1), contextAction);
                composer.updateRememberedValue(objL5);
            }
            PermissionActions actions = (PermissionActions) objL5;
            FillModifier fill = SizeModifiers.FillMaxSize;
            // A box layout node that fills the maximum size with top-start alignment holds the
            // content and every overlay below, up to the matching end(true).
            MeasurePolicy policy = BoxKt.boxMeasurePolicy(Alignments.TopStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            UiModifier materialized = ComposeHelpers.materialize(composer, fill);
            composer.startReusableNode();
            // A new node is created while inserting; on later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals and key hash are set before commit, and the
            // modifier is set after it.
            NodeUpdater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, policy);
            NodeUpdater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer numValueOf = hashCode;
            NodeUpdater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, numValueOf);
            NodeUpdater.commit(composer);
            NodeUpdater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            ProvidedEntry[] entries = new ProvidedEntry[2];
            entries[0] = PermissionDialogs.actionsLocal.provides(actions);
            CallUiState providedState = (CallUiState) uiState.getValue();
            entries[1] = PermissionDialogs.uiStateLocal.provides(providedState);
            // The content runs inside both provided locals, wrapped in ContentWrapper mode 1.
            LocalProviders.provide(entries, RuntimeSupport.composableLambda(-1246188002, new ContentWrapper(content, (byte) 1), composer), composer, 48);
            Object objL6 = composer.rememberedValue();
            if (objL6 == empty) {
                objL6 = Factories.mutableState(null);
                composer.updateRememberedValue(objL6);
            }
            // pendingState keeps the last non-null CallUiState. When uiState later becomes null,
            // the stored value is left as is while visible turns false, so CallSheetContent still
            // receives the last state.
            MutableValue pendingState = (MutableValue) objL6;
            CallUiState callUiState = (CallUiState) uiState.getValue();
            if (callUiState != null) {
                pendingState.setValue(callUiState);
            }
            boolean visible = ((CallUiState) uiState.getValue()) != null;
            Object objL7 = composer.rememberedValue();
            if (objL7 == empty) {
                objL7 = new EnterOffset((byte) 1);
                composer.updateRememberedValue(objL7);
            }
            Function1 enterOffset = (Function1) objL7;
            SlideDefaults slideDefaults = Transitions.defaultSpec;
            Map thresholds = ThresholdTable.values;
            // Enter and exit build identical springs. Only the offset function and the
            // OffsetMapper mode differ, and each slide is combined with a fade.
            SpringConfig enterSpring = ComposeHelpers.spring(0.0f, 400.0f, new PackedOffset(4294967297L), 1);
            OffsetMapper enterMapper = new OffsetMapper(enterOffset, (byte) 0);
            EnterAnim enter = new EnterAnim(new TransitionData(null, new SlideSpec(enterMapper, enterSpring), null, null, null, 125)).plus(Transitions.fadeIn(null, 3));
            Object objL8 = composer.rememberedValue();
            if (objL8 == empty) {
                objL8 = new ExitOffset((byte) 0);
                composer.updateRememberedValue(objL8);
            }
            Function1 exitOffset = (Function1) objL8;
            SpringConfig exitSpring = ComposeHelpers.spring(0.0f, 400.0f, new PackedOffset(4294967297L), 1);
            OffsetMapper exitMapper = new OffsetMapper(exitOffset, (byte) 1);
            ExitAnim exit = new ExitAnim(new TransitionData(null, new SlideSpec(exitMapper, exitSpring), null, null, null, 125)).plus(Transitions.fadeOut(null, 3));
            AlignValue sheetAlignment = Alignments.sheetAlignment;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            EmptyModifier root = ModifierCompanion.INSTANCE;
            // The sheet is aligned with sheetAlignment inside the box. Its content gets
            // contextAction, the model and pendingState.
            Kit.animatedVisibility(visible, boxScope.align(root, sheetAlignment), enter, exit, null, RuntimeSupport.composableLambda(2137303606, new CallSheetContent(contextAction, current, pendingState), composer), composer, 200064, 16);
            StatusMessage statusMessage = (StatusMessage) statusState.getValue();
            boolean currentChanged = composer.changedInstance(current);
            Object objL9 = composer.rememberedValue();
            // The messageShown reference is rebuilt when the model instance changes, and it serves
            // as StatusCard's onDismiss.
            if (currentChanged || objL9 == empty) {
                MethodReference methodReference = new MethodReference(0, current, CallViewModel.class, "messageShown", "messageShown()V", 0, (byte) 3);
                composer.updateRememberedValue(methodReference);
                objL9 = methodReference;
            }
            StatusCard(statusMessage, (Function0) (FunctionRef) objL9, boxScope.align(root, Alignments.cardAlignment), composer, 0);
            ErrorDialogState dialog = (ErrorDialogState) dialogState.getValue();
            // The no-dialog and dialog cases use distinct group keys to keep their slots apart.
            // The empty group is still opened and closed.
            if (dialog == null) {
                composer.startReplaceGroup(87947849);
                composer.end(false);
                resultModel = current;
            } else {
                composer.startReplaceGroup(87947850);
                // (flags & 0x70) == 32 means onDismiss's slot reads changed, which also forces a
                // new onConfirm.
                boolean confirmChanged = composer.changedInstance(current) | (flags & 0x70) == 32;
                Object objL10 = composer.rememberedValue();
                if (confirmChanged || objL10 == empty) {
                    // onConfirm combines the model with onDismiss. It is passed as ErrorAlert's
                    // onDismiss, and the dismissDialog reference is passed as its onRetry.
                    objL10 = new ActionClosure(current, onDismiss, (byte) 15);
                    composer.updateRememberedValue(objL10);
                }
                Function0 onConfirm = (Function0) objL10;
                boolean dismissChanged = composer.changedInstance(current);
                Object objL11 = composer.rememberedValue();
                if (!dismissChanged && objL11 != empty) {
                    resultModel = current;
                } else {
                    // resultModel is also assigned inside this argument list, so every path
                    // through the dialog branch sets it.
                    MethodReference methodReference = new MethodReference(0, resultModel = current, CallViewModel.class, "dismissDialog", "dismissDialog()V", 0, (byte) 4);
                    composer.updateRememberedValue(methodReference);
                    objL11 = methodReference;
                }
                ErrorAlert(dialog, onConfirm, (Function0) (FunctionRef) objL11, composer, 0);
                composer.end(false);
            }
            // Closes the box layout node opened above.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // When the pass is skipped, the restart block gets the viewModel argument unchanged.
            resultModel = viewModel;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block replays the call with the original changed value and the model
            // used in this pass.
            restartScope.block = new CallbackHolder(onEvent, onDismiss, resultModel, content, changed, (byte) 1);
        }
    }

    public static final void requestPermissions(Context context, CallViewModel viewModel, CallPermissionRequest request) {
        MutableFlowState _callState = viewModel.callState;
        // checkPermission returns 0 for a granted permission (PERMISSION_GRANTED), so both flags
        // mean granted.
        int audioPermission = PlatformHelper.checkPermission(context, "android.permission.RECORD_AUDIO");
        boolean cameraGranted = true;
        boolean audioGranted = audioPermission == 0;
        if (PlatformHelper.checkPermission(context, "android.permission.CAMERA") != 0) {
            cameraGranted = false;
        }
        // No microphone gives MicrophoneDenied. A VIDEO DirectCallRequest without camera gives
        // CameraDenied, any other DirectCallRequest starts the call with its target and mode, and
        // any other request launches MatchPermissionBlock with the camera result. Example: an
        // AUDIO DirectCallRequest with microphone but no camera still starts the call.
        if (audioGranted) {
            if ((request instanceof DirectCallRequest) && ((DirectCallRequest) request).mode == MediaType.VIDEO && !cameraGranted) {
                _callState.update(null, CameraDenied.INSTANCE);
                return;
            } else if (request instanceof DirectCallRequest) {
                String target = ((DirectCallRequest) request).target;
                DirectCallRequest callRequest = (DirectCallRequest) request;
                MediaType callMode = callRequest.mode;
                StartCallBlock startCallBlock = new StartCallBlock(viewModel, target, callMode, null, (byte) 1);
                // Both launches run on the view model's scope, wrapped in LaunchBlock mode 14
                // together with the model.
                SupportFns.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LaunchBlock((byte) 14, null, startCallBlock, viewModel), 3);
                return;
            } else {
                MatchPermissionBlock checkBlock = new MatchPermissionBlock(viewModel, cameraGranted, null);
                SupportFns.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LaunchBlock((byte) 14, null, checkBlock, viewModel), 3);
                return;
            }
        }
        _callState.update(null, MicrophoneDenied.INSTANCE);
    }

    public static final void checkPermissions(Context context, Launcher launcher, CallViewModel viewModel, MutableValue pendingModeState, CallPermissionRequest request) {
        // Only a DirectCallRequest in AUDIO mode asks for the microphone alone. VIDEO and every
        // non-direct request need both microphone and camera.
        Iterable permissions = ((request instanceof DirectCallRequest) && ((DirectCallRequest) request).mode == MediaType.AUDIO) ? CollectionsKt.listOf("android.permission.RECORD_AUDIO") : ArraysKt.toList(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"});
        ArrayList arrayList = new ArrayList();
        // Keeps, in list order, each permission that is not currently granted.
        for (Object next : permissions) {
            if (PlatformHelper.checkPermission(context, (String) next) != 0) {
                arrayList.add(next);
            }
        }
        // With nothing missing, requestPermissions runs at once. Otherwise the request is stored
        // in the state the result callback was built with, before the launcher starts.
        if (arrayList.isEmpty()) {
            requestPermissions(context, viewModel, request);
        } else {
            pendingModeState.setValue(request);
            launcher.launch(arrayList.toArray(new String[0]));
        }
    }

    public static final void ResultSheet(CallUiState callUiState, Function0 onDismiss, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(682945521);
        // Slots use 4/2, 32/16 and 256/128 for callUiState, onDismiss and onAction. Mask 147 reads
        // bit 0 and the low bit of each slot, and equals 146 when all three report unchanged with
        // bit 0 clear.
        int dirty = changed | (composer.changed(callUiState) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onAction) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // callUiState must be non-null here, because its mediaType is read directly.
            MediaType uiMode = callUiState.mediaType;
            // Card modifier: system bar padding, then padding of 16 and 4, full width, and a
            // height of at least 64 with NaN as the upper limit.
            UiModifier modifier = SizeModifiers.heightIn(ValueEncoder.padding(PlatformHelper.systemBarsPadding(ModifierCompanion.INSTANCE), 16.0f, 4.0f).then(SizeModifiers.FillMaxWidth), 64.0f, Float.NaN);
            RoundedShape shape = Corners.rounded(32.0f);
            LocalKey colors = PaletteLocals.colors;
            // dirty >> 3 & 0xe moves onDismiss's slot into the first slot, matching onDismiss as the
            // card's first argument.
            Cards.clickableCard(onDismiss, modifier, false, shape, ((ColorPalette) composer.consume(colors)).container, ((ColorPalette) composer.consume(colors)).content, 0.0f, 6.0f, null, null, RuntimeSupport.composableLambda(1364272956, new ContentClosure(uiMode, callUiState, onAction, (byte) 6), composer), composer, dirty >> 3 & 0xe | 0xc00000, 836);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block stores the same three arguments and the original changed value
            // under ContentClosure mode 7.
            restartScope.block = new ContentClosure(callUiState, onDismiss, onAction, changed, (byte) 7, false);
        }
    }

    public static final void StatusCard(StatusMessage statusMessage, Function0 onDismiss, UiModifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1950780847);
        int dirty = changed | (composer.changed(statusMessage) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The effect block is rebuilt when onDismiss's slot reads 32 or statusMessage's slot
            // reads 4, that is, when either is marked changed.
            int keysChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) != 4 ? 0 : 1);
            Object objL = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (keysChanged != 0 || objL == empty) {
                objL = new LaunchBlock((byte) 13, null, statusMessage, onDismiss);
                composer.updateRememberedValue(objL);
            }
            // The effect is keyed by statusMessage, and its block (LaunchBlock mode 13) holds both
            // the message and onDismiss.
            ModifierExt.launchedEffect((Function2) objL, composer, statusMessage);
            Object objL2 = composer.rememberedValue();
            if (objL2 == empty) {
                objL2 = Factories.mutableState(null);
                composer.updateRememberedValue(objL2);
            }
            // As with the call sheet, the last non-null message is kept so the fade-out still has
            // content while visible is false.
            MutableValue statusModel = (MutableValue) objL2;
            if (statusMessage != null) {
                statusModel.setValue(statusMessage);
            }
            boolean visible = statusMessage != null;
            EnterAnim enter = Transitions.fadeIn(null, 3);
            ExitAnim exit = Transitions.fadeOut(null, 3);
            // Bar insets are applied first, then padding values of 24, 0, 24 and 152.
            Kit.animatedVisibility(visible, ValueEncoder.paddingEdges(PlatformFns.applyBarInsets(modifier), 24.0f, 0.0f, 24.0f, 152.0f, 2), enter, exit, null, RuntimeSupport.composableLambda(975663913, new StatusMessageContent(statusModel, (byte) 1), composer), composer, 200064, 16);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block replays the call through ContentClosure mode 5 with the original
            // changed value.
            restartScope.block = new ContentClosure(statusMessage, onDismiss, modifier, changed, (byte) 5, false);
        }
    }

    public static final void ErrorAlert(ErrorDialogState dialog, Function0 onDismiss, Function0 onRetry, Composer composer, int changed) {
        composer.startRestartGroup(-1036200614);
        // Same three-slot scheme as the other composables, with onRetry's slot using 256 or 128.
        int dirty = changed | (composer.changed(dialog) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onRetry) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The message text is formatted on each executed pass and handed to DialogText along
            // with the dialog. onDismiss backs the first button content.
            String text = TextFormat.describe(dialog.message);
            // dirty >> 6 & 0xe moves onRetry's slot into the first slot, matching onRetry as
            // alertDialog's first argument. The same onRetry also backs the second button.
            SupportFns.alertDialog(onRetry, RuntimeSupport.composableLambda(802077602, new ButtonContent(onDismiss, (byte) 3), composer), null, RuntimeSupport.composableLambda(871725476, new ButtonContent(onRetry, (byte) 4), composer), DialogParts.icon, DialogParts.title, RuntimeSupport.composableLambda(976197287, new DialogText(dialog, text, (byte) 10), composer), null, 0L, 0L, 0L, 0L, null, composer, dirty >> 6 & 0xe | 0x1b6c30, 16260);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block replays the call through ContentClosure mode 8 with the original
            // changed value.
            restartScope.block = new ContentClosure(dialog, onDismiss, onRetry, changed, (byte) 8, false);
        }
    }
}
