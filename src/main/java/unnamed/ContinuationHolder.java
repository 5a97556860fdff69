package unnamed;

public final class ContinuationHolder implements Continuation {
    public SuspendBlock block;
    public Continuation continuation;
    public Object result;

    @Override
    public final void resumeWith(Object result) {
        this.continuation = null;
        this.result = result;
    }

    @Override
    public final TaskScope getContext() {
        return EmptyTaskScope.INSTANCE;
    }
}
