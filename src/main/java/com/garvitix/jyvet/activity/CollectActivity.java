/*
 * Shows the signed-in user's saved items as a list, opens a tapped item in a web page, and lets
 * the user mark items and remove them on the server. onCreate binds the views, resets the mode
 * flags, attaches the item click listener and starts getData. The response to getData either shows
 * the list or shows an empty-state panel, and on success it also creates the data list, the
 * adapter and the shared handler. The title's right button toggles isEdit, which the adapter reads
 * and which blocks item taps. The bottom bar's select-all and delete actions work on the isDelete
 * flags of the same data objects, and a successful delete posts to the handler, which resets the
 * screen and reloads the list.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.CaseAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.CollectCaseBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.util.List;

public class CollectActivity extends BaseActivity {//收藏

    @Bind(R.id.title_view_collect)
    TitleView titleView;
    @Bind(R.id.all_select_collect_img)
    IcomoonTextView allSelectImgView;
    @Bind(R.id.all_select_collect_tv)
    TextView allSelectTv;
    @Bind(R.id.all_selector_collect_ll)
    LinearLayout allSelectorLl;
    @Bind(R.id.delete_selected_collect_tv)
    TextView deleteSelectedTv;
    @Bind(R.id.edit_collect_rl)
    RelativeLayout editRl;
    @Bind(R.id.list_collect)
    ListView collectListView;
    @Bind(R.id.collect_gotosee_ll)
    LinearLayout gotoseeLl;

    /**
     * isAllDelete drives the select-all label, the icon and every item's isDelete flag. isEdit
     * decides whether a tap opens an item, and it is copied into the adapter each time it changes.
     */
    private boolean isAllDelete = false;
    private boolean isEdit = false;
    private static int COLLECT_CATE = 1;
    private static int PAGE = 1;
    private CaseAdapter caseAdapter;
    private List<CollectCaseBean.DataBean> datas;
    /**
     * The handler is static so that any code holding it can post screen resets. A new instance
     * replaces it on each successful load, and deleteCollect posts to it.
     */
    public static MyHandler myHandler;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);

        initView();
        setListener();
        getData();
    }

    //初始化view
    private void initView() {
        isAllDelete = false;
        isEdit = false;
        titleView.setTitleText(getString(R.string.collect));
        titleView.setRightButtonSize(14);
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
    }

    //获取数据
    private void getData() {
        // The loading dialog is dismissed in the success and error callbacks only; the cancelled
        // and finished callbacks leave it open.
        dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        // The request uses the current user's token, so MyApplication.getUserInfo() must not be
        // null when this runs.
        AppService.getInstance().getVeterUserInfoCollect(MyApplication.getUserInfo().getToken(), new HttpCallBack<>(new IAsyncHttpComplete<CollectCaseBean>() {
            @Override
            public void onSuccess(CollectCaseBean result) {
                if (result.getRetcode() == 2000) {//收藏列表成功
                    Log.i("===onSuccess===", "============收藏=============onSuccess===================");
                    Log.i("===onSuccess===", result.getData().toString());
                    titleView.showRightButtonText();
                    // The manage button's listener is attached only on this branch, so edit mode
                    // can be entered only after a list has loaded.
                    setTitleRightButtonListenter();
                    collectListView.setVisibility(View.VISIBLE);
                    editRl.setVisibility(View.GONE);
                    gotoseeLl.setVisibility(View.GONE);

                    datas = result.getData();
                    // myHandler and caseAdapter are created only on this branch. Later clicks and
                    // deletes that use them depend on a successful load having happened at least
                    // once.
                    myHandler = new MyHandler();
                    caseAdapter = new CaseAdapter(CollectActivity.this, datas);
                    caseAdapter.isEdit = isEdit;
                    collectListView.setAdapter(caseAdapter);
                } else if (result.getRetcode() == 4010) {//无收藏记录
                    titleView.hideRightButtonText();
                    collectListView.setVisibility(View.GONE);
                    editRl.setVisibility(View.GONE);
                    gotoseeLl.setVisibility(View.VISIBLE);
                } else {
                    // Any other code shows the server's message and leaves the current views as
                    // they are.
                    ToastUtil.showToast(result.getMsg());
                }
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("===onError===", "============收藏=============onError===========================");
                Log.i("===onError===", String.valueOf(ex.getMessage()));
                ToastUtil.showToast("收藏数据获取失败");
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
    }

    //标题栏右侧点击事件
    private void setTitleRightButtonListenter() {
        // Each tap flips isEdit, swaps the label between its two texts and shows or hides the
        // bottom edit bar. The adapter is then given the new mode and redrawn.
        titleView.setRightButton("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {//当前是编辑状态
                    isEdit = false;
                    titleView.setRightButtonText("管理");
                    editRl.setVisibility(View.GONE);
                } else {//当前不是编辑状态
                    isEdit = true;
                    titleView.setRightButtonText("完成");
                    editRl.setVisibility(View.VISIBLE);
                }
                caseAdapter.isEdit = isEdit;
                caseAdapter.notifyDataSetChanged();
            }
        });
    }

    //点击列表事件
    private void setListener() {
        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on items do nothing while the screen is in edit mode.
                if (!isEdit) {//当前不是编辑状态
                    Intent intent = new Intent(CollectActivity.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    String url = "";
                    // The item's pid picks the base address, with "1", "2" and "10" mapping to
                    // three detail pages. Any other pid leaves url empty, so it becomes only the
                    // id parameter. For example, pid "2", id "37" and a logged-in token "t1" give
                    // the second base address followed by "id=37&token=t1".
                    if ("1".equals(datas.get(position).getColl_id().getPid())) {//病例详情页面
                        url = "http://portal.example/news/index/detail_case?cate=1&uid_cate=2&";
                    } else if ("2".equals(datas.get(position).getColl_id().getPid())) {
                        url = "http://portal.example/news/index/details?";
                    } else if ("10".equals(datas.get(position).getColl_id().getPid())) {
                        url = "http://portal.example/news/index/sydetails/?";
                    }

                    url += "id=" + datas.get(position).getColl_id().getId();
                    // The token is appended only when a user object exists, is logged in and has a
                    // non-empty token.
                    if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().isLogin() && !TextUtils.isEmpty(MyApplication.getUserInfo().getToken()))
                        url += "&token=" + MyApplication.getUserInfo().getToken();
                    bundle.putString("url", url);
                    bundle.putString("title", datas.get(position).getColl_id().getTitle());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    //监听全选和删除选中事件
    @OnClick({R.id.all_selector_collect_ll, R.id.delete_selected_collect_tv})
    public void onClick(View view) {
        // id collects the server ids of the marked items as one comma-separated string.
        String id = "";
        switch (view.getId()) {
            case R.id.all_selector_collect_ll://全选和取消全选
                // This toggles between selecting all and clearing all. The new flag then goes to
                // the icon, the adapter and every item's isDelete, so any single choices the user
                // made are overwritten.
                if (isAllDelete) {//取消全选
                    allSelectTv.setText("全选");
                    allSelectTv.setTextColor(getResources().getColor(R.color.text_gray));
                    isAllDelete = false;
                } else {
                    allSelectTv.setText("取消全选");
                    allSelectTv.setTextColor(getResources().getColor(R.color.text_black));
                    isAllDelete = true;
                }
                setAllSelectImgTv();
                caseAdapter.isAllSelect = isAllDelete;
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setIsDelete(isAllDelete);
                }
                caseAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_selected_collect_tv://删除选中
                caseAdapter.getDatas();
                // The ids are joined in list order with no leading comma. If the items with ids 5
                // and 9 are marked, the first match gives "5" and the second gives "5,9".
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isDelete()) {//删除选中的
                        if (!id.equals("")) {//如果已有值
                            id = id + "," + datas.get(i).getId();
                        } else {//没有值
                            id = id + datas.get(i).getId();
                        }
                    }
                }
                Log.i("==id==", id);
                // An empty string means no item was marked, so no request is sent and the user is
                // asked to choose first.
                if (id.length() > 0) {
                    deleteCollect(id);
                } else {
                    ToastUtil.showToast("你还没有选择要删除的收藏！");
                }
                break;
        }
    }

    //切换全选图标
    private void setAllSelectImgTv() {
        // The two string literals are glyphs shown by the icon-font view. The checked glyph goes
        // with the blue color and the unchecked glyph with gray.
        if (isAllDelete) {//全选
            allSelectImgView.setText("\ue60c");
            allSelectImgView.setTextColor(getResources().getColor(R.color.wathet_blue_vet));
        } else {
            allSelectImgView.setText("\ue60a");
            allSelectImgView.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    //删除选中的收藏
    public boolean deleteCollect(String idStr) {

        // idStr is the comma-joined list built in onClick. A retcode of 2000 sends message 2,
        // which reloads the screen. Any other code, or a network error, leaves the list unchanged.
        AppService.getInstance().delVeterUserInfoCollect(idStr, new HttpCallBack<>(new IAsyncHttpComplete<BaseBean>() {

            @Override
            public void onSuccess(BaseBean result) {
                if (result.getRetcode() == 2000) {
                    ToastUtil.showToast("收藏删除成功");
                    myHandler.sendEmptyMessage(2);
                } else {
                    ToastUtil.showToast("收藏删除失败");
                    Log.i("==onSuccess==", "====onSuccess====" + result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("====onError====", "==============收藏删除失败================");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
        // The return value is fixed and is returned before the request finishes. Callers learn the
        // outcome only through the toast and the reload.
        return false;
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 resets only the select-all label, the icon and the adapter flag. The
                // items' own isDelete flags are left as they are.
                case 1://重置全选状态
                    allSelectTv.setText("全选");
                    allSelectTv.setTextColor(getResources().getColor(R.color.text_gray));
                    isAllDelete = false;
                    setAllSelectImgTv();
                    caseAdapter.isAllSelect = isAllDelete;
                    break;
                case 2:
                    // Cases 2 and 3 do the same work. They reset the flags and title, attach the
                    // item listener again, reload from the server and hide the edit bar, which
                    // returns the screen to browsing mode.
                    initView();
                    setListener();
                    getData();
                    editRl.setVisibility(View.GONE);
                    break;
                case 3:
                    initView();
                    setListener();
                    getData();
                    editRl.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

}
