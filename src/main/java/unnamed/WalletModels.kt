package unnamed

import `in`.ixsara.vibebud.ui.creatorhome.StatsPeriod
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant

/** An order the backend created, as the payment SDK's checkout opens it. */
data class PaymentSession(@JvmField val orderId: String, @JvmField val sessionId: String, @JvmField val environment: String)

/** A creator's audience: the people who can call them by audio and by video. */
data class AudienceCounts(@JvmField val audioCount: Int = 0, @JvmField val videoCount: Int = 0)

/** Whether the creator takes audio and video calls. */
data class CallToggles(@JvmField val audioEnabled: Boolean = false, @JvmField val videoEnabled: Boolean = false)

/** The creator home: counts, the earnings summary of the chosen period, the toggles and the pending count. */
data class CreatorHomeState(
    @JvmField val counts: AudienceCounts = AudienceCounts(),
    @JvmField val summary: CreatorStats = CreatorStats(0, 0, 0),
    @JvmField val toggles: CallToggles = CallToggles(),
    @JvmField val loading: Boolean = true,
    @JvmField val pendingCount: Int = 0,
    @JvmField val period: StatsPeriod = StatsPeriod.TODAY,
)

/**
 * The creator home: availability and the stats of a period, from and to the backend. While the
 * creator takes audio or video calls (MappingCollector 10), they stay checked in (CollectorDispatcher 6).
 */
class CreatorHomeViewModel(private val wallet: WalletRepository, private val checkIn: CheckInScheduler) : ViewModel() {
    private val state = MutableStateFlow(CreatorHomeState())
    @JvmField val uiState: StateFlow<CreatorHomeState> = state
    /** What the screen hands on to its caller: a request the backend refused. */
    @JvmField val events = MutableSharedFlow<Throwable>(extraBufferCapacity = 4)
    /** The period whose stats show (ActionDispatcher kind 10). */
    @JvmField val selectionState = MutableStateFlow(StatsPeriod.TODAY)

    init {
        viewModelScope.launch {
            runCatching { wallet.availability() }.onSuccess { toggles -> show(toggles) }.onFailure { events.emit(it) }
            selectionState.collect { period ->
                state.update { it.copy(period = period) }
                load(period)
            }
        }
    }

    private suspend fun load(period: StatsPeriod) {
        runCatching { wallet.stats(period) }
            .onSuccess { (counts, summary, pending) ->
                state.update { if (it.period == period) it.copy(counts = counts, summary = summary, pendingCount = pending, loading = false) else it }
            }
            .onFailure { events.emit(it) }
    }

    /** Sets whether the creator takes media's calls (ChannelToggleTask). */
    suspend fun set(media: String, enabled: Boolean) {
        runCatching { wallet.setAvailability(media, enabled) }
            .onSuccess { toggles -> show(toggles) }
            .onFailure { events.emit(it) }
    }

    private suspend fun show(toggles: CallToggles) {
        state.update { it.copy(toggles = toggles) }
        MappingCollector(CollectorDispatcher(checkIn, 6), 10).emit(toggles)
    }
}

/** What a transaction was. */
sealed class TransactionKind

class PurchaseKind private constructor() : TransactionKind() {
    companion object {
        @JvmField val INSTANCE = PurchaseKind()
    }
}

class RewardKind private constructor() : TransactionKind() {
    companion object {
        @JvmField val INSTANCE = RewardKind()
    }
}

/** A call, its media and its length in seconds. */
data class CallKind(@JvmField val type: MediaType, @JvmField val duration: Long) : TransactionKind()

/** The other side of a call. */
data class PeerInfo(@JvmField val id: String, @JvmField val name: String?)

/** A transaction: its kind, the coins it moved (spent below zero) and when. */
data class TransactionData(@JvmField val kind: TransactionKind, @JvmField val amount: Int, @JvmField val time: Instant)

data class TransactionState(@JvmField val data: TransactionData, @JvmField val peer: PeerInfo?)

/** The wallet history, newest first as the backend lists it. */
data class TransactionHistoryState(@JvmField val loading: Boolean = true, @JvmField val items: List<TransactionState> = emptyList())

class TransactionHistoryViewModel(private val wallet: WalletRepository) : ViewModel() {
    private val mutableState = MutableStateFlow(TransactionHistoryState())
    @JvmField val state: StateFlow<TransactionHistoryState> = mutableState

    init {
        viewModelScope.launch {
            val items = runCatching { wallet.transactions() }.getOrDefault(emptyList())
            mutableState.update { it.copy(loading = false, items = items) }
        }
    }
}
