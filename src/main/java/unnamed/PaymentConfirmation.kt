package unnamed

import `in`.ixsara.vibebud.data.wallet.CoinPack
import kotlinx.coroutines.CoroutineScope

/** How a payment ended, as the snackbar tells it (SharedCollector case 1). */
sealed class PaymentStatus

/** The backend confirmed the order paid; detail tells what it credited. */
data class PaymentSucceeded(@JvmField val detail: String?) : PaymentStatus()

/** The checkout ended without a payment to confirm. */
class PaymentCancelled private constructor() : PaymentStatus() {
    companion object {
        @JvmField val INSTANCE = PaymentCancelled()
    }
}

/** The backend did not confirm the order paid within the polls. */
class PaymentPending private constructor() : PaymentStatus() {
    companion object {
        @JvmField val INSTANCE = PaymentPending()
    }
}

/** The checkout could not be started. */
class PaymentFailed private constructor() : PaymentStatus() {
    companion object {
        @JvmField val INSTANCE = PaymentFailed()
    }
}

/** An order's status as the backend reports it. */
enum class OrderStatus { ACTIVE, PAID, FAILED }

/** An order's status and, once paid, what was credited for it. */
data class PaymentInfo(@JvmField val status: OrderStatus, @JvmField val details: String?)

/** An order to confirm; awaitConfirmation is false when the checkout reported no payment. */
data class PaymentRequest(@JvmField val id: String, @JvmField val awaitConfirmation: Boolean)

enum class LoadState { INITIAL, CONFIRMING }

/** The coin store: the balance, the last order status fetched, whether a purchase is open, no account yet, and the packs on sale, while they load. */
data class ScreenState(@JvmField val coins: Int, @JvmField val order: PaymentInfo?, @JvmField val load: LoadState, @JvmField val signedOut: Boolean,
                       @JvmField val loading: Boolean = true, @JvmField val packs: List<CoinPack> = emptyList())

/** Makes CoinStoreViewModel's screen state from the account, the last order status, the pack being bought and the packs (null while they load). */
class StateCombiner(arity: Int, completion: Any?, kind: Int) : suspend (Account?, PaymentInfo?, Any?, List<CoinPack>?) -> ScreenState {
    override suspend fun invoke(account: Account?, order: PaymentInfo?, request: Any?, packs: List<CoinPack>?) =
        ScreenState(account?.coins ?: 0, order, if (request == null) LoadState.INITIAL else LoadState.CONFIRMING, account == null,
            packs == null, packs.orEmpty())
}

/** CoinStoreViewModel's pipeline: each checkout result is a request to confirm its order. */
class ResultPipeline(private val model: CoinStoreViewModel, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.checkout.results.collect { (orderId, error) -> model.refreshResults(PaymentRequest(orderId, error == null)) }
    }
}
