/*
 * Binds AddBankCardActivity's annotated fields to the views in its layout and routes clicks on the
 * bank row, the code button and the save button to its onClick. bind runs when ButterKnife.bind is
 * called, and unbind clears the fields.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fetches the view from source and fails with the quoted
   * description if it is absent; castView then assigns the view to the target field with the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_add_bank, "field 'titleAddBank'");
    target.titleAddBank = finder.castView(view, R.id.title_add_bank, "field 'titleAddBank'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_image, "field 'bankImage'");
    target.bankImage = finder.castView(view, R.id.bank_image, "field 'bankImage'");
    // The description names both a field and a method because this view also gets a click listener
    // below.
    view = finder.findRequiredView(source, R.id.bank_layout, "field 'bankLayout' and method 'onClick'");
    target.bankLayout = finder.castView(view, R.id.bank_layout, "field 'bankLayout'");
    // The debouncing listener drops extra clicks that arrive in quick succession and forwards the
    // rest to onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
    view = finder.findRequiredView(source, R.id.id_card_number, "field 'idCardNumber'");
    target.idCardNumber = finder.castView(view, R.id.id_card_number, "field 'idCardNumber'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_ven, "field 'phoneVen'");
    target.phoneVen = finder.castView(view, R.id.phone_ven, "field 'phoneVen'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_name, "field 'bankCardName'");
    target.bankCardName = finder.castView(view, R.id.bank_card_name, "field 'bankCardName'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds references to the layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.titleAddBank = null;
    target.bankName = null;
    target.bankImage = null;
    target.bankLayout = null;
    target.bankNumber = null;
    target.idCardNumber = null;
    target.phone = null;
    target.time = null;
    target.phoneVen = null;
    target.save = null;
    target.bankCardName = null;
  }
}
