// Stand-in for the library's suspend function (not in the first commit; which one is not known)
// that resumes through the first commit's SuspendingRunner frame: run() calls its block, a suspend
// function kept in the frame's function slot, and returns what the block returns, suspending while
// the block does. What the other four arguments are for is not known: run() passes over them.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SuspendingTasks {
    private SuspendingTasks() {
    }

    public static Object run(Object first, Object second, Object third, Function1 block, Object fifth, Continuation completion) {
        SuspendingRunner frame;
        if (completion instanceof SuspendingRunner && (((SuspendingRunner) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingRunner) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingRunner(completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.savedFunction = block;
                frame.label = 1;
                return block.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
