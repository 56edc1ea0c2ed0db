/*
 * Binds LivePlayerActivity's eight view fields to views found in a source by resource id, and
 * clears them again. bind looks up each id and casts the view to the field's type through the
 * ButterKnife Finder. unbind sets the same eight fields back to null, so the activity must not
 * touch them after unbinding.
 */
package com.garvitix.jyvet.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LivePlayerActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.LivePlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here rather than
   * leaving a null field. castView fails if the view is not of the field's type, and the quoted
   * field name labels either failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.not_start_time, "field 'notStartTime'");
    target.notStartTime = finder.castView(view, R.id.not_start_time, "field 'notStartTime'");
    view = finder.findRequiredView(source, R.id.not_start_layout, "field 'notStartLayout'");
    target.notStartLayout = finder.castView(view, R.id.not_start_layout, "field 'notStartLayout'");
    view = finder.findRequiredView(source, R.id.not_start_blur_bg, "field 'notStartBlurBg'");
    target.notStartBlurBg = finder.castView(view, R.id.not_start_blur_bg, "field 'notStartBlurBg'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
    view = finder.findRequiredView(source, R.id.not_start_image, "field 'notStartImage'");
    target.notStartImage = finder.castView(view, R.id.not_start_image, "field 'notStartImage'");
    view = finder.findRequiredView(source, R.id.VideoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.VideoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.LoadingView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.LoadingView, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragment_layout, "field 'fragmentLayout'");
  }

  /**
   * Clears exactly the fields set in bind. The activity reaches this through ButterKnife.unbind in
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.notStartTime = null;
    target.notStartLayout = null;
    target.notStartBlurBg = null;
    target.viewLoading = null;
    target.notStartImage = null;
    target.mVideoView = null;
    target.mLoadingView = null;
    target.fragmentLayout = null;
  }
}
