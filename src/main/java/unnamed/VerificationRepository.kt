/*
 * Keeps verification state and the withdrawal list in two MutableStateFlows and exposes flows
 * derived from them. Each public flow runs an initial load when collected and skips the null start
 * value. Verify calls check input locally and send it through api. On success they bump
 * attemptCount and patch the state, while known API error codes become VerificationException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VerificationRepository(
    val api: CallRepository,
    val session: CallRepository,
    client: WebSocketClient,
    val scope: CoroutineScope
) {
    /**
     * Stays null until a load or a successful PAN and UPI call fills it, and the derived flows
     * drop nulls, so they emit nothing before then.
     */
    val _upiStatus = MutableStateFlow<UpiState?>(null)

    /**
     * Incremented after each successful UPI, PAN and UPI, or withdrawal-detail call.
     */
    val attemptCount = AtomicInteger()

    val _withdrawals = MutableStateFlow<List<Withdrawal>?>(null)

    val error: Flow<String?>
    val status: Flow<String>
    val upi: Flow<String?>
    val panUpi: Flow<Boolean>
    val withdrawals: Flow<List<Withdrawal>>

    init {
        // Views derived from the shared verification state
        val statusFlow = _upiStatus.onStart(InitialLoadTask(this, 0)).filterNotNull()
        error = statusFlow.map { it.reason }.distinctUntilChanged()
        status = statusFlow.map { it.status }.distinctUntilChanged()
        upi = statusFlow.map { it.upi }.distinctUntilChanged()
        // True only when both pan and upi are set. distinctUntilChanged drops repeats, so an
        // update that changes only balance emits nothing here.
        panUpi = statusFlow.map { it.pan != null && it.upi != null }.distinctUntilChanged()
        withdrawals = _withdrawals.onStart(InitialLoadTask(this, 1)).filterNotNull()

        scope.launch { client.bind(this@VerificationRepository) }
    }

    fun retryForCreator() {
        // Only a session user whose role maps to CREATOR triggers a fetch, and a null session does
        // nothing. The attempt count read at that moment is passed as the withdrawal id.
        val currentUser = session.current()?.let { UserRole.of(it) }
        if (currentUser == UserRole.CREATOR) {
            val attempt = attemptCount.get()
            scope.launch { fetchWithdrawalDetail(attempt) }
        }
    }

    suspend fun fetchWithdrawals() {
        // Keeps only items whose type is exactly "withdrawal", and a failed request leaves the
        // list unchanged.
        api.execute(PayoutHistoryRequest(9)).onSuccess { response ->
            val payouts = response.items
                .filter { it.type == "withdrawal" }
                .map { WithdrawalMapper.toWithdrawal(it) }
            _withdrawals.value = payouts
        }
    }

    suspend fun verifyUpi(upi: String): Result<Unit> {
        if (!StringUtil.isValidUpi(upi)) {
            return Result.failure(VerificationException(VerificationField.UPI))
        }

        // Validation runs on the raw string, while the trimmed value is what gets sent and stored.
        val trimmed = upi.trim()
        return api.execute(UpiRequest(trimmed))
            .map { }
            .onSuccess {
                attemptCount.incrementAndGet()
                // update keeps a null state null, so a success before any load stores nothing.
                _upiStatus.update { it?.copy(upi = trimmed) }
            }
            .recoverCatching { throw mapToVerificationError(it) }
    }

    suspend fun verifyPanAndUpi(pan: String, upi: String): Result<Unit> {
        // Ten characters: three letters, P or p, a letter, four digits, a letter, e.g.
        // "ABCPD1234E". Checked against the trimmed input, which is what is sent.
        val panPattern = Pattern.compile("^[A-Za-z]{3}[Pp][A-Za-z][0-9]{4}[A-Za-z]$")
        if (!panPattern.matcher(pan.trim()).matches()) {
            return Result.failure(VerificationException(VerificationField.PAN))
        }
        if (!StringUtil.isValidUpi(upi)) {
            return Result.failure(VerificationException(VerificationField.UPI))
        }

        return api.execute(PanUpiRequest(pan.trim(), upi.trim()))
            .onSuccess { state ->
                attemptCount.incrementAndGet()
                // The whole returned state replaces the current one, whereas verifyUpi patches
                // only the upi field.
                _upiStatus.value = state
            }
            .map { }
            .recoverCatching { throw mapToVerificationError(it) }
    }

    suspend fun fetchWithdrawalDetail(withdrawalId: Int): Result<Withdrawal> {
        return api.execute(WithdrawalRequest(withdrawalId))
            .map { detail -> WithdrawalMapper.toWithdrawal(detail) }
            .onSuccess { withdrawal ->
                attemptCount.incrementAndGet()
                // The amount is subtracted from the balance, so 500 minus 200 leaves 300. The new
                // withdrawal is then put at the front of the list, which starts empty if nothing
                // was loaded. Errors here are returned without mapping.
                _upiStatus.update { it?.copy(balance = it.balance - withdrawal.amount) }
                _withdrawals.update { current ->
                    listOf(withdrawal) + (current ?: emptyList())
                }
            }
    }

    companion object {
        // Turns known API error codes into verification failures
        @JvmStatic
        fun mapToVerificationError(e: Throwable): Throwable {
            // Errors that are not an ApiException, and unknown codes, are returned unchanged.
            val apiEx = e as? ApiException ?: return e
            return when (apiEx.code) {
                "invalid_pan" -> VerificationException(VerificationField.PAN)
                "pan_not_verified" -> VerificationException(VerificationField.PAN)
                "invalid_upi" -> VerificationException(VerificationField.UPI)
                "upi_not_verified" -> VerificationException(VerificationField.UPI)
                "name_mismatch" -> VerificationException(VerificationField.NAME_MISMATCH)
                "pan_in_use" -> VerificationException(VerificationField.PAN_IN_USE)
                "too_many_attempts" -> VerificationException(VerificationField.TOO_MANY_ATTEMPTS)
                "kyc_unavailable" -> VerificationException(VerificationField.UNAVAILABLE)
                else -> e
            }
        }
    }
}
