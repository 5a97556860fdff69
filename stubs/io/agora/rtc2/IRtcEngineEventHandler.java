// Stand-in for the Agora RTC SDK's engine callbacks (io.agora.rtc2.IRtcEngineEventHandler; the native
// SDK can't run here). The engine stand-in calls these as a connected peer would.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /** reason 0 is USER_OFFLINE_QUIT: the peer left the channel. */
    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }
}
