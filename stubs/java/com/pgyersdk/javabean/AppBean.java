// Stand-in for the Pgyer SDK's AppBean: the version data of an available update.
package com.pgyersdk.javabean;

public class AppBean {
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
