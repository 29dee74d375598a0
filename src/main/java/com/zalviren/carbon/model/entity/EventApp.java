/*
 * EventApp is a Realm-stored, Gson-mapped record that links an event id to an app id and holds
 * that pairing's pass type, layout, cover and description. fromJsonApi converts a JSON:API model
 * and rejects it when the id is empty or either linked id is missing. The list converter builds on
 * it and drops the rejected items. Several getters replace empty strings with defaults, so callers
 * of those getters get non-null text. Equality and hashing use only the id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.EventAppJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class EventApp implements RealmModel {

    /**
     * Primary key, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    private long id;
    @SerializedName("event_id")
    private long eventId;
    @SerializedName("app_id")
    private long appId;
    /**
     * A primitive field, so it is false when never set.
     */
    @SerializedName("refer_enabled")
    private boolean referEnabled;
    @SerializedName("pass_type")
    private String passType;
    @SerializedName("home_layout")
    private String homeLayout;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("cover_alt_text")
    private String coverAltText;
    /**
     * Boxed so that null (not given) stays distinct from false.
     */
    @SerializedName("cover_is_decorative")
    private Boolean coverIsDecorative;
    private String description;


    public EventApp() {

    }

    public EventApp(long id) {
        this.id = id;
    }


    @Nullable
    public static EventApp fromJsonApi(@Nullable EventAppJsonApi model) {
        if (model != null) {
            final String idStr = model.getId();
            if (TextUtilsFrame.isNotEmptyString(idStr)) {
                final EventApp eventApp = new EventApp(Long.parseLong(idStr));
                final Long eventId = model.getEventId();
                final Long appId = model.getAppId();
                if (eventId != null && appId != null) {
                    eventApp.setEventId(eventId);
                    eventApp.setAppId(appId);
                    eventApp.setReferEnabled(model.isReferEnabled());
                    eventApp.setPassType(model.getPassType());
                    eventApp.setHomeLayout(model.getHomeLayout());
                    eventApp.setCoverUrl(model.getCoverUrl());
                    eventApp.setCoverAltText(model.getCoverAltText());
                    eventApp.setCoverIsDecorative(model.getCoverIsDecorative());
                    eventApp.setDescription(model.getDescription());

                    return eventApp;
                }
            }
        }

        return null;
    }

    /**
     * Converts each element with fromJsonApi and keeps only non-null results. For example, three
     * models where the second lacks an appId give a list of two. A null or empty input gives an
     * empty list.
     */
    public static List<EventApp> fromJsonApiMini(List<EventAppJsonApi> models) {
        final List<EventApp> eventApps = new ArrayList<>();
        if (ListUtils.isNotEmpty(models)) {
            for (int i = 0, len = models.size(); i < len; i++) {
                final EventApp eventApp = fromJsonApi(models.get(i));
                if (eventApp != null) {
                    eventApps.add(eventApp);
                }
            }
        }
        return eventApps;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EventApp && ((EventApp) obj).getId() == this.getId();
    }

    public long getAppId() {
        return appId;
    }

    public String getCoverAltText() {
        // Returns "" instead of a null or empty stored value.
        return TextUtilsFrame.isNotEmptyString(coverAltText) ? coverAltText : "";
    }

    public Boolean getCoverIsDecorative() {
        return coverIsDecorative;
    }

    public String getCoverUrl() {
        return TextUtilsFrame.isNotEmptyString(coverUrl) ? coverUrl : "";
    }

    public String getDescription() {
        return TextUtilsFrame.isNotEmptyString(description) ? description : "";
    }

    public long getEventId() {
        return eventId;
    }

    public String getHomeLayout() {
        // Defaults to "smart-feed" for a null or empty value, the same fallback
        // Event.getHomeLayout uses.
        return TextUtilsFrame.isNotEmptyString(homeLayout) ? homeLayout : "smart-feed";
    }

    public long getId() {
        return id;
    }

    public String getPassType() {
        // Not defaulted and may be null; Event.getPassType passes this value through whenever an
        // app is attached.
        return passType;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return Long.valueOf(getId()).hashCode();
    }

    public boolean isReferEnabled() {
        return referEnabled;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCoverAltText(String coverAltText) {
        this.coverAltText = coverAltText;
    }

    public void setCoverIsDecorative(Boolean coverIsDecorative) {
        this.coverIsDecorative = coverIsDecorative;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setHomeLayout(String homeLayout) {
        this.homeLayout = homeLayout;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public void setReferEnabled(boolean referEnabled) {
        this.referEnabled = referEnabled;
    }
}
