/*
 * Shows the details of one live video item. A DataBean must be handed in through setDataBean
 * before onCreateView runs. onCreateView then inflates the layout, binds the views and copies the
 * bean's fields into them through setData. onDestroyView unbinds the views again.
 */
package com.garvitix.jyvet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.VideoBean;
import com.garvitix.jyvet.util.ImageManager;

/**
 * 直播界面详情Fragment
 */
public class VideoPlayerDetailsFragment extends BaseFragment {

    @Bind(R.id.player_d_image)
    ImageView playerDImage;
    @Bind(R.id.player_d_title)
    TextView playerDTitle;
    @Bind(R.id.player_d_name1)
    TextView playerDName1;
    @Bind(R.id.player_d_name2)
    TextView playerDName2;
    @Bind(R.id.player_d_v)
    TextView playerDV;
    @Bind(R.id.player_d_intro_text)
    TextView playerDIntroText;
    @Bind(R.id.player_d_intro)
    TextView playerDIntro;
    @Bind(R.id.player_d_v2)
    TextView playerDV2;
    @Bind(R.id.player_d_intro_text2)
    TextView playerDIntroText2;
    @Bind(R.id.player_d_anchor_intro)
    TextView playerDAnchorIntro;
    @Bind(R.id.player_d_name3)
    TextView playerDName3;
    /**
     * Read only once, in onCreateView. Setting it after the view exists does not refresh what is
     * shown.
     */
    private VideoBean.DataBean dataBean;

    public void setDataBean(VideoBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_player_detalis, container,
                false);
        ButterKnife.bind(this, view);
        // Any exception while filling the views is printed and swallowed. The inflated view is
        // still returned, and views not yet filled keep their layout content.
        try {
            setData(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void setData(VideoBean.DataBean dataBean) {
        // A null bean leaves every view as inflated.
        if (dataBean != null) {
            // The image is requested only for a non-null, non-empty pic URL. Otherwise the
            // ImageView keeps its layout content.
            if (!TextUtils.isEmpty(dataBean.getPic())) {
                ImageManager.displayImage(dataBean.getPic(), playerDImage, 0, 0);
            }
            // Written with no empty check, unlike the host and guest lines below.
            playerDName1.setText("主播：" + dataBean.getReal_name());
            // A null or empty compere falls back to a placeholder. For example, compere "" shows
            // "主持人：暂无", while "Li" shows "主持人：Li". The guest line follows the same rule.
            if (!TextUtils.isEmpty(dataBean.getCompere())) {
                playerDName2.setText("主持人：" + dataBean.getCompere());
            } else {
                playerDName2.setText("主持人：暂无");
            }
            if (!TextUtils.isEmpty(dataBean.getGuest())) {
                playerDName3.setText("嘉宾：" + dataBean.getGuest());
            } else {
                playerDName3.setText("嘉宾：暂无");
            }
            // Only these three views and the ones above are filled. playerDV, playerDV2,
            // playerDIntroText and playerDIntroText2 keep their layout content.
            playerDTitle.setText(dataBean.getTitle());
            playerDIntro.setText(dataBean.getIntroduction());
            playerDAnchorIntro.setText(dataBean.getVete_info());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder once the view is gone.
        ButterKnife.unbind(this);
    }
}
