/*
 * Connects the views of an inflated VideoDetailsFragment layout to the fragment's fields and click
 * handler, and later disconnects them. bind takes the fragment as target and its root view as
 * source. It looks up sixteen views by resource id, stores each in the matching field, and
 * attaches debounced click listeners to the three clickable views, all of which forward to the
 * fragment's single onClick method. unbind is meant to run after bind, when the view goes away,
 * and clears the same sixteen fields so the fragment stops referring to the views.
 */
package com.garvitix.jyvet.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class VideoDetailsFragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.VideoDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is absent
   * from source, so a layout without any one of these ids breaks binding at that step. castView
   * then casts the found view to the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_video, "field 'titleViewVideo'");
    target.titleViewVideo = finder.castView(view, R.id.title_view_video, "field 'titleViewVideo'");
    view = finder.findRequiredView(source, R.id.videoPic, "field 'videoPic'");
    target.videoPic = finder.castView(view, R.id.videoPic, "field 'videoPic'");
    view = finder.findRequiredView(source, R.id.video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.video_name, "field 'videoName'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.video_introduce, "field 'videoIntroduce'");
    target.videoIntroduce = finder.castView(view, R.id.video_introduce, "field 'videoIntroduce'");
    view = finder.findRequiredView(source, R.id.video_person_size, "field 'videoPersonSize'");
    target.videoPersonSize = finder.castView(view, R.id.video_person_size, "field 'videoPersonSize'");
    // The description names both the field and onClick because this one view fills a field and
    // also gets a listener; the listener is attached to the same found view right after the field
    // is set.
    view = finder.findRequiredView(source, R.id.video_start, "field 'videoStart' and method 'onClick'");
    target.videoStart = finder.castView(view, R.id.video_start, "field 'videoStart'");
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap on the start view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.video_time, "field 'videoTime'");
    target.videoTime = finder.castView(view, R.id.video_time, "field 'videoTime'");
    view = finder.findRequiredView(source, R.id.talk_button, "field 'talkButton'");
    target.talkButton = finder.castView(view, R.id.talk_button, "field 'talkButton'");
    view = finder.findRequiredView(source, R.id.talk_button_indicate, "field 'talkButtonIndicate'");
    // The indicator fields are typed as plain View, so the found view is stored without a cast.
    target.talkButtonIndicate = view;
    view = finder.findRequiredView(source, R.id.talk_button_ll, "field 'talkButtonLl' and method 'onClick'");
    target.talkButtonLl = finder.castView(view, R.id.talk_button_ll, "field 'talkButtonLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.play_detail_button, "field 'playDetailButton'");
    target.playDetailButton = finder.castView(view, R.id.play_detail_button, "field 'playDetailButton'");
    view = finder.findRequiredView(source, R.id.play_detail_button_indicate, "field 'playDetailButtonIndicate'");
    target.playDetailButtonIndicate = view;
    view = finder.findRequiredView(source, R.id.play_detail_ll, "field 'playDetailLl' and method 'onClick'");
    target.playDetailLl = finder.castView(view, R.id.play_detail_ll, "field 'playDetailLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_ll, "field 'tabLl'");
    target.tabLl = finder.castView(view, R.id.tab_ll, "field 'tabLl'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleViewVideo = null;
    target.videoPic = null;
    target.videoName = null;
    target.videoTitle = null;
    target.videoIntroduce = null;
    target.videoPersonSize = null;
    target.videoStart = null;
    target.videoTime = null;
    target.talkButton = null;
    target.talkButtonIndicate = null;
    target.talkButtonLl = null;
    target.playDetailButton = null;
    target.playDetailButtonIndicate = null;
    target.playDetailLl = null;
    target.tabLl = null;
    target.viewPager = null;
  }
}
