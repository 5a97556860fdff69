/*
 * Wraps one repository call on the request's id as a suspend function returning that call's
 * Result.
 */
package unnamed

class FriendRequestTask(
    private val request: FriendRequestTarget,
    private val caseIndex: Byte
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        val repository = request.repository
        val id = request.id

        // Negative values and any value above 2 fall through to remove.
        return when (caseIndex.toInt()) {
            0 -> repository.load(id)
            1 -> repository.accept(id)
            2 -> repository.reject(id)
            else -> repository.remove(id)
        }
    }
}
