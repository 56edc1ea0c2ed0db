// Stand-in for the Pgyer SDK's UpdateManagerListener: told whether an update is available; the update
// data (JSON, the version fields under "data" or at the top) is read with getAppBeanFromString.
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            bean.setVersionCode((data != null ? data : json).optString("versionCode", null));
        } catch (JSONException e) {
            // not update data: an empty bean
        }
        return bean;
    }
}
