// Stand-in for the Agora RTC SDK's engine (io.agora.rtc2.RtcEngine; the native SDK can't run here).
// Engines in one process meet in named channels: joining or leaving a channel fires the callbacks a
// connected peer would see, and mute, speaker and video are flags the engine keeps.
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int lastUid;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean audioMuted;
    private boolean speakerOn;
    private boolean videoEnabled;
    private VideoCanvas remoteCanvas;
    private VideoCanvas localCanvas;
    private boolean localVideoMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId");
        return new RtcEngine(handler);
    }

    /** Joins channel as uid (0: one is given); 0 on success, -2 (invalid argument) or -17 (already in a channel). */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            if (channel != null) return -17;
            channel = channelName;
            this.uid = uid != 0 ? uid : ++lastUid + 1000;
            peers = new ArrayList<>(CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()));
            CHANNELS.get(channelName).add(this);
        }
        handler.onJoinChannelSuccess(channelName, this.uid, 0);
        for (RtcEngine peer : peers) {
            peer.handler.onUserJoined(this.uid, 0);
            handler.onUserJoined(peer.uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            peers = new ArrayList<>(members);
            channel = null;
        }
        for (RtcEngine peer : peers) peer.handler.onUserOffline(uid, 0);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        for (RtcEngine peer : peers()) peer.handler.onUserMuteAudio(uid, muted);
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerOn = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerOn;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    /** Stand-in only: what the engine keeps, for a look from outside. */
    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    /** The view the engine renders the peer's video into. */
    public VideoCanvas remoteCanvas() {
        return remoteCanvas;
    }

    public String channel() {
        return channel;
    }

    private List<RtcEngine> peers() {
        synchronized (CHANNELS) {
            List<RtcEngine> peers = new ArrayList<>(channel == null ? List.of() : CHANNELS.get(channel));
            peers.remove(this);
            return peers;
        }
    }
}
