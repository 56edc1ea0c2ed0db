// Stand-in for the Hyphenate chat SDK's EMGroupManager: the in-memory chat has no groups, so
// loading them finds none.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
