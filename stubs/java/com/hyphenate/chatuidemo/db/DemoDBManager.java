// Stand-in for the Hyphenate chat demo's DemoDBManager: the chat user's local database, here
// in-memory tables of contacts and robots per user. It opens the current user's tables when first
// read; closeDB closes them, so that the next read opens those of the next user.
package com.hyphenate.chatuidemo.db;

import android.content.Context;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class DemoDBManager {
    private static DemoDBManager instance;

    private final Map<String, Map<String, EaseUser>> contactTables = new HashMap<>();
    private final Map<String, Map<String, EaseUser>> robotTables = new HashMap<>();
    private String openUser;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    public synchronized Map<String, EaseUser> getContactList() {
        return new HashMap<>(table(contactTables));
    }

    public synchronized Map<String, EaseUser> getRobotList() {
        return new HashMap<>(table(robotTables));
    }

    public synchronized void closeDB() {
        openUser = null;
    }

    private Map<String, EaseUser> table(Map<String, Map<String, EaseUser>> tables) {
        if (openUser == null) {
            String user = DemoHelper.getInstance().getCurrentUserName();
            openUser = user == null ? "" : user;
        }
        Map<String, EaseUser> table = tables.get(openUser);
        if (table == null) {
            table = new HashMap<>();
            tables.put(openUser, table);
        }
        return table;
    }
}
