/*
 * Declares what the connection detail view can ask of its presenter. It loads a connection and
 * acts on a participant by messaging, requesting a meeting or a video chat. It also shows shared
 * events, and edits the note, sets the flag or removes a connection by id.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface ConnectionDetailPresenter extends BaseToolbarFragmentPresenter<ConnectionDetailView> {

    void messageConnection2(final long participantId);

    void requestMeeting2(final long participantId);

    void loadConnection(final long userId);

    void showEvents(Connection connection);

    void removeConnection(final long connectionId);

    void sendVideoChatRequest2(final long participantId);

    void updateConnectionNote(final long connectionId, final String note);

    void setConnectionFlag(final long id, final boolean flag);
}
