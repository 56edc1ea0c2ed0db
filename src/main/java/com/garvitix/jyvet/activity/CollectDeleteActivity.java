/*
 * Lets the user pick saved favourites from the list passed in the "list" extra and delete them on
 * the server in one request. Selection state is split between each item's delete flag, the
 * adapter's isAllSelect, and the public deleteCount and isAllDelete fields, which the add, sub and
 * set methods change. Broadcasts with action COLLECT_DEL_ACTION and an int "msg" tell the activity
 * to refresh its title or rebuild its list. Completing the delete ripple gathers the flagged ids,
 * asks for confirmation, then calls deleteCollect, which closes the activity on success.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.CollectDeleteAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.CollectCaseBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.util.UnitUtil;
import com.garvitix.jyvet.view.MyDialog;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.util.List;

public class CollectDeleteActivity extends BaseActivity implements RippleView.OnRippleCompleteListener {

	private static int COLLECT_CATE = 1;
	private static int PAGE = 1;
	/**
	 * Action the receiver listens for; msg 1 or 2 in the broadcast selects the refresh below.
	 */
	public static String COLLECT_DEL_ACTION = "collectDel_action";
	@Bind(R.id.title_view_collect_delete)
	TitleView titleView;
	@Bind(R.id.list_collect_delete)
	ListView collectListView;
	@Bind(R.id.rippleview_delete_collect)
	RippleView rippleviewDeleteCollect;
	private CollectDeleteAdapter collectDeleteAdapter;
	private List<CollectCaseBean.DataBean> datas;
	private CollectDeleteReceiver receiver;
	/**
	 * isAllDelete matches the right button label, and deleteCount drives the title count and
	 * decides whether deletion may start.
	 */
	public boolean isAllDelete = false;
	public int deleteCount = 0;
	private String idStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_delete);
		ButterKnife.bind(this);
		// Unchecked cast, so the extra must be a serializable list of DataBean; the same list
		// object is shared with the adapter.
		datas = (List<CollectCaseBean.DataBean>) getIntent()
				.getSerializableExtra("list");
		deleteCount = 0;
		initView();
		rippleviewDeleteCollect.setOnRippleCompleteListener(this);
		// onComplete fires after the 200 ms ripple animation, not on the touch itself.
		rippleviewDeleteCollect.setRippleDuration(200);
		getData();
	}

	private void initView() {
		isAllDelete = false;
		titleView.setTitleText("已选择" + deleteCount + "项");
		titleView.setRightButtonSize(14);
		titleView.isShowLeftButton(true);
		titleView.setLeftFinish(this);
		setTitleRightButtonListenter();
		setImmerseLayout(titleView);
		// Registered on the application context, so it is unregistered against the same context in
		// onDestroy.
		if (receiver == null) {
			receiver = new CollectDeleteReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(COLLECT_DEL_ACTION);
			MyApplication.getContext().registerReceiver(receiver, filter);
		}
	}

	public void getData() {
		collectDeleteAdapter = new CollectDeleteAdapter(this, datas);
		collectListView.setAdapter(collectDeleteAdapter);
	}

	private void setTitleRightButtonListenter() {
		titleView.setRightButton("全选", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles select-all. With 5 items, the first tap sets the count to 5 and every
				// flag to true; the next tap sets the count to 0 and clears every flag.
				if (isAllDelete) {
					titleView.setRightButton("全选");
					deleteCount = 0;
					isAllDelete = false;
				} else {
					titleView.setRightButton("取消全选");
					deleteCount = datas.size();
					isAllDelete = true;
				}
				titleView.setTitleText("已选择" + deleteCount + "项");
				// The adapter flag and every item flag are set before notifyDataSetChanged, so
				// redrawn rows show the new state.
				collectDeleteAdapter.isAllSelect = isAllDelete;
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).setIsDelete(isAllDelete);
				}
				collectDeleteAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onComplete(RippleView rippleView) {

		switch (rippleView.getId()) {
			case R.id.rippleview_delete_collect:
				// deleteCount, not the item flags, decides whether anything is selected; the flags
				// decide which ids are sent.
				if (deleteCount > 0) {
					//网络请求，执行数据库删除操作
					collectDeleteAdapter.getDatas();
					idStr = "";
					// Joins the ids of flagged items with commas, leaving no comma before the
					// first one; items 4 and 9 flagged give "4,9".
					for (int i = 0; i < datas.size(); i++) {
						if (datas.get(i).isDelete()) {
							if (!idStr.equals("")){
								idStr = idStr + "," + datas.get(i).getId();
							}else {
								idStr = idStr + datas.get(i).getId();
							}
						}
					}
					Log.i("==id==", idStr);
					final View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
					// The confirmation dialog is 280 by 104 dp, converted to pixels, with the
					// logout layout re-labelled for deletion.
					final MyDialog affirm_delete = new MyDialog(this, UnitUtil.dip2px(280), UnitUtil.dip2px(104), view, R.style.dialog);
					affirm_delete.show();
					TextView contentTv = (TextView) view.findViewById(R.id.exit_content);
					LinearLayout cancleLl = (LinearLayout) view.findViewById(R.id.exit_cancle);
					LinearLayout sureLl = (LinearLayout) view.findViewById(R.id.exit_sure);
					contentTv.setText("确定要删除所选吗？");
					((TextView) sureLl.getChildAt(0)).setText("删除");
					cancleLl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							affirm_delete.dismiss();
						}
					});
					sureLl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							affirm_delete.dismiss();
                            // Uses the idStr field as built just before the dialog was shown.
                            deleteCollect(idStr);
						}
					});

				} else {
					ToastUtil.showToast("您还没有选择要删除的收藏！");
				}
				break;
		}
	}

	/**
	 * 调用接口删除数据库的数据
	 *
	 * @param idStr*/
	public boolean deleteCollect(String idStr) {
		final Dialog dialog = new ProgressDialogView().createLoadingDialog(CollectDeleteActivity.this, "正在删除..");
		dialog.show();
		//调用接口删除收藏
		AppService.getInstance().delVeterUserInfoCollect(idStr, new HttpCallBack<BaseBean>(new IAsyncHttpComplete<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				// Code 2000 closes the activity; any other code keeps it open with the selection
				// intact.
				if (result.getRetcode() == 2000) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					ToastUtil.showToast("收藏删除成功");
					CollectDeleteActivity.this.finish();
				} else {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					ToastUtil.showToast("收藏删除失败");
					Log.i("==onSuccess==", "====onSuccess====" + result.getMsg());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("====onError====", "==============收藏删除失败================");
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				ToastUtil.showToast("删除失败,请稍后再试");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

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
		// The request is asynchronous, so the return value is false whatever the outcome; results
		// arrive only through the callback.
		return false;
	}

	public class CollectDeleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// msg 1 clears select-all and rebuilds the adapter from datas; msg 2 only redraws the
			// title count and button label from the current fields; a missing or other value only
			// logs.
			switch (intent.getIntExtra("msg", 0)) {
				default:
					Log.i("CollectDeleteReceiver", "--------0-----");
					break;
				case 1:
					Log.i("CollectDeleteReceiver", "--------1-----");
					initView();
					getData();
					break;
				case 2:
					Log.i("CollectDeleteReceiver", "--------2-----");
					titleView.setTitleText("已选择" + deleteCount + "项");
					if (isAllDelete) {
						titleView.setRightButton("取消全选");
					} else {
						titleView.setRightButton("全选");
					}
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getContext().unregisterReceiver(receiver);
	}

	public int getDeleteCount() {
		Log.i("===deleteCount===", deleteCount + "--------------");
		return deleteCount;
	}

	/**
	 * Changes the count by one with no bounds check; the title shows the new value only after a
	 * msg 2 broadcast.
	 */
	public void addDeleteCount() {
		deleteCount = deleteCount + 1;
		Log.i("===deleteCount===", deleteCount + "--------------");
	}

	public void subDeleteCount() {
		deleteCount = deleteCount - 1;
		Log.i("===deleteCount===", deleteCount + "--------------");
	}

	public boolean getIsAllDelete() {
		Log.i("===isAllDelete===", isAllDelete + "--------------");
		return isAllDelete;
	}

	public void setIsAllDelete(boolean b) {
		isAllDelete = b;
		Log.i("===isAllDelete===", isAllDelete + "--------------");
	}
}
