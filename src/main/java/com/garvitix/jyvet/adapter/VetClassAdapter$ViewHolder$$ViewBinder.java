/*
 * Wires the views of one list row into the fields of a VetClassAdapter.ViewHolder, and later
 * clears them. bind looks up each of ten views by resource id in source, casts it to the field's
 * type and stores it; unbind sets the same ten fields back to null. ButterKnife.bind in the
 * ViewHolder constructor is what drives bind, so it runs once for each inflated row.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.R;

/**
 * T may be ViewHolder or any subclass of it, so one binder also fills fields that a subclass
 * inherits.
 */
public class VetClassAdapter$ViewHolder$$ViewBinder<T extends VetClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so every id here must exist in
    // the row layout; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.vedio_image, "field 'vedioImage'");
    // castView casts to the field's declared type, so the view with this id must be an ImageView,
    // and a mismatched widget fails here instead of later.
    target.vedioImage = finder.castView(view, R.id.vedio_image, "field 'vedioImage'");
    view = finder.findRequiredView(source, R.id.vedio_title, "field 'vedioTitle'");
    target.vedioTitle = finder.castView(view, R.id.vedio_title, "field 'vedioTitle'");
    view = finder.findRequiredView(source, R.id.vedio_teacher_name_tv, "field 'vedioTeacherNameTv'");
    target.vedioTeacherNameTv = finder.castView(view, R.id.vedio_teacher_name_tv, "field 'vedioTeacherNameTv'");
    view = finder.findRequiredView(source, R.id.comment_count_image, "field 'commentCountImage'");
    target.commentCountImage = finder.castView(view, R.id.comment_count_image, "field 'commentCountImage'");
    view = finder.findRequiredView(source, R.id.vedio_comment_count_tv, "field 'vedioCommentCountTv'");
    target.vedioCommentCountTv = finder.castView(view, R.id.vedio_comment_count_tv, "field 'vedioCommentCountTv'");
    view = finder.findRequiredView(source, R.id.collect_count_image, "field 'collectCountImage'");
    target.collectCountImage = finder.castView(view, R.id.collect_count_image, "field 'collectCountImage'");
    view = finder.findRequiredView(source, R.id.vedio_collect_count_tv, "field 'vedioCollectCountTv'");
    target.vedioCollectCountTv = finder.castView(view, R.id.vedio_collect_count_tv, "field 'vedioCollectCountTv'");
    view = finder.findRequiredView(source, R.id.vedio_date_tv, "field 'vedioDateTv'");
    target.vedioDateTv = finder.castView(view, R.id.vedio_date_tv, "field 'vedioDateTv'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.rippleview_exit, "field 'rippleviewExit'");
    target.rippleviewExit = finder.castView(view, R.id.rippleview_exit, "field 'rippleviewExit'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views; bind must run again
   * before they are used.
   */
  @Override public void unbind(T target) {
    target.vedioImage = null;
    target.vedioTitle = null;
    target.vedioTeacherNameTv = null;
    target.commentCountImage = null;
    target.vedioCommentCountTv = null;
    target.collectCountImage = null;
    target.vedioCollectCountTv = null;
    target.vedioDateTv = null;
    target.rl = null;
    target.rippleviewExit = null;
  }
}
