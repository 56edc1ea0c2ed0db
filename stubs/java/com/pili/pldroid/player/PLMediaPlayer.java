// Stand-in for the PLDroid player's PLMediaPlayer: here only the player handed to the listeners of
// PLVideoTextureView, and those listeners.
package com.pili.pldroid.player;

public class PLMediaPlayer {

    /** What onInfo reports once the first frame would be shown. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }
}
