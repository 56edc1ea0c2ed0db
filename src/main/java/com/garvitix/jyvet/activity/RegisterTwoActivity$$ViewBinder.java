/*
 * Butter Knife binding code for the registration activity. bind looks up each required view by id,
 * casts it and stores it in the matching field of the activity. For the seven clickable views it
 * also installs a listener that forwards to the activity's onClick, so a single switch handles
 * every click. unbind clears the same fields again, so the activity no longer holds the view
 * references after it unbinds.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the layout, and the description string names
   * the field (and the method, where there is one) for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each assignment is used only by the cast and the
    // listener that follow it.
    View view;
    view = finder.findRequiredView(source, R.id.identity_card_register_two_grid_view, "field 'identityCardGridView'");
    target.identityCardGridView = finder.castView(view, R.id.identity_card_register_two_grid_view, "field 'identityCardGridView'");
    view = finder.findRequiredView(source, R.id.title_view_register_two, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_register_two, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.arrow_avatar, "field 'arrowAvatar'");
    target.arrowAvatar = finder.castView(view, R.id.arrow_avatar, "field 'arrowAvatar'");
    // This view is both stored as a field and wired to onClick, which its description string
    // records.
    view = finder.findRequiredView(source, R.id.avatar_register_two_img, "field 'avatarImg' and method 'onClick'");
    target.avatarImg = finder.castView(view, R.id.avatar_register_two_img, "field 'avatarImg'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // starts the avatar picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_register_two_rl, "field 'avatarRl'");
    target.avatarRl = finder.castView(view, R.id.avatar_register_two_rl, "field 'avatarRl'");
    view = finder.findRequiredView(source, R.id.arrow_identity_card, "field 'arrowIdentityCard'");
    target.arrowIdentityCard = finder.castView(view, R.id.arrow_identity_card, "field 'arrowIdentityCard'");
    view = finder.findRequiredView(source, R.id.identity_card_register_two_rl, "field 'identityCardRl'");
    target.identityCardRl = finder.castView(view, R.id.identity_card_register_two_rl, "field 'identityCardRl'");
    view = finder.findRequiredView(source, R.id.arrow_name, "field 'arrowName'");
    target.arrowName = finder.castView(view, R.id.arrow_name, "field 'arrowName'");
    view = finder.findRequiredView(source, R.id.real_name_register_two_edt, "field 'realNameEdt'");
    target.realNameEdt = finder.castView(view, R.id.real_name_register_two_edt, "field 'realNameEdt'");
    // Clicks land on the row container rather than the EditText; the activity's onClick then moves
    // focus into the field.
    view = finder.findRequiredView(source, R.id.real_name_register_two_rl, "field 'realNameRl' and method 'onClick'");
    target.realNameRl = finder.castView(view, R.id.real_name_register_two_rl, "field 'realNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card_id_edt, "field 'identityCardIdEdt'");
    target.identityCardIdEdt = finder.castView(view, R.id.identity_card_id_edt, "field 'identityCardIdEdt'");
    view = finder.findRequiredView(source, R.id.identity_card_id_rl, "field 'identityCardIdRl' and method 'onClick'");
    target.identityCardIdRl = finder.castView(view, R.id.identity_card_id_rl, "field 'identityCardIdRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title layouts are bound as fields only and receive no listener.
    view = finder.findRequiredView(source, R.id.main_research_direction_title, "field 'mainResearchDirectionTitle'");
    target.mainResearchDirectionTitle = finder.castView(view, R.id.main_research_direction_title, "field 'mainResearchDirectionTitle'");
    view = finder.findRequiredView(source, R.id.main_research_direction_edt, "field 'mainResearchDirectionEdt'");
    target.mainResearchDirectionEdt = finder.castView(view, R.id.main_research_direction_edt, "field 'mainResearchDirectionEdt'");
    view = finder.findRequiredView(source, R.id.main_research_direction_rl, "field 'mainResearchDirectionRl' and method 'onClick'");
    target.mainResearchDirectionRl = finder.castView(view, R.id.main_research_direction_rl, "field 'mainResearchDirectionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_at_title, "field 'goodAtTitle'");
    target.goodAtTitle = finder.castView(view, R.id.good_at_title, "field 'goodAtTitle'");
    view = finder.findRequiredView(source, R.id.good_at_edt, "field 'goodAtEdt'");
    target.goodAtEdt = finder.castView(view, R.id.good_at_edt, "field 'goodAtEdt'");
    view = finder.findRequiredView(source, R.id.good_at_rl, "field 'goodAtRl' and method 'onClick'");
    target.goodAtRl = finder.castView(view, R.id.good_at_rl, "field 'goodAtRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.description_title, "field 'descriptionTitle'");
    target.descriptionTitle = finder.castView(view, R.id.description_title, "field 'descriptionTitle'");
    view = finder.findRequiredView(source, R.id.description_edt, "field 'descriptionEdt'");
    target.descriptionEdt = finder.castView(view, R.id.description_edt, "field 'descriptionEdt'");
    view = finder.findRequiredView(source, R.id.description_rl, "field 'descriptionRl' and method 'onClick'");
    target.descriptionRl = finder.castView(view, R.id.description_rl, "field 'descriptionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is forwarded like the rest; the activity's onClick tells it apart by its id.
    view = finder.findRequiredView(source, R.id.submit_btn_register_two_tv, "field 'submitBtnTv' and method 'onClick'");
    target.submitBtnTv = finder.castView(view, R.id.submit_btn_register_two_tv, "field 'submitBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only nulls the fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.identityCardGridView = null;
    target.titleView = null;
    target.arrowAvatar = null;
    target.avatarImg = null;
    target.avatarRl = null;
    target.arrowIdentityCard = null;
    target.identityCardRl = null;
    target.arrowName = null;
    target.realNameEdt = null;
    target.realNameRl = null;
    target.identityCardIdEdt = null;
    target.identityCardIdRl = null;
    target.mainResearchDirectionTitle = null;
    target.mainResearchDirectionEdt = null;
    target.mainResearchDirectionRl = null;
    target.goodAtTitle = null;
    target.goodAtEdt = null;
    target.goodAtRl = null;
    target.descriptionTitle = null;
    target.descriptionEdt = null;
    target.descriptionRl = null;
    target.submitBtnTv = null;
  }
}
