// Stands in for the collector of kotlinx.coroutines' DistinctFlowImpl (private there): it passes a
// value on unless its key is equivalent to the key of the value passed before it.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class DistinctCollector implements FlowCollector<Object> {
    private static final Object NONE = new Object();
    public final FlowCollector<Object> downstream;
    public final Function2<Object, Object, Boolean> areEquivalent;
    public final Function1<Object, Object> keySelector;
    private Object previousKey = NONE;

    public DistinctCollector(FlowCollector<Object> downstream, Function2<Object, Object, Boolean> areEquivalent, Function1<Object, Object> keySelector) {
        this.downstream = downstream;
        this.areEquivalent = areEquivalent;
        this.keySelector = keySelector;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        Object key = keySelector.invoke(value);
        if (previousKey == NONE || !areEquivalent.invoke(previousKey, key)) {
            previousKey = key;
            return downstream.emit(value, completion);
        }
        return Unit.INSTANCE;
    }
}
