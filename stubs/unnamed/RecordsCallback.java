// Stand-in for the payment SDK's small callback glue (its class is not in this tree), chosen by
// kind: 9 is a network check over the request's network details; the others hand stored analytics
// records to a consumer.
package unnamed;

import com.cashfree.pg.core.api.network.request.INetworkDetails;

import java.util.List;
import java.util.function.Consumer;

public final class RecordsCallback implements NetworkState {
    private final Object target;
    private final byte kind;

    public RecordsCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean isNetworkConnected() {
        return kind != 9 || ((INetworkDetails) target).isNetworkConnected();
    }

    @SuppressWarnings("unchecked")
    public void onRecords(List records) {
        if (target instanceof Consumer) ((Consumer<List>) target).accept(records);
    }
}
