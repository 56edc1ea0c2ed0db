/*
 * Fills MineFragment's view fields from a layout and connects clicks on nine of those views to the
 * fragment's single onClick. bind handles one id at a time. findRequiredView locates the view in
 * source, and castView converts it to the field's declared type. For ids listed in the fragment's
 * @OnClick, bind then attaches a listener that forwards to onClick. unbind clears all 29 fields
 * that bind set, so fields can be read only after bind and before unbind.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

/**
 * T is bounded by MineFragment, so subclasses can use this binder too. The writes below reach the
 * fragment's fields directly, which works because those fields are package-private and this class
 * shares their package.
 */
public class MineFragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view found just
    // before it, so within a group the order of lookup, cast and setOnClickListener matters.
    View view;
    // The quoted text is only a description for error messages. If the id is missing from source,
    // findRequiredView fails and names this field, and castView fails the same way if the view is
    // not of the field's type.
    view = finder.findRequiredView(source, R.id.red_prompt_mine_fragment_tv, "field 'redPromptTv'");
    target.redPromptTv = finder.castView(view, R.id.red_prompt_mine_fragment_tv, "field 'redPromptTv'");
    view = finder.findRequiredView(source, R.id.msg_mine_fragment_tv, "field 'msgTv'");
    target.msgTv = finder.castView(view, R.id.msg_mine_fragment_tv, "field 'msgTv'");
    // The description names both the field and the click method, because a missing view here
    // breaks both bindings.
    view = finder.findRequiredView(source, R.id.msg_image_mine_fragment_rl, "field 'msgImageRl' and method 'onClick'");
    target.msgImageRl = finder.castView(view, R.id.msg_image_mine_fragment_rl, "field 'msgImageRl'");
    // DebouncingOnClickListener drops a click that arrives before the current one has been
    // handled. Its gate is shared by all such listeners, so quick taps on two different rows open
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every forwarding listener calls the same onClick, which picks the destination by
        // v.getId(). The id passed to findRequiredView above must therefore match a case in that
        // switch.
        target.onClick(v);
      }
    });
    // The views bound from here up to the next listener are fields only, and this binder gives
    // them no click handling.
    view = finder.findRequiredView(source, R.id.avatar_image_mine_fragment_img, "field 'avatarImageImg'");
    target.avatarImageImg = finder.castView(view, R.id.avatar_image_mine_fragment_img, "field 'avatarImageImg'");
    view = finder.findRequiredView(source, R.id.vet_doctor_name_mine_fragment_tv, "field 'vetDoctorNameTv'");
    target.vetDoctorNameTv = finder.castView(view, R.id.vet_doctor_name_mine_fragment_tv, "field 'vetDoctorNameTv'");
    view = finder.findRequiredView(source, R.id.vet_doctor_grade_mine_fragment_tv, "field 'vetDoctorGradeTv'");
    target.vetDoctorGradeTv = finder.castView(view, R.id.vet_doctor_grade_mine_fragment_tv, "field 'vetDoctorGradeTv'");
    view = finder.findRequiredView(source, R.id.vet_doctor_upgrade_mine_fragment_tv, "field 'vetDoctorUpgradeTv'");
    target.vetDoctorUpgradeTv = finder.castView(view, R.id.vet_doctor_upgrade_mine_fragment_tv, "field 'vetDoctorUpgradeTv'");
    view = finder.findRequiredView(source, R.id.vet_doctor_upgrade_mine_fragment_ll, "field 'vetDoctorUpgradeLl' and method 'onClick'");
    target.vetDoctorUpgradeLl = finder.castView(view, R.id.vet_doctor_upgrade_mine_fragment_ll, "field 'vetDoctorUpgradeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vetDoctorLl, the type and address views and vetDoctorRl are bound without listeners.
    view = finder.findRequiredView(source, R.id.vet_doctor_mine_fragment_ll, "field 'vetDoctorLl'");
    target.vetDoctorLl = finder.castView(view, R.id.vet_doctor_mine_fragment_ll, "field 'vetDoctorLl'");
    view = finder.findRequiredView(source, R.id.vet_doctor_type_mine_fragment_tv, "field 'vetDoctorTypeTv'");
    target.vetDoctorTypeTv = finder.castView(view, R.id.vet_doctor_type_mine_fragment_tv, "field 'vetDoctorTypeTv'");
    view = finder.findRequiredView(source, R.id.vet_doctor_addr_mine_fragment_img, "field 'vetDoctorAddrImg'");
    target.vetDoctorAddrImg = finder.castView(view, R.id.vet_doctor_addr_mine_fragment_img, "field 'vetDoctorAddrImg'");
    view = finder.findRequiredView(source, R.id.vet_doctor_addr_mine_fragment_tv, "field 'vetDoctorAddrTv'");
    target.vetDoctorAddrTv = finder.castView(view, R.id.vet_doctor_addr_mine_fragment_tv, "field 'vetDoctorAddrTv'");
    view = finder.findRequiredView(source, R.id.vet_doctor_mine_fragment_rl, "field 'vetDoctorRl'");
    target.vetDoctorRl = finder.castView(view, R.id.vet_doctor_mine_fragment_rl, "field 'vetDoctorRl'");
    view = finder.findRequiredView(source, R.id.money_mine_fragment_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_mine_fragment_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.money_mine_fragment_ll, "field 'moneyLl' and method 'onClick'");
    target.moneyLl = finder.castView(view, R.id.money_mine_fragment_ll, "field 'moneyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The integral, response and applause rows are fields only. Among the count rows, only moneyLl
    // above and fansLl below forward clicks.
    view = finder.findRequiredView(source, R.id.integral_mine_fragment_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_mine_fragment_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.integral_mine_fragment_ll, "field 'integralLl'");
    target.integralLl = finder.castView(view, R.id.integral_mine_fragment_ll, "field 'integralLl'");
    view = finder.findRequiredView(source, R.id.response_mine_fragment_tv, "field 'responseTv'");
    target.responseTv = finder.castView(view, R.id.response_mine_fragment_tv, "field 'responseTv'");
    view = finder.findRequiredView(source, R.id.response_mine_fragment_ll, "field 'responseLl'");
    target.responseLl = finder.castView(view, R.id.response_mine_fragment_ll, "field 'responseLl'");
    view = finder.findRequiredView(source, R.id.applause_mine_fragment_tv, "field 'applauseTv'");
    target.applauseTv = finder.castView(view, R.id.applause_mine_fragment_tv, "field 'applauseTv'");
    view = finder.findRequiredView(source, R.id.applause_mine_fragment_ll, "field 'applauseLl'");
    target.applauseLl = finder.castView(view, R.id.applause_mine_fragment_ll, "field 'applauseLl'");
    view = finder.findRequiredView(source, R.id.fans_mine_fragment_tv, "field 'fansTv'");
    target.fansTv = finder.castView(view, R.id.fans_mine_fragment_tv, "field 'fansTv'");
    view = finder.findRequiredView(source, R.id.fans_mine_fragment_ll, "field 'fansLl' and method 'onClick'");
    target.fansLl = finder.castView(view, R.id.fans_mine_fragment_ll, "field 'fansLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleLayout is bound without a click listener. Each of the five rows after it gets a
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.title_layout_mine_fragment, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout_mine_fragment, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.personal_info_rl, "field 'personalInfoRl' and method 'onClick'");
    target.personalInfoRl = finder.castView(view, R.id.personal_info_rl, "field 'personalInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_evaluation_rl, "field 'userEvaluationRl' and method 'onClick'");
    target.userEvaluationRl = finder.castView(view, R.id.user_evaluation_rl, "field 'userEvaluationRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
    target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_instruction_rl, "field 'integralInstructionRl' and method 'onClick'");
    target.integralInstructionRl = finder.castView(view, R.id.integral_instruction_rl, "field 'integralInstructionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // settingRl is the last lookup. Any view added to bind also needs a matching line in unbind,
    // or the fragment keeps a reference to a destroyed view.
    view = finder.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onClick'");
    target.settingRl = finder.castView(view, R.id.setting_rl, "field 'settingRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same 29 fields, in bind order, so the fragment drops its references to the old view
   * tree. The listeners set in bind stay on the views and are not removed.
   */
  @Override
  public void unbind(T target) {
    target.redPromptTv = null;
    target.msgTv = null;
    target.msgImageRl = null;
    target.avatarImageImg = null;
    target.vetDoctorNameTv = null;
    target.vetDoctorGradeTv = null;
    target.vetDoctorUpgradeTv = null;
    target.vetDoctorUpgradeLl = null;
    target.vetDoctorLl = null;
    target.vetDoctorTypeTv = null;
    target.vetDoctorAddrImg = null;
    target.vetDoctorAddrTv = null;
    target.vetDoctorRl = null;
    target.moneyTv = null;
    target.moneyLl = null;
    target.integralTv = null;
    target.integralLl = null;
    target.responseTv = null;
    target.responseLl = null;
    target.applauseTv = null;
    target.applauseLl = null;
    target.fansTv = null;
    target.fansLl = null;
    target.titleLayout = null;
    target.personalInfoRl = null;
    target.userEvaluationRl = null;
    target.collectRl = null;
    target.integralInstructionRl = null;
    target.settingRl = null;
  }
}
