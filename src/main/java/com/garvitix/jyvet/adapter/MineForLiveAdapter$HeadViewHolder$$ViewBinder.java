/*
 * Wires the eight header-row fields (image, labels and a RippleView button) to their views by id.
 * bind must run before the header is populated, and unbind nulls every field it set. Each lookup
 * fails with the quoted field name if the id is absent from the header layout or the view's type
 * differs from the field's.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.R;

public class MineForLiveAdapter$HeadViewHolder$$ViewBinder<T extends MineForLiveAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds every view first and then casts it, so the header layout must contain all eight ids. For
   * example, the start-live id must resolve to a RippleView or the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_user_image, "field 'mItemUserImage'");
    target.mItemUserImage = finder.castView(view, R.id.item_user_image, "field 'mItemUserImage'");
    view = finder.findRequiredView(source, R.id.item_user_name, "field 'mItemUserName'");
    target.mItemUserName = finder.castView(view, R.id.item_user_name, "field 'mItemUserName'");
    view = finder.findRequiredView(source, R.id.item_user_hot, "field 'mItemUserHot'");
    target.mItemUserHot = finder.castView(view, R.id.item_user_hot, "field 'mItemUserHot'");
    view = finder.findRequiredView(source, R.id.item_user_lookNum, "field 'mItemUserLookNum'");
    target.mItemUserLookNum = finder.castView(view, R.id.item_user_lookNum, "field 'mItemUserLookNum'");
    view = finder.findRequiredView(source, R.id.item_user_single, "field 'mItemUserSingle'");
    target.mItemUserSingle = finder.castView(view, R.id.item_user_single, "field 'mItemUserSingle'");
    view = finder.findRequiredView(source, R.id.item_user_liveSpace, "field 'mItemUserLiveSpace'");
    target.mItemUserLiveSpace = finder.castView(view, R.id.item_user_liveSpace, "field 'mItemUserLiveSpace'");
    view = finder.findRequiredView(source, R.id.item_user_myLive, "field 'mItemUserMyLive'");
    target.mItemUserMyLive = finder.castView(view, R.id.item_user_myLive, "field 'mItemUserMyLive'");
    view = finder.findRequiredView(source, R.id.item_user_startLive, "field 'mItemUserStartLive'");
    target.mItemUserStartLive = finder.castView(view, R.id.item_user_startLive, "field 'mItemUserStartLive'");
  }

  /**
   * Mirrors bind field for field, leaving the holder with no view references until the next bind.
   */
  @Override public void unbind(T target) {
    target.mItemUserImage = null;
    target.mItemUserName = null;
    target.mItemUserHot = null;
    target.mItemUserLookNum = null;
    target.mItemUserSingle = null;
    target.mItemUserLiveSpace = null;
    target.mItemUserMyLive = null;
    target.mItemUserStartLive = null;
  }
}
