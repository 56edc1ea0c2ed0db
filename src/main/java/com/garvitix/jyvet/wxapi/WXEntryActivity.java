/*
 * Adds nothing; all behaviour comes from the inherited callback activity.
 */
package com.garvitix.jyvet.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
