// Stand-in for the PLDroid player's PLVideoTextureView: a black view that keeps the video path and
// goes through a player's states without decoding anything. After setVideoPath it prepares on the
// main thread, then plays once start() was asked for (or the options start on prepare), reporting the
// first frame to the info listener once the view is laid out; position comes from the clock while
// playing. A recorded video (KEY_LIVE_STREAMING 0) lasts a nominal minute and then completes; a
// live stream has no duration and plays until stopped. An empty path is reported to the error
// listener (invalid URI, -2). A stream whose URL is listed in the system property
// "player.unreachable" (comma-separated) sends nothing: it prepares, no frame comes, and after the
// options' av-frame timeout the read-frame timeout (-2002) is reported to the error listener.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.Arrays;

public class PLVideoTextureView extends FrameLayout {

    private static final long RECORDED_DURATION_MS = 60 * 1000;
    private static final int ERROR_CODE_INVALID_URI = -2;
    private static final int ERROR_CODE_READ_FRAME_TIMEOUT = -2002;

    private final PLMediaPlayer mPlayer = new PLMediaPlayer();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AVOptions mOptions = new AVOptions();
    private View mBufferingIndicator;
    private int mDisplayAspectRatio;
    private String mVideoPath;
    private boolean mPrepared;
    private boolean mRendered;
    private boolean mStartRequested;
    private boolean mPlaying;
    private long mPlayedMs;
    private long mRunStartedAt;
    private PLMediaPlayer.OnInfoListener mOnInfoListener;
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener;
    private PLMediaPlayer.OnErrorListener mOnErrorListener;

    private final Runnable mPrepare = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(mVideoPath)) {
                showBuffering(false);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(mPlayer, ERROR_CODE_INVALID_URI);
                }
                return;
            }
            mPrepared = true;
            if (isUnreachable()) {
                mHandler.postDelayed(mFrameTimeout, mOptions.getInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000));
                return;
            }
            if (mStartRequested || mOptions.getInteger(AVOptions.KEY_START_ON_PREPARED, 1) != 0) {
                play();
            }
        }
    };

    private final Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            mStartRequested = false;
            mPlayedMs = RECORDED_DURATION_MS;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mPlayer);
            }
        }
    };

    private final Runnable mFrameTimeout = new Runnable() {
        @Override
        public void run() {
            showBuffering(false);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mPlayer, ERROR_CODE_READ_FRAME_TIMEOUT);
            }
        }
    };

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setDisplayAspectRatio(int ratio) {
        mDisplayAspectRatio = ratio;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setVideoPath(String path) {
        reset();
        mVideoPath = path;
        showBuffering(true);
        mHandler.post(mPrepare);
    }

    public void start() {
        mStartRequested = true;
        if (!mPrepared || mPlaying || isUnreachable()) {
            return;
        }
        if (!isLiveStreaming() && mPlayedMs >= RECORDED_DURATION_MS) {
            mPlayedMs = 0;
        }
        play();
    }

    public void pause() {
        mStartRequested = false;
        if (mPlaying) {
            mPlayedMs = getCurrentPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mComplete);
        }
    }

    public void stopPlayback() {
        reset();
        mVideoPath = null;
        showBuffering(false);
    }

    public long getDuration() {
        return mPrepared && !isLiveStreaming() ? RECORDED_DURATION_MS : 0;
    }

    public long getCurrentPosition() {
        long position = mPlayedMs + (mPlaying ? SystemClock.uptimeMillis() - mRunStartedAt : 0);
        return isLiveStreaming() ? position : Math.min(position, RECORDED_DURATION_MS);
    }

    private boolean isUnreachable() {
        String unreachable = System.getProperty("player.unreachable", "");
        return mVideoPath != null && Arrays.asList(unreachable.split(",")).contains(mVideoPath);
    }

    private boolean isLiveStreaming() {
        return mOptions.getInteger(AVOptions.KEY_LIVE_STREAMING, 1) == 1;
    }

    private void play() {
        mPlaying = true;
        mRunStartedAt = SystemClock.uptimeMillis();
        showBuffering(false);
        if (!isLiveStreaming()) {
            mHandler.postDelayed(mComplete, RECORDED_DURATION_MS - mPlayedMs);
        }
        renderFirstFrame();
    }

    /** The first frame shows once playing and the view has its surface, i.e. after its first layout. */
    private void renderFirstFrame() {
        if (!mRendered && mPlaying && isLaidOut()) {
            mRendered = true;
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mPlayer, PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mRendered && mPlaying) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    renderFirstFrame();
                }
            });
        }
    }

    private void reset() {
        mHandler.removeCallbacks(mPrepare);
        mHandler.removeCallbacks(mComplete);
        mHandler.removeCallbacks(mFrameTimeout);
        mPrepared = false;
        mRendered = false;
        mPlaying = false;
        mStartRequested = false;
        mPlayedMs = 0;
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
