package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.os.Vibrator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Who a call is with and whether it is a video call (MappingCollector 27; CollectorDispatcher 9 and 17 read the pair). */
typealias CallStateInfo = Pair<String, Boolean>

/** The device's ringing for an incoming call: its ringtone while one plays, and its vibrator. */
class Ringer(@JvmField val context: Context) {
    @JvmField val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)
    @JvmField var ringtone: Ringtone? = null

    companion object {
        /** Off and on times in milliseconds, repeated while ringing. */
        @JvmField val PATTERN = longArrayOf(0, 1000, 1000)
    }
}

/**
 * An application singleton made at start: follows the call state with the call services. A call
 * ringing here starts the ringing service (CollectorDispatcher 9) and rings (MappingCollector 6 into
 * CollectorDispatcher 10); any other call runs the ongoing-call service (MappingCollector 27 into
 * CollectorDispatcher 17); no call, once there was one, stops both. A connected call's session follows the backend's session
 * events, and a call's end reloads the account (CollectorDispatcher 0).
 */
class CallController(calls: CallManager, incoming: IncomingCallAlert, context: Context, scope: CoroutineScope, socket: Provider<*>,
                     accountSync: AccountSync, repository: CallRepository) {
    @JvmField val ringer = Ringer(context)
    @JvmField val session = SessionController(scope) { id ->
        repository.execute { api -> CallRequest.from(api.get("v1/calls/$id")) }.getOrNull()
            ?.let { SessionState(id, mode = if (it.mediaType == "video") CallMode.VIDEO else CallMode.AUDIO) }
    }

    init {
        scope.launch {
            // The socket is there once a user signs in.
            repository.updates.first { it != null }
            val realtime = socket.get() as WebSocketClient
            session.follow(realtime.handler)
            realtime.received.map { if (it is CallEvent && it.type == "call_ended") SessionEnded(it.callId) else it }
                .collect(CollectorDispatcher(AccountRefresher(accountSync), 0))
        }
        scope.launch {
            calls.callStateFlow.collect { call ->
                if (call?.status == CallStatus.CONNECTED && session.state.value?.id != call.id) session.start(call.id)
                if (call == null) session.state.value = null
            }
        }
        val state = calls.callStateFlow
        scope.launch {
            state.map { c ->
                val ringing = c != null && c.direction == Direction.INCOMING && c.status == CallStatus.RINGING
                if (ringing) CallStateInfo(c!!.participant?.name ?: "", c.mediaType == MediaType.VIDEO) else null
            }.distinctUntilChanged().dropWhile { it == null }.collect(CollectorDispatcher(incoming, 9))
        }
        scope.launch { flow<Any?> { state.collect(MappingCollector(this, 6)) }.distinctUntilChanged().collect(CollectorDispatcher(ringer, 10)) }
        scope.launch {
            flow<Any?> { state.collect(MappingCollector(this, 27)) }.distinctUntilChanged().dropWhile { it == null }
                .collect(CollectorDispatcher(OngoingCallNotifier(context), 17))
        }
    }
}

/** The call's volume (CollectorDispatcher 11): level 0..1 of the voice-call stream. */
class VolumeControl(context: Context) {
    @JvmField val level = VolumeLevel(context.getSystemService(AudioManager::class.java))
}

class VolumeLevel(private val audio: AudioManager?) {
    fun update(level: Float) {
        val stream = AudioManager.STREAM_VOICE_CALL
        audio?.setStreamVolume(stream, (level.coerceIn(0f, 1f) * audio.getStreamMaxVolume(stream)).roundToInt(), 0)
    }
}
