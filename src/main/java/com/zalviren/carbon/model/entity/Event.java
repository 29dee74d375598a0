/*
 * Event is a Realm-stored, Gson-mapped entity that is built from JSON:API models at three levels
 * of detail: mini, midi and full. Each factory calls the level below it and then adds its own
 * fields, so a full event also carries everything the mini and midi levels set. The home-layout,
 * pass-type and refer getters use the attached EventApp first. When there is no EventApp, they
 * fall back to the V3 fields or preferences, and then to fixed defaults. The collection setters
 * clear and refill the existing RealmList instead of replacing it, and equality and hashing depend
 * only on the id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseEventJsonApiModel;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMidiEventJsonApiModel;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniEventJsonApiModel;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RealmClass
public class Event implements RealmModel {

    /**
     * Primary key, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    private long id;
    @SerializedName("event_type")
    private String eventType;
    private String name;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("picture_alt_text")
    private String pictureAltText;
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative;
    @SerializedName("pass_type")
    private String passTypeV3;
    @SerializedName("refer_enabled")
    private Boolean referEnabledV3;
    @SerializedName("gathering_type")
    private String gatheringType;
    @SerializedName("event_locations")
    private RealmList<EventLocation> eventLocations;
    /**
     * getHomeLayout reads these when eventApp is null, and it sorts this list in place by
     * preference id.
     */
    private RealmList<Preference> preferencesV3;
    private RealmList<VCSUserInfo> vcsUserInfoRealmList;


    @SerializedName("event_app")
    private EventApp eventApp;


    @RealmInteractorImpl.SkipDelete
    private RealmList<Group> groups;


    /**
     * No factory sets these two flags; they change only through their setters.
     */
    private boolean isSuccessfullyLoaded;

    private boolean isInside;


    /**
     * Creates all four lists so that getters and setters on a new object never find a null list.
     */
    public Event() {
        this.eventLocations = new RealmList<>();
        this.groups = new RealmList<>();
        this.preferencesV3 = new RealmList<>();
        this.vcsUserInfoRealmList = new RealmList<>();
    }

    @Nullable
    public static <T extends BaseEventJsonApiModel> Event fromJsonApi(@Nullable T model) {
        if (model != null) {
            final Event event = /* create event from super class */ fromJsonApiMidi(model);
            if (event != null) {
                event.setGroups(model.getGroups());
            }

            return event;
        }

        return null;
    }

    /**
     * Checks are ordered from most to least specific: a full model is also a midi model, so
     * testing midi first would drop its groups. A null or empty input gives an empty list, and
     * items whose factory returns null are skipped.
     */
    public static <T extends BaseMiniEventJsonApiModel> ArrayList<Event> fromJsonApi(List<T> eventList) {
        final ArrayList<Event> events = new ArrayList<>();
        if (ListUtils.isNotEmpty(eventList)) {
            for (int i = 0, len = eventList.size(); i < len; i++) {
                final BaseMiniEventJsonApiModel ele = eventList.get(i);
                final Event event;
                if (ele instanceof BaseEventJsonApiModel) {
                    event = fromJsonApi((BaseEventJsonApiModel) ele);
                } else if (ele instanceof BaseMidiEventJsonApiModel) {
                    event = fromJsonApiMidi((BaseMidiEventJsonApiModel) ele);
                } else {
                    event = fromJsonApiMini(ele);
                }
                if (event != null) {
                    events.add(event);
                }
            }
        }
        return events;
    }

    public Event(long id) {
        this.eventLocations = new RealmList<>();
        this.groups = new RealmList<>();
        this.preferencesV3 = new RealmList<>();
        this.vcsUserInfoRealmList = new RealmList<>();
        this.id = id;
    }

    @Nullable
    public static <T extends BaseMidiEventJsonApiModel> Event fromJsonApiMidi(@Nullable T model) {
        if (model != null) {
            final Event event = /* create event from super class */ fromJsonApiMini(model);
            if (event != null) {
                event.setEventType(model.getEventType());
                final EventApp eventApp = model.getEventApp();
                if (eventApp != null) {
                    event.setEventApp(eventApp);
                }
            }

            return event;
        }

        return null;
    }

    @Nullable
    public static <T extends BaseMiniEventJsonApiModel> Event fromJsonApiMini(@Nullable T model) {
        if (model != null) {
            final String idStr = model.getId();
            if (TextUtilsFrame.isNotEmptyString(idStr)) {
                final Event event = new Event(Long.parseLong(idStr));
                event.setName(model.getName());
                event.setPictureUrl(model.getPictureUrl());
                event.setPictureAltText(model.getPictureAltText());
                event.setPictureIsDecorative(model.getPictureIsDecorative());
                event.setGatheringType(model.getGatheringType());
                event.setEventLocations(Collections.singletonList(model.getEventLocation()));

                return event;
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Event && ((Event) obj).getId() == this.getId();
    }

    public EventApp getEventApp() {
        return eventApp;
    }

    @Nullable
    public EventLocation getEventLocation() {
        // Returns the first location, or null when the list is null or empty.
        return ListUtils.isNotEmpty(eventLocations) ? eventLocations.get(0) : null;
    }

    public List<EventLocation> getEventLocations() {
        return eventLocations;
    }

    @Nullable
    public String getEventType() {
        return eventType;
    }

    @Nullable
    public String getGatheringType() {
        return gatheringType;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /**
     * Uses the EventApp's layout first, and that getter already defaults to "smart-feed".
     * Otherwise it scans the preferences in ascending id order and returns the first non-empty
     * value with link type "Event" and key "home-layout". For example, matching preferences with
     * id 7 → "a" and id 3 → "b" give "b". If nothing matches, the result is "smart-feed".
     */
    public String getHomeLayout() {
        if (eventApp != null) {
            return eventApp.getHomeLayout();
        } else if (ListUtils.isNotEmpty(preferencesV3)) {
            // sort by id
            Collections.sort(preferencesV3, (lhs, rhs) -> Long.compare(lhs.getId(), rhs.getId()));

            Preference preference;
            for (int i = 0, len = preferencesV3.size(); i < len; i++) {
                preference = preferencesV3.get(i);
                if (preference != null
                        && "Event".equals(preference.getLinkType())
                        && "home-layout".equals(preference.getKey())) {
                    final String homeLayout = preference.getValue();
                    if (TextUtilsFrame.isNotEmptyString(homeLayout)) {
                        return homeLayout;
                    }
                }
            }
        }

        return "smart-feed";
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The EventApp's pass type wins even when it is null; the V3 value and the "open" default
     * apply only when there is no app.
     */
    public String getPassType() {
        if (eventApp != null) {
            return eventApp.getPassType();
        } else if (passTypeV3 != null) {
            return passTypeV3;
        }

        return "open";
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public RealmList<Preference> getPreferencesV3() {
        return preferencesV3;
    }

    public RealmList<VCSUserInfo> getVcsUserInfoRealmList() {
        return vcsUserInfoRealmList;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return Long.valueOf(getId()).hashCode();
    }

    public boolean isInside() {
        return isInside;
    }

    /**
     * Uses the EventApp flag first, then the boxed V3 flag when it is non-null, and otherwise
     * false.
     */
    public boolean isReferEnabled() {
        if (eventApp != null) {
            return eventApp.isReferEnabled();
        } else if (referEnabledV3 != null) {
            return referEnabledV3;
        }

        return false;
    }

    public boolean isSuccessfullyLoaded() {
        return isSuccessfullyLoaded;
    }

    public void setEventApp(EventApp eventApp) {
        this.eventApp = eventApp;
    }

    /**
     * Recreates the list if it is null, then clears it and refills it in place, so a null or empty
     * argument leaves it empty. The list instance held by this object stays the same.
     */
    public void setEventLocations(List<EventLocation> eventLocations) {
        if (this.eventLocations == null) {
            this.eventLocations = new RealmList<>();
        }

        this.eventLocations.clear();
        if (ListUtils.isNotEmpty(eventLocations)) {
            this.eventLocations.addAll(eventLocations);
        }
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGatheringType(String gatheringType) {
        this.gatheringType = gatheringType;
    }

    /**
     * Same clear-and-refill pattern as setEventLocations, and it is used by fromJsonApi to copy
     * the model's groups.
     */
    public void setGroups(List<Group> groups) {
        if (this.groups == null) {
            this.groups = new RealmList<>();
        }

        this.groups.clear();
        if (ListUtils.isNotEmpty(groups)) {
            this.groups.addAll(groups);
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInside(boolean inside) {
        isInside = inside;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassTypeV3(String passType) {
        this.passTypeV3 = passType;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Same clear-and-refill pattern; the stored order is what getHomeLayout later sorts.
     */
    public void setPreferencesV3(List<Preference> preferencesV3) {
        if (this.preferencesV3 == null) {
            this.preferencesV3 = new RealmList<>();
        }

        this.preferencesV3.clear();
        if (ListUtils.isNotEmpty(preferencesV3)) {
            this.preferencesV3.addAll(preferencesV3);
        }
    }

    public void setReferEnabledV3(Boolean referEnabled) {
        this.referEnabledV3 = referEnabled;
    }

    public void setSuccessfullyLoaded(boolean successfullyLoaded) {
        isSuccessfullyLoaded = successfullyLoaded;
    }

    /**
     * Same clear-and-refill pattern, so a null argument empties the list rather than nulling it.
     */
    public void setVcsUserInfoRealmList(List<VCSUserInfo> vcsUserInfoRealmList) {
        if (this.vcsUserInfoRealmList == null) {
            this.vcsUserInfoRealmList = new RealmList<>();
        }

        this.vcsUserInfoRealmList.clear();
        if (ListUtils.isNotEmpty(vcsUserInfoRealmList)) {
            this.vcsUserInfoRealmList.addAll(vcsUserInfoRealmList);
        }
    }
}
