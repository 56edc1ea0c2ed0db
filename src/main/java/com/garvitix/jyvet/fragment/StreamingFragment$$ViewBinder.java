/*
 * Connects StreamingFragment to its inflated layout: bind looks up thirteen views by id, casts
 * each to its field's type and stores it on the fragment, and for five of them also installs a
 * click listener that forwards to the fragment's onClick. unbind clears the same thirteen fields,
 * so bind must run once after inflation and unbind when the view is torn down.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

/**
 * The bound T lets the binder assign the fragment's fields directly from this package, so those
 * fields cannot be private.
 */
public class StreamingFragment$$ViewBinder<T extends StreamingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; after each cast it still holds the same
    // view, which is why the click listeners below are attached to it rather than to the typed
    // field.
    View view;
    // findRequiredView throws with the quoted field name when the id is missing from the source,
    // and castView does the same if the view is not assignable to the field's type, so dropping or
    // retyping one of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.streaming_userImage, "field 'mStreamingUserImage'");
    target.mStreamingUserImage = finder.castView(view, R.id.streaming_userImage, "field 'mStreamingUserImage'");
    view = finder.findRequiredView(source, R.id.streaming_userName, "field 'mStreamingUserName'");
    target.mStreamingUserName = finder.castView(view, R.id.streaming_userName, "field 'mStreamingUserName'");
    view = finder.findRequiredView(source, R.id.streaming_userAttention, "field 'mStreamingUserAttention'");
    target.mStreamingUserAttention = finder.castView(view, R.id.streaming_userAttention, "field 'mStreamingUserAttention'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout'");
    target.mUserLayout = finder.castView(view, R.id.user_layout, "field 'mUserLayout'");
    view = finder.findRequiredView(source, R.id.streaming_close, "field 'mStreamingClose' and method 'onClick'");
    target.mStreamingClose = finder.castView(view, R.id.streaming_close, "field 'mStreamingClose'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the reset it
    // posted for the previous click has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All five listeners call the same method; the fragment tells them apart by the view id
          // in its switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.streaming_cremar, "field 'mStreamingCremar' and method 'onClick'");
    target.mStreamingCremar = finder.castView(view, R.id.streaming_cremar, "field 'mStreamingCremar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_count, "field 'mOnlineCount'");
    target.mOnlineCount = finder.castView(view, R.id.online_count, "field 'mOnlineCount'");
    view = finder.findRequiredView(source, R.id.streaming_cremar_reverse, "field 'mStreamingCremarReverse' and method 'onClick'");
    target.mStreamingCremarReverse = finder.castView(view, R.id.streaming_cremar_reverse, "field 'mStreamingCremarReverse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.streaming_cremar_light, "field 'mStreamingCremarLight' and method 'onClick'");
    target.mStreamingCremarLight = finder.castView(view, R.id.streaming_cremar_light, "field 'mStreamingCremarLight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.streaming_cremar_contair, "field 'mStreamingCremarContair'");
    target.mStreamingCremarContair = finder.castView(view, R.id.streaming_cremar_contair, "field 'mStreamingCremarContair'");
    view = finder.findRequiredView(source, R.id.chat_fragment, "field 'mChatFragment'");
    target.mChatFragment = finder.castView(view, R.id.chat_fragment, "field 'mChatFragment'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_attention, "field 'mChatAttention'");
    target.mChatAttention = finder.castView(view, R.id.chat_attention, "field 'mChatAttention'");
  }

  /**
   * Only the fields are cleared; the listeners installed in bind are left on their views.
   */
  @Override
  public void unbind(T target) {
    // After this any use of the fields before the next bind throws a NullPointerException.
    target.mStreamingUserImage = null;
    target.mStreamingUserName = null;
    target.mStreamingUserAttention = null;
    target.mUserLayout = null;
    target.mStreamingClose = null;
    target.mStreamingCremar = null;
    target.mOnlineCount = null;
    target.mStreamingCremarReverse = null;
    target.mStreamingCremarLight = null;
    target.mStreamingCremarContair = null;
    target.mChatFragment = null;
    target.mContainer = null;
    target.mChatAttention = null;
  }
}
