/*
 * Copies the picture view and three text views of a news row into a
 * NewsInformationAdapter.ViewHolder, and clears them again. bind finds each view by id in the row,
 * casts it to the field's type and fails if a view is missing. unbind nulls all four fields so the
 * holder drops its references to the row.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class NewsInformationAdapter$ViewHolder$$ViewBinder<T extends NewsInformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_pic, "field 'newsPic'");
    target.newsPic = finder.castView(view, R.id.news_pic, "field 'newsPic'");

    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = finder.castView(view, R.id.news_title, "field 'newsTitle'");

    view = finder.findRequiredView(source, R.id.news_author, "field 'newsAuthor'");
    target.newsAuthor = finder.castView(view, R.id.news_author, "field 'newsAuthor'");

    view = finder.findRequiredView(source, R.id.news_time, "field 'newsTime'");
    target.newsTime = finder.castView(view, R.id.news_time, "field 'newsTime'");
  }

  @Override public void unbind(T target) {
    target.newsPic = null;
    target.newsTitle = null;
    target.newsAuthor = null;
    target.newsTime = null;
  }
}
