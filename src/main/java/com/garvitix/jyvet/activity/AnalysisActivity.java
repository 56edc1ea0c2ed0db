/*
 * A screen for writing an analysis of one detection item. It shows the farm and item names from
 * the launching intent and restores any draft saved for the item id. The user picks confirmed
 * diseases in AnalysisItemActivity, and the picks come back through onActivityResult, which stores
 * s_id and shows the disease names as tags. Submitting needs non-empty text and at least one tag.
 * Leaving by Back or the title's left button goes through IsSaveContent, which may offer to save a
 * draft in CacheUtil keyed by id. A successful submit clears that draft and posts REFRESH on the
 * default EventBus before closing.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.CacheUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.util.UnitUtil;
import com.garvitix.jyvet.view.MyDialog;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;
import com.garvitix.jyvet.view.tagview.TagContainerLayout;
import com.garvitix.jyvet.view.tagview.TagView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class AnalysisActivity extends BaseActivity {

    /**
     * Posted as a plain string event after a successful submit, for subscribers to reload.
     */
    public static final String REFRESH = "refresh";
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.farm_img)
    ImageView farmImg;
    @Bind(R.id.fram_name)
    TextView framName;
    @Bind(R.id.file_source)
    TextView fileSource;
    @Bind(R.id.fill_analysis)
    EditText fillAnalysis;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.add_analysis)
    ImageView addAnalysis;
    @Bind(R.id.tagcontainerLayout)
    TagContainerLayout tagcontainerLayout;
    @Bind(R.id.submit)
    Button submit;
    private String id;
    /**
     * Null until AnalysisItemActivity returns a result. It is passed back to that screen on each
     * launch and sent with the advice.
     */
    private String s_id;
    private String title;
    private String detectionName;
    private String farmname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        ButterKnife.bind(this);
        // The intent's "title" extra becomes detectionName, shown as the file source. The title
        // field itself is filled later from the picked diseases.
        id = getIntent().getStringExtra("id");
        detectionName = getIntent().getStringExtra("title");
        farmname=getIntent().getStringExtra("farmname");
        bindViews();
        tagOnClick();
    }

    private void bindViews() {
        titleView.setLeftFinish(this);
        titleView.setTitleText("填写分析建议");
        titleView.setLeftListenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsSaveContent();
            }
        });
        framName.setText(farmname);
        fileSource.setText(detectionName);
        // Restores any draft saved for this item id, so reopening the same item brings back unsent
        // text.
        fillAnalysis.setText(CacheUtil.getInstance().getAnalysisItemHistory(id));
    }

    /**
     *   判断是否需要保存草稿
     *       需要
     *           是-》id 保存
     *           否-》
     *       不需要-》
     *   否-》判断是否之前有存过草稿
     *       有-》id 清空
     *       没有-》
     *   关
     */
    private void IsSaveContent(){
        // With text present, the save dialog decides whether to keep it. With an empty box, a
        // stored draft is overwritten with the empty text, so emptying the field and leaving
        // discards the old draft.
        String analysis = fillAnalysis.getText().toString();
        if (!TextUtils.isEmpty(analysis)){
            saveDialog();
            return;
        }else {
            if (!TextUtils.isEmpty(CacheUtil.getInstance().getAnalysisItemHistory(id))){
                CacheUtil.getInstance().setAnalysisItemHistory(id, analysis);
            }
            this.finish();
        }
    }

    private void tagOnClick() {
        tagcontainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tapping any tag reopens the picker with the same request code as the add button,
                // so both results land in the same onActivityResult branch.
                startActivityForResult(new Intent(AnalysisActivity.this, AnalysisItemActivity.class).putExtra("s_id", s_id), 111);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * 填写对匹配病例的建议
     * 参数-->id：　检测项目的id　　s_id: 匹配到的病种的id
     */
    private void fillAdvice() {
        final String analysis = fillAnalysis.getText().toString();
        if (TextUtils.isEmpty(analysis)) {
            ToastUtil.showToast("请填写分析建议！");
            return;
        }
        // Tags are filled only in onActivityResult, so a non-empty list means a pick has come back
        // and s_id was read from it.
        if (tagcontainerLayout.getTags().size() == 0) {
            ToastUtil.showToast("请选择确认疾病！");
            return;
        }
        // The loading dialog is dismissed on success, on error and on finish. Each call checks
        // isShowing first, so only the first dismiss takes effect.
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "正在获取，请等待...");
        dialog.show();
        AppService.getInstance().fillAdvice(id, s_id, analysis, new HttpCallBack<BaseBean>(new IAsyncHttpComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only retcode 2000 counts as accepted: the draft is cleared, the server message
                // is shown, REFRESH is posted and the screen closes. Any other code only shows the
                // message and leaves the text for another try.
                if (result.getRetcode() == 2000) {
                    CacheUtil.getInstance().setAnalysisItemHistory(id, "");
                    ToastUtil.showToast(result.getMsg());
                    EventBus.getDefault().post(REFRESH);
                    AnalysisActivity.this.finish();
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
    }

    @OnClick({R.id.add_analysis, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_analysis:
                Intent analysis_intent = new Intent();
                analysis_intent.setClass(AnalysisActivity.this, AnalysisItemActivity.class);
                analysis_intent.putExtra("s_id", s_id);
                startActivityForResult(analysis_intent, 111);
                break;
            case R.id.submit:
                fillAdvice();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        IsSaveContent();
    }

    private void saveDialog() {
        View view = LayoutInflater.from(AnalysisActivity.this).inflate(R.layout.dialog_logout, null);
        // The layout is shared with the logout dialog, and its message text is replaced below. The
        // size is 280 by 104 dp, converted to pixels.
        final MyDialog dialog_exit=new MyDialog(AnalysisActivity.this, UnitUtil.dip2px(280.0F), UnitUtil.dip2px(104.0F), view, R.style.dialog);
        dialog_exit.show();
        LinearLayout linearLayout_exit_cancle = (LinearLayout) view.findViewById(R.id.exit_cancle);
        LinearLayout linearLayout_exit_sure = (LinearLayout) view.findViewById(R.id.exit_sure);
        // This is a local tv1, not the bound field of the same name.
        TextView tv1 = (TextView)view.findViewById(R.id.exit_content);
        tv1.setText("是否保存草稿");
        // Declining closes the screen without touching the stored draft, so an earlier draft
        // remains.
        linearLayout_exit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_exit.dismiss();
                AnalysisActivity.this.finish();
            }
        });
        linearLayout_exit_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving stores the current text under the item id, replacing any earlier draft,
                // and then closes.
                String analysis = fillAnalysis.getText().toString();
                CacheUtil.getInstance().setAnalysisItemHistory(id, analysis);
                AnalysisActivity.this.finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (data != null) {
                    // s_id takes whatever the result carries, null included, replacing the earlier
                    // pick.
                    s_id = data.getStringExtra("s_id");
                    title = data.getStringExtra("disease");
                    if(!TextUtils.isEmpty(title)){
                        // The disease extra is a comma-separated list, so "A,B" becomes two tags.
                        // An empty or missing value removes all tags instead.
                        String[] ss = title.split(",");
                        tagcontainerLayout.setTags(ss);
                        Log.e("ss", Arrays.toString(ss));
                    }else{
                        tagcontainerLayout.removeAllTags();
                    }
                    Log.e("s_id", String.valueOf(data.getStringExtra("s_id")));
                    Log.e("disease", String.valueOf(data.getStringExtra("disease")));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
