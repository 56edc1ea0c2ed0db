/*
 * Connects each field of a content-row holder to its view in an inflated row. bind looks up every
 * id in source, casts the view to the field's declared type and stores it on the target. unbind
 * sets the same ten fields back to null, so the holder no longer keeps the row's views. Fields
 * must not be read before bind runs or after unbind has cleared them.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class MineForLiveAdapter$ContentViewHolder$$ViewBinder<T extends MineForLiveAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id in source, failing with the quoted field name if
   * the layout lacks that id. It then casts the view to the field's type, which fails with the
   * same name on a mismatch. The pairs are independent of one another, so their order does not
   * matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_live_image, "field 'mItemLiveImage'");
    target.mItemLiveImage = finder.castView(view, R.id.item_live_image, "field 'mItemLiveImage'");
    view = finder.findRequiredView(source, R.id.item_live_share, "field 'mItemLiveShare'");
    target.mItemLiveShare = finder.castView(view, R.id.item_live_share, "field 'mItemLiveShare'");
    view = finder.findRequiredView(source, R.id.item_live_name, "field 'mItemLiveName'");
    target.mItemLiveName = finder.castView(view, R.id.item_live_name, "field 'mItemLiveName'");
    view = finder.findRequiredView(source, R.id.item_live_author, "field 'mItemLiveAuthor'");
    target.mItemLiveAuthor = finder.castView(view, R.id.item_live_author, "field 'mItemLiveAuthor'");
    view = finder.findRequiredView(source, R.id.item_live_time, "field 'mItemLiveTime'");
    target.mItemLiveTime = finder.castView(view, R.id.item_live_time, "field 'mItemLiveTime'");
    view = finder.findRequiredView(source, R.id.rl_contain, "field 'mRlContain'");
    target.mRlContain = finder.castView(view, R.id.rl_contain, "field 'mRlContain'");
    view = finder.findRequiredView(source, R.id.item_live_state, "field 'mItemLiveState'");
    target.mItemLiveState = finder.castView(view, R.id.item_live_state, "field 'mItemLiveState'");
    view = finder.findRequiredView(source, R.id.item_live_sit, "field 'mItemLiveSit'");
    target.mItemLiveSit = finder.castView(view, R.id.item_live_sit, "field 'mItemLiveSit'");
    view = finder.findRequiredView(source, R.id.item_live_hits, "field 'mItemLiveHits'");
    target.mItemLiveHits = finder.castView(view, R.id.item_live_hits, "field 'mItemLiveHits'");
    view = finder.findRequiredView(source, R.id.item_live_hitsImage, "field 'mItemLiveHitsImage'");
    target.mItemLiveHitsImage = finder.castView(view, R.id.item_live_hitsImage, "field 'mItemLiveHitsImage'");
  }

  /**
   * Clears exactly the fields that bind sets, one for one. A field added to bind needs a matching
   * line here, or the holder keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.mItemLiveImage = null;
    target.mItemLiveShare = null;
    target.mItemLiveName = null;
    target.mItemLiveAuthor = null;
    target.mItemLiveTime = null;
    target.mRlContain = null;
    target.mItemLiveState = null;
    target.mItemLiveSit = null;
    target.mItemLiveHits = null;
    target.mItemLiveHitsImage = null;
  }
}
