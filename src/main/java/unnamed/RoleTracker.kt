package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Follows what the signed-in account is (role, null when signed out) for RoleTrackerTask, which also fetches its failed payouts. */
class RoleTracker(val repository: CallRepository) {
    val role = MutableStateFlow<UserRole?>(null)
}

/** The account updates as the account's role (kind 0, the one there is). */
class RoleFlow(private val updates: Flow<Account?>, private val kind: Byte) : Flow<UserRole?> {
    override suspend fun collect(collector: FlowCollector<UserRole?>) {
        updates.collect { collector.emit(it?.let(UserRole::of)) }
    }
}

/** Keeps each role that arrives as the owner's (kind 6, the one there is). */
class RoleCollector(private val owner: RoleTracker, private val kind: Byte) : FlowCollector<UserRole?> {
    override suspend fun emit(value: UserRole?) {
        owner.role.value = value
    }
}

/** What the screen ScreenStateHolder serves is given besides the repository; nothing in it is read yet. */
class ScreenDependency
