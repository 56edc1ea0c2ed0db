/*
 * An Application subclass that, at process start, sets up the font helper, xUtils, the EaseUI and
 * DemoHelper chat layer, JPush and Baidu location. It also holds state shared by the whole app:
 * the current UserInfo, two string history lists and the last known coordinates. The static
 * getters load the user and the history lists lazily from CacheUtil; writes to the lists go to
 * CacheUtil straight away. Each location callback stores longitude and latitude, then sends
 * "lon,lat" with the user's token through AppService.getLonlat. The static context helpers only
 * work once onCreate has set the two static references.
 */
package com.garvitix.jyvet;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.CacheUtil;
import com.garvitix.jyvet.util.FontCustomHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs; bdMapLocation builds its LocationClient from this value.
     */
    public static Context applicationContext;
    private static MyApplication myApplication;
    /**
     * Starts as an empty UserInfo. The first getUserInfo call therefore reloads from CacheUtil
     * whenever this object lacks a mobile or a token.
     */
    private static UserInfo userInfo = new UserInfo();
    private static List<String> messageHistory;
    private static List<String> messageHistoryUrl;
    /**
     * Set by the location listener in bdMapLocation and zero until the first fix arrives.
     */
    public static double lon, lat;    // 经度，纬度
    /**
     * Longitude first, then latitude. For example, lon 116.4 and lat 39.9 give "116.4,39.9".
     */
    public static String lonlat;

    @Override
    public void onCreate() {
        super.onCreate();

        //字体库
        FontCustomHelper.getInstance().init(this.getApplicationContext());
        // Must come before the EaseUI init below, because getContext() dereferences myApplication
        // and would throw if it were still null.
        myApplication = this;
        applicationContext = this;
        x.Ext.init(this);
        x.Ext.setDebug(false); // 输出debug日志, 开启会影响性能
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(true);    // 自动接受好友邀请
        EaseUI.getInstance().init(getContext(), options);
        // demo初始化
        DemoHelper.getInstance().init(applicationContext);
        // Gives DemoHelper an Intent that targets MainActivity.
        DemoHelper.getInstance().setIntent(new Intent(applicationContext, MainActivity.class));
        JPushInterface.init(this);
        // Runs last, after applicationContext is set, because it builds the LocationClient from
        // that context.
        bdMapLocation();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // by the time onCreate starts.
        MultiDex.install(this);
    }

    /**
     * Throws NullPointerException if called before onCreate has assigned myApplication.
     */
    public static Context getContext() {
        return myApplication.getApplicationContext();
    }

    /**
     * Resolves a chat user in this order: the current user's own profile, then the contact list,
     * then the robot list if one exists. Returns null when none matches, and a null username
     * throws on equals.
     */
    private EaseUser getUserInfo(String username) {
        EaseUser user = null;
        if (username.equals(EMClient.getInstance().getCurrentUser()))
            return DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        user = DemoHelper.getInstance().getContactList().get(username);
        if (user == null && DemoHelper.getInstance().getRobotList() != null) {
            user = DemoHelper.getInstance().getRobotList().get(username);
        }
        return user;
    }

    public static UserInfo getUserInfo() {
        // Reloads from the cache when the held object is null or has an empty mobile or token, and
        // sets isLogin from whether the cached token is empty. Otherwise it returns the held
        // object without touching isLogin.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile()) || TextUtils.isEmpty(userInfo.getToken())) {
            userInfo = CacheUtil.getInstance().getUserInfo();
            if (TextUtils.isEmpty(userInfo.getToken())) {
                userInfo.setIsLogin(false);
            } else {
                userInfo.setIsLogin(true);
            }
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo user) {
        // Replaces only the in-memory reference; nothing here writes to CacheUtil. If this user
        // lacks a mobile or token, the next getUserInfo call swaps it for the cached one.
        userInfo = user;
    }

    public static void cleanUser() {
        // Also writes the empty, logged-out user to the cache, so a later reload does not bring
        // back the old token.
        userInfo = new UserInfo();
        userInfo.setIsLogin(false);
        CacheUtil.getInstance().setUserInfo(userInfo);
    }

    public static List<String> checkMessageHistory() {
        // Loads once per process. A null from the cache becomes an empty list, and later calls
        // return the same in-memory list.
        if (messageHistory == null) {
            messageHistory = CacheUtil.getInstance().checkMessageHistory();
            if (messageHistory == null) {
                messageHistory = new ArrayList<>();
            }
        }

        return messageHistory;
    }

    public static void saveMessageHistory(String messageStr) {
        // Only strings not already present are added, at the front. A repeated string keeps its
        // old position.
        if (!checkMessageHistory().contains(messageStr)) {
            messageHistory.add(0, messageStr);

            // Trims once the list passes 20. For example, 20 entries plus a new one make 21, and
            // subList(0, 19) keeps the first 19, so the stored size moves between 19 and 20.
            if (messageHistory.size() > 20) {
                messageHistory = messageHistory.subList(0, 19);
            }

            CacheUtil.getInstance().saveMessageHistory(messageHistory);
        }

    }

    public static void cleanMessageHistory() {
        // Replaces the list in memory and persists the empty list, so a later checkMessageHistory
        // in this process returns it rather than reloading.
        messageHistory = new ArrayList<>();
        CacheUtil.getInstance().saveMessageHistory(messageHistory);
    }

    public static List<String> checkMessageHistoryUrl() {
        // Same lazy load and empty-list fallback as checkMessageHistory, using the URL history in
        // CacheUtil.
        if (messageHistoryUrl == null) {
            messageHistoryUrl = CacheUtil.getInstance().checkMessageHistoryUrl();
            if (messageHistoryUrl == null) {
                messageHistoryUrl = new ArrayList<>();
            }
        }

        return messageHistoryUrl;
    }

    public static void saveMessageHistoryUrl(String messageStr) {
        if (!checkMessageHistoryUrl().contains(messageStr)) {
            messageHistoryUrl.add(0, messageStr);

            // Same cap as the plain history: 21 entries are cut to the first 19.
            if (messageHistoryUrl.size() > 20) {
                messageHistoryUrl = messageHistoryUrl.subList(0, 19);
            }

            CacheUtil.getInstance().saveMessageHistoryUrl(messageHistoryUrl);
        }

    }

    public static void cleanMessageHistoryUrl() {
        // Clears the URL history in memory and in the cache together.
        messageHistoryUrl = new ArrayList<>();
        CacheUtil.getInstance().saveMessageHistoryUrl(messageHistoryUrl);
    }

    /**
     * Assigned a new client on each bdMapLocation call.
     */
    public static LocationClient locClient;

    public static boolean isFirstLoc = true; // 是否首次定位

    /*地图定位*/
    public static void bdMapLocation() {
        locClient = new LocationClient(applicationContext);
        locClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Latitude, longitude and lonlat are set before setLocAddress, because that method
                // sends the static lonlat.
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                lonlat = lon + "," + lat;

                setLocAddress(bdLocation.getAddress());
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
            }
        });//注册监听函数
        LocationClientOption locOption = new LocationClientOption();
        // bd09ll means lat and lon are Baidu-system coordinates, not raw GPS values.
        locOption.setCoorType("bd09ll"); //设置坐标系
        locOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        locOption.setOpenGps(true); //设置是否使用GPS
        // 1,800,000 ms is 30 minutes between location requests.
        locOption.setScanSpan(1800000); //设置发起定位请求的间隔时间,单位ms
        // Needed so bdLocation.getAddress() has fields for setLocAddress to read.
        locOption.setIsNeedAddress(true);//设置是否需要地址信息
        locOption.setNeedDeviceDirect(true);//设置是否需要设备方向结果
        locClient.setLocOption(locOption);
        locClient.start();
    }

    public static void setLocAddress(Address addr) {
        // Used only for logging. A null field is concatenated as the text "null".
        String address = addr.province + addr.city + addr.district + addr.street;

        Log.i("==onReceiveLocation==", address);
        Log.i("==onReceiveLocation==", lon + "," + lat);
        // Sends the static lonlat, not the addr argument, together with the current user's token.
        AppService.getInstance().getLonlat(MyApplication.getUserInfo().getToken(), lonlat,
                new HttpCallBack<BaseBean>(new IAsyncHttpSuccessComplete<BaseBean>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        // Only retcode 2000 acts. Other codes, and onFinished, do nothing.
                        if (result.getRetcode() == 2000) {//登录信息正常
                            Log.i("==getLonlat==", "------------------------------------------");
                            // u and the next getUserInfo() call normally return the same cached
                            // object, so lonlat is set in memory only and nothing here writes it
                            // to CacheUtil.
                            UserInfo u = MyApplication.getUserInfo();
                            MyApplication.getUserInfo().setLonlat(lonlat);
                            MyApplication.setUserInfo(u);
                            Log.i("==getLonlat==", "-----------"+MyApplication.getUserInfo());
                        }
                    }
                }));
    }

}
