package com.garvitix.jyvet.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback controls for a video view: play/pause, optional rewind and fast-forward buttons, and a
 * seek bar with the current and total time, which a live stream leaves out. It drives any player
 * given through setMediaPlayer; show() displays it and hides it again after a timeout.
 */
public class MediaController extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int SEEK_STEP = 15000;

    private final boolean mUseFastForward;
    private final boolean mDisableProgress;
    private android.widget.MediaController.MediaPlayerControl mPlayer;

    private final ImageButton mPauseButton;
    private SeekBar mProgress;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private boolean mShowing;
    private boolean mDragging;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (mShowing && !mDragging && mPlayer != null && mPlayer.isPlaying()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * @param useFastForward     adds rewind and fast-forward buttons
     * @param disableProgressBar leaves out the seek bar and times, as for a live stream
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        mUseFastForward = useFastForward;
        mDisableProgress = disableProgressBar;

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);

        if (mUseFastForward) {
            bar.addView(createButton(android.R.drawable.ic_media_rew, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(-SEEK_STEP);
                }
            }));
        }
        mPauseButton = createButton(android.R.drawable.ic_media_play, new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
        bar.addView(mPauseButton);
        if (mUseFastForward) {
            bar.addView(createButton(android.R.drawable.ic_media_ff, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(SEEK_STEP);
                }
            }));
        }

        if (!mDisableProgress) {
            mCurrentTime = createTimeText();
            bar.addView(mCurrentTime);
            mProgress = new SeekBar(context);
            mProgress.setMax(1000);
            mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && mPlayer != null) {
                        long position = (long) mPlayer.getDuration() * progress / 1000L;
                        mPlayer.seekTo((int) position);
                        mCurrentTime.setText(formatTime((int) position));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mDragging = true;
                    mHandler.removeCallbacks(mFadeOut);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mDragging = false;
                    show(DEFAULT_TIMEOUT);
                }
            });
            bar.addView(mProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mEndTime = createTimeText();
            bar.addView(mEndTime);
        }

        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls; a timeout of 0 keeps them until hide() is called.
     */
    public void show(int timeout) {
        mShowing = true;
        setVisibility(VISIBLE);
        updatePausePlay();
        mHandler.removeCallbacks(mShowProgress);
        mHandler.post(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        if (timeout > 0) {
            mHandler.postDelayed(mFadeOut, timeout);
        }
    }

    public void hide() {
        mShowing = false;
        mHandler.removeCallbacks(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return mShowing;
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        show(DEFAULT_TIMEOUT);
    }

    private void seekBy(int deltaMs) {
        if (mPlayer == null) {
            return;
        }
        int position = mPlayer.getCurrentPosition() + deltaMs;
        int duration = mPlayer.getDuration();
        if (duration > 0 && position > duration) {
            position = duration;
        }
        mPlayer.seekTo(Math.max(0, position));
        show(DEFAULT_TIMEOUT);
    }

    private void setProgress() {
        if (mPlayer == null || mDisableProgress || mDragging) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (duration > 0) {
            mProgress.setProgress((int) (1000L * position / duration));
        }
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mCurrentTime.setText(formatTime(position));
        mEndTime.setText(formatTime(duration));
    }

    private void updatePausePlay() {
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private ImageButton createButton(int iconRes, OnClickListener listener) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(iconRes);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    private TextView createTimeText() {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        text.setText(formatTime(0));
        return text;
    }

    private static String formatTime(int ms) {
        int totalSeconds = Math.max(0, ms) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
