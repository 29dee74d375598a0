/*
 * Realm model holding one event list under a primary key that defaults to
 * CarbonAppInfoHelper.getFirstIntegerRes. It has the same shape as RealmFeaturedEvents but also
 * exposes getId and setId, so callers can overwrite the default id.
 */
package com.zalviren.carbon.model.realm;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class RealmMyEvents implements RealmModel {

    @PrimaryKey
    private int id;

    @RealmInteractorImpl.SkipDelete
    private RealmList<Event> events;

    /**
     * Realm needs a no-argument constructor; this one starts with an empty list.
     */
    public RealmMyEvents() {
        this(new RealmList<>());
    }

    public RealmMyEvents(RealmList<Event> events) {
        this.id = CarbonAppInfoHelper.getFirstIntegerRes();
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }

    /**
     * Reuses the existing list when present: it is cleared first, then filled only if the argument
     * is non-empty, so null yields an empty list.
     */
    public void setEvents(List<Event> events) {
        if (this.events == null) {
            this.events = new RealmList<>();
        }
        this.events.clear();
        if (ListUtils.isNotEmpty(events)) this.events.addAll(events);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
