/*
 * Stores app settings and cached data through the ConfigFileBase property map: user info and
 * message lists as Gson JSON strings, speaker and message flags as booleans, and per-id drafts
 * under prefixed keys. Each setter updates the in-memory map and then calls save, which rewrites
 * the whole preferences file from that map. Getters read only the map, which init filled from the
 * file when the instance was built. getInstance creates the single instance lazily on first call,
 * without locking.
 */
package com.garvitix.jyvet.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvitix.jyvet.bean.ListBean;
import com.garvitix.jyvet.bean.UserInfo;

import java.util.List;

public class CacheUtil extends ConfigFileBase {
    public static CacheUtil mInstance;

    public static CacheUtil getInstance() {
        if (mInstance == null){
            mInstance = new CacheUtil();
        }
        return mInstance;
    }

    private CacheUtil() {
        init();
    }

    public static final String USER_INFO_DATA_KEY = "user_info";
    public static final String SPEAKER_STATE = "speaker_state";


    /**
     * With nothing stored, a freshly built UserInfo is returned, so callers get a non-null object
     * in that case; otherwise the stored JSON is parsed.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        String json = getProperty(USER_INFO_DATA_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            userInfo = gson.fromJson(json, UserInfo.class);
        }
        return userInfo;
    }


    public void setUserInfo(UserInfo info) {
        // A null info is ignored, leaving any previously stored user unchanged.
        if (info == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(info);
        setProperty(USER_INFO_DATA_KEY, json);
        save();
    }


    public void setSpeakerState(boolean state){
        setProperty(SPEAKER_STATE, state);
        save();
    }

    /**
     * Defaults to true when the key was never saved.
     */
    public boolean getSpeakerState(){
        return getProperty(SPEAKER_STATE,true);
    }

    public static final String MESSAGE_DATA_KEY = "message";
    public static final String MESSAGE_URL_DATA_KEY = "message_url";

    /**
     * Writes the list as a ListBean, the form checkMessageHistory reads back.
     */
    public void saveMessageHistory(List<String> list) {
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        ListBean listBean = new ListBean();
        listBean.setStringList(list);
        String json = gson.toJson(listBean);
        setProperty(MESSAGE_DATA_KEY, json);
        save();
    }

    /**
     * Reads the stored JSON as the ListBean object that saveMessageHistory writes.
     */
    public List<String> checkMessageHistory() {
        ListBean listBean = new ListBean();
        String json = getProperty(MESSAGE_DATA_KEY, "");
        List<String> list ;
        if (TextUtils.isEmpty(json)) {
            // With nothing stored, this returns whatever list a fresh ListBean starts with.
            list = listBean.getStringList();
        } else {
            Gson gson = new Gson();
            listBean = gson.fromJson(json, ListBean.class);
            list =  listBean.getStringList();
        }
        return list;
    }

    /**
     * Same shape as saveMessageHistory but under the URL key; a null list is ignored.
     */
    public void saveMessageHistoryUrl(List<String> list) {
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        ListBean listBean = new ListBean();
        listBean.setStringList(list);
        String json = gson.toJson(listBean);
        setProperty(MESSAGE_URL_DATA_KEY, json);
        save();
    }

    /**
     * Mirrors checkMessageHistory for the URL key.
     */
    public List<String> checkMessageHistoryUrl() {
        ListBean listBean = new ListBean();
        String json = getProperty(MESSAGE_URL_DATA_KEY, "");
        List<String> list;
        if (TextUtils.isEmpty(json)) {
            list = listBean.getStringList();
        } else {
            Gson gson = new Gson();
            listBean = gson.fromJson(json, ListBean.class);
            list =  listBean.getStringList();
        }
        return list;
    }
    
    public static final String MSG_STATE = "msg_state";
    public void setMsgState(boolean state){
        setProperty(MSG_STATE , state);
        save();
    }

    /**
     * Defaults to true when the key was never saved.
     */
    public boolean getMsgState(){
        return getProperty(MSG_STATE,true);
    }

    /**
     * Joined with a report id to form the key, e.g. id 42 gives analysis_item_history_42.
     */
    public static final String ANALYSIS_ITEM_HISTORY_KEY = "analysis_item_history_";

    /**
     * The unsent analysis text drafted for one report, stored under its own key per report id;
     * "" when none was saved.
     */
    public String getAnalysisItemHistory(String id) {
        return getProperty(ANALYSIS_ITEM_HISTORY_KEY + id, "");
    }

    /**
     * Saves the draft for one report id; an empty text removes it.
     */
    public void setAnalysisItemHistory(String id, String analysis) {
        // Storing null makes save skip the entry, and because save clears the editor before
        // writing, the key then drops out of the file.
        setProperty(ANALYSIS_ITEM_HISTORY_KEY + id, TextUtils.isEmpty(analysis) ? null : analysis);
        save();
    }
}
