package unnamed

import `in`.ixsara.vibebud.data.wallet.CoinPack
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** The coin store: the balance, the backend's packs, and one purchase at a time, from its order to the checkout's confirmed outcome. */
class CoinStoreViewModel(
    val repository: CallRepository,
    val checkout: CashfreeCheckout,
    val wallet: WalletRepository,
) : ViewModel() {

    /** The pack being bought; null while no purchase is open. */
    @JvmField val purchase = MutableStateFlow<Any?>(null)

    val requests = Channel<Any>(Channel.BUFFERED)
    val requestEvents = requests.receiveAsFlow()
    val results = Channel<Any>(Channel.BUFFERED)
    val resultEvents = results.receiveAsFlow()
    private val packs = MutableStateFlow<List<CoinPack>?>(null)
    /** The orders made, for the checkout the screen's activity opens. */
    @JvmField val sessions = MutableSharedFlow<PaymentSession>(extraBufferCapacity = 1)

    /**
     * ScreenState stays at its initial value until the combined flows emit, and sharing stops 5 s
     * after the last subscriber leaves.
     */
    @JvmField val state = combine(repository.updates, repository.events, purchase, packs, StateCombiner(5, null, 0))
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
            ScreenState(0, null, LoadState.INITIAL, true),
        )

    /** The order being paid; null once its outcome is reported. */
    var activeOrderId: String? = null

    init {
        viewModelScope.launch(block = ResultPipeline(this, null, 1))
        viewModelScope.launch { packs.value = runCatching { wallet.packs() }.getOrDefault(emptyList()) }
    }

    suspend fun refreshResults(request: PaymentRequest) {
        // Results for a request that is no longer the active order are ignored.
        if (request.id != activeOrderId) {
            return
        }
        var payment = repository.fetch(request.id).getOrNull() as PaymentInfo?
        var attempt = 1
        // Polls until the payment is PAID or FAILED, confirmation is not awaited, or six fetches
        // are done: at most 5 delays of 2 s, about 10 s.
        while (true) {
            val awaiting = request.awaitConfirmation
            if (!awaiting || payment?.status == OrderStatus.PAID || payment?.status == OrderStatus.FAILED || attempt >= 6) {
                // While awaiting, FAILED, a failed fetch (null payment) and running out of
                // attempts all report PaymentPending.
                val outcome = if (payment?.status == OrderStatus.PAID) {
                    // The account is loaded anew, so that the balance shows what was credited.
                    repository.connect()
                    PaymentSucceeded(payment!!.details)
                } else if (awaiting) {
                    PaymentPending.INSTANCE
                } else {
                    PaymentCancelled.INSTANCE
                }
                // Clearing activeOrderId makes a later call for the same request return early
                // instead of reporting again.
                activeOrderId = null
                purchase.value = null
                results.trySend(outcome)
                return
            }
            delay(RETRY_DELAY)
            payment = repository.fetch(request.id).getOrNull() as PaymentInfo?
            attempt++
        }
    }

    companion object {
        const val DEFAULT_CHECK_COUNT = 0

        /** The request code the checkout activity answers with. */
        @JvmField val REQUEST_CODE = 1001

        val RETRY_DELAY: Duration = 2.toDuration(DurationUnit.SECONDS)
    }
}
