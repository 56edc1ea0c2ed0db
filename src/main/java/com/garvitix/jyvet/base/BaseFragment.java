/*
 * Fragments reuse BaseActivity's status-bar padding through their host activity; when detached,
 * getActivity is null and the call does nothing.
 */
package com.garvitix.jyvet.base;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

    /**
     * 沉浸式状态栏，同 BaseActivity.setImmerseLayout
     */
    public void setImmerseLayout(View view) {
        BaseActivity.setImmerseLayout(getActivity(), view);
    }
}
