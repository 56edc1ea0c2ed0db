// Stand-in for Hyphenate EaseUI's EaseUI controller: the UI kit's one-time init with the chat
// options. The in-memory EMClient needs no setup, so init only remembers what it was given.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private Context appContext;
    private EMOptions options;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            this.options = options;
        }
    }
}
