/*
 * Holds two settings for a FrameLayout control bar, both fixed at construction: whether
 * fast-forward is used and whether the progress bar is disabled.
 */
package com.garvitix.jyvet.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 播放控制条；直播时不显示进度条
 */
public class MediaController extends FrameLayout {
    private final boolean mUseFastForward;
    private final boolean mDisableProgress;

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        mUseFastForward = useFastForward;
        mDisableProgress = disableProgressBar;
    }
}
