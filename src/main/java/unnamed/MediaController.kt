package unnamed

import android.content.Context
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The call's media on the RTC engine: one engine while a call has media, none otherwise. */
class MediaController(@JvmField val context: Context) {
    @JvmField
    @Volatile
    var engine: RtcEngine? = null

    private val remote = MutableStateFlow<Int?>(null)

    /** The peer in the call's media channel, null while there is none. */
    val remoteUid: StateFlow<Int?> = remote.asStateFlow()

    private val handler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            remote.value = uid
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            remote.compareAndSet(uid, null)
        }
    }

    /** Joins the channel, with video when asked; false when the engine can't be made or won't join. */
    fun dial(token: String, channel: String, info: String, uid: Int, video: Boolean): Boolean {
        val rtc = engine ?: try {
            RtcEngine.create(context, APP_ID, handler)
        } catch (e: Exception) {
            return false
        }
        engine = rtc
        if (video) rtc.enableVideo()
        return rtc.joinChannel(token, channel, info, uid) == 0
    }

    fun switchToVideo() {
        engine?.enableVideo()
    }

    /** Leaves the channel and lets the engine go. */
    fun release() {
        engine?.leaveChannel()
        engine = null
        remote.value = null
    }

    private companion object {
        /** The app's id with the media service. */
        const val APP_ID = "vibebud"
    }
}
