/*
 * Holds one item record that Realm persists and that list, search, stream and interaction code
 * reads through the interfaces it implements. Instances come either from Gson, using the
 * SerializedName keys, or from fromJsonApi, which copies a BaseItemJsonApiModel field by field and
 * converts its content and stream data through helpers. Every public getter and setter goes
 * through a realmGet$/realmSet$ pair, so a Realm proxy subclass that overrides that pair is read
 * instead of the plain fields. Several getters derive values rather than returning them raw: links
 * gain forwarding parameters when forwardData is set, the content type defaults to "simple", and
 * stream details come from the nested provider data with fixed fallbacks.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.AttendeeInteractionItem;
import com.zalviren.carbon.model.base.CommonItemCallback;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.StreamItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseItemJsonApiModel;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.StreamItemHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_ItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Identity for equals and hashCode rests only on id, so two instances with the same id are equal
 * whatever their other fields hold.
 */
@RealmClass
public class Item implements RealmModel, WhatsUpItem, CommonItemCallback,
        GlobalSearchItem, AttendeeInteractionItem, LobbyBlockChildItem,
        StreamItem, com_zalviren_carbon_model_entity_ItemRealmProxyInterface {

    /**
     * Realm primary key, assigned by the id constructor or setId, and the only value equals and
     * hashCode look at.
     */
    @PrimaryKey
    private long id;
    /**
     * Indexed for lookups by component; getComponent, getEventId and getInteractorComponentId all
     * derive from this value.
     */
    @Index
    @SerializedName("component_id")
    private long componentId;
    private String name;
    private String info;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("picture_alt_text")
    private String pictureAltText;
    /**
     * Boxed so that an absent JSON value stays null rather than turning into false.
     */
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative;
    private String url;
    @SerializedName("order_value")
    private int orderValue;
    private String overview;
    private String outcome;
    @SerializedName("web_platform")
    private String webPlatform;
    @SerializedName("item_exchange")
    private ItemExchange itemExchange;
    @RealmInteractorImpl.SkipDelete
    @SerializedName("property_groups")
    private RealmList<PropertyGroup> propertyGroups;
    @RealmInteractorImpl.SkipDelete
    private RealmList<Category> categories;
    @RealmInteractorImpl.SkipDelete
    private Region region;
    @SerializedName("item_ids")
    private RealmList<Long> itemIds;
    @SerializedName("session_ids")
    private RealmList<Long> sessionIds;
    /**
     * When true, getUrl and getMeetingLink return the stored link with item parameters appended
     * instead of the raw value.
     */
    @SerializedName("forward_data")
    private boolean forwardData;
    @SerializedName("average_rating")
    private float averageRating;
    @SerializedName("rating_count")
    private long ratingCount;

    @SerializedName("meeting_link")
    private String meetingLink;

    @SerializedName("meeting_link_button_title")
    private String meetingLinkButtonTitle;

    @SerializedName("is_contact_email_exist")
    private boolean isContactEmailExist;

    @SerializedName("contact_email_button_title")
    private String contactEmailButtonTitle;

    @SerializedName("booth_size")
    private String boothSize;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("is_chat_enabled")
    private boolean isChatEnabled;

    /**
     * Stored raw; getContentType replaces a null or empty value with "simple", which
     * isCustomDetailActive treats as having no custom detail.
     */
    @SerializedName("content_type")
    private String contentType;

    @SerializedName("content_data")
    private ContentData contentData;


    /**
     * Unlike the other four lists, not created by either constructor, so it stays null until
     * setVideoRooms or Gson fills it.
     */
    @SerializedName("video_rooms")
    private RealmList<VideoRoom> videoRooms;

    /**
     * Read from the JSON key "data"; every stream getter below reads from it and falls back to a
     * fixed value when it is null.
     */
    @SerializedName("data")
    private ProviderData streamProviderData;

    @SerializedName("meeting_web_platform")
    private String meetingWebPlatform;

    /**
     * When the instance is a Realm proxy, its context is injected before the realmSet$ calls that
     * follow use it; then four list fields get empty RealmLists so their getters and setters start
     * from a non-null list.
     */
    public Item() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$propertyGroups(new RealmList<>());
        realmSet$categories(new RealmList<>());
        realmSet$itemIds(new RealmList<>());
        realmSet$sessionIds(new RealmList<>());
    }

    @Nullable
    public static <T extends BaseItemJsonApiModel> Item fromJsonApi(@Nullable T jsonApiItem) {
        // Returns null for a null model or for an id that TextUtilsFrame deems empty; a
        // non-numeric id makes Long.parseLong throw NumberFormatException.
        if (jsonApiItem != null) {
            String id = jsonApiItem.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                // The id constructor initialises the lists and the primary key before any field is
                // copied in.
                Item object = new Item(Long.parseLong(id));
                object.setName(jsonApiItem.getName());
                object.setPictureUrl(jsonApiItem.getPictureUrl());
                object.setPictureAltText(jsonApiItem.getPictureAltText());
                object.setPictureIsDecorative(jsonApiItem.getPictureIsDecorative());
                object.setOrderValue(jsonApiItem.getOrderValue());
                object.setComponentId(jsonApiItem.getComponentId());
                object.setName(jsonApiItem.getName());
                object.setInfo(jsonApiItem.getInfo());
                object.setUrl(jsonApiItem.getUrl());
                object.setOverview(jsonApiItem.getOverview());
                object.setOutcome(jsonApiItem.getOutcome());
                object.setWebPlatform(jsonApiItem.getWebPlatform());
                // The list setters copy elements into this item's own RealmLists, so the new item
                // keeps none of the source model's list objects.
                object.setPropertyGroups(jsonApiItem.getPropertyGroups());
                object.setCategories(jsonApiItem.getCategories());
                object.setRegion(jsonApiItem.getRegion());
                // Arrays.asList wraps the id array as a list for setItemIds, which then copies its
                // elements into itemIds.
                object.setItemIds(Arrays.asList(jsonApiItem.getItemIds()));
                object.setSessionIds(Arrays.asList(jsonApiItem.getSessionIds()));
                object.setForwardData(jsonApiItem.getForwardData());
                object.setAverageRating(jsonApiItem.getAverageRating());
                object.setRatingCount(jsonApiItem.getRatingCount());
                object.setContactEmailExist(jsonApiItem.getContactEmailExist());
                object.setContactEmailButtonTitle(jsonApiItem.getContactEmailButtonTitle());
                object.setMeetingLink(jsonApiItem.getMeetingLink());
                object.setMeetingLinkButtonTitle(jsonApiItem.getMeetingLinkButtonTitle());
                object.setBoothSize(jsonApiItem.getBoothSize());
                object.setCoverUrl(jsonApiItem.getCoverUrl());
                object.setChatEnabled(jsonApiItem.getChatEnabled());
                object.setContentType(jsonApiItem.getContentType());
                // Nested content and stream data are converted through their own helpers rather
                // than copied as they are.
                object.setContentData(ContentData.fromJsonApi(jsonApiItem.getContentData()));
                object.setVideoRooms(jsonApiItem.getVideoRooms());
                object.setStreamProviderData(StreamItemHelper.toProviderData(jsonApiItem.getStreamData()));
                object.setMeetingWebPlatform(jsonApiItem.getMeetingWebPlatform());
                return object;
            }
        }
        return null;
    }

    /**
     * Resolves the owning component by componentId through ComponentHelper; the overload below
     * instead passes the caller's Realm to detachComponent.
     */
    @Override
    public Component getComponent() {
        return ComponentHelper.findComponent(getComponentId());
    }

    @Override
    public @Nullable
    Component getComponent(Realm realm) {
        return ComponentHelper.detachComponent(realm, getComponentId());
    }

    /**
     * Same set-up as the no-argument constructor, with the primary key assigned last; fromJsonApi
     * creates items through this constructor from parsed ids.
     */
    public Item(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$propertyGroups(new RealmList<>());
        realmSet$categories(new RealmList<>());
        realmSet$itemIds(new RealmList<>());
        realmSet$sessionIds(new RealmList<>());
        realmSet$id(id);
    }

    /**
     * Always returns a non-null list; entries that convert to null, because they are null or lack
     * an id, are dropped, and the rest keep their input order.
     */
    public static List<Item> fromJsonApi(List<ItemJsonApi> jsonApiItems) {
        List<Item> items = new ArrayList<>();
        if (ListUtils.isNotEmpty(jsonApiItems)) {
            for (int i = 0, size = jsonApiItems.size(); i < size; i++) {
                Item temp = fromJsonApi(jsonApiItems.get(i));
                if (temp != null) {
                    items.add(temp);
                }
            }
        }
        return items;
    }

    /**
     * Builds a forwarding URL: EventHelper first derives a URL from the link and componentId, then
     * OpenUriProvider appends item_id and, when the name is not empty, item_name. The
     * LinkedHashMap keeps item_id ahead of item_name; for id 42 and name "Booth A" the map holds
     * item_id=42 then item_name=Booth A, and with an empty name only item_id=42 is added.
     */
    private String getLinkWithParams(String mainLink) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String url = EventHelper.createUserForwardDataUrlForComponent(mainLink, getComponentId());
        params.put("item_id", String.valueOf(getId()));
        String itemName = getName();
        if (TextUtilsFrame.isNotEmptyString(itemName)) {
            params.put("item_name", itemName);
        }
        return OpenUriProvider.appendParams(url, params);
    }

    /**
     * Compares ids only and accepts any Item subclass, so a Realm proxy equals the unmanaged item
     * with the same id; hashCode hashes that same id to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    public float getAverageRating() {
        return realmGet$averageRating();
    }

    public String getBoothSize() {
        return realmGet$boothSize();
    }

    public List<Category> getCategories() {
        return realmGet$categories();
    }

    @Override
    public long getComponentId() {
        return realmGet$componentId();
    }

    public String getContactEmailButtonTitle() {
        return realmGet$contactEmailButtonTitle();
    }

    public ContentData getContentData() {
        return realmGet$contentData();
    }

    /**
     * Null or empty stored values read as "simple", so callers of this getter never see an empty
     * content type.
     */
    public String getContentType() {
        return TextUtilsFrame.isNotEmptyString(realmGet$contentType()) ? realmGet$contentType()
                : "simple";
    }

    public String getCoverUrl() {
        return realmGet$coverUrl();
    }

    /**
     * When no provider data is present this returns an empty string rather than null; the other
     * string stream getters below do the same, except getWebPlatformType.
     */
    @Nullable
    @Override
    public String getEcdnPlayerUrl() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getPlayerUrl() : "";
    }

    @Nullable
    @Override
    public String getEcdnProviderType() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getEcdnProvider() : "";
    }

    @Nullable
    @Override
    public String getEcdnTopicUID() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getTopicUID() : "";
    }

    /**
     * Returns null when ComponentHelper finds no component for componentId.
     */
    @Nullable
    @Override
    public Long getEventId() {
        Component component = getComponent();
        return component != null ? component.getEventId() : null;
    }

    public long getId() {
        return realmGet$id();
    }

    public String getInfo() {
        return realmGet$info();
    }

    /**
     * The three interactor getters expose componentId, id and name under the names the implemented
     * interfaces expect.
     */
    @Override
    public long getInteractorComponentId() {
        return getComponentId();
    }

    @Override
    public long getInteractorId() {
        return getId();
    }

    @Override
    public String getInteractorTitle() {
        return getName();
    }

    /**
     * Same value as getContentType, so it also defaults to "simple".
     */
    public String getItemActionType() {
        return getContentType();
    }

    public ItemExchange getItemExchange() {
        return realmGet$itemExchange();
    }

    /**
     * Recreates the list if it was set to null, so callers always get a non-null RealmList;
     * getSessionIds does the same.
     */
    public RealmList<Long> getItemIds() {
        if (realmGet$itemIds() == null) {
            realmSet$itemIds(new RealmList<>());
        }
        return realmGet$itemIds();
    }

    /**
     * Decorated through getLinkWithParams only when a link is stored and forwardData is true;
     * otherwise the raw value, which may be null or empty, is returned.
     */
    public String getMeetingLink() {
        if (TextUtilsFrame.isNotEmptyString(realmGet$meetingLink())
                && isForwardData()) {
            return getLinkWithParams(realmGet$meetingLink());
        } else {
            return realmGet$meetingLink();
        }
    }

    public String getMeetingLinkButtonTitle() {
        return realmGet$meetingLinkButtonTitle();
    }

    public String getMeetingWebPlatform() {
        return realmGet$meetingWebPlatform();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public int getOrderValue() {
        return realmGet$orderValue();
    }

    public String getOutcome() {
        return realmGet$outcome();
    }

    public String getOverview() {
        return realmGet$overview();
    }

    /**
     * An item is its own parent, so code that asks for the parent item gets this instance back.
     */
    @Override
    public @Nullable
    Item getParentItem() {
        return this;
    }

    @Override
    public String getPictureAltText() {
        return realmGet$pictureAltText();
    }

    @Override
    public Boolean getPictureIsDecorative() {
        return realmGet$pictureIsDecorative();
    }

    @Override
    public String getPictureUrl() {
        return realmGet$pictureUrl();
    }

    public List<PropertyGroup> getPropertyGroups() {
        return realmGet$propertyGroups();
    }


    @Nullable
    @Override
    public String getProviderTypeOfStream() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getStreamProviderType() : "";
    }

    public long getRatingCount() {
        return realmGet$ratingCount();
    }

    public Region getRegion() {
        return realmGet$region();
    }

    @Override
    public int getSearchItemType() {
        return 4;
    }

    public RealmList<Long> getSessionIds() {
        if (realmGet$sessionIds() == null) {
            realmSet$sessionIds(new RealmList<>());
        }
        return realmGet$sessionIds();
    }

    @Override
    public int getStreamCaller() {
        return 3;
    }

    /**
     * The item id doubles as the stream id.
     */
    @Nullable
    @Override
    public Long getStreamId() {
        return getId();
    }

    public ProviderData getStreamProviderData() {
        return realmGet$streamProviderData();
    }

    @Nullable
    @Override
    public String getStreamSecondaryUrl() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getUrlSecondary() : "";
    }

    @Nullable
    @Override
    public String getStreamUrl() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getUrl() : "";
    }

    /**
     * Same rule as getMeetingLink: forwarding parameters are added only when forwardData is true
     * and a URL is stored. Code that needs the stored URL has to read realmGet$url, as toString
     * does.
     */
    @Override
    public String getUrl() {
        if (TextUtilsFrame.isNotEmptyString(realmGet$url())
                && isForwardData()) {
            return getLinkWithParams(realmGet$url());
        } else {
            return realmGet$url();
        }
    }

    public List<VideoRoom> getVideoRooms() {
        return realmGet$videoRooms();
    }

    @Override
    public String getWebPlatform() {
        return realmGet$webPlatform();
    }

    /**
     * Defaults to "native" rather than an empty string when no provider data is set.
     */
    @Nullable
    @Override
    public String getWebPlatformType() {
        ProviderData data = getStreamProviderData();
        return data != null ? data.getWebPlatform() : "native";
    }

    @Override
    public int getWhatsUpType() {
        return 4;
    }

    /**
     * True only when provider data exists, its caption flag is non-null and true, and its caption
     * provider equals "voicea" exactly; an enabled flag with any other provider gives false.
     * isCaptionSettingsActive returns this same result.
     */
    @Override
    public boolean isCaptionActive() {
        ProviderData data = getStreamProviderData();
        if (data != null) {
            Boolean ccEnabled = realmGet$streamProviderData().isCcEnabled();
            return (ccEnabled != null && ccEnabled) &&
                    "voicea".equals(data.getCcProvider());
        }
        return false;
    }

    @Override
    public boolean isCaptionSettingsActive() {
        return isCaptionActive();
    }

    @Override
    public boolean isChatActive() {
        return realmGet$isChatEnabled();
    }

    public boolean isContactEmailExist() {
        return realmGet$isContactEmailExist();
    }

    /**
     * A "simple" content type, including a null or empty stored one, never has custom detail; any
     * other type depends on getUrl, which may carry forwarding parameters.
     */
    @Override
    public boolean isCustomDetailActive() {
        if ("simple".equals(getContentType())) {
            return false;
        } else {
            return TextUtilsFrame.isNotEmptyString(getUrl());
        }
    }

    /**
     * A null flag counts as disabled; isRecording uses the same rule.
     */
    @Override
    public boolean isEcdnEnabled() {
        ProviderData data = getStreamProviderData();
        if (data != null) {
            Boolean ecdnEnabled = data.isEcdnEnabled();
            return ecdnEnabled != null && ecdnEnabled;
        }
        return false;
    }

    public boolean isForwardData() {
        return realmGet$forwardData();
    }

    @Override
    public boolean isRecording() {
        ProviderData data = getStreamProviderData();
        if (data != null) {
            Boolean recording = data.isRecording();
            return recording != null && recording;
        }
        return false;
    }

    @Override
    public boolean isTtsActive() {
        return false;
    }

    /**
     * The realmGet$ and realmSet$ methods below touch only the plain fields; the public accessors
     * go through them so that a Realm proxy subclass overriding them reads and writes its managed
     * storage instead.
     */
    @Override
    public float realmGet$averageRating() {
        return averageRating;
    }

    @Override
    public String realmGet$boothSize() {
        return boothSize;
    }

    /**
     * The raw RealmList types match the proxy interface; the public getters return the same lists
     * with element types.
     */
    @Override
    public RealmList realmGet$categories() {
        return categories;
    }

    @Override
    public long realmGet$componentId() {
        return componentId;
    }

    @Override
    public String realmGet$contactEmailButtonTitle() {
        return contactEmailButtonTitle;
    }

    @Override
    public ContentData realmGet$contentData() {
        return contentData;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public String realmGet$coverUrl() {
        return coverUrl;
    }

    @Override
    public boolean realmGet$forwardData() {
        return forwardData;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public boolean realmGet$isChatEnabled() {
        return isChatEnabled;
    }

    @Override
    public boolean realmGet$isContactEmailExist() {
        return isContactEmailExist;
    }

    @Override
    public ItemExchange realmGet$itemExchange() {
        return itemExchange;
    }

    @Override
    public RealmList realmGet$itemIds() {
        return itemIds;
    }

    @Override
    public String realmGet$meetingLink() {
        return meetingLink;
    }

    @Override
    public String realmGet$meetingLinkButtonTitle() {
        return meetingLinkButtonTitle;
    }

    @Override
    public String realmGet$meetingWebPlatform() {
        return meetingWebPlatform;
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
    public String realmGet$outcome() {
        return outcome;
    }

    @Override
    public String realmGet$overview() {
        return overview;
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
    public RealmList realmGet$propertyGroups() {
        return propertyGroups;
    }

    @Override
    public long realmGet$ratingCount() {
        return ratingCount;
    }

    @Override
    public Region realmGet$region() {
        return region;
    }

    @Override
    public RealmList realmGet$sessionIds() {
        return sessionIds;
    }

    @Override
    public ProviderData realmGet$streamProviderData() {
        return streamProviderData;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public RealmList realmGet$videoRooms() {
        return videoRooms;
    }

    @Override
    public String realmGet$webPlatform() {
        return webPlatform;
    }

    /**
     * The realmSet$ methods store the value with no checks; list versions replace the list object
     * itself, unlike the public list setters, which refill the existing list.
     */
    @Override
    public void realmSet$averageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    @Override
    public void realmSet$boothSize(String boothSize) {
        this.boothSize = boothSize;
    }

    @Override
    public void realmSet$categories(RealmList categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$componentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void realmSet$contactEmailButtonTitle(String contactEmailButtonTitle) {
        this.contactEmailButtonTitle = contactEmailButtonTitle;
    }

    @Override
    public void realmSet$contentData(ContentData contentData) {
        this.contentData = contentData;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$coverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public void realmSet$forwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$isChatEnabled(boolean isChatEnabled) {
        this.isChatEnabled = isChatEnabled;
    }

    @Override
    public void realmSet$isContactEmailExist(boolean isContactEmailExist) {
        this.isContactEmailExist = isContactEmailExist;
    }

    @Override
    public void realmSet$itemExchange(ItemExchange itemExchange) {
        this.itemExchange = itemExchange;
    }

    @Override
    public void realmSet$itemIds(RealmList itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public void realmSet$meetingLink(String meetingLink) {
        this.meetingLink = meetingLink;
    }

    @Override
    public void realmSet$meetingLinkButtonTitle(String meetingLinkButtonTitle) {
        this.meetingLinkButtonTitle = meetingLinkButtonTitle;
    }

    @Override
    public void realmSet$meetingWebPlatform(String meetingWebPlatform) {
        this.meetingWebPlatform = meetingWebPlatform;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$orderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    @Override
    public void realmSet$outcome(String outcome) {
        this.outcome = outcome;
    }

    @Override
    public void realmSet$overview(String overview) {
        this.overview = overview;
    }

    @Override
    public void realmSet$pictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    @Override
    public void realmSet$pictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    @Override
    public void realmSet$pictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void realmSet$propertyGroups(RealmList propertyGroups) {
        this.propertyGroups = propertyGroups;
    }

    @Override
    public void realmSet$ratingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    @Override
    public void realmSet$region(Region region) {
        this.region = region;
    }

    @Override
    public void realmSet$sessionIds(RealmList sessionIds) {
        this.sessionIds = sessionIds;
    }

    @Override
    public void realmSet$streamProviderData(ProviderData streamProviderData) {
        this.streamProviderData = streamProviderData;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$videoRooms(RealmList videoRooms) {
        this.videoRooms = videoRooms;
    }

    @Override
    public void realmSet$webPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    public void setAverageRating(float averageRating) {
        realmSet$averageRating(averageRating);
    }

    public void setBoothSize(String boothSize) {
        realmSet$boothSize(boothSize);
    }

    /**
     * Refills the existing RealmList in place: it is created if null, cleared, then filled, so a
     * null or empty argument leaves it empty. Passing the list this item already holds would empty
     * it, since clear runs before addAll. The other list setters follow the same steps.
     */
    public void setCategories(List<Category> categories) {
        if (realmGet$categories() == null) {
            realmSet$categories(new RealmList<>());
        }
        realmGet$categories().clear();
        if (ListUtils.isNotEmpty(categories)) {
            realmGet$categories().addAll(categories);
        }
    }

    public void setChatEnabled(boolean chatEnabled) {
        realmSet$isChatEnabled(chatEnabled);
    }

    @Override
    public void setComponentId(long componentId) {
        realmSet$componentId(componentId);
    }

    public void setContactEmailButtonTitle(String contactEmailButtonTitle) {
        realmSet$contactEmailButtonTitle(contactEmailButtonTitle);
    }

    public void setContactEmailExist(boolean contactEmailExist) {
        realmSet$isContactEmailExist(contactEmailExist);
    }

    public void setContentData(ContentData contentData) {
        realmSet$contentData(contentData);
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    public void setCoverUrl(String coverUrl) {
        realmSet$coverUrl(coverUrl);
    }

    public void setForwardData(boolean forwardData) {
        realmSet$forwardData(forwardData);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setInfo(String info) {
        realmSet$info(info);
    }

    public void setItemExchange(ItemExchange itemExchange) {
        realmSet$itemExchange(itemExchange);
    }

    /**
     * Same in-place refill as setCategories; fromJsonApi passes a list view over the model's id
     * array here.
     */
    public void setItemIds(List<Long> itemIds) {
        if (realmGet$itemIds() == null) {
            realmSet$itemIds(new RealmList<>());
        }
        realmGet$itemIds().clear();
        if (ListUtils.isNotEmpty(itemIds)) {
            realmGet$itemIds().addAll(itemIds);
        }
    }

    public void setMeetingLink(String meetingLink) {
        realmSet$meetingLink(meetingLink);
    }

    public void setMeetingLinkButtonTitle(String meetingLinkButtonTitle) {
        realmSet$meetingLinkButtonTitle(meetingLinkButtonTitle);
    }

    public void setMeetingWebPlatform(String meetingWebPlatform) {
        realmSet$meetingWebPlatform(meetingWebPlatform);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrderValue(int orderValue) {
        realmSet$orderValue(orderValue);
    }

    public void setOutcome(String outcome) {
        realmSet$outcome(outcome);
    }

    public void setOverview(String overview) {
        realmSet$overview(overview);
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

    /**
     * Same in-place refill as setCategories, keeping the RealmList instance that getPropertyGroups
     * hands out.
     */
    public void setPropertyGroups(List<PropertyGroup> propertyGroups) {
        if (realmGet$propertyGroups() == null) {
            realmSet$propertyGroups(new RealmList<>());
        }
        realmGet$propertyGroups().clear();
        if (ListUtils.isNotEmpty(propertyGroups)) {
            realmGet$propertyGroups().addAll(propertyGroups);
        }
    }

    public void setRatingCount(long ratingCount) {
        realmSet$ratingCount(ratingCount);
    }

    public void setRegion(Region region) {
        realmSet$region(region);
    }

    /**
     * Same in-place refill as setCategories; getSessionIds relies on the same non-null list.
     */
    public void setSessionIds(List<Long> sessionIds) {
        if (realmGet$sessionIds() == null) {
            realmSet$sessionIds(new RealmList<>());
        }
        realmGet$sessionIds().clear();
        if (ListUtils.isNotEmpty(sessionIds)) {
            realmGet$sessionIds().addAll(sessionIds);
        }
    }

    public void setStreamProviderData(ProviderData streamProviderData) {
        realmSet$streamProviderData(streamProviderData);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Also where videoRooms is first created on items built by the constructors, since they leave
     * it null.
     */
    public void setVideoRooms(List<VideoRoom> videoRooms) {
        if (realmGet$videoRooms() == null) {
            realmSet$videoRooms(new RealmList<>());
        }
        realmGet$videoRooms().clear();
        if (ListUtils.isNotEmpty(videoRooms)) {
            realmGet$videoRooms().addAll(videoRooms);
        }
    }

    public void setWebPlatform(String webPlatform) {
        realmSet$webPlatform(webPlatform);
    }

    /**
     * Reads raw fields through realmGet$, so url and meetingLink appear without forwarding
     * parameters and contentType may be null. Absent nested objects and empty lists print as null,
     * and videoRooms is printed through Arrays.toString of its array copy.
     */
    @NonNull
    @Override
    public String toString() {
        return "Item{" +
                "id='" + realmGet$id() + '\'' +
                ", componentId='" + realmGet$componentId() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", info='" + realmGet$info() + '\'' +
                ", pictureUrl='" + realmGet$pictureUrl() + '\'' +
                ", pictureAltText='" + realmGet$pictureAltText() + '\'' +
                ", pictureIsDecorative='" + realmGet$pictureIsDecorative() + '\'' +
                ", url='" + realmGet$url() + '\'' +
                ", orderValue=" + realmGet$orderValue() +
                ", overview='" + realmGet$overview() + '\'' +
                ", outcome='" + realmGet$outcome() + '\'' +
                ", webPlatform='" + realmGet$webPlatform() + '\'' +
                ", itemExchange='" + (realmGet$itemExchange() != null ? realmGet$itemExchange().toString() : null) + '\'' +
                ", propertyGroups='" + (ListUtils.isNotEmpty(realmGet$propertyGroups()) ? realmGet$propertyGroups().toString() : null) + '\'' +
                ", categories='" + (ListUtils.isNotEmpty(realmGet$categories()) ? realmGet$categories().toString() : null) + '\'' +
                ", region='" + (realmGet$region() != null ? realmGet$region().toString() : null) + '\'' +
                ", itemIds='" + (ListUtils.isNotEmpty(realmGet$itemIds()) ? realmGet$itemIds().toString() : null) + '\'' +
                ", sessionIds='" + (ListUtils.isNotEmpty(realmGet$sessionIds()) ? realmGet$sessionIds().toString() : null) + '\'' +
                ", forwardData='" + realmGet$forwardData() + '\'' +
                ", averageRating='" + realmGet$averageRating() + '\'' +
                ", ratingCount='" + realmGet$ratingCount() + '\'' +
                ", meetingLink='" + realmGet$meetingLink() + '\'' +
                ", meetingLinkButtonTitle='" + realmGet$meetingLinkButtonTitle() + '\'' +
                ", isContactEmailExist='" + realmGet$isContactEmailExist() + '\'' +
                ", contactEmailButtonTitle='" + realmGet$contactEmailButtonTitle() + '\'' +
                ", boothSize='" + realmGet$boothSize() + '\'' +
                ", coverUrl='" + realmGet$coverUrl() + '\'' +
                ", isChatEnabled='" + realmGet$isChatEnabled() + '\'' +
                ", contentType='" + realmGet$contentType() + '\'' +
                ", contentData='" + (realmGet$contentData() != null ? realmGet$contentData().toString() : null) + '\'' +
                ", videoRooms='" + (ListUtils.isNotEmpty(realmGet$videoRooms()) ? Arrays.toString(realmGet$videoRooms().toArray()) : null) + '\'' +
                ", streamProviderData='" + (realmGet$streamProviderData() != null ? realmGet$streamProviderData().toString() : null) + '\'' +
                ", streamCaller='" + getStreamCaller() + '\'' +
                ", meetingWebPlatform='" + realmGet$meetingWebPlatform() + '\'' +
                '}';
    }
}
