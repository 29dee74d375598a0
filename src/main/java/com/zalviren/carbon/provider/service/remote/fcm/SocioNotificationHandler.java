/*
 * Parses the string extras of a general, non-chat push message into a value object holding the
 * title, body, ids, target data and optional connection and announcement models. fromBundle parses
 * and validates the numeric fields first, builds the handler, then fills in the two optional
 * models from JSON. Callers read the values through the getters.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class SocioNotificationHandler {
    protected static final String TAG = "SocioNotificationHandler";

    private final String body;
    private final String title;
    private final long componentId;
    private final long rootId;
    private final long targetId;
    private final String targetType;
    private final String url;
    private final String sound;
    private final String webPlatform;
    private final int type;
    private final int group;
    private Connection connection;
    private Announcement announcement;

    /**
     * Public, so callers can build a handler directly without the checks that fromBundle applies.
     */
    public SocioNotificationHandler(String title, String body, long rootId, long componentId,
                                    int type, String url, String webPlatform,
                                    String targetType, long targetId, int group, String sound) {

        this.title = title;
        this.body = body;
        this.rootId = rootId;
        this.componentId = componentId;
        this.type = type;
        this.url = url;
        this.webPlatform = webPlatform;
        this.targetType = targetType;
        this.targetId = targetId;
        this.group = group;
        this.sound = sound;
    }

    /**
     * Returns null when the extras are null or validation fails. Numbers default to -1 when
     * absent, so a missing type or root id fails the checks. A present but non-numeric value makes
     * parseInt or parseLong throw out of this method, since that parsing happens outside the try.
     */
    @Nullable
    public static SocioNotificationHandler fromBundle(Bundle extras) {
        Logger.debug(TAG, "fromBundle() called with: extras = [" + extras + "]");
        if (extras != null) {
            String temp_title = extras.getString("title", "");
            final String title = TextUtilsFrame.isNotEmptyString(temp_title) ? temp_title : ResourceHelper.getString(R.string.default_notification_title);

            final String body = extras.getString("body", "");
            final int type = Integer.parseInt(extras.getString("type", "-1"));
            final long rootId = Long.parseLong(extras.getString("root_id", "-1"));
            final long componentId = Long.parseLong(extras.getString("component_id", "-1"));
            final int group = Integer.parseInt(extras.getString("group", "-1"));
            String temp_sound = extras.getString("sound", "");


            // Types 7 and 8 are rejected because FMS shows them as session updates. Example: a
            // title, body Hello, type 2 and root id 10 pass; the same extras with type 7, an empty
            // body or no root_id return null.
            if (TextUtilsFrame.isNotEmptyString(title)
                    && TextUtilsFrame.isNotEmptyString(body)
                    && type > -1
                    && type != 8 && type != 7
                    && rootId > -1) {
                final String url = extras.getString("url", "");

                final String web_platform = extras.getString("web_platform", "");

                final String target_type = extras.getString("target_type", "");

                // target_id is parsed only after validation, so a malformed value here throws even
                // though the other fields were accepted.
                final long target_id = Long.parseLong(extras.getString("target_id", "-1"));

                SocioNotificationHandler socioNotificationHandler =
                        new SocioNotificationHandler(title, body, rootId, componentId, type, url, web_platform, target_type, target_id, group, temp_sound);
                // Failures while reading the JSON models are only logged, and the handler is still
                // returned without whichever model was not set.
                try {
                    final Gson gson = CarbonApp.getInstance().getGson();

                    // Connection is read before announcement, so a connection parse failure also
                    // skips the announcement.
                    String tempStr = extras.getString("connection", "");
                    if (TextUtilsFrame.isNotEmptyString(tempStr)) {
                        Connection connection = gson.fromJson(tempStr, Connection.class);
                        if (connection != null) {
                            socioNotificationHandler.setConnection(connection);
                        }
                    }

                    tempStr = extras.getString("announcement", "");
                    if (TextUtilsFrame.isNotEmptyString(tempStr)) {
                        Announcement announcement = gson.fromJson(tempStr, Announcement.class);
                        if (announcement != null) {
                            socioNotificationHandler.setAnnouncement(announcement);
                        }
                    }
                } catch (Exception e) {
                    BreadcrumbHelper.logWarning(TAG, "fromBundle: ", e);
                }
                return socioNotificationHandler;
            }

        }
        return null;
    }

    public String getBody() {
        return body;
    }

    public long getComponentId() {
        return componentId;
    }

    public Connection getConnection() {
        return connection;
    }

    public long getRootId() {
        return rootId;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public void setAnnouncement(Announcement announcement) {
        // The announcement is handed to RealmInteractorImpl.copyModelAsyncTransaction before it is
        // kept on this handler, so fromBundle starts that copy whenever it parses an announcement.
        RealmInteractorImpl.copyModelAsyncTransaction(announcement);
        this.announcement = announcement;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }
}
