/*
 * Shows a user's profile page: it reads a token from the launching intent, sets up a two-page
 * ViewPager whose tab headers track the selected page, and requests the profile from AppService to
 * fill the header views. The token is kept in userToken, sent with the request, passed on to the
 * two follow-list screens and returned by getUserToken. Tab state stays in step both ways.
 * Clicking a tab header sets the header and moves the pager, and swiping fires onPageSelected,
 * which maps the zero-based page to a one-based tab number. Views must be bound before InitTabView
 * or getData touch them.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.FragmentAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.VeterUserInfoBean;
import com.garvitix.jyvet.fragment.UserHomePage1Fragment;
import com.garvitix.jyvet.fragment.UserHomePage2Fragment;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncCallback;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */

public class UserHomePageActivity extends BaseActivity {
    @Bind(R.id.return_btn)
    IcomoonTextView returnBtn;
    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.vet_type)
    TextView vetType;
    @Bind(R.id.address)
    IcomoonTextView address;
    @Bind(R.id.integral)
    TextView integral;
    @Bind(R.id.veterinarian)
    TextView veterinarian;
    @Bind(R.id.detection_center)
    TextView detectionCenter;
    @Bind(R.id.breed_count)
    TextView breedCount;
    @Bind(R.id.user_top_layout_bg)
    RelativeLayout userTopLayoutBg;
    @Bind(R.id.tab1_layout_text)
    TextView tab1LayoutText;
    @Bind(R.id.tab1_layout_line)
    TextView tab1LayoutLine;
    @Bind(R.id.tab1_layout)
    RelativeLayout tab1Layout;
    @Bind(R.id.tab2_layout_text)
    TextView tab2LayoutText;
    @Bind(R.id.tab2_layout_line)
    TextView tab2LayoutLine;
    @Bind(R.id.tab2_layout)
    RelativeLayout tab2Layout;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.attention_doctor)
    RelativeLayout attentionDoctor;
    @Bind(R.id.attention_detection)
    RelativeLayout attentionDetection;
    /**
     * Null when the intent carries no "userToken" extra; it is passed on unchanged to the request
     * and to the child activities.
     */
    private String userToken;

    public static final String USER_TYPE_VET = "2";//兽医

    public static final String USER_TYPECENTER = "3";//检测中心

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home_page);
        // Must run before InitTabView and getData, because both write to the bound view fields,
        // which are null until this call.
        ButterKnife.bind(this);

        userToken = getIntent().getStringExtra("userToken");
        InitTabView();
        // Page 0 matches tab 1, which InitTabView has already marked as selected.
        viewPager.setCurrentItem(0);
        getData();
    }

    private void getData()
    {
        // The dialog is shown before the request starts and is dismissed only in onFinished.
        Dialog loadingDialog = new ProgressDialogView().createLoadingDialog(this,"");
        loadingDialog.show();
        AppService.getInstance().getUserInfo(userToken,new HttpCallBack<VeterUserInfoBean>(new IAsyncHttpSuccessComplete<VeterUserInfoBean>() {
            @Override
            public void onSuccess(VeterUserInfoBean result) {
                // Views are filled only when retcode equals 2000 and the outer data object is
                // present; otherwise they keep their layout defaults.
                if(2000 == result.getRetcode()&&result.getData()!=null){

                    // Loads the avatar into a circle, with R.mipmap.avatar as both placeholder and
                    // error image; once the bitmap arrives, the header background is built from
                    // that same image.
                    ImageManager.displayCircleImage(result.getData().getData().getCover(),userImage,R.mipmap.avatar,R.mipmap.avatar, new IAsyncCallback<Bitmap>() {
                        @Override
                        public void onError(ErrorInfo error) {

                        }

                        @Override
                        public void onComplete(Bitmap result) {
                            // Hands the loaded bitmap and userTopLayoutBg to
                            // VetDetailsActivity.ImageAsyncTack, so this step runs only after a
                            // successful avatar load.
                            new VetDetailsActivity.ImageAsyncTack(UserHomePageActivity.this,userTopLayoutBg).execute(result);
                        }
                    });
                    userName.setText(result.getData().getData().getReal_name());
                    vetType.setText(result.getData().getData().getAnimal());
                    // Puts a fixed icon-font character and a space in front of the area text, and
                    // the IcomoonTextView displays both.
                    address.setText("\ue613 "+result.getData().getData().getArea());
                    breedCount.setText(result.getData().getData().getSize());

                    // An entry with cate "2" sets the vet count and one with cate "3" sets the
                    // detection-center count; other cates are ignored. If two entries share a
                    // cate, the later one wins because it overwrites the text. For example,
                    // [(2,"5"),(3,"1")] shows 5 and 1.
                    for (VeterUserInfoBean.DataBean.TypeBean item:result.getData().getType()){
                        if(USER_TYPE_VET.equals(item.getCate())){
                            veterinarian.setText(item.getCount());
                        }
                        if(USER_TYPECENTER.equals(item.getCate())){
                            detectionCenter.setText(item.getCount());
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        }));
    }


    /**
     * Fragment order is fixed: index 0 is UserHomePage1Fragment and index 1 is
     * UserHomePage2Fragment, and the tab numbers used by setTabState are these indexes plus one.
     */
    private void InitTabView(){
        setTabState(1);
        List<Fragment> fragments = new ArrayList<>();
        UserHomePage1Fragment userHomePage1Fragment = new UserHomePage1Fragment();
        UserHomePage2Fragment userHomePage2Fragment = new UserHomePage2Fragment();

        fragments.add(userHomePage1Fragment);
        fragments.add(userHomePage2Fragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 1 calls setTabState(2), and swiping to page 0 calls
                // setTabState(1).
                setTabState(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the underline and selected text for tab 1 or tab 2 and clears them on the other; any
     * other number leaves both tabs unchanged.
     */
    public void setTabState(int tagNum){
        if(tagNum==1){
            tab1LayoutLine.setVisibility(View.VISIBLE);
            tab2LayoutLine.setVisibility(View.GONE);
            tab1LayoutText.setSelected(true);
            tab2LayoutText.setSelected(false);
        }else if(tagNum==2){
            tab1LayoutLine.setVisibility(View.GONE);
            tab2LayoutLine.setVisibility(View.VISIBLE);
            tab1LayoutText.setSelected(false);
            tab2LayoutText.setSelected(true);
        }
    }
    @OnClick({R.id.return_btn, R.id.attention_doctor, R.id.attention_detection, R.id.tab1_layout, R.id.tab2_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.attention_doctor:
                // Both follow-list screens receive the token under the same "userToken" key that
                // onCreate reads.
                startActivity(new Intent(UserHomePageActivity.this,MyAttentionDoctorActivity.class).putExtra("userToken",userToken));
                break;
            case R.id.attention_detection:
                startActivity(new Intent(UserHomePageActivity.this,MyAttentionDetectionCenterActivity.class).putExtra("userToken",userToken));
                break;
            // A header click sets the tab state directly and then moves the pager; when the page
            // actually changes, onPageSelected applies the same state again.
            case R.id.tab1_layout:
                setTabState(1);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab2_layout:
                setTabState(2);
                viewPager.setCurrentItem(1);
                break;
        }
    }
    /**
     * Returns the token taken from the launching intent, which may be null.
     */
    public String getUserToken() {
        return userToken;
    }

}
