// Stand-in for the Agora RTC SDK's video canvas (io.agora.rtc2.video.VideoCanvas): the view a user's
// video is drawn into; here a plain SurfaceView that nothing draws.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
