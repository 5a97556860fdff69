// Stand-in for the Compose gesture or animation owner (not in the first commit; which one is not
// known) whose suspend process(owner, target, value, velocity) resumes through the first commit's
// ResumeState frame: process() hands its arguments to its step, a suspend function, and returns what
// the step returns, suspending while the step does; the frame keeps owner, target and value meanwhile.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;

public final class ResumeHost {
    private final Function5<OwnerRef, TargetRef, Float, Float, Continuation<Object>, Object> step;

    public ResumeHost(Function5<OwnerRef, TargetRef, Float, Float, Continuation<Object>, Object> step) {
        this.step = step;
    }

    public Object process(OwnerRef owner, TargetRef target, float value, float velocity, Continuation completion) {
        ResumeState frame;
        if (completion instanceof ResumeState && (((ResumeState) completion).resumeFlags & Integer.MIN_VALUE) != 0) {
            frame = (ResumeState) completion;
            frame.resumeFlags -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeState(this, completion);
        }
        switch (frame.resumeFlags) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.owner = owner;
                frame.target = target;
                frame.scale = value;
                frame.resumeFlags = 1;
                return step.invoke(owner, target, value, velocity, frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}

/** What process works for and on; the stand-in only hands them to its step. */
final class OwnerRef {
}

final class TargetRef {
}
