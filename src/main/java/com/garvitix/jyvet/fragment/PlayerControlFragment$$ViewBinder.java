/*
 * Binds the player-control fragment's layout views to the target's fields by resource id and sends
 * clicks on three of them to the target's shared onClick(View). bind() fetches each view with
 * findRequiredView, which fails when the id is absent from the source; the quoted description
 * names the field, and the method if any, for that error. castView then converts the view to the
 * field's declared type. unbind() only clears the fields again. The fragment's onDestroyView
 * reaches it through ButterKnife.unbind.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class PlayerControlFragment$$ViewBinder<T extends PlayerControlFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every lookup, so each listener must be attached before the next
   * findRequiredView overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anchor_head, "field 'anchorHead' and method 'onClick'");
    target.anchorHead = finder.castView(view, R.id.anchor_head, "field 'anchorHead'");
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not run
    // onClick twice. onClick tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anchor_name, "field 'anchorName'");
    target.anchorName = finder.castView(view, R.id.anchor_name, "field 'anchorName'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.online_count, "field 'onlineCount'");
    target.onlineCount = finder.castView(view, R.id.online_count, "field 'onlineCount'");
    view = finder.findRequiredView(source, R.id.play_close, "field 'playClose' and method 'onClick'");
    target.playClose = finder.castView(view, R.id.play_close, "field 'playClose'");
    // Same handler as the avatar: onClick reacts to the play_close id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_attention, "field 'chatAttention'");
    target.chatAttention = finder.castView(view, R.id.chat_attention, "field 'chatAttention'");
    view = finder.findRequiredView(source, R.id.btn_play_control, "field 'btnPlayControl' and method 'onClick'");
    target.btnPlayControl = finder.castView(view, R.id.btn_play_control, "field 'btnPlayControl'");
    // The play/pause button shares the handler too, so all three clicks meet in one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.video_progress_bar, "field 'videoProgressBar'");
    target.videoProgressBar = finder.castView(view, R.id.video_progress_bar, "field 'videoProgressBar'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.video_play_layout, "field 'videoPlayLayout'");
    target.videoPlayLayout = finder.castView(view, R.id.video_play_layout, "field 'videoPlayLayout'");
  }

  /**
   * Nulls every bound field so the fragment holds no views after its view hierarchy is gone. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.anchorHead = null;
    target.anchorName = null;
    target.userLayout = null;
    target.onlineCount = null;
    target.playClose = null;
    target.chatAttention = null;
    target.btnPlayControl = null;
    target.startTime = null;
    target.videoProgressBar = null;
    target.endTime = null;
    target.videoPlayLayout = null;
  }
}
