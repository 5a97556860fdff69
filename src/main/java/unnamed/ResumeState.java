/*
 * Continuation frame holding fields for ResumeHost.process. On resume it saves the result, sets
 * the top bit of resumeFlags and calls process again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeState extends CoroutineNode {
    public final ResumeHost host;
    public OwnerRef owner;
    public TargetRef target;
    public float scale;
    public Object result;
    public int resumeFlags;

    public ResumeState(ResumeHost host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.host.process(null, null, 0.0f, 0.0f, this);
    }
}
