package com.garvitix.jyvet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvitix.jyvet.base.BaseFragment;

/**
 * The empty first page of the player screen: swiping to it clears the controls off the video.
 */
public class StreamingCleanFragment extends BaseFragment {

    public static StreamingCleanFragment newInstance() {
        return new StreamingCleanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }
}
