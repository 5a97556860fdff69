package unnamed

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.CursorAnchorInfo
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import `in`.ixsara.vibebud.data.calls.OngoingCallService
import `in`.ixsara.vibebud.data.presence.CheckInWorker
import `in`.ixsara.vibebud.data.push.IncomingCallService
import `in`.ixsara.vibebud.ui.call.CallActivity
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The mode picks the role, and state must have the type that mode casts it to; a mismatched pair
 * throws ClassCastException on the first emit.
 */
class CollectorDispatcher(val state: Any, val mode: Byte) : FlowCollector<Any?> {

    suspend fun fetchToken(force: Boolean) {
        // A failed token task resumes with null, so only a successful token is registered.
        val token = suspendCancellableCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        if (token != null) {
            (state as TokenRegistrar).register(token)
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            // Values other than SessionEnded are ignored here.
            0 -> if (value is SessionEnded) {
                (state as AccountRefresher).refresher.refresh()
            }
            1 -> (state as ChatController).handle(value as ChatEvent)
            2 -> {
                val session = state as TextInputSession
                // Stylus handwriting needs API 34; on older devices this emission does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    session.imeManager().startStylusHandwriting(session.view as View)
                }
            }
            3 -> (state as TextInputSession).sync()
            4 -> {
                // A null call state closes the call screen.
                val call = value as CallUiState?
                val activity: Activity = state as CallActivity
                if (call == null) {
                    activity.finish()
                } else if (call.mediaType == MediaType.VIDEO && call.status == CallStatus.CONNECTED) {
                    // FLAG_SECURE: keep connected video calls out of screenshots and recordings
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    // Every other state clears the flag, so secure mode is on only while a video
                    // call is connected.
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            5 -> {
                val action = value as ContactAction
                val model = state as ContactsModel
                val dialog = model.dialog
                when (action) {
                    is StartAction -> dialog.value = StartDialog(action.contact.id)
                    is RemoveAction -> dialog.value = RemoveDialog(action.contact.id)
                    is RenameAction -> dialog.value = RenameDialog(action.contact.id)
                    ClearAction -> dialog.value = ClosedDialog
                    is OpenAction -> model.navigation.send(OpenContact(action.contact))
                    is ReportAction -> dialog.value = ReportDialog(action.contact.id)
                    is ToggleAction -> dialog.value =
                        if (action.enabled) EnableDialog(action.index) else DisableDialog(action.index)
                    HelpAction -> dialog.value = HelpDialog
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val enabled = value as Boolean
                val checkIn = state as CheckInScheduler
                val receiver = checkIn.shutdownReceiver
                val context = checkIn.context
                if (enabled) {
                    // Fifteen minutes is the shortest periodic interval WorkManager accepts.
                    val request = PeriodicWorkRequest.Builder(CheckInWorker::class.java, 15, TimeUnit.MINUTES)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build()
                    WorkManager.getInstance(context)
                        .enqueueUniquePeriodicWork("creator-check-in", ExistingPeriodicWorkPolicy.KEEP, request)
                    // Listens for shutdown and reboot broadcasts alongside the periodic work.
                    val filter = IntentFilter(Intent.ACTION_SHUTDOWN)
                    filter.addAction("android.intent.action.REBOOT")
                    ReceiverCompat.registerReceiver(context, receiver, filter, null, 4)
                } else {
                    WorkManager.getInstance(context).cancelUniqueWork("creator-check-in")
                    // unregisterReceiver throws when the receiver is not registered, so disabling
                    // twice or before any enable is tolerated.
                    try {
                        context.unregisterReceiver(receiver)
                    } catch (e: Throwable) {
                    }
                }
            }
            7 -> {
                val info = value as CursorAnchorInfo
                val session = (state as CursorTracker).session
                session.inputMethodManager().updateCursorAnchorInfo(session.view as View, info)
            }
            8 -> {
                val reconnector = state as Reconnector
                // Reconnects only when the socket is not already open.
                if (reconnector.socket.status() !is SocketOpen) {
                    reconnector.reconnect(true)
                }
            }
            9 -> {
                val call = value as Pair<*, *>?
                val notifier = state as IncomingCallAlert
                if (call != null) {
                    // The pair holds a String first and a Boolean second.
                    notifier.show(call.first as String, call.second as Boolean)
                } else {
                    // A null call stops the incoming-call service and cancels its notification.
                    val context = notifier.context
                    context.stopService(Intent(context, IncomingCallService::class.java))
                    NotificationManagerCompat.from(context).cancel(ForegroundCompat.RINGING_ID)
                }
            }
            10 -> {
                val ringing = value as Boolean
                val ringer = state as Ringer
                val vibrator = ringer.vibrator
                if (ringing) {
                    val context = ringer.context
                    // Without an AudioManager the device is treated as being in normal mode.
                    val ringerMode = context.getSystemService(AudioManager::class.java)?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
                    // 0 is silent mode: neither ring nor vibrate
                    if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
                        // 2 is normal mode: the ringtone plays as well
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
                            val ringtone = RingtoneManager.getRingtone(context, uri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                            if (ringtone != null) {
                                ringtone.audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    // Looping needs API 28; on older devices the ringtone plays
                                    // once.
                                    ringtone.isLooping = true
                                }
                                ringtone.play()
                            }
                            // Stored even when null, so the stop branch has nothing stale to stop.
                            ringer.ringtone = ringtone
                        }
                        if (vibrator != null && vibrator.hasVibrator()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // A repeat index of 0 replays the whole pattern until cancel is
                                // called.
                                vibrator.vibrate(VibrationEffect.createWaveform(Ringer.PATTERN, 0))
                            } else {
                                vibrator.vibrate(Ringer.PATTERN, 0)
                            }
                        }
                    }
                } else {
                    // Stopping clears the stored ringtone, so a later ring starts fresh.
                    ringer.ringtone?.stop()
                    ringer.ringtone = null
                    vibrator?.cancel()
                }
            }
            11 -> (state as VolumeControl).level.update((value as Number).toFloat())
            12 -> {
                val profile = value as Profile?
                val permissions = (state as ProfileViewModel).permissions
                val settings = profile?.settings
                // A missing profile or settings denies both calling and messaging.
                permissions.value = if (settings != null) {
                    PermissionState(settings.canCall, settings.canMessage)
                } else {
                    PermissionState(false, false)
                }
            }
            13 -> {
                val sync = state as PendingRequestSync
                // Retries after a reconnect only when a request is still pending.
                if (value is Reconnected && sync.pending.value != null) {
                    sync.retry()
                }
            }
            14 -> (state as MessageHandler).handle(value as String)
            15 -> {
                val event = value as RealtimeEvent
                val inbox = state as InboxSync
                val summary = inbox.summary
                val revision = inbox.revision
                if (event is CountChanged) {
                    // The delta applies only when the event carries no total; a null summary stays
                    // null.
                    if (event.total == null) {
                        revision.incrementAndGet()
                        summary.update { it?.copy(count = it.count + event.delta) }
                    }
                } else if (event is Reconnected) {
                    inbox.reload()
                } else if (event is CountSnapshot) {
                    val count = event.count
                    if (count != null) {
                        val newCount = count.toInt()
                        revision.incrementAndGet()
                        summary.update { it?.copy(count = newCount) }
                    }
                    // The selection is refreshed on every snapshot, even one without a count.
                    if (inbox.selection.value != null) {
                        inbox.refreshSelection()
                    }
                }
            }
            16 -> {
                val event = value as RealtimeEvent
                val chat = state as ChatSync
                val unreadCount = chat.unreadCount
                val revision = chat.revision
                if (event is CountChanged) {
                    val total = event.total
                    if (total != null) {
                        revision.incrementAndGet()
                        unreadCount.value = total.toInt()
                    }
                } else if (event is Reconnected) {
                    if (chat.activeChat.value != null) {
                        chat.reload()
                    }
                } else if (event is CountReset) {
                    val count = event.count
                    if (count != null) {
                        revision.incrementAndGet()
                        unreadCount.value = count.toInt()
                    }
                    // The open chat reloads on a reset even when the reset carries no count.
                    if (chat.activeChat.value != null) {
                        chat.reload()
                    }
                }
            }
            17 -> {
                val call = value as Pair<*, *>?
                val context = (state as OngoingCallNotifier).context
                if (call == null) {
                    context.stopService(Intent(context, OngoingCallService::class.java))
                } else {
                    // A failure to start the service is logged rather than thrown.
                    try {
                        val name = call.first as String
                        val video = call.second as Boolean
                        val intent = Intent(context, OngoingCallService::class.java).putExtra("name", name)
                            .putExtra("video", video)
                        // API 26 and later require a foreground start for this service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent)
                        } else {
                            context.startService(intent)
                        }
                    } catch (e: Exception) {
                        Log.w("VibeBudCall", "couldn't start the ongoing-call service", e)
                    }
                }
            }
            18 -> fetchToken(value as Boolean)
            19 -> {
                val interaction = value as UiInteraction
                val counter = state as InteractionCounter
                // Presses and hovers each add one and their matching end, exit or cancel subtracts
                // one, so balanced pairs return the count to zero.
                if (interaction is PressStart || interaction is PointerEnter) {
                    counter.setCount(counter.getCount() + 1)
                } else if (interaction is PressEnd || interaction is PointerExit || interaction is PressCancel) {
                    counter.setCount(counter.getCount() - 1)
                }
            }
            20 -> {
                val config = value as AlertConfig
                val scheduler = state as AlertScheduler
                // The newest config is stored before scheduling.
                scheduler.latest = config
                // The pending reset is a one-shot: it runs once, before the next schedule.
                if (scheduler.pendingReset) {
                    scheduler.pendingReset = false
                    scheduler.reset()
                }
                scheduler.schedule(config.source.key, AlertCategory.GENERAL)
            }
            else -> (state as ComposerState).busy.value = false
        }
    }
}
