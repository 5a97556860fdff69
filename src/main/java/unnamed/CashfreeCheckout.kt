package unnamed

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import kotlinx.coroutines.flow.MutableSharedFlow

/** Receives the payment SDK's checkout results: the order id, and the error of a failed one. */
class CashfreeCheckout : CFCheckoutResponseCallback {
    val results = MutableSharedFlow<Pair<String, String?>>(extraBufferCapacity = 8)

    override fun onPaymentVerify(orderId: String) {
        results.tryEmit(orderId to null)
    }

    override fun onPaymentFailure(error: String, orderId: String) {
        results.tryEmit(orderId to error)
    }
}
