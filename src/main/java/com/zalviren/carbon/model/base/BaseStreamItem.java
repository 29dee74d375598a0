package com.zalviren.carbon.model.base;

import androidx.annotation.Nullable;

public interface BaseStreamItem {
    @Nullable
    String getWebPlatformType();

    /**
     * @return 1 for a live stream, 2 for a session, 3 for an item
     */
    int getStreamCaller();

    @Nullable
    String getProviderTypeOfStream();

    @Nullable
    Long getStreamId();

    @Nullable
    String getStreamUrl();

    @Nullable
    String getStreamSecondaryUrl();

    boolean isTtsActive();

    boolean isCaptionActive();

    boolean isCaptionSettingsActive();

    /**
     * Maps the getStreamCaller codes to parent type names. Any code outside 1 to 3 yields null, so
     * callers must handle null.
     */
    default String getStreamParentType() {
        switch (getStreamCaller()) {
            case 1:
                return "LiveStream";
            case 2:
                return "Session";
            case 3:
                return "Item";
            default:
                return null;
        }
    }

    /**
     * @return true if ecdn is enabled
     */
    default boolean isEcdnEnabled() {
        // ECDN is off unless an implementation overrides this; the ECDN getters below matter only
        // when it returns true.
        return false;
    }

    /**
     * @return ecdn provider on this stream
     */
    @Nullable
    String getEcdnProviderType();

    /**
     * @return ecdn topic uid on this stream
     */
    @Nullable
    String getEcdnTopicUID();

    /**
     * @return ecdn player url for this stream
     */
    @Nullable
    String getEcdnPlayerUrl();

    /**
     * Defaults to not recording unless overridden.
     */
    default boolean isRecording() {
        return false;
    }
}
