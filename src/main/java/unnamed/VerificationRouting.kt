package unnamed

import `in`.ixsara.vibebud.navigation.VerificationPending
import `in`.ixsara.vibebud.navigation.VerificationRejected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * MainContent's effect: once the account is a creator's (its role followed through RoleTrackerTask 0), each time the
 * identity check turns pending or rejected, its route opens through EventHandler 9; other statuses open none and close
 * those shown.
 */
class VerificationRouteEffect(private val graph: SingletonGraph, private val backStack: NavBackStack) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roles = RoleTracker(graph.callRepositoryProvider.get() as CallRepository)
        scope.launch { RoleTrackerTask(roles, 0).invoke(this) }
        roles.role.first { it == UserRole.CREATOR }
        (graph.verificationRepositoryProvider.get() as VerificationRepository).status.collect { status ->
            val route = when (status) {
                "pending" -> VerificationPending
                "rejected" -> VerificationRejected
                else -> null
            }
            if (route != null) EventHandler(backStack, 9).invoke(route)
            else while (backStack.last().let { it == VerificationPending || it == VerificationRejected }) backStack.pop()
        }
    }
}
