/*
 * Wires EditPersonalInfoActivity's view fields to its layout and routes clicks on ten of those
 * views into the activity's single onClick method. bind is called with the activity as both target
 * and source. For each id it finds the view, casts it to the field's declared type and assigns the
 * field. For clickable rows it then attaches a debouncing listener that forwards the clicked view.
 * unbind clears the same thirty fields, and because the activity's fields have package access this
 * binder has to sit in the same package to assign them.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

/**
 * T is bounded by the activity, so a subclass instance can also be passed as the target.
 * ButterKnife finds this class by the activity's class name plus the $$ViewBinder suffix, so both
 * names have to stay in step.
 */
public class EditPersonalInfoActivity$$ViewBinder<T extends EditPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched; with ButterKnife.bind(activity) it is the activity itself.
   * Every lookup is required: if an id is absent from the inflated layout, findRequiredView
   * throws, and the quoted description, naming the field and for clickable rows the onClick
   * handler, appears in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view just looked up; each listener must be attached before the next lookup
    // reassigns this local.
    View view;
    view = finder.findRequiredView(source, R.id.title_view_edt_personal_info, "field 'titleView'");
    // castView casts to the field's type, TitleView here; a layout element of another type fails
    // at this point, reported with the same description.
    target.titleView = finder.castView(view, R.id.title_view_edt_personal_info, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.arrow_avatar, "field 'arrowAvatar'");
    target.arrowAvatar = finder.castView(view, R.id.arrow_avatar, "field 'arrowAvatar'");
    // The click handler goes on the avatar ImageView itself, not on avatarRl, which gets no
    // listener in this method.
    view = finder.findRequiredView(source, R.id.avatar_edit_personal_info, "field 'avatarImgView' and method 'onClick'");
    target.avatarImgView = finder.castView(view, R.id.avatar_edit_personal_info, "field 'avatarImgView'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then calls doClick with the clicked view so the activity's onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_rl, "field 'avatarRl'");
    target.avatarRl = finder.castView(view, R.id.avatar_rl, "field 'avatarRl'");
    view = finder.findRequiredView(source, R.id.arrow_name, "field 'arrowName'");
    target.arrowName = finder.castView(view, R.id.arrow_name, "field 'arrowName'");
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.real_name_tv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.real_name_rl, "field 'realNameRl' and method 'onClick'");
    target.realNameRl = finder.castView(view, R.id.real_name_rl, "field 'realNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_sex, "field 'arrowSex'");
    target.arrowSex = finder.castView(view, R.id.arrow_sex, "field 'arrowSex'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onClick'");
    target.sexRl = finder.castView(view, R.id.sex_rl, "field 'sexRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_phone, "field 'arrowPhone'");
    target.arrowPhone = finder.castView(view, R.id.arrow_phone, "field 'arrowPhone'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.phone_rl, "field 'phoneRl' and method 'onClick'");
    target.phoneRl = finder.castView(view, R.id.phone_rl, "field 'phoneRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The change-password row has only its container bound, with no arrow or value text of its
    // own.
    view = finder.findRequiredView(source, R.id.change_pwd_rl, "field 'changePwdRl' and method 'onClick'");
    target.changePwdRl = finder.castView(view, R.id.change_pwd_rl, "field 'changePwdRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_email, "field 'arrowEmail'");
    target.arrowEmail = finder.castView(view, R.id.arrow_email, "field 'arrowEmail'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.email_tv, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.email_rl, "field 'emailRl' and method 'onClick'");
    target.emailRl = finder.castView(view, R.id.email_rl, "field 'emailRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each of the last four groups binds a title TextView besides its value and row views; only
    // the doctor-type group also has an arrow.
    view = finder.findRequiredView(source, R.id.doctor_type_title, "field 'doctorTypeTitle'");
    target.doctorTypeTitle = finder.castView(view, R.id.doctor_type_title, "field 'doctorTypeTitle'");
    view = finder.findRequiredView(source, R.id.arrow_doctor_type, "field 'arrowDoctorType'");
    target.arrowDoctorType = finder.castView(view, R.id.arrow_doctor_type, "field 'arrowDoctorType'");
    view = finder.findRequiredView(source, R.id.doctor_type_tv, "field 'doctorTypeTv'");
    target.doctorTypeTv = finder.castView(view, R.id.doctor_type_tv, "field 'doctorTypeTv'");
    view = finder.findRequiredView(source, R.id.doctor_type_rl, "field 'doctorTypeRl' and method 'onClick'");
    target.doctorTypeRl = finder.castView(view, R.id.doctor_type_rl, "field 'doctorTypeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_research_direction_title, "field 'mainResearchDirectionTitle'");
    target.mainResearchDirectionTitle = finder.castView(view, R.id.main_research_direction_title, "field 'mainResearchDirectionTitle'");
    view = finder.findRequiredView(source, R.id.main_research_direction_tv, "field 'mainResearchDirectionTv'");
    target.mainResearchDirectionTv = finder.castView(view, R.id.main_research_direction_tv, "field 'mainResearchDirectionTv'");
    view = finder.findRequiredView(source, R.id.main_research_direction_rl, "field 'mainResearchDirectionRl' and method 'onClick'");
    target.mainResearchDirectionRl = finder.castView(view, R.id.main_research_direction_rl, "field 'mainResearchDirectionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_at_title, "field 'goodAtTitle'");
    target.goodAtTitle = finder.castView(view, R.id.good_at_title, "field 'goodAtTitle'");
    view = finder.findRequiredView(source, R.id.good_at_tv, "field 'goodAtTv'");
    target.goodAtTv = finder.castView(view, R.id.good_at_tv, "field 'goodAtTv'");
    view = finder.findRequiredView(source, R.id.good_at_rl, "field 'goodAtRl' and method 'onClick'");
    target.goodAtRl = finder.castView(view, R.id.good_at_rl, "field 'goodAtRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.description_title, "field 'descriptionTitle'");
    target.descriptionTitle = finder.castView(view, R.id.description_title, "field 'descriptionTitle'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.description_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.description_rl, "field 'descriptionRl' and method 'onClick'");
    target.descriptionRl = finder.castView(view, R.id.description_rl, "field 'descriptionRl'");
    // This is the tenth listener; the ten ids that get one here are the same ten listed in
    // @OnClick on the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind, thirty in all, so the activity stops holding the views;
   * the listeners set in bind stay on the views and still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.arrowAvatar = null;
    target.avatarImgView = null;
    target.avatarRl = null;
    target.arrowName = null;
    target.realNameTv = null;
    target.realNameRl = null;
    target.arrowSex = null;
    target.sexTv = null;
    target.sexRl = null;
    target.arrowPhone = null;
    target.phoneTv = null;
    target.phoneRl = null;
    target.changePwdRl = null;
    target.arrowEmail = null;
    target.emailTv = null;
    target.emailRl = null;
    target.doctorTypeTitle = null;
    target.arrowDoctorType = null;
    target.doctorTypeTv = null;
    target.doctorTypeRl = null;
    target.mainResearchDirectionTitle = null;
    target.mainResearchDirectionTv = null;
    target.mainResearchDirectionRl = null;
    target.goodAtTitle = null;
    target.goodAtTv = null;
    target.goodAtRl = null;
    target.descriptionTitle = null;
    target.descriptionTv = null;
    target.descriptionRl = null;
  }
}
