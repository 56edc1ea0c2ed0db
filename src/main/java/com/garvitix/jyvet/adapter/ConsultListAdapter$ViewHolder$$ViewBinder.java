/*
 * Generated view binding for the consult list's row holder. bind looks up each of twelve views in
 * the inflated row by resource id and stores it, cast to the field's declared type, in the
 * matching ViewHolder field. unbind clears the same twelve fields. ButterKnife.bind, called from
 * the ViewHolder constructor, reaches this class, so the fields are filled before getView reads
 * them.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class ConsultListAdapter$ViewHolder$$ViewBinder<T extends ConsultListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. findRequiredView fails with an error
   * quoting the field description if the layout lacks the id, so every id here must exist in the
   * row layout. castView fails the same way if the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fenxi_title, "field 'fenxiTitle'");
    target.fenxiTitle = finder.castView(view, R.id.fenxi_title, "field 'fenxiTitle'");
    view = finder.findRequiredView(source, R.id.fenxi_content, "field 'fenxiContent'");
    target.fenxiContent = finder.castView(view, R.id.fenxi_content, "field 'fenxiContent'");
    view = finder.findRequiredView(source, R.id.fenxi_image1, "field 'fenxiImage1'");
    target.fenxiImage1 = finder.castView(view, R.id.fenxi_image1, "field 'fenxiImage1'");
    view = finder.findRequiredView(source, R.id.fenxi_image2, "field 'fenxiImage2'");
    target.fenxiImage2 = finder.castView(view, R.id.fenxi_image2, "field 'fenxiImage2'");
    view = finder.findRequiredView(source, R.id.fenxi_image3, "field 'fenxiImage3'");
    target.fenxiImage3 = finder.castView(view, R.id.fenxi_image3, "field 'fenxiImage3'");
    view = finder.findRequiredView(source, R.id.images_layout, "field 'imagesLayout'");
    target.imagesLayout = finder.castView(view, R.id.images_layout, "field 'imagesLayout'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.author_name, "field 'authorName'");
    view = finder.findRequiredView(source, R.id.fenxi_time, "field 'fenxiTime'");
    target.fenxiTime = finder.castView(view, R.id.fenxi_time, "field 'fenxiTime'");
    view = finder.findRequiredView(source, R.id.collect_count_text, "field 'collectCountText'");
    target.collectCountText = finder.castView(view, R.id.collect_count_text, "field 'collectCountText'");
    view = finder.findRequiredView(source, R.id.collect_count_image, "field 'collectCountImage'");
    target.collectCountImage = finder.castView(view, R.id.collect_count_image, "field 'collectCountImage'");
    view = finder.findRequiredView(source, R.id.comment_count_text, "field 'commentCountText'");
    target.commentCountText = finder.castView(view, R.id.comment_count_text, "field 'commentCountText'");
    view = finder.findRequiredView(source, R.id.fenxi_detail, "field 'fenxiDetail'");
    target.fenxiDetail = finder.castView(view, R.id.fenxi_detail, "field 'fenxiDetail'");
  }

  /**
   * Clears exactly the fields that bind filled, dropping the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.fenxiTitle = null;
    target.fenxiContent = null;
    target.fenxiImage1 = null;
    target.fenxiImage2 = null;
    target.fenxiImage3 = null;
    target.imagesLayout = null;
    target.authorName = null;
    target.fenxiTime = null;
    target.collectCountText = null;
    target.collectCountImage = null;
    target.commentCountText = null;
    target.fenxiDetail = null;
  }
}
