/*
 * Connects UserHomePageActivity's annotated fields to the views of its layout through
 * ButterKnife's ViewBinder contract. bind looks up each id in the source with findRequiredView,
 * casts the view to the field's type and stores it on the target. The five clickable ids also get
 * a DebouncingOnClickListener that forwards to target.onClick. unbind clears the same twenty
 * fields so that the activity stops holding its views. Each lookup is independent, so their order
 * does not change the result.
 */
package com.garvitix.jyvet.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;

public class UserHomePageActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.UserHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for views and fills the target's fields. A missing id makes
   * findRequiredView fail with an error that quotes the description string, so the message names
   * the field and, where one is bound, the click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup. Each field is assigned from it, and any
    // listener is attached, before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    // The listener filters out rapid repeated clicks and then forwards the clicked view to
    // target.onClick, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.vet_type, "field 'vetType'");
    target.vetType = finder.castView(view, R.id.vet_type, "field 'vetType'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
    view = finder.findRequiredView(source, R.id.veterinarian, "field 'veterinarian'");
    target.veterinarian = finder.castView(view, R.id.veterinarian, "field 'veterinarian'");
    view = finder.findRequiredView(source, R.id.detection_center, "field 'detectionCenter'");
    target.detectionCenter = finder.castView(view, R.id.detection_center, "field 'detectionCenter'");
    view = finder.findRequiredView(source, R.id.breed_count, "field 'breedCount'");
    target.breedCount = finder.castView(view, R.id.breed_count, "field 'breedCount'");
    // This is the layout that receives the background built from the avatar bitmap after the
    // profile request succeeds.
    view = finder.findRequiredView(source, R.id.user_top_layout_bg, "field 'userTopLayoutBg'");
    target.userTopLayoutBg = finder.castView(view, R.id.user_top_layout_bg, "field 'userTopLayoutBg'");
    view = finder.findRequiredView(source, R.id.tab1_layout_text, "field 'tab1LayoutText'");
    target.tab1LayoutText = finder.castView(view, R.id.tab1_layout_text, "field 'tab1LayoutText'");
    view = finder.findRequiredView(source, R.id.tab1_layout_line, "field 'tab1LayoutLine'");
    target.tab1LayoutLine = finder.castView(view, R.id.tab1_layout_line, "field 'tab1LayoutLine'");
    // The tab header serves as both a field and a click source; its click reaches onClick, which
    // sets tab 1 and moves the pager to page 0.
    view = finder.findRequiredView(source, R.id.tab1_layout, "field 'tab1Layout' and method 'onClick'");
    target.tab1Layout = finder.castView(view, R.id.tab1_layout, "field 'tab1Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2_layout_text, "field 'tab2LayoutText'");
    target.tab2LayoutText = finder.castView(view, R.id.tab2_layout_text, "field 'tab2LayoutText'");
    view = finder.findRequiredView(source, R.id.tab2_layout_line, "field 'tab2LayoutLine'");
    target.tab2LayoutLine = finder.castView(view, R.id.tab2_layout_line, "field 'tab2LayoutLine'");
    // Like tab1Layout, but onClick maps this header to tab 2 and page 1.
    view = finder.findRequiredView(source, R.id.tab2_layout, "field 'tab2Layout' and method 'onClick'");
    target.tab2Layout = finder.castView(view, R.id.tab2_layout, "field 'tab2Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // The pager must be bound here before onCreate runs InitTabView, which sets its adapter and
    // page listener.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // A click here opens the followed-doctors screen and passes it the activity's token.
    view = finder.findRequiredView(source, R.id.attention_doctor, "field 'attentionDoctor' and method 'onClick'");
    target.attentionDoctor = finder.castView(view, R.id.attention_doctor, "field 'attentionDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click here opens the followed-detection-centers screen with the same token.
    view = finder.findRequiredView(source, R.id.attention_detection, "field 'attentionDetection' and method 'onClick'");
    target.attentionDetection = finder.castView(view, R.id.attention_detection, "field 'attentionDetection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are never removed and stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.returnBtn = null;
    target.userImage = null;
    target.userName = null;
    target.vetType = null;
    target.address = null;
    target.integral = null;
    target.veterinarian = null;
    target.detectionCenter = null;
    target.breedCount = null;
    target.userTopLayoutBg = null;
    target.tab1LayoutText = null;
    target.tab1LayoutLine = null;
    target.tab1Layout = null;
    target.tab2LayoutText = null;
    target.tab2LayoutLine = null;
    target.tab2Layout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.attentionDoctor = null;
    target.attentionDetection = null;
  }
}
