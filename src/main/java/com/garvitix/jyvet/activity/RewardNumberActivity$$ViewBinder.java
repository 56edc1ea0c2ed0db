/*
 * Wires RewardNumberActivity's views. bind looks up each required view by id in the given source,
 * casts it to the field's type and assigns it, then connects the withdrawal view's clicks to the
 * activity's onClick. unbind clears the same fields.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

public class RewardNumberActivity$$ViewBinder<T extends RewardNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_rweard, "field 'titleRweard'");
    target.titleRweard = finder.castView(view, R.id.title_rweard, "field 'titleRweard'");
    view = finder.findRequiredView(source, R.id.money_count, "field 'moneyCount'");
    target.moneyCount = finder.castView(view, R.id.money_count, "field 'moneyCount'");
    view = finder.findRequiredView(source, R.id.reward_count, "field 'rewardCount'");
    target.rewardCount = finder.castView(view, R.id.reward_count, "field 'rewardCount'");
    view = finder.findRequiredView(source, R.id.take_count, "field 'takeCount'");
    target.takeCount = finder.castView(view, R.id.take_count, "field 'takeCount'");
    // The description names both the field and the method, so an absent view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.with_drawals, "field 'withDrawals' and method 'onClick'");
    target.withDrawals = finder.castView(view, R.id.with_drawals, "field 'withDrawals'");
    // The debouncing listener drops a click that follows the first one too quickly, so a fast
    // double tap does not start two withdrawal screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released; the activity must not touch these fields
    // after unbind.
    target.titleRweard = null;
    target.moneyCount = null;
    target.rewardCount = null;
    target.takeCount = null;
    target.withDrawals = null;
  }
}
