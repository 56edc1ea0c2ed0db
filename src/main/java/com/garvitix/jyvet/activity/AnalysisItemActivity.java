/*
 * Shows a server-loaded two-level list of disease groups and their diseases, pre-checks the
 * diseases whose ids arrive in the comma-separated "s_id" extra, and returns the checked ones to
 * the caller. onCreate binds the views, then initDate reads the extra and wires the title bar, and
 * getAnalysisItem loads the data asynchronously and builds the adapter, which holds the check
 * state from then on. The right title button runs setResult. setResult walks the adapter's list,
 * joins the checked ids and disease names with commas, and finishes with result code 119. s_ids
 * must be read before the response arrives, because the success callback matches children against
 * it.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.AnalysisExpandListAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.AnalysisBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.List;

/**确诊疾病
 */
public class AnalysisItemActivity extends BaseActivity {


    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.expand_list)
    ExpandableListView expandList;
    /**
     * Assigned only after a response with code 2000 and a non-empty list, so it stays null until
     * then; setResult reads the current check state through it.
     */
    private AnalysisExpandListAdapter expandListAdapter;
    private List<AnalysisBean.DataBean> testitemBean;
    /**
     * Raw comma-separated ids from the caller, for example "3,7", used only to pre-check children
     * when data arrives.
     */
    private String s_ids;
    private String str_f = "";
    private String str_s = "";
    /**
     * str_key collects checked ids and str_s collects disease names; both are appended to in
     * setResult.
     */
    private String str_key = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_item);
        ButterKnife.bind(this);
        // initDate runs first so that s_ids is set before the asynchronous load can compare
        // against it.
        initDate();
        getAnalysisItem();
    }

    private void initDate() {
        s_ids = getIntent().getStringExtra("s_id");
        titleView.setTitleText("确诊疾病");
        titleView.setLeftFinish(this);
        titleView.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    /**
     * 设置显示一个
     */
    private void setListener() {

        // After any group expands, every other group is collapsed, so at most one group stays
        // open.
        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()  {
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = expandList.getExpandableListAdapter().getGroupCount();
                for (int i= 0; i < count; i++){
                    if (groupPosition!= i){
                        expandList.collapseGroup(i);
                    }
                }
            }
        });

    }

    /**
     * 重新设置ID 回传
     */
    private void setResult() {
        if (expandListAdapter == null) {
            finish();
            return;
        }
        // Read from the adapter rather than the field, since the adapter's list carries the
        // checked flags the user toggled.
        List<AnalysisBean.DataBean> testitemBean = expandListAdapter.getTestitemBean();
        for (int i=0;i<testitemBean.size();i++){
            AnalysisBean.DataBean bean = testitemBean.get(i);
            for (int j=0;j<bean.getSon().size();j++){
                AnalysisBean.DataBean.SonBean sonBean = bean.getSon().get(j);
                if (sonBean.isChecked()){
                    String s_name = "";
                    // The first value is written bare and later ones get a leading comma, so
                    // checking ids 3 then 7 yields "3,7". Names are joined the same way but
                    // checked separately, against str_s.
                    if (TextUtils.isEmpty(str_key)){
                        s_name = sonBean.getId();
                    }else {
                        s_name = ","+ sonBean.getId();
                    }
                    str_key += s_name ;
                    if (TextUtils.isEmpty(str_s)){
                        s_name = sonBean.getDisease();
                    }else {
                        s_name = "," + sonBean.getDisease();
                    }
                    str_s += s_name;
                }
            }
        }

        // When nothing is checked, both extras are still sent, as empty strings, so the caller
        // always receives both keys with code 119.
        if (!TextUtils.isEmpty(str_key)){
            Intent ids = new Intent();
            ids.putExtra("s_id", str_key);
            ids.putExtra("disease",str_s);
            setResult(119,ids);
            finish();
        }else {
            Intent ids = new Intent();
            ids.putExtra("s_id", "");
            ids.putExtra("disease", "");
            setResult(119,ids);
            finish();
        }
    }

    /**
     * 获取检测项目
     */
    private void getAnalysisItem() {
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "正在获取，请等待...");
        dialog.show();
        AppService.getInstance().getAnalysisItem(new HttpCallBack<AnalysisBean>(new IAsyncHttpComplete<AnalysisBean>() {
            @Override
            public void onSuccess(AnalysisBean result) {
                // Treated as usable data only when the code is 2000 and the list is non-empty; the
                // other cases fall to the branches below.
                if (2000==result.getRetcode() && result.getData() != null && result.getData().size() != 0){
                    testitemBean = result.getData();
                    if (!TextUtils.isEmpty(s_ids)){
                        // The ids go into a map keyed by id, so each child needs only one lookup
                        // and duplicate ids collapse. For "3,7", a child with id 7 finds the value
                        // "7" and is checked, while a child with id 5 gets null.
                        String[] split = s_ids.split(",");
                        HashMap<String, String> maps = new HashMap<>();
                        for (int i=0;i<split.length;i++){
                            maps.put(split[i],split[i]);
                        }
                        for (int i=0;i<testitemBean.size();i++){
                            AnalysisBean.DataBean item = testitemBean.get(i);
                            for (int j=0;j<item.getSon().size();j++){
                                AnalysisBean.DataBean.SonBean sonBean = item.getSon().get(j);
                                // get returns null for ids not passed in, and TextUtils.isEmpty
                                // counts null as empty, so only listed ids are checked.
                                if (!TextUtils.isEmpty(maps.get(sonBean.getId()))){
                                    testitemBean.get(i).getSon().get(j).setChecked(true);
                                }
                            }
                        }
                    }
                    expandListAdapter = new AnalysisExpandListAdapter(testitemBean,AnalysisItemActivity.this);
                    expandList.setAdapter(expandListAdapter);
                    // The adapter itself receives child clicks, so toggling a disease's check
                    // happens there.
                    expandList.setOnChildClickListener(expandListAdapter);
                    expandListAdapter.setExpandableListView(expandList);
                    // Expands each group holding at least one checked child; break stops scanning
                    // that group after its first checked child.
                    for (int i=0;i<expandListAdapter.getGroupCount();i++){
                        for (int k=0;k<expandListAdapter.getTestitemBean().get(i).getSon().size();k++){
                            AnalysisBean.DataBean.SonBean sonBean = expandListAdapter.getTestitemBean().get(i).getSon().get(k);
                            if (sonBean.isChecked()){
                                expandList.expandGroup(i);
                                break;
                            }
                        }
                    }
                }else if (2000==result.getRetcode() && testitemBean==null){
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    ToastUtil.showToast("暂无任何数据！请稍后再来");
                }
                else {
                    // Any other return code shows the server's own message.
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                ToastUtil.showToast("暂无任何数据！请稍后再来" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error; the isShowing guard makes the repeated dismiss
                // calls in other branches have no further effect.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
    }

}
