/*
 * Shows one veterinarian's profile and the paged comments about them. onCreate binds the views,
 * reads the vet id from the intent and starts two independent requests. The detail request fills
 * name, grade, address, follow state and stats and loads the avatar, whose bitmap ImageAsyncTack
 * blurs into the title background. The comment request fills the list a page at a time, and later
 * pages are appended to the same adapter. onClick handles back, the follow toggle (opening login
 * first when not logged in) and loading the next comment page.
 */
package com.garvitix.jyvet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.CommentAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.CommentBean;
import com.garvitix.jyvet.bean.VeterinaryDetailBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncCallback;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.view.BlurImageview;
import com.garvitix.jyvet.view.NoScrollingListView;

import java.lang.ref.WeakReference;

public class VetDetailsActivity extends BaseActivity {


    /**
     * Intent extra key for the vet id, which is sent with the detail, comment and follow requests.
     */
    public static final String VET_ID = "vid";
    public static final String SRTC_ID = "srtc_id";
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.return_button)
    ImageView returnButton;
    @Bind(R.id.veterinarian_image)
    ImageView veterinarianImage;
    @Bind(R.id.veterinarian_name)
    TextView veterinarianName;
    @Bind(R.id.veterinarian_grade)
    TextView veterinarianGrade;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.district)
    TextView district;
    @Bind(R.id.veterinarian_description)
    TextView veterinarianDescription;
    @Bind(R.id.veterinarian_collect_text)
    TextView veterinarianCollectText;
    @Bind(R.id.veterinarian_collect)
    TextView veterinarianCollect;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.answers)
    TextView answers;
    @Bind(R.id.shanchang_text)
    TextView shanchangText;
    @Bind(R.id.shanchang)
    TextView shanchang;
    @Bind(R.id.jianjie_text)
    TextView jianjieText;
    @Bind(R.id.jianjie)
    TextView jianjie;
    @Bind(R.id.comment_title)
    TextView commentTitle;
    @Bind(R.id.comment_list)
    NoScrollingListView commentList;
    @Bind(R.id.comment_more_button)
    LinearLayout commentMoreButton;

    /**
     * Values of the detail's is_collect flag; only ATTENTION_NOT_ALREADY is compared, so any other
     * value shows the followed label.
     */
    public static final Integer ATTENTION_NOT_ALREADY = 0;
    public static final Integer ATTENTION_ALREADY = 1;


    /**
     * Stays null until the first comment page succeeds; later pages are appended to its data list
     * instead of replacing the adapter.
     */
    CommentAdapter commentAdapter;
    VeterinaryDetailBean detailBean;

    /**
     * Number of the last comment page requested, starting at 1; only the more button advances it.
     */
    private int page = 1;

    public String vid;
    public String srtcId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vet_details);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // the callbacks below use the bound fields.
        ButterKnife.bind(VetDetailsActivity.this);
        vid = getIntent().getStringExtra(VET_ID);
        // A missing or empty extra falls back to the id "1", so the screen still issues its
        // requests.
        if (TextUtils.isEmpty(vid)) {
            vid = "1";
        }
        AppService.getInstance().getDetail("", vid,
                new HttpCallBack<VeterinaryDetailBean>(new IAsyncHttpSuccessComplete<VeterinaryDetailBean>() {
                    @Override
                    public void onSuccess(VeterinaryDetailBean result) {
                        // Only a return code of 2000 updates the screen; any other code leaves the
                        // views as inflated and detailBean unset.
                        if (2000 == result.getRetcode()) {
                            detailBean = result;
                            ImageManager.displayCircleImage(result.getData().getCover(), veterinarianImage, 0, 0, new IAsyncCallback<Bitmap>() {
                                @Override
                                public void onError(ErrorInfo error) {

                                }

                                @Override
                                public void onComplete(Bitmap bitmap) {
                                    // The blur runs in an AsyncTask so it stays off the UI thread;
                                    // the task is given this activity and titleLayout.
                                    new ImageAsyncTack(VetDetailsActivity.this, titleLayout).execute(bitmap);
                                }

                            });
                            veterinarianName.setText(result.getData().getReal_name());
                            veterinarianGrade.setText(result.getData().getLevel());
                            veterinarianDescription.setText(result.getData().getDescription());
                            // The address is split only when it contains a comma. For example,
                            // "A,B" sets city A and district B, "A,B,C" drops C, and "A," splits
                            // to one element (split removes trailing empties), giving city A and
                            // an empty district. An address with no comma sets neither view.
                            if (!TextUtils.isEmpty(result.getData().getAddr())) {
                                String address = result.getData().getAddr();
                                if (address.contains(",")) {
                                    String[] strings = address.split(",");
                                    if (strings.length > 0) {
                                        city.setText(strings[0]);
                                    } else {
                                        city.setText("");
                                    }
                                    if (strings.length > 1) {
                                        district.setText(strings[1]);
                                    } else {
                                        district.setText("");
                                    }
                                }


                            }
                            // The label mirrors the server's follow flag; onClick later reads this
                            // label to choose between add and delete, so the two must stay in
                            // step.
                            if (result.getData().getIs_collect() == ATTENTION_NOT_ALREADY) {
                                veterinarianCollectText.setText(getResources().getText(R.string.detection_attention_nor));
                            } else {
                                veterinarianCollectText.setText(getResources().getText(R.string.detection_attention_sel));
                            }
                            // Concatenating with "" yields a String whatever type the getter
                            // returns.
                            shanchang.setText("" + result.getData().getSpeciality());
                            jianjie.setText("" + result.getData().getInfo());
                            // Score and answer count get fixed prefixes; a score of 95 shows the
                            // prefix, then 95%.
                            score.setText("好评率:" + result.getData().getScore() + "%");
                            answers.setText("回答数:" + result.getData().getAnswers());


                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                }));


        // Comments load in parallel with the details; the two callbacks share no state and may
        // arrive in either order.
        getCommentsList(page);

    }


    /**
     * The page parameter shadows the field, so the visibility check below uses the page that was
     * requested.
     */
    private void getCommentsList(final int page) {
        AppService.getInstance().getComment(page, vid, new HttpCallBack<CommentBean>(new IAsyncHttpSuccessComplete<CommentBean>() {
            @Override
            public void onSuccess(CommentBean result) {
                if (2000 == result.getRetcode()) {
                    if (null != result) {
                        if (null != result.getData()) {
                            try {
                                // More pages exist while pagetotal exceeds the requested page.
                                // With pagetotal 3, pages 1 and 2 show the more button and page 3
                                // hides it.
                                if (result.getData().getPage().getPagetotal() > page) {
                                    commentMoreButton.setVisibility(View.VISIBLE);
                                } else {
                                    commentMoreButton.setVisibility(View.GONE);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            // The first successful page creates the adapter; later pages add to
                            // its data and refresh, so comments accumulate across pages.
                            if (commentAdapter == null) {
                                commentAdapter = new CommentAdapter(VetDetailsActivity.this, result.getData().getList());
                                commentList.setAdapter(commentAdapter);
                            } else {
                                commentAdapter.getmData().addAll(result.getData().getList());
                                commentAdapter.notifyDataSetChanged();
                            }
                            // The title count is the adapter's running total, e.g. 10 comments
                            // from page 1 plus 10 from page 2 show 20.
                            commentTitle.setText("评价" + "(" + commentAdapter.getCount() + ")");

                        }
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        }));
    }


    // Blurs the avatar bitmap off the UI thread and sets it as the title background.
    static class ImageAsyncTack extends AsyncTask<Bitmap, String, Drawable> {

        /**
         * Weak references let the activity and layout be collected if the screen closes while the
         * blur is still running.
         */
        protected WeakReference<Context> mActivity;
        protected WeakReference<RelativeLayout> mTitleLayout;

        public ImageAsyncTack(Activity activity, RelativeLayout titleLayout) {

            mActivity = new WeakReference<Context>(activity);
            mTitleLayout = new WeakReference<RelativeLayout>(titleLayout);
        }


        @Override
        protected Drawable doInBackground(Bitmap... params) {
            // Runs on a background thread; params[0] is the single avatar bitmap passed to
            // execute.
            return BlurImageview.BlurImages(params[0], mActivity.get());
        }


        @Override
        protected void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);

            RelativeLayout layout = mTitleLayout.get();
            // If the layout has already been collected, there is nothing to paint and the result
            // is dropped.
            if (layout == null) {
                return;
            }
            // setBackground exists from API 16 (Jelly Bean); older versions need
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                layout.setBackground(drawable);
            } else {
                layout.setBackgroundDrawable(drawable);
            }
        }
    }


    @OnClick({R.id.return_button, R.id.comment_more_button, R.id.commit, R.id.veterinarian_collect_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.veterinarian_collect_text:
                // Changing the follow state needs a logged-in user's token; otherwise the login
                // screen opens and the label is left unchanged.
                if (MyApplication.getUserInfo().isLogin()) {
                    // The current label text picks the request: the not-followed label sends
                    // collectAdd, and anything else sends collectDelete. Both send type 2 and the
                    // vet id.
                    if (veterinarianCollectText.getText().toString().equals(getResources().getText(R.string.detection_attention_nor))) {
                        AppService.getInstance().collectAdd(MyApplication.getUserInfo().getToken(), 2, vid, new HttpCallBack<>(
                                new IAsyncHttpSuccessComplete<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean result) {
                                        if (2000 == result.getRetcode()) {
                                            // The label flips only when the server answers 2000,
                                            // so after a failed request the next tap retries the
                                            // same action.
                                            veterinarianCollectText.setText(getResources().getText(R.string.detection_attention_sel));
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                    }
                                }));
                    } else {
                        AppService.getInstance().collectDelete(MyApplication.getUserInfo().getToken(), "" + vid, 2, new HttpCallBack<>(
                                new IAsyncHttpSuccessComplete<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean result) {
                                        if (2000 == result.getRetcode()) {
                                            veterinarianCollectText.setText(getResources().getText(R.string.detection_attention_nor));
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                    }
                                }));
                    }
                } else {
                    startActivity(new Intent(VetDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.comment_more_button:
                // The page advances before the request, and the button hides at once so it cannot
                // start another request until the response shows it again. Starting on page 1 with
                // pagetotal 3, one tap loads page 2 and the button returns; a second tap loads
                // page 3 and the button stays hidden.
                page++;
                getCommentsList(page);
                commentMoreButton.setVisibility(View.GONE);
                break;

        }
    }


}
