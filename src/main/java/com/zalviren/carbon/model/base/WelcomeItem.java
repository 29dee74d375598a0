/*
 * Feed entry built from a user name. The header is a formatted string resource with the name
 * inserted, the message is a plain resource, and both are fixed at construction.
 */
package com.zalviren.carbon.model.base;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class WelcomeItem implements WhatsUpItem {

    private final String welcomeHeader;

    private final String welcomeMessage;

    public WelcomeItem(String userName) {
        welcomeHeader = ResourceHelper.getFormattedString(R.string.O1, userName);
        welcomeMessage = ResourceHelper.getString(R.string.P1);
    }

    public String getWelcomeHeader() {
        return welcomeHeader;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    /**
     * Type code -1 sets this entry apart from ReferItem's 5.
     */
    @Override
    public int getWhatsUpType() {
        return -1;
    }
}
