/*
 * Binds the eleven annotated view fields of VideoPlayerDetailsFragment to views found by resource
 * id in a source, and clears them again. The fragment calls bind through ButterKnife.bind in
 * onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the fields hold views
 * only between those two calls. Each field is filled in two steps: findRequiredView looks the id
 * up in the source, then castView casts it to the field's declared type.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

/**
 * The generic bound lets bind and unbind reach the package-private fields of
 * VideoPlayerDetailsFragment, or of a subclass, without reflection.
 */
public class VideoPlayerDetailsFragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.VideoPlayerDetailsFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. It only carries each found view from
        // findRequiredView to castView.
        View view;
        // The quoted field description is the text the library puts into its error when the id is
        // missing from the source or the view has the wrong type. A layout without one of these
        // ids therefore fails at bind time, not later.
        view = finder.findRequiredView(source, R.id.player_d_image, "field 'playerDImage'");
        // castView infers its target type from the field it is assigned to, so ImageView here and
        // TextView for the other ten fields.
        target.playerDImage = finder.castView(view, R.id.player_d_image, "field 'playerDImage'");
        view = finder.findRequiredView(source, R.id.player_d_title, "field 'playerDTitle'");
        target.playerDTitle = finder.castView(view, R.id.player_d_title, "field 'playerDTitle'");
        view = finder.findRequiredView(source, R.id.player_d_name1, "field 'playerDName1'");
        target.playerDName1 = finder.castView(view, R.id.player_d_name1, "field 'playerDName1'");
        view = finder.findRequiredView(source, R.id.player_d_name2, "field 'playerDName2'");
        target.playerDName2 = finder.castView(view, R.id.player_d_name2, "field 'playerDName2'");
        view = finder.findRequiredView(source, R.id.player_d_v, "field 'playerDV'");
        target.playerDV = finder.castView(view, R.id.player_d_v, "field 'playerDV'");
        view = finder.findRequiredView(source, R.id.player_d_intro_text, "field 'playerDIntroText'");
        target.playerDIntroText = finder.castView(view, R.id.player_d_intro_text, "field 'playerDIntroText'");
        view = finder.findRequiredView(source, R.id.player_d_intro, "field 'playerDIntro'");
        target.playerDIntro = finder.castView(view, R.id.player_d_intro, "field 'playerDIntro'");
        view = finder.findRequiredView(source, R.id.player_d_v2, "field 'playerDV2'");
        target.playerDV2 = finder.castView(view, R.id.player_d_v2, "field 'playerDV2'");
        view = finder.findRequiredView(source, R.id.player_d_intro_text2, "field 'playerDIntroText2'");
        target.playerDIntroText2 = finder.castView(view, R.id.player_d_intro_text2, "field 'playerDIntroText2'");
        view = finder.findRequiredView(source, R.id.player_d_anchor_intro, "field 'playerDAnchorIntro'");
        target.playerDAnchorIntro = finder.castView(view, R.id.player_d_anchor_intro, "field 'playerDAnchorIntro'");
        view = finder.findRequiredView(source, R.id.player_d_name3, "field 'playerDName3'");
        target.playerDName3 = finder.castView(view, R.id.player_d_name3, "field 'playerDName3'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls exactly the eleven fields set in bind, so the fragment keeps no references
        // to views after its view is destroyed.
        target.playerDImage = null;
        target.playerDTitle = null;
        target.playerDName1 = null;
        target.playerDName2 = null;
        target.playerDV = null;
        target.playerDIntroText = null;
        target.playerDIntro = null;
        target.playerDV2 = null;
        target.playerDIntroText2 = null;
        target.playerDAnchorIntro = null;
        target.playerDName3 = null;
    }
}
