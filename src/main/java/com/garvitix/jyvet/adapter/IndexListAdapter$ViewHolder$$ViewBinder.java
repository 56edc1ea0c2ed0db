/*
 * Copies the four text views of an index list row into an IndexListAdapter.ViewHolder and clears
 * them again. bind looks up each view by id in the row, casts it and stores it in the matching
 * field, failing if a view is missing. unbind nulls the same four fields so the holder drops its
 * references to the row.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class IndexListAdapter$ViewHolder$$ViewBinder<T extends IndexListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vet_name, "field 'vetName'");
    target.vetName = finder.castView(view, R.id.vet_name, "field 'vetName'");

    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.doc_name, "field 'docName'");

    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");

    view = finder.findRequiredView(source, R.id.doc_state, "field 'docState'");
    target.docState = finder.castView(view, R.id.doc_state, "field 'docState'");
  }

  @Override public void unbind(T target) {
    target.vetName = null;
    target.docName = null;
    target.time = null;
    target.docState = null;
  }
}
