/*
 * Adapts one of several receivers into a FlowCollector, with variant choosing both the target
 * method and how emit handles each item. Variant 0 runs the SessionController's realtime-event
 * handling inline, updating its state flow through compare-and-set loops and launching tasks in
 * its scope. Variants 2 and 3 hand events to a suspending onEvent, 1 and 4 run a plain callback or
 * the code-entry logic, and any other variant stores the item in an AtomicReference.
 * getFunctionDelegate describes the same target as a function reference, and equals and hashCode
 * compare through it, so two collectors match when they name the same method and receiver.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MethodRefCollector implements FlowCollector, FunctionAdapter {
    /**
     * Picks the target in every switch below, and values other than 0 to 4 all take the
     * AtomicReference path.
     */
    public final byte variant;
    /**
     * The object the calls go to. Its runtime type must match the variant, since each branch casts
     * it and a mismatch throws ClassCastException.
     */
    public final Object receiver;

    public MethodRefCollector(Object receiver, byte variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Function getFunctionDelegate() {
        // Builds a new reference on each call, naming the receiver, its class, the method and the
        // signature for the variant. Both equals and hashCode rely on this reference.
        byte variant = this.variant;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                return new AdaptedFunctionReference(2, (SessionController) receiver, SessionController.class, "onEvent",
                        "onEvent(Lin/ixsara/vibebud/data/realtime/ServerEvent;)V", 4);
            case 1:
                // Variant 1's receiver is a Function1, referenced through ErrorHandlers'
                // suspendConversion0 rather than through a method on the receiver itself.
                return new FunctionReferenceImpl(2, (Function1) receiver, ErrorHandlers.class, "suspendConversion0",
                        "suspendConversion0(Lkotlin/jvm/functions/Function1;Lin/ixsara/vibebud/ui/components/ErrorMessage;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
            case 2:
                return new FunctionReferenceImpl(2, (ServerEventHandler) receiver, ServerEventHandler.class, "onEvent",
                        "onEvent(Lin/ixsara/vibebud/data/realtime/ServerEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
            case 3:
                return new FunctionReferenceImpl(2, (EventObserver) receiver, EventObserver.class, "onEvent",
                        "onEvent(Lin/ixsara/vibebud/data/realtime/ServerEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
            case 4:
                return new AdaptedFunctionReference(2, (CodeEntryViewModel) receiver, CodeEntryViewModel.class, "onCodeChanged",
                        "onCodeChanged(Ljava/lang/String;)V", 4);
            default:
                return new AdaptedFunctionReference(2, (AtomicReference) receiver, AtomicReference.class, "set",
                        "set(Ljava/lang/Object;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        byte variant = this.variant;
        boolean equals = false;
        switch (variant) {
            case 0:
                // Every variant applies the same test. The other object must be both a
                // FlowCollector and a FunctionAdapter, and the two delegates must be equal.
                // Anything else, including null, gives false.
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : equals;
            case 1:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : equals;
            case 2:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : equals;
            case 3:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : equals;
            case 4:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : equals;
            default:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : equals;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, which keeps hashCode consistent with equals for every variant.
        switch (this.variant) {
            case 0:
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            case 2:
                return getFunctionDelegate().hashCode();
            case 3:
                return getFunctionDelegate().hashCode();
            case 4:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        byte variant = this.variant;
        // Returned as is when a delegated onEvent suspends, so the caller waits for it to resume.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                {
                    // Events are matched by type. Each typed branch except BroadcastEvent acts
                    // only when the event's id equals the current session's id, and when no
                    // session is held, only an event with a null id passes.
                    ServerEvent event = (ServerEvent) item;
                    SessionController controller = (SessionController) receiver;
                    CoroutineScope scope = controller.scope;
                    int stability = SessionController.stability;
                    MutableStateFlow state = controller.state;
                    if (event instanceof BroadcastEvent) {
                        // BroadcastEvent is forwarded whatever its id, in a new coroutine in the
                        // controller's scope, so emit returns without waiting for it.
                        Coroutines.launch(scope, null, null, new EventForwardTask(controller, event, null), 3);
                    } else if (event instanceof ClearFlagEvent) {
                        SessionState value = (SessionState) state.getValue();
                        if (Intrinsics.areEqual(value != null ? value.id : null, ((ClearFlagEvent) event).id)) {
                            Object current;
                            SessionState session;
                            // Retries until compareAndSet succeeds, so a value written
                            // concurrently by another writer is reread rather than overwritten. A
                            // null session stays null.
                            do {
                                current = state.getValue();
                                session = (SessionState) current;
                            } while (!state.compareAndSet(current,
                                    session != null
                                    ? SessionState.copy(session, 0, 0L, 0, false, false, false, false, false, false, 130047)
                                    : null));
                        }
                    } else if (event instanceof ReloadEvent) {
                        SessionState value = (SessionState) state.getValue();
                        if (Intrinsics.areEqual(value != null ? value.id : null, ((ReloadEvent) event).id)) {
                            // Reload and resync each start a SessionTask in the scope, and they
                            // differ only in the byte passed to it.
                            Coroutines.launch(scope, null, null, new SessionTask(controller, null, (byte) 0), 3);
                        }
                    } else if (event instanceof SetFlagEvent) {
                        SessionState value = (SessionState) state.getValue();
                        if (Intrinsics.areEqual(value != null ? value.id : null, ((SetFlagEvent) event).id)) {
                            Object current;
                            SessionState session;
                            do {
                                current = state.getValue();
                                session = (SessionState) current;
                            } while (!state.compareAndSet(current,
                                    session != null
                                    ? SessionState.copy(session, 0, 0L, 0, false, false, true, false, false, false, 122879)
                                    : null));
                        }
                    } else if (event instanceof ResyncEvent) {
                        SessionState value = (SessionState) state.getValue();
                        if (Intrinsics.areEqual(value != null ? value.id : null, ((ResyncEvent) event).id)) {
                            Coroutines.launch(scope, null, null, new SessionTask(controller, null, (byte) 1), 3);
                        }
                    } else if (event instanceof ResetEvent) {
                        SessionState value = (SessionState) state.getValue();
                        if (Intrinsics.areEqual(value != null ? value.id : null, ((ResetEvent) event).id)) {
                            Object current;
                            SessionState session;
                            do {
                                current = state.getValue();
                                session = (SessionState) current;
                            } while (!state.compareAndSet(current,
                                    session != null
                                    ? SessionState.copy(session, 0, 0L, 0, false, false, false, false, false, false, 126975)
                                    : null));
                            // The signal follows the state change, so anything reacting to it
                            // reads the already-updated session.
                            controller.resetSignal.emit(unit);
                        }
                    } else if (event instanceof UsageUpdateEvent) {
                        SessionState value = (SessionState) state.getValue();
                        String id = value != null ? value.id : null;
                        UsageUpdateEvent update = (UsageUpdateEvent) event;
                        if (Intrinsics.areEqual(id, update.id)) {
                            Object current;
                            SessionState next;
                            do {
                                current = state.getValue();
                                SessionState session = (SessionState) current;
                                if (session != null) {
                                    // The new limit depends on the session mode, with a null mode
                                    // treated as AUDIO. Ordinal 0 takes audioLimit and ordinal 1
                                    // takes secondaryLimit. When the session has no limits, the
                                    // update's defaultLimit is used.
                                    ModeLimits limits = session.limits;
                                    int limit;
                                    if (limits != null) {
                                        CallMode mode = session.mode;
                                        if (mode == null) {
                                            mode = CallMode.AUDIO;
                                        }
                                        int ordinal = mode.ordinal();
                                        if (ordinal != 0) {
                                            if (ordinal != 1) {
                                                Errors.noWhenBranchMatched();
                                                return null;
                                            }
                                            limit = limits.secondaryLimit;
                                        } else {
                                            limit = limits.audioLimit;
                                        }
                                    } else {
                                        limit = update.defaultLimit;
                                    }
                                    int position = update.position;
                                    Number threshold = update.threshold;
                                    // The flag is true only when a threshold is given and is below
                                    // the limit. For example, limit 60 and threshold 45 give true,
                                    // and a missing threshold gives false.
                                    next = SessionState.copy(session, limit, 0L, position,
                                            threshold != null ? threshold.intValue() < limit : false, false, false, false,
                                            false, false, 128383);
                                } else {
                                    next = null;
                                }
                            } while (!state.compareAndSet(current, next));
                        }
                    } else if (event instanceof ToggleEvent) {
                        SessionState value = (SessionState) state.getValue();
                        String id = value != null ? value.id : null;
                        ToggleEvent toggle = (ToggleEvent) event;
                        if (Intrinsics.areEqual(id, toggle.id)) {
                            MutableStateFlow enabledState = controller.enabledState;
                            Boolean enabled = toggle.enabled;
                            // The toggle's enabled value is written as given, with no change to
                            // the session state.
                            enabledState.setValue(enabled);
                        }
                    } else if (event instanceof FailureEvent) {
                        SessionState value = (SessionState) state.getValue();
                        String id = value != null ? value.id : null;
                        FailureEvent failure = (FailureEvent) event;
                        String reason = failure.reason;
                        if (Intrinsics.areEqual(id, failure.id)) {
                            int retryCount;
                            // An unreachable failure on an auto-retrying session is retried while
                            // retryCount is below two. Counts 0 and 1 each increment and launch a
                            // SessionJob, reporting the failure with true. At 2, the else branch
                            // updates the state and reports the failure with false.
                            if (reason.equals("unreachable") && value.autoRetry && (retryCount = controller.retryCount) < 2) {
                                controller.retryCount = retryCount + 1;
                                controller.reportFailure(reason, true);
                                Coroutines.launch(scope, null, null, new SessionJob(controller, null, (byte) 2), 3);
                            } else {
                                Object current;
                                SessionState session;
                                do {
                                    current = state.getValue();
                                    session = (SessionState) current;
                                } while (!state.compareAndSet(current,
                                        session != null
                                        ? SessionState.copy(session, 0, 0L, Math.max(session.level, failure.level), false,
                                        false, false, false, false, false, 130559) : null));
                                controller.reportFailure(reason, false);
                            }
                        }
                    }
                    // Variant 0 does its work before returning, apart from the tasks it launches,
                    // so it never suspends.
                    return unit;
                }
            case 1:
                {
                    ErrorMessage message = (ErrorMessage) item;
                    ((Function1) receiver).invoke(message);
                    return unit;
                }
            case 2:
                {
                    ServerEvent event = (ServerEvent) item;
                    // Passes the continuation through so onEvent can suspend. Any result other
                    // than the suspension marker is replaced by Unit.
                    Object outcome = ((ServerEventHandler) receiver).onEvent(event, continuation);
                    return outcome == suspended ? outcome : unit;
                }
            case 3:
                {
                    ServerEvent event = (ServerEvent) item;
                    // Works the same way as variant 2, for an EventObserver receiver.
                    Object outcome = ((EventObserver) receiver).onEvent(event, continuation);
                    return outcome == suspended ? outcome : unit;
                }
            case 4:
                {
                    String code = (String) item;
                    CodeEntryViewModel viewModel = (CodeEntryViewModel) receiver;
                    MutableStateFlow uiState = viewModel.uiState;
                    // Throws NullPointerException for a null code, before any state is touched.
                    code.getClass();
                    // Only a complete six-character code is kept. For example, "12345" sets
                    // enteredCode to null.
                    viewModel.enteredCode = code.length() == 6 ? code : null;
                    // Editing away from the last submitted code clears any error shown. The loop
                    // retries compareAndSet until the copy lands on the latest state.
                    if (!code.equals(viewModel.lastSubmittedCode) && ((CodeEntryState) uiState.getValue()).hasError) {
                        while (true) {
                            Object value = uiState.getValue();
                            if (uiState.compareAndSet(value,
                                    CodeEntryState.copy((CodeEntryState) value, false, false, null, 0, null, 59)))
                                break;
                        }
                    }
                    // A six-character code is submitted only when it differs from the last
                    // submitted one and no request is loading. For example, "123456" after
                    // "654321" was submitted, with nothing loading, calls submitCode.
                    if (code.length() == 6 && !code.equals(viewModel.lastSubmittedCode)
                            && !((CodeEntryState) uiState.getValue()).loading) {
                        viewModel.submitCode(code);
                    }
                    return unit;
                }
            default:
                {
                    StatusSnapshot snapshot = (StatusSnapshot) item;
                    ((AtomicReference) receiver).set(snapshot);
                    return unit;
                }
        }
    }
}
