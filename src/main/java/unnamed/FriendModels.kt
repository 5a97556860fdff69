package unnamed

import `in`.ixsara.vibebud.data.friends.Friendship

/** How a friend's last call reads: none, ongoing since, at a time, or how long it lasted. */
sealed class FriendCallStatus

class CallStatusIdle private constructor() : FriendCallStatus() {
    companion object {
        @JvmField val INSTANCE = CallStatusIdle()
    }
}

data class CallStatusSince(@JvmField val value: String) : FriendCallStatus()

data class CallStatusAt(@JvmField val value: String) : FriendCallStatus()

data class CallStatusDuration(@JvmField val minutes: Int, @JvmField val seconds: Int) : FriendCallStatus()

class LastCall(@JvmField val mediaType: MediaType)

/** The friend row's action button, by ordinal: friends, accept, add, requested. */
enum class ButtonStyle { FRIENDS, ACCEPT, ADD, REQUESTED }

/** One row of the friends list. */
data class FriendRow(
    @JvmField val peer: PeerDetails,
    @JvmField val callStatus: FriendCallStatus,
    @JvmField val lastCall: LastCall,
    @JvmField val friendship: Friendship,
    @JvmField val notifyEnabled: Boolean,
) {
    @JvmField val callAction = when (friendship) {
        Friendship.FRIENDS -> ButtonStyle.FRIENDS
        Friendship.INCOMING -> ButtonStyle.ACCEPT
        Friendship.NONE -> ButtonStyle.ADD
        Friendship.OUTGOING -> ButtonStyle.REQUESTED
    }
}

data class FriendsState(
    @JvmField val loading: Boolean = true,
    @JvmField val friends: List<FriendRow> = emptyList(),
    /** True once a call the user asked for while away is waiting to be placed. */
    @JvmField val pendingCall: Boolean? = null,
    /** Friends whose notify switch is being changed. */
    @JvmField val toggling: Set<String> = emptySet(),
)

/** What the friend rows' controls call. */
class FriendActions {
    @JvmField var primaryAction: Function1<Any?, Any?>? = null
    @JvmField var secondaryAction: Function1<Any?, Any?>? = null
    @JvmField var callAction: Function2<Any?, Any?, Any?>? = null
    @JvmField var friendClickAction: Function2<Any?, Any?, Any?>? = null
    @JvmField var notifyToggleAction: Function2<Any?, Any?, Any?>? = null
}
