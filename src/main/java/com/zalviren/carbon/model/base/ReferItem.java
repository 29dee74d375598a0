/*
 * Feed entry whose header and message are resolved from string resources once, at construction.
 * maxReferral is passed into the formatted header.
 */
package com.zalviren.carbon.model.base;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class ReferItem implements WhatsUpItem {

    private final String referHeader;

    private final String referMessage;

    public ReferItem(int maxReferral) {
        referHeader = ResourceHelper.getFormattedString(R.string.K1, maxReferral);
        referMessage = ResourceHelper.getString(R.string.L1);
    }

    public String getReferHeader() {
        return referHeader;
    }

    public String getReferMessage() {
        return referMessage;
    }

    /**
     * Constant type code that sets this entry apart from other WhatsUpItem implementations, such
     * as WelcomeItem with -1.
     */
    @Override
    public int getWhatsUpType() {
        return 5;
    }
}
