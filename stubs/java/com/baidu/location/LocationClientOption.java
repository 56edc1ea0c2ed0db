// Stand-in for the Baidu location SDK's LocationClientOption: the options of a LocationClient.
// Only the address option changes what the stand-in delivers; the others are accepted as set.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy}

    private boolean needAddress;

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
