package com.zalviren.carbon.model.base;

/**
 * A video-chat participant as the grid sees it: its cell size, dummy cells, and the participant's
 * own settings.
 */
public interface VideoChatParticipantModel {
    int getCellHeight();

    void setCellHeight(int height);

    int getCellWidth();

    void setCellWidth(int width);

    boolean isDummy();

    void setDummy(boolean isDummy);

    boolean isScreenShareDummy();

    void setScreenShareDummy(boolean isScreenShareDummy);

    boolean isContentActive();

    boolean isCurrentUser();

    void setCurrentUser(boolean isCurrentUser);

    boolean isMirrored();

    void setMirrored(boolean isMirrored);

    boolean isModerator();

    void setModerator(boolean isModerator);

    boolean isMuted();

    void setMuted(boolean isMuted);
}
