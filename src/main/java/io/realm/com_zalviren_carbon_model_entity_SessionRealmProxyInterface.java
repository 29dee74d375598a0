/*
 * Declares the accessor contract Realm uses for a Session model object. Each persisted property
 * has a realmGet$ reader and a realmSet$ writer, which the model class and its Realm proxy
 * implement, so that reads and writes reach the stored object rather than plain Java fields. The
 * properties mix primitives, Strings, single linked objects and RealmList collections. Field
 * access inside the model is routed through these methods, so adding, renaming or retyping a
 * property means keeping this interface and the model class in step.
 */
package io.realm;

import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.StreamData;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;

public interface com_zalviren_carbon_model_entity_SessionRealmProxyInterface {
    /**
     * This is a to-many link to Track objects. On a managed object the RealmList is live, so
     * adding to or removing from it writes to the Realm and must happen inside a write
     * transaction.
     */
    public RealmList<Track> realmGet$tracks();
    public void realmSet$tracks(RealmList<Track> value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$checkInStatus();
    public void realmSet$checkInStatus(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$startTime();
    public void realmSet$startTime(int value);
    public int realmGet$endTime();
    public void realmSet$endTime(int value);
    public float realmGet$averageRating();
    public void realmSet$averageRating(float value);
    public long realmGet$ratingCount();
    public void realmSet$ratingCount(long value);
    public int realmGet$capacity();
    public void realmSet$capacity(int value);
    public long realmGet$attendeeCount();
    public void realmSet$attendeeCount(long value);
    public String realmGet$overview();
    public void realmSet$overview(String value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    /**
     * Region, SessionExchange and StreamData are each a single link to one related object, and
     * setting null clears that link.
     */
    public Region realmGet$region();
    public void realmSet$region(Region value);
    public boolean realmGet$isUpdated();
    public void realmSet$isUpdated(boolean value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public SessionExchange realmGet$sessionExchange();
    public void realmSet$sessionExchange(SessionExchange value);
    public boolean realmGet$isStreamEnabled();
    public void realmSet$isStreamEnabled(boolean value);
    public boolean realmGet$isQaEnabled();
    public void realmSet$isQaEnabled(boolean value);
    public boolean realmGet$isPollingEnabled();
    public void realmSet$isPollingEnabled(boolean value);
    public boolean realmGet$isChatEnabled();
    public void realmSet$isChatEnabled(boolean value);
    public boolean realmGet$isCustomTabEnabled();
    public void realmSet$isCustomTabEnabled(boolean value);
    public StreamData realmGet$streamData();
    public void realmSet$streamData(StreamData value);
    public RealmList<MiniSpeaker> realmGet$miniSpeakers();
    public void realmSet$miniSpeakers(RealmList<MiniSpeaker> value);
    public RealmList<VideoRoom> realmGet$videoRooms();
    public void realmSet$videoRooms(RealmList<VideoRoom> value);
    public RealmList<CustomTab> realmGet$customTabs();
    public void realmSet$customTabs(RealmList<CustomTab> value);
    public RealmList<PropertyGroup> realmGet$propertyGroups();
    public void realmSet$propertyGroups(RealmList<PropertyGroup> value);
    /**
     * Unlike the other lists, this one holds primitive Long values rather than links to other
     * objects.
     */
    public RealmList<Long> realmGet$itemIds();
    public void realmSet$itemIds(RealmList<Long> value);
}
