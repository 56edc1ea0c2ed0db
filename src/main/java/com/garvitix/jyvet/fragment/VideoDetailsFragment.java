/*
 * Shows the current user's live broadcast. When the view is created, and each time the fragment is
 * shown again, it fetches the broadcast list with the user's token and takes the first entry. From
 * that entry it fills the header views, rebuilds a two-page pager (chat room at index 0, broadcast
 * details at index 1) and then loads the chat room's member count. The start view sends a
 * start-room request and launches the camera streaming activity with the publish JSON, broadcast
 * id and chat room id kept from the last fetch. A broadcast receiver, registered while the view
 * exists, refreshes the member count; selectTab keeps the tab headers in step with the pager.
 */
package com.garvitix.jyvet.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.FragmentAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.ChatRoomUsersBean;
import com.garvitix.jyvet.bean.StartVideoBean;
import com.garvitix.jyvet.bean.VideoBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;
import com.qiniu.pili.droid.streaming.demo.SWCodecCameraStreamingActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 直播
 */
public class VideoDetailsFragment extends BaseFragment {
    @Bind(R.id.title_view_video)
    TitleView titleViewVideo;
    @Bind(R.id.videoPic)
    ImageView videoPic;
    @Bind(R.id.video_name)
    TextView videoName;
    @Bind(R.id.video_title)
    TextView videoTitle;
    @Bind(R.id.video_introduce)
    TextView videoIntroduce;
    @Bind(R.id.video_person_size)
    TextView videoPersonSize;
    @Bind(R.id.video_start)
    TextView videoStart;
    @Bind(R.id.video_time)
    TextView videoTime;
    @Bind(R.id.talk_button)
    TextView talkButton;
    @Bind(R.id.talk_button_indicate)
    View talkButtonIndicate;
    @Bind(R.id.talk_button_ll)
    LinearLayout talkButtonLl;
    @Bind(R.id.play_detail_button)
    TextView playDetailButton;
    @Bind(R.id.play_detail_button_indicate)
    View playDetailButtonIndicate;
    @Bind(R.id.play_detail_ll)
    LinearLayout playDetailLl;
    @Bind(R.id.tab_ll)
    LinearLayout tabLl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Recreated on every initView call around the current child fragment list.
     */
    private FragmentAdapter fragmentAdapter;



    /**
     * Used as a key set to true both in the chat page's arguments and in the streaming activity's
     * intent.
     */
    public static final String TAG_IS_PLAYER_VIDEO = "TAG_IS_PLAYER_VIDEO";

    /**
     * Holds the single instance handed out by newInstance; once it is created, every later call
     * returns that same object for the life of the process.
     */
    private static VideoDetailsFragment mVideoDetailsFragment;
    public static VideoDetailsFragment newInstance() {
        if(mVideoDetailsFragment == null) {
            mVideoDetailsFragment = new VideoDetailsFragment();
        }
        return mVideoDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before setImmerseLayout and getVideo, since both use the bound
        // fields (getVideo through its success callback).
        View view = inflater.inflate(R.layout.fragment_video_details, container, false);
        ButterKnife.bind(this, view);
        setImmerseLayout(titleViewVideo);
        getVideo();
        // Each created view registers a fresh receiver and onDestroyView unregisters it, so the
        // two calls stay paired for each view lifecycle.
        videoBroadcastReceiver = new VideoBroadcastReceiver();
        getActivity().registerReceiver(videoBroadcastReceiver,new IntentFilter("com.jyjc.videoDetailsFragment"));
        return view;
    }

    //接收聊天人数的广播
    VideoBroadcastReceiver videoBroadcastReceiver;
    /**
     * Ignores the intent's contents: any broadcast with the filtered action reloads the member
     * count for chatRoomID as set by the last successful fetch, or null before one.
     */
    class VideoBroadcastReceiver  extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getChatRoomUsers(chatRoomID);
        }
    }

    /**
     * A hidden fragment keeps its view, so coming back into view triggers a new fetch here rather
     * than through onCreateView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getVideo();
        }
    }

    private void getVideo() {
        // The loading dialog cannot be dismissed by the back key or an outside touch, so it closes
        // only from the callbacks below.
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(getActivity(), "正在加载,请稍后....");
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        AppService.getInstance().getVideo(MyApplication.getUserInfo().getToken(), 0, new HttpCallBack<VideoBean>(new IAsyncHttpComplete<VideoBean>() {
            @Override
            public void onSuccess(VideoBean result) {
                // A retcode of 2000 means success; any other code closes the dialog and shows the
                // server's message as a toast.
                if (result.getRetcode() == 2000) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Log.e("VideoDetail", result.getData().toString());
                    // Only the first entry of the returned list is used; with none the page is
                    // left as it is.
                    if (result.getData().isEmpty()) return;
                    VideoBean.DataBean dataBean = result.getData().get(0);
                    VideoBean.DataBean.StreamJsonBean data = dataBean.getStreamJson();
                    // The stream object is turned back into a JSON string so
                    // startStreamingActivity can pass it on with a JSON: prefix.
                    inputUrl = new Gson().toJson(data);
                    onlive_id = dataBean.getOnlive_id();
                    title = dataBean.getTitle();
                    chatRoomID = dataBean.getChatroom_id();
                    // The header is filled first, then the pager is rebuilt, then the count
                    // request is sent; its reply overwrites the count text that setData wrote.
                    setData(dataBean);
                    initView(dataBean);
                    getChatRoomUsers(chatRoomID);
                } else {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                ToastUtil.showToast("获取失败\n"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished dismisses as well, covering the cancel path, whose callback does
                // nothing. The isShowing check skips a dialog that an earlier callback already
                // closed.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
    }

    /**
     * Chat room id from the last successful fetch, shared by the receiver, the count request and
     * the streaming intent.
     */
    private String chatRoomID;
    private void setData(VideoBean.DataBean mData) {
        if(mData!=null){
            // Without a picture url the image view keeps whatever it showed before.
            if(!TextUtils.isEmpty(mData.getVete_pic())){
                ImageManager.displayCircleImage(mData.getVete_pic(), videoPic, 0, 0);
            }
            videoName.setText(mData.getReal_name());
            videoTitle.setText(mData.getTitle());
            videoIntroduce.setText(mData.getIntroduction());
            // number still holds the previous count here (0 before any count reply) until
            // getChatRoomUsers replaces this text.
            videoPersonSize.setText("在线人数：" + number);
            videoTime.setText("开始时间："+mData.getStart_time());
        }
    }




    @OnClick({R.id.video_start, R.id.talk_button_ll, R.id.play_detail_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_start:
                // The start-room request is only sent here; the streaming activity opens right
                // away without waiting for its reply.
                intoVedioRoom();
                Intent intent = new Intent(getActivity(), SWCodecCameraStreamingActivity.class);
                startStreamingActivity(intent);
                break;
            case R.id.talk_button_ll:
                // selectTab updates the headers at once. When the page actually changes,
                // onPageSelected makes the same selectTab call again, so both paths agree.
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.play_detail_ll:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Sends the start-room request for onlive_id with the user's token.
     */
    private void intoVedioRoom() {
        AppService.getInstance().startVedioRoom(onlive_id, MyApplication.getUserInfo().getToken(), new HttpCallBack<StartVideoBean>(new IAsyncHttpComplete<StartVideoBean>() {
            @Override
            public void onSuccess(StartVideoBean result) {
                if(result.getRetcode().equals(2000)){

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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

    /**
     * Child pages in pager order: index 0 is the chat room and index 1 the broadcast details. The
     * indices in selectTab and onClick follow the same order.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private void initView(VideoBean.DataBean dataBean) {
        // Pages from an earlier fetch are removed from the child fragment manager before new ones
        // are built, so repeated fetches do not pile up old child fragments.
        if(fragmentList.size()!=0){
            for(Fragment fragment:fragmentList){
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
            fragmentList.clear();
        }
        titleViewVideo.setCenterText("我的直播");
        ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
        Bundle b = new Bundle();
        // chatType 3, the chat room id as userId and the player flag are the same values
        // startStreamingActivity puts in its intent.
        b.putInt("chatType", 3);
        b.putString("userId",dataBean.getChatroom_id());
        b.putBoolean(TAG_IS_PLAYER_VIDEO, true);
        chatRoomFragment.setArguments(b);
        fragmentList.add(chatRoomFragment);
        VideoPlayerDetailsFragment videoPlayerDetailsFragment = new VideoPlayerDetailsFragment();
        videoPlayerDetailsFragment.setDataBean(dataBean);
        fragmentList.add(videoPlayerDetailsFragment);
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // After each rebuild the details page at index 1 is shown first, with its header selected
        // to match.
        selectTab(1);
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Marks one header as selected and shows only its indicator; values other than 0 and 1 change
     * nothing.
     */
    private void selectTab(int num) {
        switch (num) {
            case 0:
                talkButton.setSelected(true);
                talkButtonIndicate.setVisibility(View.VISIBLE);
                playDetailButton.setSelected(false);
                playDetailButtonIndicate.setVisibility(View.INVISIBLE);
                break;
            case 1:
                talkButton.setSelected(false);
                talkButtonIndicate.setVisibility(View.INVISIBLE);
                playDetailButton.setSelected(true);
                playDetailButtonIndicate.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startStreamingActivity(Intent intent) {
        String publishUrl = null;
        // A non-empty inputUrl X is sent under pub_url as JSON:X; an empty one leaves pub_url
        // null.
        if (!"".equalsIgnoreCase(inputUrl)) {
            publishUrl = "JSON:" + inputUrl;
        }
        intent.putExtra("pub_url", publishUrl);
        // onlive_id is parsed into an int here, so it must hold a decimal number by this point.
        intent.putExtra("ONLIVE_ID", Integer.parseInt(onlive_id));
        intent.putExtra("chatType", 3);
        intent.putExtra("userId",chatRoomID);
        intent.putExtra(TAG_IS_PLAYER_VIDEO,true);
        // Passes the last loaded member count, or 0 if no count reply has arrived yet.
        intent.putExtra("vedio_count",number);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    public String onlive_id;
    public String inputUrl;
    public String status;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Removing the receiver stops broadcasts from reaching
        // this fragment after its view is gone.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(videoBroadcastReceiver);
    }

    private String title;
    /**
     * Latest member count from getChatRoomUsers, 0 until the first reply arrives.
     */
    private int number;

    public void getChatRoomUsers(String chatRoomID) {
        AppService.getInstance().getChatRoomUsers(chatRoomID, new HttpCallBack<ChatRoomUsersBean>(new IAsyncHttpSuccessComplete<ChatRoomUsersBean>() {
            @Override
            public void onSuccess(ChatRoomUsersBean result) {
                // The reply can arrive after onDestroyView has unbound the fields, so it is
                // dropped when the fragment has no view.
                if (getView() == null) return;
                // Here the retcode is compared as the string 2000. The count is the size of the
                // returned member list: three entries put 3 both in the text and in number.
                if(result.getRetcode().equals("2000")){
                    videoPersonSize.setText("在线人数：" + result.getData().size());
                    number = result.getData().size();
                }else{
                    ToastUtil.showToast("获取人数失败");
                }
            }

            @Override
            public void onFinished() {

            }
        }));
    }


    private boolean mPermissionEnabled = false;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * For example, {GRANTED, GRANTED} gives true, {GRANTED, DENIED} gives false, and an empty
     * array gives false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("CAMERA");
        if (!addPermission(permissionsList, Manifest.permission.RECORD_AUDIO))
            permissionsNeeded.add("MICROPHONE");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write external storage");
        if (permissionsNeeded.size() > 0) {
            String message = "You need to grant access to " + permissionsNeeded.get(0);
            for (int i = 1; i < permissionsNeeded.size(); i++)
                message = message + ", " + permissionsNeeded.get(i);
            if (!shouldShowRequestPermissionRationale(permissionsList.get(0))) {
                showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                });
                return false;
            }
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return false;
        } else {
            return true;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Only request code 124 is handled here. If all permissions are granted,
            // mPermissionEnabled becomes true; otherwise it becomes false and a long toast is
            // shown. Any other request code goes to the superclass.
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                if (verifyPermissions(grantResults)) {
                    mPermissionEnabled = true;
                } else {
                    mPermissionEnabled = false;
                    showToast("Some Permission is Denied");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * Posts the long toast through the activity's UI thread, so callers do not need to be on that
     * thread themselves.
     */
    void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
