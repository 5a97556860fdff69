/*
 * Builds a Jetpack Compose call screen. CallControls is the entry point: it takes a CallUiState
 * and a controller, caches callbacks bound to the controller in the composition, and bundles them
 * into CallControlActions. It then shows either a full-screen video layout or the
 * avatar-and-buttons layout. Both layouts use the colors set in the static block and share the
 * small button, badge and header composables below. Each composable opens a restart group and
 * folds every parameter's change state into a dirty mask with three bits per parameter. It emits
 * UI only when that mask allows, then hands a restart block the original arguments.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract, with only static members, so it acts as a namespace and cannot be instantiated.
 */
public abstract class CallScreenKt {
    public static final int ZeroDp = 0;
    /**
     * Each color field is final and assigned once in the static initializer below. PrimaryColor is
     * the background of both call layouts and of the CameraPreview surface.
     */
    public static final long PrimaryColor;
    /**
     * Drawn as a full-screen scrim over the participant's avatar image in CallScreenContent.
     */
    public static final long PrimaryDisabledColor;
    /**
     * The main content color: badge text, the end-call icon, the participant name, and (at 90%
     * alpha) the button labels.
     */
    public static final long SurfaceColor;
    /**
     * Used for the header title and the call status line.
     */
    public static final long SurfaceHighlightColor;
    /**
     * Background of the round EndCallButton.
     */
    public static final long SurfaceMutedColor;
    public static final long AccentColor;

    static {
        PrimaryColor = ColorUtil.fromLong(4280031777L);
        // Built from a second base color with its alpha scaled to 0.62.
        PrimaryDisabledColor = ColorValue.withAlpha(ColorUtil.fromLong(4279044628L), 0.62f);
        SurfaceColor = ColorValue.base;
        // Reads SurfaceColor, so this line and the next must stay after its assignment. Java
        // rejects reading a blank static final before it is set.
        SurfaceHighlightColor = ColorValue.withAlpha(SurfaceColor, 0.8f);
        SurfaceMutedColor = ColorValue.withAlpha(SurfaceColor, 0.16f);
        AccentColor = ColorUtil.fromLong(4280097568L);
    }

    /**
     * Always-enabled LabeledButton whose content is an ActionLambda over onClick. label takes
     * parameter slot 0 (4 when it differs, 2 when it is the same) and onClick takes slot 1 (32 or
     * 16).
     */
    public static final void AcceptButton(String label, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1273200996);
        int dirty = (composer.changed(label) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16);
        // With label and onClick both unchanged and changed at 0, dirty is 2 | 16 = 18. Then 18 &
        // 0x13 is 18, so the body is skipped. A changed label gives 4 | 16 = 20, and 20 & 0x13 =
        // 16, so the body runs. The force bit 1 has the same effect.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // dirty & 0xe passes the label's bits on as LabeledButton's slot 0. 0x1b0 is 0x30 |
            // 0x180, which pre-fills the enabled and content slots. LabeledButton only calls
            // changed for a slot the caller left at zero, so it skips the check for these two.
            LabeledButton(label, true,
                    ComposeFunctions.rememberComposableLambda(183347810, new ActionLambda(onClick, (byte) 6), composer),
                    composer, dirty & 0xe | 0x1b0);
        } else {
            // Keeps the output from the last run of this group instead of re-running the body.
            composer.skipToGroupEnd();
        }
        // The restart block, when a scope comes back, gets the caller's original changed value
        // rather than dirty. A re-run therefore works out change state from scratch. HangUpButton
        // builds the same lambda class, told apart by the trailing byte.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonRestartLambda(label, onClick, changed, (byte) 1);
        }
    }

    /**
     * Parameters 0 to 4 use the bit pairs 4/2, 32/16, 256/128, 2048/1024 and 16384/8192. In
     * defaults, bit 8 means checked was omitted and bit 16 (0x10) means enabled was omitted.
     */
    public static final void ShowToggleButton(int iconRes, String label, Function0 onClick, Boolean checked,
            boolean enabled, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-321289561);
        int dirty = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(label) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // If checked was omitted, its slot is filled with 0xc00 and changed is never called. The
        // argument's value is then ignored both for skipping and, further down, for rendering.
        int checkedDefault = defaults & 8;
        int dirtyWithChecked;
        if (checkedDefault != 0) {
            dirtyWithChecked = dirty | 0xc00;
        } else {
            dirtyWithChecked = dirty | (composer.changed(checked) ? 2048 : 1024);
        }
        int enabledDefault = defaults & 0x10;
        int dirtyAll;
        // Same scheme for enabled: 0x6000 fills slot 4 when the caller asked for the default.
        if (enabledDefault != 0) {
            dirtyAll = dirtyWithChecked | 0x6000;
        } else {
            dirtyAll = dirtyWithChecked | (composer.changed(enabled) ? 16384 : 8192);
        }
        Boolean checkedValue;
        // 0x2493 takes bit 0 plus the low bit of each of the five slots. The body is skipped only
        // when the result equals 9362 (0x2492), meaning all five slots read "same" and the force
        // bit is clear.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            // Omitted arguments take their defaults here: checked becomes null and enabled becomes
            // true. CallScreenContent passes enabled false with defaults 16 for its speaker and
            // camera buttons, so those buttons still render enabled.
            if (checkedDefault != 0) {
                checkedValue = null;
            } else {
                checkedValue = checked;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            // Only Boolean.TRUE counts as checked, so both null and FALSE give false.
            boolean isChecked = Intrinsics.areEqual(checkedValue, Boolean.TRUE);
            // The flags reshuffle bits into LabeledButton's slots. dirtyAll >> 3 & 0xe moves the
            // label's bits from 0x70 to 0xE. dirtyAll >> 9 & 0x70 moves enabled's bits from 0xE000
            // to 0x70; for example, enabled marked different is 16384, and 16384 >> 9 = 32. 0x180
            // pre-fills the content slot.
            LabeledButton(label, enabled,
                    ComposeFunctions.rememberComposableLambda(1100843245,
                            new ToggleContentLambda(isChecked, checkedValue, onClick, enabled, iconRes), composer),
                    composer, dirtyAll >> 9 & 0x70 | (dirtyAll >> 3 & 0xe | 0x180));
        } else {
            composer.skipToGroupEnd();
            // On the skip path no defaults are applied, so the raw checked argument is kept, null
            // included, for the restart block.
            checkedValue = checked;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block also gets the original defaults mask, so on a re-run the same
            // arguments are again replaced by their defaults.
            scope.block = new ShowToggleLambda(iconRes, label, onClick, checkedValue, enabled, changed, defaults);
        }
    }

    /**
     * Top-level call screen. It caches controller-bound callbacks, starts two effects keyed on the
     * controller, and chooses the video layout or the standard layout. When uiState.askCamera is
     * set, it also shows CallTopBar.
     */
    public static final void CallControls(CallUiState uiState, ControllerHolder controller, boolean isLocalPreview,
            Function0 onClose, Composer composer, int changed) {
        // Calling getClass makes a null controller or onClose throw NullPointerException before
        // any group is opened. uiState gets no such check.
        controller.getClass();
        onClose.getClass();
        composer.startRestartGroup(-315436812);
        // The four parameters use slots 4/2, 32/16, 256/128 and 2048/1024. The body is skipped
        // only when dirty & 0x493 equals 1170 (0x492), meaning all four read "same" and the force
        // bit is clear.
        int dirty = changed | (composer.changed(uiState) ? 4 : 2) | (composer.changedInstance(controller) ? 32 : 16)
                | (composer.changed(isLocalPreview) ? 256 : 128) | (composer.changedInstance(onClose) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            String permissionMessage = StringResources.stringResource(2131755071, composer);
            // Created once at this position and never re-keyed. It starts as a mutable state
            // holding null and lives across recompositions. The permission callback and both media
            // toggle clicks all receive this same state object.
            Object remembered = composer.rememberedValue();
            String chatName = null;
            Object empty = Composer.EMPTY;
            if (remembered == empty) {
                remembered = Factories.mutableState(null);
                composer.updateRememberedValue(remembered);
            }
            MutableValue alreadyRequested = (MutableValue) remembered;
            ContractHolder contract = new ContractHolder((byte) 1);
            // The permission result callback is rebuilt only when the context instance or the
            // message string changes. Otherwise the cached instance goes to the launcher factory.
            boolean permissionChanged = composer.changedInstance(context) | composer.changed(permissionMessage);
            Object permissionCallback = composer.rememberedValue();
            if (permissionChanged || permissionCallback == empty) {
                permissionCallback = new PermissionResultCallback(context, permissionMessage, alreadyRequested, (byte) 7);
                composer.updateRememberedValue(permissionCallback);
            }
            ActivityResultLauncher micPermissionLauncher = LauncherFactory.rememberLauncher(contract,
                    (Function1) permissionCallback, composer, 0);
            // The controller's two change bits. A value of 32 means the caller already marked the
            // controller as different.
            int controllerBits = dirty & 0x70;

            // Gives 1 when the slot already reads 32 or changedInstance reports a new controller.
            // When the slot is 32, the && stops early and changedInstance is not called. Each
            // callback cached below uses this test, so a callback is rebuilt only when the
            // controller itself is replaced.
            int hangUpChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object hangUpValue = composer.rememberedValue();
            if (hangUpChanged != 0 || hangUpValue == empty) {
                // A no-argument reference to controller.hangUp(). Because it is cached, the same
                // instance is handed down on every recomposition until the controller changes.
                MethodRef hangUpReference = new MethodRef(0, controller, ControllerHolder.class, "hangUp",
                        "hangUp()V", 0, (byte) 5);
                composer.updateRememberedValue(hangUpReference);
                hangUpValue = hangUpReference;
            }
            Function0 hangUp = (Function0) (ReferenceMarker) hangUpValue;

            int acceptChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object acceptValue = composer.rememberedValue();
            if (acceptChanged != 0 || acceptValue == empty) {
                MethodRef acceptReference = new MethodRef(0, controller, ControllerHolder.class, "accept",
                        "accept()V", 0, (byte) 6);
                composer.updateRememberedValue(acceptReference);
                acceptValue = acceptReference;
            }
            Function0 accept = (Function0) (ReferenceMarker) acceptValue;

            int mutedChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object mutedValue = composer.rememberedValue();
            if (mutedChanged != 0 || mutedValue == empty) {
                // setMuted takes a boolean, so it is stored as a one-argument Function1 rather
                // than a Function0.
                ActionDispatcher micReference = new ActionDispatcher(1, controller, ControllerHolder.class,
                        "setMuted", "setMuted(Z)V", 0, (byte) 2);
                composer.updateRememberedValue(micReference);
                mutedValue = micReference;
            }
            Function1 setMuted = (Function1) (ReferenceMarker) mutedValue;

            int speakerChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object speakerValue = composer.rememberedValue();
            if (speakerChanged != 0 || speakerValue == empty) {
                ActionDispatcher speakerReference = new ActionDispatcher(1, controller, ControllerHolder.class,
                        "setSpeakerOn", "setSpeakerOn(Z)V", 0, (byte) 3);
                composer.updateRememberedValue(speakerReference);
                speakerValue = speakerReference;
            }
            Function1 setSpeaker = (Function1) (ReferenceMarker) speakerValue;

            // The mute toggle also depends on the context and the launcher, so a new Activity
            // context or a new launcher rebuilds it as well as a new controller.
            boolean toggleMuteChanged = composer.changedInstance(context)
                    | composer.changedInstance(micPermissionLauncher)
                    | (controllerBits == 32 || composer.changedInstance(controller));
            Object toggleMuteValue = composer.rememberedValue();
            if (toggleMuteChanged || toggleMuteValue == empty) {
                // Both media toggles use the same permission launcher and the same
                // alreadyRequested state. The two instances differ only in the trailing byte.
                MediaToggleClick micClick = new MediaToggleClick(controller, context, micPermissionLauncher, alreadyRequested,
                        (byte) 0);
                composer.updateRememberedValue(micClick);
                toggleMuteValue = micClick;
            }
            Function0 toggleMute = (Function0) toggleMuteValue;

            boolean toggleVideoChanged = composer.changedInstance(context)
                    | composer.changedInstance(micPermissionLauncher)
                    | (controllerBits == 32 || composer.changedInstance(controller));
            Object toggleVideoValue = composer.rememberedValue();
            if (toggleVideoChanged || toggleVideoValue == empty) {
                MediaToggleClick videoClick = new MediaToggleClick(controller, context, micPermissionLauncher, alreadyRequested,
                        (byte) 1);
                composer.updateRememberedValue(videoClick);
                toggleVideoValue = videoClick;
            }
            Function0 toggleVideo = (Function0) toggleVideoValue;

            // This decline reference is later read back as onDeclineVideo, which CallTopBar uses
            // as the dialog's dismiss action.
            int declineVideoChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object declineVideoValue = composer.rememberedValue();
            if (declineVideoChanged != 0 || declineVideoValue == empty) {
                MethodRef declineVideoReference = new MethodRef(0, controller, ControllerHolder.class,
                        "declineVideo", "declineVideo()V", 0, (byte) 9);
                composer.updateRememberedValue(declineVideoReference);
                declineVideoValue = declineVideoReference;
            }
            Function0 declineVideo = (Function0) (ReferenceMarker) declineVideoValue;

            // A new CallControlActions is built every time this body runs, even when all eight
            // callbacks are cached instances. Its argument order decides which callback lands in
            // which field.
            CallControlActions actions = new CallControlActions(onClose, hangUp, accept, setMuted, setSpeaker, toggleMute,
                    toggleVideo, declineVideo);
            String declineDescription = StringResources.stringResource(2131755128, composer);
            String acceptDescription = StringResources.stringResource(2131755122, composer);
            String hangUpDescription = StringResources.stringResource(2131755123, composer);
            // The hang-up effect is rebuilt when the context, the controller, or either
            // description string changes. It is then passed to launchedEffect together with the
            // controller.
            boolean controllerChanged = controllerBits == 32 || composer.changedInstance(controller);
            boolean hangUpEffectChanged = composer.changedInstance(context) | controllerChanged
                    | composer.changed(hangUpDescription) | composer.changed(declineDescription);
            Object hangUpEffect = composer.rememberedValue();
            if (hangUpEffectChanged || hangUpEffect == empty) {
                CallEndAnnouncer timerSchedule = new CallEndAnnouncer(controller, context, hangUpDescription,
                        declineDescription, null, (byte) 2);
                composer.updateRememberedValue(timerSchedule);
                hangUpEffect = timerSchedule;
            }
            ModifierExt.launchedEffect((Function2) hangUpEffect, composer, controller);

            // Like the hang-up effect, but this one depends only on the controller, the context
            // and the accept description.
            boolean acceptEffectChanged = (controllerBits == 32 || composer.changedInstance(controller))
                    | composer.changedInstance(context) | composer.changed(acceptDescription);
            Object acceptEffect = composer.rememberedValue();
            if (acceptEffectChanged || acceptEffect == empty) {
                CallConnectAnnouncer acceptSchedule = new CallConnectAnnouncer(controller, context, acceptDescription, null,
                        (byte) 14);
                composer.updateRememberedValue(acceptSchedule);
                acceptEffect = acceptSchedule;
            }
            ModifierExt.launchedEffect((Function2) acceptEffect, composer, controller);

            // collectAsState reads the latest peer id from the controller's flow. A new emission
            // recomposes this scope; null means no peer yet.
            Integer peerId = (Integer) ComposeUtils.collectAsState(controller.peerIdFlow, composer).getValue();
            // The local and peer view factories follow the same controller-only cache rule as the
            // other references. peerView takes the peer id as an int argument.
            int localViewChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object localViewValue = composer.rememberedValue();
            if (localViewChanged != 0 || localViewValue == empty) {
                MethodRef localViewRef = new MethodRef(0, controller, ControllerHolder.class, "localView",
                        "localView()Landroid/view/View;", 0, (byte) 10);
                composer.updateRememberedValue(localViewRef);
                localViewValue = localViewRef;
            }
            Function0 localViewFactory = (Function0) (ReferenceMarker) localViewValue;

            int peerViewChanged = controllerBits != 32 && !composer.changedInstance(controller) ? 0 : 1;
            Object peerViewValue = composer.rememberedValue();
            if (peerViewChanged != 0 || peerViewValue == empty) {
                peerViewValue = new ActionDispatcher(1, controller, ControllerHolder.class, "peerView",
                        "peerView(I)Landroid/view/View;", 0, (byte) 4);
                composer.updateRememberedValue(peerViewValue);
            }
            Function1 peerViewFactory = (Function1) (ReferenceMarker) peerViewValue;

            // Packs the current peer id and both view factories for the video layout. A new
            // instance is made on each run.
            VideoViews videoSlot = new VideoViews(peerId, localViewFactory, peerViewFactory);
            // Only a connected video call gets the video layout; every other status or media type
            // falls through to CallScreenContent.
            if (uiState.status == CallStatus.CONNECTED && uiState.mediaType == MediaType.VIDEO) {
                composer.startReplaceGroup(1807967247);
                // dirty << 3 & 0x1c00 moves isLocalPreview's bits from slot 2 (0x380) into
                // VideoCallContent's slot 3 (0x1c00). For example, 256 ("different") becomes 2048,
                // which is what VideoCallContent itself uses for a changed boolean. dirty & 0xe
                // passes uiState's bits through unchanged.
                VideoCallContent(uiState, actions, videoSlot, isLocalPreview, composer,
                        dirty & 0xe | dirty << 3 & 0x1c00);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1807969363);
                CallScreenContent(uiState, actions, composer, dirty & 0xe);
                composer.end(false);
            }
            // Both branches open a replace group, closed by the shared end after the if.
            if (uiState.askCamera) {
                composer.startReplaceGroup(1807974252);
                Participant participant = uiState.participant;
                // chatName was set to null at declaration and is replaced only when a participant
                // exists. The dialog then gets an empty string instead of null.
                if (participant != null) {
                    chatName = participant.name;
                }
                CallTopBar(chatName == null ? "" : chatName, actions, composer, 0);
            } else {
                // An empty replace group with its own key, so the group sequence stays well formed
                // when askCamera is false.
                composer.startReplaceGroup(212680782);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallControlsLambda(uiState, controller, isLocalPreview, onClose, changed);
        }
    }

    public static final void CallBadge(String text, Composer composer, int changed) {
        composer.startRestartGroup(629147231);
        // With a single parameter the mask is just 3. An unchanged text gives 2, and 2 & 3 is 2,
        // so the body is skipped. A changed text gives 4, and the body runs.
        int dirty = (composer.changed(text) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ShapeValue shape = Shapes.rounded(16.0f);
            // A rounded surface with 16 corners, its background set to the base color at 12% alpha
            // and SurfaceColor as its content color. The text is drawn by the remembered
            // TextContentLambda.
            long background = ColorValue.withAlpha(ColorValue.base, 0.12f);
            ComposableBlock content = ComposeFunctions.rememberComposableLambda(1263232378,
                    new TextContentLambda(text, (byte) 1), composer);
            ShapeSurface.surface(null, shape, background, SurfaceColor, 0.0f, 0.0f, null, content, composer,
                    12586368, 113);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block is another TextContentLambda, built from text and the caller's
            // changed flags rather than from dirty.
            scope.block = new TextContentLambda(text, changed, (byte) 2);
        }
    }

    /**
     * A fixed-width (72) column holding the content slot above a one-line label. It is dimmed to
     * 38% alpha when enabled is false. AcceptButton, HangUpButton and ShowToggleButton all draw
     * through it.
     */
    public static final void LabeledButton(String label, boolean enabled, ComposableBlock content,
            Composer composer, int changed) {
        composer.startRestartGroup(-5634503);
        int dirty;
        // changed is only checked for a slot the caller left at zero. AcceptButton passes 0x1b0,
        // so only the label is compared. With an unchanged label, dirty = 2 | 0x1b0 = 0x1b2, and
        // 0x1b2 & 0x93 = 0x92 = 146, so the body is skipped.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Enabled gives full opacity and disabled gives 0.38. The alpha sits on the outer
            // modifier, so the content and the label are dimmed together.
            float alpha = enabled ? 1.0f : 0.38f;
            Modifier sized = ModifierOps.width(ComposeFunctions.alpha(ModifierCompanion.INSTANCE, alpha), 72.0f);
            // The semantics lambda has no keys, so it is created the first time and reused for the
            // life of this position.
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == Composer.EMPTY) {
                semanticsBlock = new ModifierLambda((byte) 1);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier modifier = Semantics.semantics(sized, true, (Function1) semanticsBlock);
            HorizontalAlignment horizontal = Alignments.CenterHorizontally;
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(8.0f, true, new AlignLambda((byte) 6)), horizontal, composer, 54);
            // Starts the layout node: the hash, locals and materialized modifier are read first. A
            // node is created on first insertion and reused afterwards. Then the measure policy,
            // locals, key hash and modifier are written, in that order. The end(true) after the
            // children closes the node again.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materialize(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer keyHash = hashCode;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            // dirty >> 6 & 0xe moves the content's own bits from 0x380 into the 0xE slot the
            // content lambda expects.
            content.invoke(composer, dirty >> 6 & 0xe);
            TextStyleValue style = ((Theme) composer.consume(TypographyLocals.current)).labelSmall;
            // The label uses SurfaceColor at 90% alpha and the theme's labelSmall style. dirty &
            // 0xe passes the label's change bits on to Text.
            TextKt.Text(label, null, ColorValue.withAlpha(SurfaceColor, 0.9f), 0L, null, 0L,
                    new TextAlignValue(3), 0L, 0, false, 1, 0, style, composer, dirty & 0xe | 0x180, 24576, 113658);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallBadgeLambda(label, enabled, content, changed);
        }
    }

    /**
     * The same structure as AcceptButton: an always-enabled LabeledButton with onClick wrapped in
     * an ActionLambda. Only the content lambda's trailing byte (5 here) and the restart variant (0
     * here) differ.
     */
    public static final void HangUpButton(String label, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1013599085);
        int dirty = (composer.changed(label) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            LabeledButton(label, true,
                    ComposeFunctions.rememberComposableLambda(-507801971, new ActionLambda(onClick, (byte) 5), composer),
                    composer, dirty & 0xe | 0x1b0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonRestartLambda(label, onClick, changed, (byte) 0);
        }
    }

    public static final void CallIcon(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-2035891557);
        int dirty;
        // The modifier is compared only when the caller left slot 0 at zero. The only caller here
        // passes 6, so the check is skipped there.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The caller's modifier comes first and full width is added after it, so the
            // horizontal padding from CallScreenContent applies before the width fill.
            Modifier filled = modifier.then(SizeModifiers.FillMaxWidth);
            ShapeValue shape = Shapes.rounded(16.0f);
            LocalKey colorsKey = ThemeColors.current;
            // The container and content colors are both read from the same theme colors local. The
            // shared bannerContent fills the surface.
            ShapeSurface.surface(filled, shape, ((ColorSchemeLocal) composer.consume(colorsKey)).containerColor,
                    ((ColorSchemeLocal) composer.consume(colorsKey)).contentColor, 0.0f, 0.0f, null,
                    ComposeExt.bannerContent, composer, 12582912, 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconLambda(modifier, changed, (byte) 1);
        }
    }

    public static final void EndCallButton(Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(874412403);
        // onClick is the only parameter, compared by instance: 4 when it is a new function, 2 when
        // it is the same.
        int dirty = changed | (composer.changedInstance(onClick) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ShapeValue shape = Shapes.circle;
            // A 40-unit circular clickable surface with SurfaceMutedColor behind the shared close
            // icon. Tapping it runs onClick.
            Modifier size = SizeModifiers.size(ModifierCompanion.INSTANCE, 40.0f);
            ComposableBlock icon = ComposeExt.closeIcon;
            ShapeSurface.clickableSurface(onClick, size, false, shape, SurfaceMutedColor, SurfaceColor, 0.0f, 0.0f,
                    null, null, icon, composer, dirty & 0xe | 0x36030, 964);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionLambda(onClick, changed, (byte) 7);
        }
    }

    /**
     * A 240-unit centered box that shows the participant's avatar, or a placeholder icon when
     * participant is null. When muted is true, two pulsing rings are drawn behind it;
     * CallScreenContent passes true whenever the status is not connected.
     */
    public static final void AvatarPulse(Participant participant, boolean muted, Composer composer,
            int changed) {
        NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
        NodeSetter setCompositeKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
        NodeSetter setLocalMap = ComposeUiNodeSetters.SetResolvedCompositionLocals;
        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
        BiasAlignment center = Alignments.Center;
        composer.startRestartGroup(-115334762);
        int dirty = changed | (composer.changed(participant) ? 4 : 2) | (composer.changed(muted) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // One transition labelled pulse, remembered at this position and shared by both rings.
            PulseTransition transition = TransitionHelper.rememberTransition("pulse", composer, 0);
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            Modifier boxModifier = SizeModifiers.size(emptyModifier, 240.0f);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(center, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materialize(composer, boxModifier);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeCreator = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeCreator);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Updater.set(setLocalMap, composer, localMap);
            ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, materialized);
            if (muted) {
                composer.startReplaceGroup(-729587695);
                // two rings, each offset by 600 ms
                for (int ring = 0; ring < 2; ring++) {
                    EasingCurve easing = Easings.linear;
                    // Each ring animates from 0 to 1 over 1800 ms on a linear curve, repeating
                    // forever, and starts ring * 600 ms late. Ring 0 starts at once and ring 1
                    // after 600 ms. The label passed with each ring is built from its index.
                    AnimatedFloat progress = TransitionHelper.animateValue(transition, 0.0f, 1.0f,
                            ComposeSupport.infiniteRepeatable(new RepeatSpec(1800, ring * 600, easing), 4),
                            Strings.concatIndex(ring, "ring "), composer, 4536, 0);
                    Modifier ringModifier = SizeModifiers.size(emptyModifier, 148.0f);
                    // The scale runs from 1.0 to 1.62 as progress goes from 0 to 1. At progress
                    // 0.5 it is 0.5 * 0.62 + 1 = 1.31.
                    float scale = ((Number) progress.state.getValue()).floatValue() * 0.62f + 1.0f;
                    if (scale != 1.0f || scale != 1.0f) {
                        ringModifier = ComposeUtils.graphicsLayer(ringModifier, scale, scale, 0.0f, 0.0f, 0.0f, 0L,
                                null, false, 0L, 0L, 1048572);
                    }
                    // The opacity falls from 0.22 to 0 as the ring grows. At progress 0.5 it is (1
                    // - 0.5) * 0.22 = 0.11. The ring is a 148-unit circle of the base color.
                    BoxKt.Box(ComposeExt.background(ComposeFunctions.alpha(ringModifier,
                            (1.0f - ((Number) progress.state.getValue()).floatValue()) * 0.22f), ColorValue.base,
                            Shapes.circle), composer, 0);
                }
                composer.end(false);
            } else {
                // An empty replace group with its own key, so the structure stays consistent when
                // muted toggles.
                composer.startReplaceGroup(-729248462);
                composer.end(false);
            }
            if (participant != null) {
                composer.startReplaceGroup(-729221306);
                // The avatar drawable is chosen from participant.avatar and clipped to a 148-unit
                // circle, the same size as the rings.
                Images.Image(Painters.painterResource(ComposeFunctions.avatarDrawable(participant.avatar),
                        0, composer), null, ComposeSupport.clipTo(SizeModifiers.size(emptyModifier, 148.0f),
                        Shapes.circle), null, null, 0.0f, null, composer, 56, 120);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-729070863);
                // The placeholder is a 148-unit circle in the theme's placeholder background. It
                // holds a nested centered box with a 56-unit icon tinted with the placeholder
                // tint.
                Modifier placeholderSize = SizeModifiers.size(emptyModifier, 148.0f);
                LocalKey colorsKey = ThemeColors.current;
                Modifier placeholderModifier = ComposeExt.background(placeholderSize,
                        ((ColorSchemeLocal) composer.consume(colorsKey)).placeholderBackground, Shapes.circle);
                MeasurePolicy placeholderPolicy = BoxKt.boxMeasurePolicy(center, false);
                int placeholderHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap placeholderLocals = composer.currentCompositionLocalMap();
                Modifier placeholderMaterialized = ComposeSupport.materialize(composer, placeholderModifier);
                UiNodeCompanion.INSTANCE.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeCreator);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, placeholderPolicy);
                Updater.set(setLocalMap, composer, placeholderLocals);
                ComposeHelpers.setCompositeKeyHash(placeholderHash, composer, setCompositeKeyHash, composer);
                Updater.set(setModifier, composer, placeholderMaterialized);
                Painter painter = Painters.painterResource(2131231002, 0, composer);
                long tint = ((ColorSchemeLocal) composer.consume(colorsKey)).placeholderTint;
                Icons.Icon(painter, null, SizeModifiers.size(emptyModifier, 56.0f), tint, composer, 440, 0);
                // end(true) closes the nested placeholder node and end(false) closes its replace
                // group. The end(true) below then closes the outer 240-unit box.
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AvatarPulseLambda(participant, muted, changed, (byte) 2);
        }
    }

    public static final void CameraPreview(VideoViews videoSlot, Modifier modifier, Composer composer,
            int changed) {
        composer.startRestartGroup(1820072549);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(videoSlot) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The camera permission is checked on each execution of the body, not remembered. A
            // result of 0 means PackageManager.PERMISSION_GRANTED.
            boolean hasCameraPermission = PlatformHelper.checkPermission(
                    (Context) composer.consume(AndroidCompositionLocals.LocalContext), "android.permission.CAMERA") == 0;
            // A 112 by 160 rounded surface in PrimaryColor with a 1.5-unit border of the base
            // color at 60% alpha. The content lambda gets the permission result and videoSlot, so
            // it can tell a denied camera apart from a working one.
            Modifier background = ModifierOps.sizeOf(modifier, 112.0f, 160.0f);
            ShapeValue shape = Shapes.rounded(16.0f);
            BorderValue border = UiHelpers.border(ColorValue.withAlpha(ColorValue.base, 0.6f), 1.5f);
            ComposableBlock content = ComposeFunctions.rememberComposableLambda(1757896490,
                    new AvatarPulseLambda(hasCameraPermission, videoSlot, (byte) 0), composer);
            ShapeSurface.surface(background, shape, CallScreenKt.PrimaryColor, 0L, 0.0f, 8.0f, border, content,
                    composer, 14352768, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CameraPreviewLambda((byte) 1, changed, videoSlot, modifier);
        }
    }

    /**
     * Shows a dialog rather than a bar. Dismissing it runs callActions.onDeclineVideo, its two
     * buttons come from DialogButtonLambda variants 0 and 1, and its text shows chatName.
     */
    public static final void CallTopBar(String chatName, CallControlActions callActions, Composer composer,
            int changed) {
        composer.startRestartGroup(-1473713523);
        // callActions is compared with changed, not changedInstance. CallControls builds a new
        // CallControlActions on each run, so whether this counts as a change depends on how that
        // class defines equality.
        int dirty = changed | (composer.changed(chatName) ? 4 : 2) | (composer.changed(callActions) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            DialogLayouts.dialog((Function0) callActions.onDeclineVideo,
                    ComposeFunctions.rememberComposableLambda(1470119237, new DialogButtonLambda(callActions, (byte) 0),
                            composer), null,
                    ComposeFunctions.rememberComposableLambda(-580289661, new DialogButtonLambda(callActions, (byte) 1),
                            composer), ComposeExt.dialogIconContent, ComposeExt.dialogTitleContent,
                    ComposeFunctions.rememberComposableLambda(-1508419360, new TextContentLambda(chatName, (byte) 3),
                            composer), null, 0L, 0L, 0L, 0L, null, composer, 1797168, 16260);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallTopBarLambda((byte) 11, changed, chatName, callActions);
        }
    }

    public static final void CallHeader(CallUiState uiState, CallControlActions actions, Composer composer,
            int changed) {
        // direction is read before the group opens, so it is available in both branches below.
        Direction direction = uiState.direction;
        composer.startRestartGroup(114175614);
        int dirty = changed | (composer.changed(uiState) ? 4 : 2) | (composer.changed(actions) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // A full-width row padded 16 at the start, 8 at the top and 16 at the end, with 8
            // between the items, which are vertically centered.
            Modifier padding = PaddingOps.padding(SizeModifiers.FillMaxWidth, 16.0f, 8.0f, 16.0f, 0.0f, 8);
            VerticalAlignment alignment = Alignments.CenterVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                    new SpacedArrangement(8.0f, true, new AlignLambda((byte) 6)), alignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materialize(composer, padding);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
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
            CallStatus status = uiState.status;
            CallStatus ringing = CallStatus.RINGING;
            Direction incoming = Direction.INCOMING;
            // An incoming call that is still ringing gets no close button. Every other combination
            // shows EndCallButton wired to onClose.
            if (direction == incoming && status == ringing) {
                composer.startReplaceGroup(-128336896);
            } else {
                composer.startReplaceGroup(2074069028);
                EndCallButton((Function0) actions.onClose, composer, 0);
            }
            composer.end(false);
            MediaType mediaType = uiState.mediaType;
            int titleRes;
            // A null mediaType always picks one fallback string. Otherwise, incoming and ringing
            // picks between two strings and every other state between another two, by whether
            // mediaType is VIDEO. An incoming ringing video call takes the first of the ringing
            // pair; an outgoing connected call with a non-video type takes the last string.
            if (mediaType == null) {
                titleRes = 2131755110;
            } else {
                MediaType video = MediaType.VIDEO;
                titleRes = direction == incoming && status == ringing
                        ? mediaType == video ? 2131755090 : 2131755089
                        : mediaType == video ? 2131755120 : 2131755068;
            }
            String title = StringResources.stringResource(titleRes, composer);
            TextStyleValue style = ((Theme) composer.consume(TypographyLocals.current)).titleMedium;
            // A weight of 1 with fill lets the title take whatever row width the optional close
            // button leaves.
            TextKt.Text(title, new WeightModifier(1.0f, true), SurfaceHighlightColor, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, style, composer, 384, 0, 131064);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallHeaderLambda(uiState, actions, changed, (byte) 1);
        }
    }

    /**
     * The full-screen video layout. The peer's video fills the screen, with the avatar as
     * fallback. The body exits early without drawing anything when there is no participant. A tap
     * toggles the overlays, and when isLocalPreviewSwapped is false, fading top and bottom
     * overlays and a small camera preview are drawn over the video.
     */
    public static final void VideoCallContent(CallUiState uiState, CallControlActions actions, VideoViews videoSlot,
            boolean isLocalPreviewSwapped, Composer composer, int changed) {
        composer.startRestartGroup(-2047804140);
        int dirtyBase = (composer.changed(uiState) ? 4 : 2) | changed | (composer.changed(actions) ? 32 : 16)
                | (composer.changed(videoSlot) ? 256 : 128);
        // isLocalPreviewSwapped is compared only when the caller left slot 3 clear. CallControls
        // fills it from its own slot: "same" 128 becomes 1024 (0x400) and "different" 256 becomes
        // 2048. Both skip the check; only "uncertain" (0) triggers it.
        int dirty = (changed & 0xc00) == 0
                ? dirtyBase | (composer.changed(isLocalPreviewSwapped) ? 2048 : 1024)
                : dirtyBase;
        ScopeUpdate scope;
        VideoCallLambda restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Participant participant = uiState.participant;
            // A null participant ends the restart group right away and returns, after registering
            // restart variant 1. No node is emitted in this case.
            if (participant == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new VideoCallLambda(uiState, actions, videoSlot, isLocalPreviewSwapped, changed,
                            (byte) 1);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // The overlay-visibility state starts at true, so the overlays are visible the first
            // time the layout appears. It is created once and kept across recompositions.
            Object swappedValue = composer.rememberedValue();
            Object empty = Composer.EMPTY;
            if (swappedValue == empty) {
                swappedValue = Factories.mutableState(Boolean.TRUE);
                composer.updateRememberedValue(swappedValue);
            }
            ReadableValue swappedState = (MutableValue) swappedValue;
            Object tapValue = composer.rememberedValue();
            if (tapValue == empty) {
                // Counts taps. Its current value is one of the two keys of the hide effect below,
                // along with the visibility value.
                tapValue = new CounterState(0);
                composer.updateRememberedValue(tapValue);
            }
            CounterState tapInteraction = (CounterState) tapValue;
            Boolean visible = (Boolean) swappedState.getValue();
            visible.booleanValue();
            Integer tapCount = tapInteraction.current();
            Object hideEffect = composer.rememberedValue();
            if (hideEffect == empty) {
                hideEffect = new OverlayHideEffect(swappedState, null, (byte) 2);
                composer.updateRememberedValue(hideEffect);
            }
            // The hide effect is created once and passed the visibility state.
            // launchedEffectWithKeys gets the current visibility and tap count as keys, so it is
            // tied to the values as they change.
            ModifierExt.launchedEffectWithKeys(visible, tapCount, (Function2) hideEffect, composer);
            // The overlays show only while the visibility state is true and the preview is not
            // swapped.
            boolean autoHideAllowed = (Boolean) swappedState.getValue() && !isLocalPreviewSwapped;
            Object toggleValue = composer.rememberedValue();
            if (toggleValue == empty) {
                toggleValue = new OverlayToggleClick(swappedState, tapInteraction, (byte) 17);
                composer.updateRememberedValue(toggleValue);
            }
            Function0 onTapToggle = (Function0) toggleValue;
            FillModifier fillMaxSize = SizeModifiers.FillMaxSize;
            Modifier background = ComposeExt.background(fillMaxSize, CallScreenKt.PrimaryColor,
                    PaddingOps.rectangle);
            Object tapHandler = composer.rememberedValue();
            if (tapHandler == empty) {
                // The tap handler is remembered once, and pointerInput is keyed on Unit. The same
                // handler therefore stays installed for the life of this box.
                tapHandler = new TapLambda(onTapToggle, (byte) 0);
                composer.updateRememberedValue(tapHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) tapHandler;
            Modifier root = PointerInputOps.pointerInput(background, UnitValue.INSTANCE, handler);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.TopStart, false);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materialize(composer, root);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, boxPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer keyHash = compositeKeyHash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            // This replace group covers both the video-or-avatar choice and the overlays. It is
            // closed by the end(false) in whichever isLocalPreviewSwapped branch runs.
            composer.startReplaceGroup(-894479271);
            Integer peerId = (Integer) videoSlot.peerId;
            if (peerId != null) {
                composer.startReplaceGroup(109692192);
                // The view factory is rebuilt when videoSlot's slot reads 256 ("different") or the
                // peer id changes. It captures both values.
                boolean viewChanged = (dirty & 0x380) == 256 | composer.changed(peerId);
                Object viewFactory = composer.rememberedValue();
                if (viewChanged || viewFactory == empty) {
                    viewFactory = new PeerVideoFactory(videoSlot, peerId, (byte) 13);
                    composer.updateRememberedValue(viewFactory);
                }
                ViewHost.hostView((Function1) viewFactory, fillMaxSize, null, composer, 48);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-894356667);
                // With no peer id yet, the participant's avatar is cropped to fill the screen in
                // place of the video.
                Images.Image(Painters.painterResource(ComposeFunctions.avatarDrawable(participant.avatar),
                        0, composer), null, fillMaxSize, null, ContentScales.crop, 0.0f, null, composer, 25016,
                        104);
                composer.end(false);
            }
            // When the preview is swapped, only the background content is drawn: no overlays and
            // no camera preview.
            if (isLocalPreviewSwapped) {
                composer.end(false);
            } else {
                EnterAnim topEnter = Transitions.fadeIn(null, 3);
                ExitAnim topExit = Transitions.fadeOut(null, 3);
                BoxAlign topCenter = Alignments.boxTop;
                BoxScopeValue boxScope = BoxScopeValue.INSTANCE;
                ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
                // The top overlay is aligned top-center and fades in and out with autoHideAllowed.
                // It gets the state, actions, tap toggle and participant.
                VisibilityAnim.animatedVisibility(autoHideAllowed, boxScope.align(emptyModifier, topCenter),
                        topEnter, topExit, null,
                        ComposeFunctions.rememberComposableLambda(-254127882,
                                new VideoLambda(uiState, actions, onTapToggle, participant, (byte) 0), composer),
                        composer, 200064, 16);
                // The preview is aligned top-end inside the system-bar insets, then padded 64 from
                // the top and 16 from the end. dirty >> 6 & 0xe passes videoSlot's bits from 0x380
                // as CameraPreview's slot 0.
                CameraPreview(videoSlot, PaddingOps.padding(PlatformHelper.systemBarsPadding(
                        boxScope.align(emptyModifier, Alignments.boxTopEnd)), 0.0f, 64.0f, 16.0f, 0.0f, 9),
                        composer, dirty >> 6 & 0xe);
                EnterAnim bottomEnter = Transitions.fadeIn(null, 3);
                ExitAnim bottomExit = Transitions.fadeOut(null, 3);
                // The bottom overlay uses the same visibility flag and fade as the top one, but
                // aligned to the bottom and without the participant.
                VisibilityAnim.animatedVisibility(autoHideAllowed,
                        boxScope.align(emptyModifier, Alignments.boxBottom), bottomEnter, bottomExit, null,
                        ComposeFunctions.rememberComposableLambda(-979621537,
                                new VideoLambda2(uiState, actions, onTapToggle, (byte) 0), composer),
                        composer, 200064, 16);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The normal restart block is variant 0; the early return above used variant 1.
        restart = new VideoCallLambda(uiState, actions, videoSlot, isLocalPreviewSwapped, changed, (byte) 0);
        scope.block = restart;
    }

    /**
     * The layout for every case except connected video. A full-bleed avatar sits under a scrim.
     * Over it, a bottom-aligned column holds the header, an optional banner, the pulsing avatar
     * with name, status and an optional badge, and a row of buttons chosen by status and
     * direction.
     */
    public static final void CallScreenContent(CallUiState uiState, CallControlActions actions, Composer composer,
            int changed) {
        // onHangUp is read before the group opens. All three hang-up buttons below share it, each
        // with its own label.
        Function0 hangUp = (Function0) actions.onHangUp;
        composer.startRestartGroup(-739114470);
        int dirty = changed | (composer.changed(uiState) ? 4 : 2) | (composer.changed(actions) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Participant participant = uiState.participant;
            boolean isMuted = uiState.muted;
            boolean isSpeakerOn = uiState.speakerOn;
            int missedCount = uiState.missedCount;
            Direction dir = uiState.direction;
            CallStatus status = uiState.status;
            boolean isIncoming = dir == Direction.INCOMING;
            FillModifier fillMaxSize = SizeModifiers.FillMaxSize;
            RectShape rectangle = PaddingOps.rectangle;
            // Root box in PrimaryColor. Its children stack in order: avatar image, scrim, then the
            // content column.
            Modifier root = ComposeExt.background(fillMaxSize, CallScreenKt.PrimaryColor, rectangle);
            MeasurePolicy box = BoxKt.boxMeasurePolicy(Alignments.TopStart, false);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materialize(composer, root);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeCreator = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeCreator);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, box);
            NodeSetter setLocalMap = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocalMap, composer, localMap);
            Integer keyHash = compositeKeyHash;
            NodeSetter setCompositeKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setCompositeKeyHash, composer, keyHash);
            Updater.finishCompositeKey(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, materialized);
            // With a participant, the avatar drawable is cropped to fill the whole screen behind
            // the scrim.
            if (participant != null) {
                composer.startReplaceGroup(-1678072537);
                Painter avatar = Painters.painterResource(
                        ComposeFunctions.avatarDrawable(participant.avatar), 0, composer);
                // result is unused
                if (Float.compare(60.0f, 0.0f) > 0) {
                    Float.compare(60.0f, 0.0f);
                }
                Images.Image(avatar, null, TransitionHelper.clip(fillMaxSize, new ClipSpec(0, true)), null,
                        ContentScales.crop, 0.0f, null, composer, 25016, 104);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1677917630);
                composer.end(false);
            }
            // A second full-screen box in PrimaryDisabledColor, drawn over the avatar image.
            BoxKt.Box(ComposeExt.background(fillMaxSize, CallScreenKt.PrimaryDisabledColor, rectangle), composer,
                    6);
            // Insets for system and navigation bars are applied first, then 48 units of bottom
            // padding. The bottom arrangement pushes the column's children down toward that edge.
            Modifier columnModifier = PaddingOps.padding(
                    PlatformHelper.navigationBarsPadding(PlatformHelper.systemBarsPadding(fillMaxSize)), 0.0f, 0.0f,
                    0.0f, 48.0f, 7);
            HorizontalAlignment start = Alignments.Start;
            ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangements.bottom, start, composer, 6);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposeSupport.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeCreator);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, column);
            Updater.set(setLocalMap, composer, columnLocals);
            ComposeHelpers.setCompositeKeyHash(columnHash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, columnMaterialized);
            // A start-aligned column with 12 units of spacing for the header and the optional
            // banner.
            ColumnMeasurePolicy headerColumn = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(12.0f, true, new AlignLambda((byte) 6)), start, composer, 6);
            int headerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            Modifier headerMaterialized = ComposeSupport.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeCreator);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, headerColumn);
            Updater.set(setLocalMap, composer, headerLocals);
            ComposeHelpers.setCompositeKeyHash(headerHash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, headerMaterialized);
            int uiStateBits = dirty & 0xe;
            int actionsBits = dirty & 0x70;
            // dirty & 0x7e forwards both of CallHeader's slots, uiState's 0xE and actions' 0x70,
            // unchanged.
            CallHeader(uiState, actions, composer, dirty & 0x7e);
            if (uiState.showBanner) {
                composer.startReplaceGroup(-1466782878);
                CallIcon(PaddingOps.paddingHorizontal(emptyModifier, 16.0f, 0.0f, 2), composer, 6);
            } else {
                composer.startReplaceGroup(1774422934);
            }
            // end(false) closes the banner's replace group and end(true) closes the header column
            // node.
            composer.end(false);
            composer.end(true);
            FillModifier fillMaxWidth = SizeModifiers.FillMaxWidth;
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            // A full-width, center-aligned column spaced by 8, holding the avatar, name, status
            // and badge.
            ColumnMeasurePolicy centerColumn = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(8.0f, true, new AlignLambda((byte) 6)), centerHorizontally, composer, 54);
            int centerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap centerLocals = composer.currentCompositionLocalMap();
            Modifier centerMaterialized = ComposeSupport.materialize(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeCreator);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, centerColumn);
            Updater.set(setLocalMap, composer, centerLocals);
            ComposeHelpers.setCompositeKeyHash(centerHash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, centerMaterialized);
            CallStatus connected = CallStatus.CONNECTED;
            AvatarPulse(participant, status != connected, composer, 0);
            String name;
            if (participant != null) {
                name = participant.name;
            } else {
                name = null;
            }
            // With no participant name, the fallback string is read inside its own group. The
            // other branch opens an empty group with a different key, so both paths stay balanced.
            if (name == null) {
                name = ComposeHelpers.stringResourceInGroup(composer, -7460889, 2131755110, composer, false);
            } else {
                composer.startReplaceGroup(-7461323);
                composer.end(false);
            }
            LocalKey typographyKey = TypographyLocals.current;
            TextStyleValue nameStyle = ((Theme) composer.consume(typographyKey)).headlineMedium;
            TextKt.Text(name, null, SurfaceColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 384,
                    0, 131066);
            // The status text is chosen by the status ordinal: 0 gives a fixed string, 1 gives the
            // ringing strings and 2 gives the connected text. Any other ordinal throws from the
            // when-branch helper.
            int ordinal = status.ordinal();
            String statusText;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw Strings.noWhenBranch(composer, -7456407, false);
                    }
                    composer.startReplaceGroup(-7444918);
                    // While reconnecting, a fixed string replaces the running timer. Otherwise the
                    // elapsed value is formatted inside an empty group.
                    if (uiState.reconnecting) {
                        statusText = ComposeHelpers.stringResourceInGroup(composer, -7444243, 2131755113, composer, false);
                    } else {
                        composer.startReplaceGroup(-7442717);
                        composer.end(false);
                        statusText = UiHelpers.formatElapsed(uiState.elapsed);
                    }
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-7450172);
                    // Incoming always takes the first string, whatever remoteRinging is. Outgoing
                    // takes the second when the remote side is ringing and the third otherwise.
                    statusText = StringResources.stringResource(
                            isIncoming ? 2131755129 : uiState.remoteRinging ? 2131755114 : 2131755069, composer);
                    composer.end(false);
                }
            } else {
                statusText = ComposeHelpers.stringResourceInGroup(composer, -7455160, 2131755087, composer, false);
            }
            TextStyleValue statusStyle = ((Theme) composer.consume(typographyKey)).bodyMedium;
            TextKt.Text(statusText, null, SurfaceHighlightColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    statusStyle, composer, 384, 0, 131066);
            PainterHelper.spacer(composer, ModifierOps.height(emptyModifier, 8.0f));
            // Connected with a positive duration shows the duration badge. Not connected with at
            // least one missed call shows a count badge, worded by direction. Any other case shows
            // no badge, through an empty group.
            if (status == connected && uiState.durationSeconds > 0) {
                composer.startReplaceGroup(-7434500);
                CallBadge(buildDurationText(uiState, composer), composer, 0);
                composer.end(false);
            } else if (status != connected && missedCount > 0) {
                composer.startReplaceGroup(-7430834);
                CallBadge(StringResources.formattedStringResource(isIncoming ? 2131755130 : 2131755112,
                        new Object[]{missedCount}, composer), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-230243105);
                composer.end(false);
            }
            // Closes the center column. The button row that follows is a sibling inside the outer
            // column.
            composer.end(true);
            // A full-width row spaced by 24 and aligned to the top.
            SpacedArrangement buttonSpacing = new SpacedArrangement(24.0f, true, new AlignLambda((byte) 5));
            VerticalAlignment top = Alignments.Top;
            RowMeasurePolicy buttonRow = RowKt.rowMeasurePolicy(buttonSpacing, top, composer, 6);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposeSupport.materialize(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeCreator);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, buttonRow);
            Updater.set(setLocalMap, composer, rowLocals);
            ComposeHelpers.setCompositeKeyHash(rowHash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, rowMaterialized);
            // Connected calls get speaker, camera, a mute button for outgoing calls only, and
            // hang-up.
            if (status == connected) {
                composer.startReplaceGroup(1599451722);
                int speakerIcon = isSpeakerOn ? 2131230983 : 2131230982;
                String speakerLabel = StringResources.stringResource(isSpeakerOn ? 2131755097 : 2131755096, composer);
                // The click lambda is rebuilt only when actions reads 32 or uiState reads 4
                // ("different"). It captures both values, so it always acts on the state it was
                // built from.
                int speakerChanged = (actionsBits == 32 ? 1 : 0) | (uiStateBits != 4 ? 0 : 1);
                Object speakerClick = composer.rememberedValue();
                Object empty = Composer.EMPTY;
                if (speakerChanged != 0 || speakerClick == empty) {
                    speakerClick = new ToggleClickLambda(actions, uiState, (byte) 0);
                    composer.updateRememberedValue(speakerClick);
                }
                // defaults 16 marks enabled as omitted, so the false passed here becomes true
                // inside ShowToggleButton. The button stays enabled, with isSpeakerOn as its
                // checked value.
                ShowToggleButton(speakerIcon, speakerLabel, (Function0) speakerClick, isSpeakerOn, false,
                        composer, 0, 16);
                String cameraLabel = StringResources.stringResource(2131755115, composer);
                boolean cameraOn = uiState.cameraOn;
                int cameraChanged = (actionsBits == 32 ? 1 : 0) | (uiStateBits != 4 ? 0 : 1);
                Object cameraClick = composer.rememberedValue();
                if (cameraChanged != 0 || cameraClick == empty) {
                    cameraClick = new ToggleClickLambda(actions, uiState, (byte) 1);
                    composer.updateRememberedValue(cameraClick);
                }
                ShowToggleButton(2131231008, cameraLabel, (Function0) cameraClick, cameraOn, false, composer, 0,
                        16);
                if (dir == Direction.OUTGOING) {
                    composer.startReplaceGroup(1599989789);
                    // defaults 8 marks checked as omitted, so this button is never drawn as
                    // checked. enabled is !isMuted, which dims it while muted; the label still
                    // switches with isMuted.
                    ShowToggleButton(2131231005,
                            StringResources.stringResource(isMuted ? 2131755121 : 2131755117, composer),
                            (Function0) actions.onToggleMute, null, !isMuted, composer, 0, 8);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1600258280);
                    composer.end(false);
                }
                HangUpButton(StringResources.stringResource(2131755084, composer), hangUp, composer, 0);
                composer.end(false);
            } else if (isIncoming) {
                composer.startReplaceGroup(1600369322);
                // An incoming call that is not connected gets a nested row with decline and accept
                // 96 units apart. end(true) closes that row and end(false) closes its replace
                // group.
                RowMeasurePolicy incomingRow = RowKt.rowMeasurePolicy(
                        new SpacedArrangement(96.0f, true, new AlignLambda((byte) 6)), top, composer, 6);
                int incomingHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap incomingLocals = composer.currentCompositionLocalMap();
                Modifier incomingMaterialized = ComposeSupport.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeCreator);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, incomingRow);
                Updater.set(setLocalMap, composer, incomingLocals);
                ComposeHelpers.setCompositeKeyHash(incomingHash, composer, setCompositeKeyHash, composer);
                Updater.set(setModifier, composer, incomingMaterialized);
                HangUpButton(StringResources.stringResource(2131755080, composer), hangUp, composer, 0);
                AcceptButton(StringResources.stringResource(2131755065, composer), (Function0) actions.onAccept,
                        composer, 0);
                composer.end(true);
                composer.end(false);
            } else {
                // Any other non-connected call, such as an outgoing one, gets only a hang-up
                // button with its own label.
                composer.startReplaceGroup(1600622096);
                HangUpButton(StringResources.stringResource(2131755072, composer), hangUp, composer, 0);
                composer.end(false);
            }
            // These close, in order, the button row, the outer column and the root box.
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallHeaderLambda(uiState, actions, changed, (byte) 0);
        }
    }

    /**
     * Must be called during composition, since it opens and closes a replace group. Both branches
     * format the same duration into a string resource: incoming calls use one resource and every
     * other direction uses the other.
     */
    public static final String buildDurationText(CallUiState callUiState, Composer composer) {
        Direction direction = callUiState.direction;
        int durationSeconds = callUiState.durationSeconds;
        if (direction == Direction.INCOMING) {
            composer.startReplaceGroup(-1236401825);
            String string = StringResources.formattedStringResource(2131755073,
                    new Object[]{ObjectsUtil.formatDuration(durationSeconds)}, composer);
            composer.end(false);
            return string;
        }
        composer.startReplaceGroup(-1236399426);
        String string2 = StringResources.formattedStringResource(2131755074,
                new Object[]{ObjectsUtil.formatDuration(durationSeconds)}, composer);
        composer.end(false);
        return string2;
    }
}
