/*
 * Connects MainActivity's view fields and tab clicks to the inflated layout. bind looks up each
 * required view by id in source, checks it against the field's declared type, and stores it on
 * target. It also attaches a debouncing click listener to the four tab containers, and each
 * listener forwards to target.onClick. unbind sets back to null the same fourteen fields that bind
 * assigned. bind must run before any code reads those fields.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;

/**
 * Typed on T so one binder also serves subclasses of MainActivity. It writes target's fields
 * directly, so those fields must be visible from this package.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error. castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.main_buttom_line, "field 'mainButtomLine'");
    target.mainButtomLine = finder.castView(view, R.id.main_buttom_line, "field 'mainButtomLine'");
    view = finder.findRequiredView(source, R.id.button_page1, "field 'buttonPage1'");
    target.buttonPage1 = finder.castView(view, R.id.button_page1, "field 'buttonPage1'");
    view = finder.findRequiredView(source, R.id.button_page1_text, "field 'buttonPage1Text'");
    target.buttonPage1Text = finder.castView(view, R.id.button_page1_text, "field 'buttonPage1Text'");
    // This container is used both as a field and as a click target, so the lookup's description
    // names both.
    view = finder.findRequiredView(source, R.id.button_layout1, "field 'buttonLayout1' and method 'onClick'");
    target.buttonLayout1 = finder.castView(view, R.id.button_layout1, "field 'buttonLayout1'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables it. A quick double tap on a tab therefore runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view itself is passed on, so target.onClick tells the tabs apart by view
          // id.
          target.onClick(
            p0
          );
          
        }
      });
    view = finder.findRequiredView(source, R.id.button_page2, "field 'buttonPage2'");
    target.buttonPage2 = finder.castView(view, R.id.button_page2, "field 'buttonPage2'");
    view = finder.findRequiredView(source, R.id.button_page2_text, "field 'buttonPage2Text'");
    target.buttonPage2Text = finder.castView(view, R.id.button_page2_text, "field 'buttonPage2Text'");
    view = finder.findRequiredView(source, R.id.button_layout2, "field 'buttonLayout2' and method 'onClick'");
    target.buttonLayout2 = finder.castView(view, R.id.button_layout2, "field 'buttonLayout2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
          
        }
      });
    view = finder.findRequiredView(source, R.id.button_page3, "field 'buttonPage3'");
    target.buttonPage3 = finder.castView(view, R.id.button_page3, "field 'buttonPage3'");
    view = finder.findRequiredView(source, R.id.button_page3_text, "field 'buttonPage3Text'");
    target.buttonPage3Text = finder.castView(view, R.id.button_page3_text, "field 'buttonPage3Text'");
    view = finder.findRequiredView(source, R.id.button_layout3, "field 'buttonLayout3' and method 'onClick'");
    target.buttonLayout3 = finder.castView(view, R.id.button_layout3, "field 'buttonLayout3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
          
        }
      });
    // The bottom bar layout is bound as a field only; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.buttom_layout, "field 'buttomLayout'");
    target.buttomLayout = finder.castView(view, R.id.buttom_layout, "field 'buttomLayout'");
    view = finder.findRequiredView(source, R.id.button_page4, "field 'buttonPage4'");
    target.buttonPage4 = finder.castView(view, R.id.button_page4, "field 'buttonPage4'");
    view = finder.findRequiredView(source, R.id.button_page4_text, "field 'buttonPage4Text'");
    target.buttonPage4Text = finder.castView(view, R.id.button_page4_text, "field 'buttonPage4Text'");
    // The fourth container is looked up only to attach its listener. No field receives it, which
    // is why unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.button_layout4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
          
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.fragmentContainer = null;
    target.mainButtomLine = null;
    target.buttonPage1 = null;
    target.buttonPage1Text = null;
    target.buttonLayout1 = null;
    target.buttonPage2 = null;
    target.buttonPage2Text = null;
    target.buttonLayout2 = null;
    target.buttonPage3 = null;
    target.buttonPage3Text = null;
    target.buttonLayout3 = null;
    target.buttomLayout = null;
    target.buttonPage4 = null;
    target.buttonPage4Text = null;
  }
}
