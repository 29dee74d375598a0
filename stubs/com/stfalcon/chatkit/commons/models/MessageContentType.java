// Stand-in for ChatKit's MessageContentType: marker for messages with custom content, plus the
// image message the default image holders show.
package com.stfalcon.chatkit.commons.models;

import androidx.annotation.Nullable;

public interface MessageContentType extends IMessage {

    interface ImageMessage extends IMessage {

        @Nullable
        String getImageUrl();
    }
}
