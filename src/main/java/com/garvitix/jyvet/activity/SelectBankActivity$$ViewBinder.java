/*
 * Wires SelectBankActivity's title bar and pinned-header list. bind finds each required view by id
 * in the source, casts it to the field's type and assigns it. unbind nulls both fields, after
 * which they must not be used.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;
import com.garvitix.jyvet.view.listviewfilter.PinnedHeaderListView;

public class SelectBankActivity$$ViewBinder<T extends SelectBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bank_list, "field 'titleBankList'");
    target.titleBankList = finder.castView(view, R.id.title_bank_list, "field 'titleBankList'");
    view = finder.findRequiredView(source, R.id.bank_list_view, "field 'bankListView'");
    target.bankListView = finder.castView(view, R.id.bank_list_view, "field 'bankListView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBankList = null;
    target.bankListView = null;
  }
}
