/*
 * Generated ButterKnife binder that fills the nine view fields of a UserHomePageAdapter row holder
 * from an inflated row layout. ButterKnife.bind in the holder's constructor calls bind, and unbind
 * clears the same fields.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class UserHomePageAdapter$ViewHolder$$ViewBinder<T extends UserHomePageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field gets a required lookup followed by a cast to the field's declared type. A missing
     * id in the row layout makes findRequiredView fail, and its message is built from the quoted
     * description. So every id used here must exist in the row layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
        target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.vet_image, "field 'vetImage'");
        target.vetImage = finder.castView(view, R.id.vet_image, "field 'vetImage'");
        view = finder.findRequiredView(source, R.id.vet_name, "field 'vetName'");
        target.vetName = finder.castView(view, R.id.vet_name, "field 'vetName'");
        view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
        target.grade = finder.castView(view, R.id.grade, "field 'grade'");
        view = finder.findRequiredView(source, R.id.vet_time, "field 'vetTime'");
        target.vetTime = finder.castView(view, R.id.vet_time, "field 'vetTime'");
        view = finder.findRequiredView(source, R.id.comment_vet_layout, "field 'commentVetLayout'");
        target.commentVetLayout = finder.castView(view, R.id.comment_vet_layout, "field 'commentVetLayout'");
    }

    /**
     * Nulls the same nine fields that bind assigns, so the holder stops referring to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.userImage = null;
        target.userName = null;
        target.time = null;
        target.content = null;
        target.vetImage = null;
        target.vetName = null;
        target.grade = null;
        target.vetTime = null;
        target.commentVetLayout = null;
    }
}
