// Stand-in for the Qiniu streaming demo's SWCodecCameraStreamingActivity (camera streaming with the
// software encoder): the StreamingBaseActivity screen as it is, since nothing is encoded here.
package com.qiniu.pili.droid.streaming.demo;

public class SWCodecCameraStreamingActivity extends StreamingBaseActivity {
}
