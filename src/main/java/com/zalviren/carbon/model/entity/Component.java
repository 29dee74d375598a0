/*
 * Holds one persisted component of an event: identity, display fields, picture metadata, order,
 * type ids, the id of the Event it belongs to, and a nested Settings object. The static
 * fromJsonApi methods turn ComponentJsonApi values into instances. The list variant calls the
 * single-item one for each element and drops any that come back null. Most boolean flags and the
 * calendar view are read and written through Settings, with a fixed fallback when settings are
 * null and writes dropped. Public accessors go through the realmGet$/realmSet$ methods instead of
 * the fields, and getEvent looks up the Event row matching eventId.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class Component implements RealmModel, com_zalviren_carbon_model_entity_ComponentRealmProxyInterface {

    /**
     * Primary key. equals and hashCode compare only this value, so two instances with the same id
     * are equal whatever their other fields hold.
     */
    @PrimaryKey
    private long id;
    private String name;
    /**
     * The SerializedName annotations give the JSON keys Gson uses for these fields. fromJsonApi
     * does not rely on them, since it copies from ComponentJsonApi getters.
     */
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("picture_alt_text")
    private String pictureAltText;
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative;
    @SerializedName("order_value")
    private int orderValue;
    /**
     * May be null. Every settings-backed getter then returns its hard-coded default, and every
     * settings-backed setter does nothing.
     */
    private Settings settings;
    @SerializedName("type_id")
    private int typeId;
    /**
     * Boxed so it can be null; getFeatureTypeId passes that null through unchanged.
     */
    @SerializedName("feature_type_id")
    private Integer featureTypeId;
    /**
     * Indexed so Realm can answer equality queries on the event id, such as the one in fetchEvent,
     * without a full scan.
     */
    @SerializedName("event_id")
    @Index
    private long eventId;

    /**
     * Persisted flag with its own accessor pair, isUpdated and setUpdated. fromJsonApi leaves it
     * at false.
     */
    private boolean isUpdated;

    /**
     * Marked Ignore, so Realm neither stores nor restores it. It lives only on this Java instance
     * and starts as false on every new object.
     */
    @Ignore
    private boolean isDummy;

    /**
     * Realm needs a no-argument constructor. When the instance is a RealmObjectProxy, the object
     * context is injected before any field is touched.
     */
    public Component() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the context first, then sets the id through realmSet$id so that a proxy subclass
     * receives the value through its own setter.
     */
    public Component(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
    }

    /**
     * Returns null for a null input or an id string that TextUtilsFrame reports as empty.
     * Otherwise the id must parse as a long; if it does not, Long.parseLong throws
     * NumberFormatException, which is not caught here. Fields are copied one by one from the
     * JSON-API getters, and isUpdated and isDummy keep their defaults.
     */
    @Nullable
    public static Component fromJsonApi(@Nullable ComponentJsonApi componentJsonApi) {
        if (componentJsonApi != null) {
            final String idString = componentJsonApi.getId();
            if (TextUtilsFrame.isNotEmptyString(idString)) {
                Component component = new Component(Long.parseLong(idString));
                component.setName(componentJsonApi.getName());
                component.setPictureUrl(componentJsonApi.getPictureUrl());
                component.setPictureAltText(componentJsonApi.getPictureAltText());
                component.setPictureIsDecorative(componentJsonApi.getPictureIsDecorative());
                component.setPictureUrl(componentJsonApi.getPictureUrl());
                component.setOrderValue(componentJsonApi.getOrderValue());
                component.setEventId(componentJsonApi.getEventId());
                component.setTypeId(componentJsonApi.getTypeId());
                component.setFeatureTypeId(componentJsonApi.getFeatureTypeId());
                component.setSettings(componentJsonApi.getSettings());
                return component;
            }
        }
        return null;
    }

    /**
     * Never returns null: a null or empty input gives an empty ArrayList, and each element the
     * single-item fromJsonApi rejects is skipped. For example, three inputs where one has an empty
     * id produce a list of two components, in input order.
     */
    public static List<Component> fromJsonApi(List<ComponentJsonApi> values) {
        List<Component> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(values)) {
            for (int i = 0, size = values.size(); i < size; i++) {
                Component component = fromJsonApi(values.get(i));
                if (component != null) {
                    result.add(component);
                }
            }
        }
        return result;
    }

    /**
     * Falls back to "day" only when settings are null. If settings exist, whatever they hold,
     * including null, is returned.
     */
    public String getDefaultCalendarView() {
        Settings settings = getSettings();
        return settings != null ? settings.getDefaultCalendarView() : "day";
    }

    public void setDefaultCalendarView(String defaultCalendarView) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setDefaultCalendarView(defaultCalendarView);
        }
    }

    /**
     * Opens the default Realm for this call only, and try-with-resources closes it before the
     * caller sees the result. The Event returned is whatever
     * RealmInteractorImpl.copyObjectFromRealm produced inside fetchEvent while the Realm was still
     * open.
     */
    @Nullable
    public Event getEvent() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return getEvent(realm);
        }
    }

    /**
     * Uses the caller's Realm and leaves opening and closing it to the caller.
     */
    @Nullable
    public Event getEvent(Realm realm) {
        return fetchEvent(realm);
    }

    @Nullable
    private Event fetchEvent(Realm realm) {
        // Matches the Event whose id field equals this component's eventId. findFirst yields null
        // when none matches, and null is then returned without the copy step.
        Event event = realm.where(Event.class).equalTo("id", getEventId()).findFirst();
        if (event != null) {
            event = RealmInteractorImpl.copyObjectFromRealm(realm, event);
        }
        return event;
    }

    /**
     * Only the id is compared; a null or non-Component argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Component) {
            final Component another = (Component) obj;
            return another.getId() == getId();
        }
        return false;
    }

    public long getEventId() {
        return realmGet$eventId();
    }

    @Nullable
    public Integer getFeatureTypeId() {
        return realmGet$featureTypeId();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOrderValue() {
        return realmGet$orderValue();
    }

    public String getPictureAltText() {
        return realmGet$pictureAltText();
    }

    public Boolean getPictureIsDecorative() {
        return realmGet$pictureIsDecorative();
    }

    public String getPictureUrl() {
        return realmGet$pictureUrl();
    }

    public Settings getSettings() {
        return realmGet$settings();
    }

    public int getTypeId() {
        return realmGet$typeId();
    }

    /**
     * Hashes the id the same way Long does, for example id 5 gives 5, which keeps it consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }

    /**
     * Settings-backed flags default to true when settings are null. The exceptions are isHidden
     * and isViewerCountEnabled, which default to false.
     */
    public boolean isAnonymousReviewEnabled() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isAnonymousReviewEnabled();
        }
        return true;
    }

    public boolean isDummy() {
        return isDummy;
    }

    public boolean isHidden() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isHidden();
        }
        return false;
    }

    public boolean isRatingsEnabled() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isRatingsEnabled();
        }
        return true;
    }

    public boolean isReviewEnabled() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isReviewEnabled();
        }
        return true;
    }

    public boolean isSessionReminderEnabled() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isSessionReminderEnabled();
        }
        return true;
    }

    public boolean isShowAverageRating() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isShowAverageRating();
        }
        return true;
    }


    public boolean isShowParticipantsOnAgenda() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isShowParticipantsOnAgenda();
        }
        return true;
    }

    /**
     * Reads the persisted isUpdated field directly, unlike the settings-backed flags around it.
     */
    public boolean isUpdated() {
        return realmGet$isUpdated();
    }

    public void setUpdated(boolean updated) {
        realmSet$isUpdated(updated);
    }

    public boolean isSimpleList() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isSimpleList();
        }
        return true;
    }

    public boolean isViewerCountEnabled() {
        Settings settings = getSettings();
        if (settings != null) {
            return settings.isViewerCountEnabled();
        }
        return false;
    }

    /**
     * Like the other settings-backed setters, this writes into the existing Settings object and
     * does nothing when settings are null; it never creates one.
     */
    public void setAnonymousReviewEnabled(boolean enabled) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setAnonymousReviewEnabled(enabled);
        }
    }

    /**
     * Changes only the in-memory flag, which Realm ignores on save.
     */
    public void setDummy(boolean dummy) {
        isDummy = dummy;
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
    }

    public void setFeatureTypeId(@Nullable Integer featureTypeId) {
        realmSet$featureTypeId(featureTypeId);
    }

    public void setHidden(boolean hidden) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setHidden(hidden);
        }
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrderValue(int orderValue) {
        realmSet$orderValue(orderValue);
    }

    public void setPictureAltText(String pictureAltText) {
        realmSet$pictureAltText(pictureAltText);
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        realmSet$pictureIsDecorative(pictureIsDecorative);
    }

    public void setPictureUrl(String pictureUrl) {
        realmSet$pictureUrl(pictureUrl);
    }

    public void setRatingsEnabled(boolean enabled) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setRatingsEnabled(enabled);
        }
    }

    public void setReviewEnabled(boolean enabled) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setReviewEnabled(enabled);
        }
    }

    public void setSessionRemindersEnabled(boolean enabled) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setSessionReminderEnabled(enabled);
        }
    }

    /**
     * Replaces the whole Settings reference. Passing null makes every settings-backed getter fall
     * back to its default.
     */
    public void setSettings(Settings settings) {
        realmSet$settings(settings);
    }

    public void setShowAverageRating(boolean enabled) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setShowAverageRating(enabled);
        }
    }

    public void setShowParticipantsOnAgenda(boolean enabled) {
        Settings settings = getSettings();
        if (settings != null) {
            settings.setShowParticipantsOnAgenda(enabled);
        }
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    /**
     * Also calls the settings-derived getters, so the output shows their defaults when settings
     * are null.
     */
    @NonNull
    @Override
    public String toString() {
        return "Component{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", pictureUrl='" + realmGet$pictureUrl() + '\'' +
                ", pictureAltText='" + realmGet$pictureAltText() + '\'' +
                ", pictureIsDecorative='" + realmGet$pictureIsDecorative() + '\'' +
                ", orderValue=" + realmGet$orderValue() +
                ", eventId=" + realmGet$eventId() +
                ", isHidden=" + isHidden() +
                ", typeId=" + realmGet$typeId() +
                ", featureTypeId=" + realmGet$featureTypeId() +
                ", isUpdated=" + realmGet$isUpdated() +
                ", isRatingsEnabled=" + isRatingsEnabled() +
                ", showAverageRating=" + isShowAverageRating() +
                ", isReviewEnabled=" + isReviewEnabled() +
                ", isAnonymousReviewEnabled=" + isAnonymousReviewEnabled() +
                ", isShowParticipantsOnAgenda=" + isShowParticipantsOnAgenda() +
                ", isSessionReminderEnabled=" + isSessionReminderEnabled() +
                ", isViewerCountEnabled=" + isViewerCountEnabled() +
                ", settings=" + (realmGet$settings() != null ? realmGet$settings().toString() : null) +
                '}';
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface by plain field access. The
     * public getters and setters call them instead of the fields, so a RealmObjectProxy subclass
     * that overrides them changes behaviour everywhere.
     */
    @Override
    public long realmGet$eventId() {
        return eventId;
    }

    @Override
    public Integer realmGet$featureTypeId() {
        return featureTypeId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isUpdated() {
        return isUpdated;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$orderValue() {
        return orderValue;
    }

    @Override
    public String realmGet$pictureAltText() {
        return pictureAltText;
    }

    @Override
    public Boolean realmGet$pictureIsDecorative() {
        return pictureIsDecorative;
    }

    @Override
    public String realmGet$pictureUrl() {
        return pictureUrl;
    }

    @Override
    public Settings realmGet$settings() {
        return settings;
    }

    @Override
    public int realmGet$typeId() {
        return typeId;
    }

    @Override
    public void realmSet$eventId(long value) {
        this.eventId = value;
    }

    @Override
    public void realmSet$featureTypeId(Integer value) {
        this.featureTypeId = value;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public void realmSet$isUpdated(boolean value) {
        this.isUpdated = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$orderValue(int value) {
        this.orderValue = value;
    }

    @Override
    public void realmSet$pictureAltText(String value) {
        this.pictureAltText = value;
    }

    @Override
    public void realmSet$pictureIsDecorative(Boolean value) {
        this.pictureIsDecorative = value;
    }

    @Override
    public void realmSet$pictureUrl(String value) {
        this.pictureUrl = value;
    }

    @Override
    public void realmSet$settings(Settings value) {
        this.settings = value;
    }

    @Override
    public void realmSet$typeId(int value) {
        this.typeId = value;
    }
}
