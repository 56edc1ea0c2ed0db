/*
 * Generated binding for the image-grid holder. bind finds the photo view and the delete view by id
 * in the row, casts each to its field type and fails if either is absent. unbind clears both
 * fields.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class ImageSelectAdapter$ViewHolder$$ViewBinder<T extends ImageSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.photoImage = null;
    target.delete = null;
  }
}
