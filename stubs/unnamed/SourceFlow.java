// Stand-in for the kotlinx.coroutines cold flow whose collect() suspends in the first commit's
// DeferredValue frame (the flow is not in the first commit): it emits the items of its source in
// order, as Iterable.asFlow() does. While an emit is suspended the frame keeps the iterator
// (pendingValue) and the collector; on resumption collect() is called again with that frame.
package unnamed;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceFlow implements Flow<Object> {
    private final Iterable<?> source;

    public SourceFlow(Iterable<?> source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        DeferredValue frame;
        if (completion instanceof DeferredValue && (((DeferredValue) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (DeferredValue) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new DeferredValue(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Iterator<?> items;
        switch (frame.flags) {
            case 0:
                ResultKt.throwOnFailure(frame.value);
                items = source.iterator();
                break;
            case 1:
                ResultKt.throwOnFailure(frame.value);
                items = (Iterator<?>) frame.pendingValue;
                collector = frame.collector;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (items.hasNext()) {
            frame.pendingValue = items;
            frame.collector = collector;
            frame.flags = 1;
            if (collector.emit(items.next(), frame) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
