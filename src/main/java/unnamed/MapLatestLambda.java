/*
 * invoke hands its value and continuation straight to action and returns that result; the stored
 * continuation and kind are kept on the object, but invoke reads neither.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** collectLatest's step: runs the action on each new value. */
public final class MapLatestLambda implements Function2 {
    public final Function2 action;
    public final Object continuation;
    public final byte kind;

    public MapLatestLambda(Function2 action, Object continuation, byte kind) {
        this.action = action;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return action.invoke(value, continuation);
    }
}
