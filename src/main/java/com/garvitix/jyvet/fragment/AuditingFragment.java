/*
 * Shows a screen with an image, a text view and a title bar with fixed centre text, served from
 * one shared fragment instance. onCreateView inflates the layout, binds the three views, applies
 * setImmerseLayout to the title bar and sets its text. onDestroyView unbinds them, so the view
 * fields are only usable between those two calls.
 */
package com.garvitix.jyvet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.view.TitleView;

public class AuditingFragment extends BaseFragment {
    @Bind(R.id.auditing)
    ImageView auditing;
    @Bind(R.id.auditing_tv)
    TextView auditingTv;
    @Bind(R.id.title_view)
    TitleView titleView;

    private static AuditingFragment auditingFragment;

    /**
     * Creates the fragment on the first call and returns that same instance, kept in a static
     * field, on every later call.
     */
    public static AuditingFragment newInstance() {
        if (auditingFragment == null) {
            auditingFragment = new AuditingFragment();
        }
        return auditingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auditing, container, false);
        ButterKnife.bind(this, view);
        setImmerseLayout(titleView);
        titleView.setCenterText("审核中");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
