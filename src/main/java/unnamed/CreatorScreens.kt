package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.ixsara.vibebud.data.friends.Friendship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** Why the Withdraw screen's amount can't be sent: under 500, or over the balance. */
enum class AmountError { TOO_LOW, TOO_HIGH }

/** A payout in the Withdraw screen's history; a failed one can be sent again. */
class WithdrawalItem(@JvmField val withdrawal: Withdrawal, @JvmField val onRetry: () -> Unit)

/**
 * The Withdraw screen: nothing shows while loading; until the backend has verified the creator,
 * the PAN and UPI form (verifying while a check runs, fieldError where it was turned down);
 * then the balance, the amount and the payout details (upi), submitting while a withdrawal runs.
 */
data class WithdrawState(
    @JvmField val loading: Boolean = true,
    @JvmField val status: String? = null,
    @JvmField val pan: String? = null,
    @JvmField val upi: String? = null,
    @JvmField val balance: Int = 0,
    @JvmField val withdrawals: List<WithdrawalItem> = emptyList(),
    @JvmField val submitting: Boolean = false,
    @JvmField val verifying: Boolean = false,
    @JvmField val fieldError: VerificationField? = null,
) {
    fun needsVerification() = status != "verified"
}

/** Sends a withdrawal of amount coins to the verified UPI id. */
class WithdrawRequest(private val amount: Int) : suspend (ApiClient) -> PayoutItem {
    override suspend fun invoke(api: ApiClient): PayoutItem =
        PayoutItem.from(api.post("v1/creator/withdrawals", buildJsonObject { put("amount", amount) }.toString()))
}

class WithdrawViewModel(private val repository: VerificationRepository) : ViewModel() {
    private val flags = MutableStateFlow(WithdrawState())

    val state: StateFlow<WithdrawState> = combine(repository._upiStatus, repository._withdrawals, flags) { status, list, flags ->
        flags.copy(loading = status == null, status = status?.status, pan = status?.pan, upi = status?.upi, balance = status?.balance ?: 0,
            withdrawals = list.orEmpty().map { WithdrawalItem(it) { retry(it.id) } })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WithdrawState())

    init {
        viewModelScope.launch { reload() }
    }

    /** The check and balance as the backend has them now, and the payout history. */
    private suspend fun reload() {
        repository.api.execute(VerificationStatusRequest()).onSuccess { repository._upiStatus.value = it }
        repository.fetchWithdrawals()
    }

    /** Checks the UPI id alone once the check is verified, else the PAN and UPI id together; a refusal shows at its field. */
    fun verify(pan: String, upi: String) {
        flags.update { it.copy(verifying = true, fieldError = null) }
        viewModelScope.launch {
            val result = if (repository._upiStatus.value?.status == "verified") repository.verifyUpi(upi) else repository.verifyPanAndUpi(pan, upi)
            val field = result.exceptionOrNull()?.let { (it as? VerificationException)?.field ?: VerificationField.UNAVAILABLE }
            flags.update { it.copy(verifying = false, fieldError = field) }
        }
    }

    fun withdraw(amount: Int?) {
        if (amount == null) return
        flags.update { it.copy(submitting = true) }
        viewModelScope.launch {
            repository.api.execute(WithdrawRequest(amount)).onSuccess { reload() }
            flags.update { it.copy(submitting = false) }
        }
    }

    /** Sends a failed withdrawal again; the balance drops by its amount. */
    fun retry(id: Int) {
        viewModelScope.launch {
            repository.fetchWithdrawalDetail(id).onSuccess { repository.fetchWithdrawals() }
        }
    }
}

/** What a profile page shows beside the person: their answered calls and this user's friendship with them. */
class ProfileStats(@JvmField val calls: Int, @JvmField val friendship: Friendship)

/** A person's profile as the backend holds it: the person with their bio and interests, and the stats. */
class ProfilePage(@JvmField val peer: PeerDetails, @JvmField val stats: ProfileStats)

/** A person's page, and the user's own profile edit (ActionDispatcher 11, 12) and what the user may do with the person (CollectorDispatcher 12). */
class ProfileViewModel(private val api: ApiClient, private val people: PeopleRepository, private val chats: ChatRepository) : ViewModel() {
    val profile = MutableStateFlow<ProfilePage?>(null)
    @JvmField val state = MutableStateFlow(ProfileState(emptySet(), null, emptySet(), false, null, null, null))
    @JvmField val permissions = MutableStateFlow(PermissionState(false, false))

    val reports = ReportRepository(api)

    /** Shows the report dialog. */
    val reporting = MutableStateFlow(false)

    fun load(id: String) {
        viewModelScope.launch {
            val o = runCatching { api.get("v1/users/$id/profile").jsonObject }.getOrNull() ?: return@launch
            profile.value = ProfilePage(PeerMapper.toPeerDetails(o),
                ProfileStats(o["calls"]!!.jsonPrimitive.int, Friendship.valueOf(o["friendship"]!!.jsonPrimitive.content)))
        }
    }

    /** Opens the chat with the person shown. */
    fun message(onOpen: (String) -> Any?) {
        val peer = profile.value?.peer ?: return
        viewModelScope.launch { runCatching { chats.open(peer.id) }.onSuccess { onOpen(it) } }
    }

    /** The profile's actions: "request" sends a friend request, "report" opens the report dialog. */
    fun onAction(action: String) {
        val peer = profile.value?.peer ?: return
        if (action == "report") {
            reporting.value = true
            return
        }
        viewModelScope.launch {
            runCatching { people.friendAction(peer.id, action) }
            load(peer.id)
        }
    }

    /** The user's own profile is being edited on its page. */
    val editing = MutableStateFlow(false)

    /** Edits the user's own profile shown: its avatar among those of the user's sex (1..16, as MappingCollector 23 takes them), bio and interests. */
    fun edit() {
        val peer = profile.value?.peer ?: return
        state.value = ProfileState((1..16).map { AvatarKey(peer.avatarKey.sex, it) }.toSet(), peer.avatarKey,
            peer.interests.map(::Interest).toSet(), false, peer.bio, null, null)
        editing.value = true
    }

    /** Picks an offered avatar (ActionDispatcher 11). */
    fun pickAvatar(avatar: AvatarKey) =
        ActionDispatcher(1, this, ProfileViewModel::class.java, "pickAvatar", "pickAvatar(Lunnamed/AvatarKey;)V", 0, 11).invoke(avatar)

    /** Adds an interest while fewer than 3 are held, or removes it (ActionDispatcher 12). */
    fun toggleInterest(interest: Interest) =
        ActionDispatcher(1, this, ProfileViewModel::class.java, "toggleInterest", "toggleInterest(Lunnamed/Interest;)V", 0, 12).invoke(interest)

    /** Saves the edit with bio as the user's CreatorProfile; the page then shows it. */
    fun save(bio: String) {
        val edit = state.value
        val saved = CreatorProfile(edit.avatar!!, bio, edit.interests)
        state.value = edit.copy(saving = true, bio = bio, error = null)
        viewModelScope.launch {
            val body = buildJsonObject {
                put("avatar", saved.avatar.index)
                put("bio", saved.bio)
                putJsonArray("interests") { saved.interests.forEach { add((it as Interest).id) } }
            }
            runCatching { api.post("v1/me/profile", body.toString()) }
                .onSuccess {
                    state.value = state.value.copy(saving = false, saved = saved)
                    editing.value = false
                    load(profile.value!!.peer.id)
                }
                .onFailure { e -> state.value = state.value.copy(saving = false, error = e.message) }
        }
    }
}

/** Whom a report is about. */
class ReportTarget(@JvmField val userId: String)

/** The reasons the report dialog offers. */
enum class ReportReason { SPAM, ABUSE, FAKE_PROFILE, OTHER }

/** Sends reports to the backend. */
class ReportRepository(private val api: ApiClient) {
    suspend fun report(userId: String, reason: ReportReason, details: String, block: Boolean) {
        api.post("v1/users/$userId/report", buildJsonObject { put("reason", reason.name); put("details", details); put("block", block) }.toString())
    }
}

class ReportViewModel : ViewModel() {
    /** Whether the last report was sent (null while none was, or while one is on its way). */
    val sent = MutableStateFlow<Boolean?>(null)
}

/** The report dialog's submit, launched in its view model's scope. */
class ReportTask(
    private val repository: ReportRepository,
    private val viewModel: ReportViewModel,
    private val userId: String,
    private val reason: ReportReason,
    private val details: String,
    private val block: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sent.value = null
        viewModel.sent.value = runCatching { repository.report(userId, reason, details, block) }.isSuccess
    }
}

/** The video-call overlay's view of a call: reconnecting, its elapsed seconds, the minutes the balance still pays for and whether that is low. */
class VideoOverlayState(
    @JvmField val reconnecting: Boolean,
    @JvmField val elapsedSeconds: Int,
    @JvmField val minutesLeft: Int,
    @JvmField val lowBalance: Boolean,
)
