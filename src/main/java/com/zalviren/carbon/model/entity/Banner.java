/*
 * Holds an event's banner as a Realm record. fromJsonApi fills it from a JSON:API payload, and
 * callers read it through InternalLinkItem. Persisted fields are reached through the
 * realmGet$/realmSet$ accessors. The link target is described by targetType, targetId and
 * targetUrl. getUrl may rewrite the URL with event data when forwardData is set.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_BannerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class Banner implements RealmModel, InternalLinkItem, com_zalviren_carbon_model_entity_BannerRealmProxyInterface {

    @PrimaryKey
    private long id;

    @SerializedName("event_id")
    private long eventId;

    @SerializedName("name")
    private String name;

    @SerializedName("picture_url")
    private String pictureUrl;

    @SerializedName("picture_alt_text")
    private String pictureAltText;

    /**
     * Boxed, so an absent value can stay null instead of becoming false.
     */
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative;

    @SerializedName("target_type")
    private String targetType;

    @SerializedName("target_id")
    private long targetId;

    @SerializedName("target_url")
    private String targetUrl;

    @SerializedName("order_value")
    private int orderValue;

    /**
     * When true and a target URL is present, getUrl rewrites the URL with EventHelper using
     * eventId.
     */
    @SerializedName("forward_data")
    private boolean forwardData;

    @SerializedName("web_platform")
    private String webPlatform;

    /**
     * Injects the Realm object context when this is a proxy. No fields are initialised, so unset
     * strings stay null and numbers stay 0.
     */
    public Banner() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Banner(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
    }

    /**
     * Returns null for a null payload, an empty id, or a missing event id. The id is parsed with
     * Long.parseLong, so a non-numeric id throws NumberFormatException. The event id is checked
     * before any other field is copied, so a rejected payload never yields a partly filled banner.
     */
    @Nullable
    public static Banner fromJsonApi(@Nullable BannerJsonApi jsonApi) {
        Banner banner = null;
        if (jsonApi != null) {
            String idString = jsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(idString)) {
                banner = new Banner(Long.parseLong(idString));
                Long eventId = jsonApi.getEventId();
                if (eventId != null) {
                    banner.setEventId(eventId);
                } else {
                    return null;
                }
                banner.setName(jsonApi.getName());
                banner.setPictureUrl(jsonApi.getPictureUrl());
                banner.setPictureAltText(jsonApi.getPictureAltText());
                banner.setPictureIsDecorative(jsonApi.getPictureIsDecorative());
                banner.setTargetType(jsonApi.getTargetType());
                banner.setTargetId(jsonApi.getTargetId());
                banner.setTargetUrl(jsonApi.getTargetUrl());
                banner.setOrderValue(jsonApi.getOrderValue());
                banner.setForwardData(jsonApi.isForwardData());
                banner.setWebPlatform(jsonApi.getWebPlatform());
            }
        }
        return banner;
    }

    /**
     * Keeps input order and skips payloads that map to null, such as one without an event id; a
     * null or empty input gives an empty list.
     */
    public static List<Banner> fromJsonApi(List<BannerJsonApi> list) {
        ArrayList<Banner> arrayList = new ArrayList<>();

        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Banner banner = fromJsonApi(list.get(i));
                if (banner != null) {
                    arrayList.add(banner);
                }
            }
        }
        return arrayList;
    }

    public long getEventId() {
        return realmGet$eventId();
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

    @Override
    public long getTargetId() {
        return realmGet$targetId();
    }

    @Override
    public String getTargetType() {
        return realmGet$targetType();
    }

    /**
     * Returns the possibly rewritten URL from getUrl, not the raw stored value. After
     * setTargetUrl("x"), this therefore returns something other than "x" whenever forwardData is
     * true.
     */
    public String getTargetUrl() {
        return getUrl();
    }

    /**
     * Picks one of two results. With a non-empty targetUrl and forwardData true, the URL and
     * eventId are passed to EventHelper.createUserForwardDataUrlForEvent. Otherwise the stored
     * targetUrl is returned unchanged, whether it is null, empty, or a URL with forwardData false.
     */
    @Override
    public String getUrl() {
        if (TextUtilsFrame.isNotEmpty(realmGet$targetUrl()) && isForwardData()) {
            return EventHelper.createUserForwardDataUrlForEvent(realmGet$targetUrl(), realmGet$eventId());
        } else {
            return realmGet$targetUrl();
        }
    }

    @Override
    public String getWebPlatform() {
        return realmGet$webPlatform();
    }

    public boolean isForwardData() {
        return realmGet$forwardData();
    }

    public void setForwardData(boolean forwardData) {
        realmSet$forwardData(forwardData);
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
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

    public void setTargetId(long targetId) {
        this.realmSet$targetId(targetId);
    }

    public void setTargetType(String targetType) {
        this.realmSet$targetType(targetType);
    }

    public void setTargetUrl(String targetUrl) {
        this.realmSet$targetUrl(targetUrl);
    }

    public void setWebPlatform(String webPlatform) {
        this.realmSet$webPlatform(webPlatform);
    }

    /**
     * Direct field accessors for Realm's proxy interface; the public getters and setters above
     * delegate here, so a Realm-managed subclass can supply the stored values instead.
     */
    @Override
    public long realmGet$eventId() {
        return this.eventId;
    }

    @Override
    public boolean realmGet$forwardData() {
        return this.forwardData;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$orderValue() {
        return this.orderValue;
    }

    @Override
    public String realmGet$pictureAltText() {
        return this.pictureAltText;
    }

    @Override
    public Boolean realmGet$pictureIsDecorative() {
        return this.pictureIsDecorative;
    }

    @Override
    public String realmGet$pictureUrl() {
        return this.pictureUrl;
    }

    @Override
    public long realmGet$targetId() {
        return this.targetId;
    }

    @Override
    public String realmGet$targetType() {
        return this.targetType;
    }

    @Override
    public String realmGet$targetUrl() {
        return this.targetUrl;
    }

    @Override
    public String realmGet$webPlatform() {
        return this.webPlatform;
    }

    @Override
    public void realmSet$eventId(long eventId) {
        this.eventId = eventId;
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$orderValue(int orderValue) {
        this.orderValue = orderValue;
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
    public void realmSet$targetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public void realmSet$targetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public void realmSet$targetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public void realmSet$webPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }
}
