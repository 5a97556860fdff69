// Stand-in for the kotlinx.coroutines helper whose suspend launch() resumes through the first
// commit's SuspendingCallbackNode frame (the helper is not in the first commit): launch() runs its
// suspend block and returns what the block returns, suspending while the block does.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public final class SuspendCoordinator {
    private final Function1<Continuation<Object>, Object> block;

    public SuspendCoordinator(Function1<Continuation<Object>, Object> block) {
        this.block = block;
    }

    public Object launch(Continuation completion) {
        SuspendingCallbackNode frame;
        if (completion instanceof SuspendingCallbackNode && (((SuspendingCallbackNode) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingCallbackNode) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingCallbackNode(this, completion);
        }
        switch (frame.flags) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.flags = 1;
                return block.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
