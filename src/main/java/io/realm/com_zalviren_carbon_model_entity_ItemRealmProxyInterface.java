/*
 * Declares realmGet$ and realmSet$ accessors for 33 Item fields, all the getters first and then
 * the setters in the same order and with matching types. The fields range over plain strings and
 * numbers, single linked objects such as Region or ContentData, and RealmList collections that
 * hold either entity types or bare long ids.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.ContentData;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.ProviderData;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.VideoRoom;

public interface com_zalviren_carbon_model_entity_ItemRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$contentType();
    public String realmGet$name();
    public String realmGet$info();
    public String realmGet$outcome();
    public String realmGet$boothSize();
    public String realmGet$url();
    public String realmGet$pictureUrl();
    /**
     * A boxed Boolean, unlike the other flags, so the value can be null as well as true or false.
     */
    public Boolean realmGet$pictureIsDecorative();
    public String realmGet$pictureAltText();
    /**
     * orderValue is an int, averageRating a float and ratingCount a long; each matching setter
     * below takes the same primitive type.
     */
    public int realmGet$orderValue();
    public float realmGet$averageRating();
    public long realmGet$ratingCount();
    /**
     * A RealmList of Category objects; videoRooms and propertyGroups are likewise lists of entity
     * types.
     */
    public RealmList<Category> realmGet$categories();
    public RealmList<VideoRoom> realmGet$videoRooms();
    /**
     * Single-object links, as are itemExchange and streamProviderData: each returns one entity
     * reference rather than a list.
     */
    public Region realmGet$region();
    public ContentData realmGet$contentData();
    public boolean realmGet$forwardData();
    public String realmGet$overview();
    public ItemExchange realmGet$itemExchange();
    public RealmList<PropertyGroup> realmGet$propertyGroups();
    public String realmGet$webPlatform();
    public String realmGet$meetingWebPlatform();
    public String realmGet$meetingLink();
    public String realmGet$coverUrl();
    /**
     * sessionIds and itemIds are RealmList<Long>, holding bare numeric ids instead of entity
     * objects.
     */
    public RealmList<Long> realmGet$sessionIds();
    public RealmList<Long> realmGet$itemIds();
    public ProviderData realmGet$streamProviderData();
    public boolean realmGet$isChatEnabled();
    public boolean realmGet$isContactEmailExist();
    public String realmGet$meetingLinkButtonTitle();
    public String realmGet$contactEmailButtonTitle();
    public long realmGet$componentId();
    public void realmSet$id(long value);
    public void realmSet$contentType(String value);
    public void realmSet$name(String value);
    public void realmSet$info(String value);
    public void realmSet$outcome(String value);
    public void realmSet$boothSize(String value);
    public void realmSet$url(String value);
    public void realmSet$pictureUrl(String value);
    /**
     * Takes a boxed Boolean, so null can be stored here, matching the getter's type.
     */
    public void realmSet$pictureIsDecorative(Boolean value);
    public void realmSet$pictureAltText(String value);
    public void realmSet$orderValue(int value);
    public void realmSet$averageRating(float value);
    public void realmSet$ratingCount(long value);
    /**
     * List setters take a whole RealmList for categories, videoRooms, propertyGroups, sessionIds
     * and itemIds rather than single elements.
     */
    public void realmSet$categories(RealmList<Category> value);
    public void realmSet$videoRooms(RealmList<VideoRoom> value);
    public void realmSet$region(Region value);
    public void realmSet$contentData(ContentData value);
    public void realmSet$forwardData(boolean value);
    public void realmSet$overview(String value);
    public void realmSet$itemExchange(ItemExchange value);
    public void realmSet$propertyGroups(RealmList<PropertyGroup> value);
    public void realmSet$webPlatform(String value);
    public void realmSet$meetingWebPlatform(String value);
    public void realmSet$meetingLink(String value);
    public void realmSet$coverUrl(String value);
    public void realmSet$sessionIds(RealmList<Long> value);
    public void realmSet$itemIds(RealmList<Long> value);
    public void realmSet$streamProviderData(ProviderData value);
    public void realmSet$isChatEnabled(boolean value);
    public void realmSet$isContactEmailExist(boolean value);
    public void realmSet$meetingLinkButtonTitle(String value);
    public void realmSet$contactEmailButtonTitle(String value);
    public void realmSet$componentId(long value);
}
