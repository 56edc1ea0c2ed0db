// Stand-in for the Hyphenate chat SDK's EMOptions: the settings given to EMClient at init.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

}
