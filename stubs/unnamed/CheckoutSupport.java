// Stand-ins for what NativeCheckoutPresenter works with, for the payment SDK's native checkout
// whose classes are not in this tree: its callbacks, the payment held for the checkout, the
// single-thread payment-mode processor and the checkout's repositories.
package unnamed;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;
import com.cashfree.pg.core.hidden.repo.ConfigRepo;
import com.cashfree.pg.core.hidden.repo.ReconRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class CheckoutSupport {
    public interface CheckoutActions {
        void onError(CFErrorResponse error);
    }

    public interface SavedCardsCallback {
        void onSavedCardsFetched(SavedCardsResponse response);
    }

    public interface NetworkStatusChecker extends NetworkState {
    }

    public interface PaymentModeCallback {
        void onPaymentModes(CFSession.Environment environment, PaymentModes paymentModes, OrderDetails orderDetails);
    }

    public static class AnalyticsParams extends HashMap<String, String> {
    }

    /** The payment the native checkout was opened for. */
    public static final class PaymentHolder {
        public static PaymentHolder instance = new PaymentHolder();
        private volatile CFPayment payment;

        public CFPayment getPayment() {
            return payment;
        }

        public void setPayment(CFPayment payment) {
            this.payment = payment;
        }
    }

    public static final class PaymentModeProcessor {
        public final ExecutorService executor;

        public PaymentModeProcessor(ExecutorService executor) {
            this.executor = executor;
        }
    }

    /** Hands the order's payment modes to the callback, on the processor's thread. */
    public static final class PaymentModeTask implements Runnable {
        private final CFSession.Environment environment;
        private final PaymentModeCallback callback;
        private final PaymentModes paymentModes;
        private final OrderDetails orderDetails;

        public PaymentModeTask(PaymentModeProcessor processor, CFSession.Environment environment, PaymentModeCallback callback, ArrayList modes, PaymentModes paymentModes, ArrayList apps, OrderDetails orderDetails) {
            this.environment = environment;
            this.callback = callback;
            this.paymentModes = paymentModes;
            this.orderDetails = orderDetails;
        }

        @Override
        public void run() {
            callback.onPaymentModes(environment, paymentModes, orderDetails);
        }
    }

    /** The checkout's configuration and recon repositories, on one executor. */
    public static final class CheckoutRepositories {
        public final Object configRepo;
        public final Object reconRepo;

        public CheckoutRepositories(ExecutorService executor, NetworkState networkChecks) {
            configRepo = new ConfigRepo(executor, networkChecks);
            reconRepo = new ReconRepo(executor, networkChecks);
        }
    }
}
