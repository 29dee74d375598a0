/*
 * Realm entity for a web link that belongs to a component, built from a JSON:API resource and
 * exposed through OpenUrlItem. Identity is the numeric id, which equals and hashCode both use
 * alone. getUrl is the one derived value. When forwardData is set and the stored URL is non-empty,
 * it passes that URL and the component id to EventHelper and returns the result; otherwise it
 * returns the stored URL unchanged. Accessors go through realmGet$/realmSet$ pairs so a
 * Realm-managed proxy can serve the data.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class WebItem implements RealmModel, OpenUrlItem, com_zalviren_carbon_model_entity_WebItemRealmProxyInterface {

    @PrimaryKey
    private long id;

    /**
     * Indexed for lookups by component; getUrl also passes this id into the forwarded URL.
     */
    @SerializedName("component_id")
    @Index
    private long componentId;

    private String url;
    @SerializedName("web_platform")
    private String webPlatform;
    /**
     * When true, getUrl rewrites non-empty URLs through EventHelper instead of returning them as
     * stored.
     */
    @SerializedName("forward_data")
    private boolean forwardData;

    /**
     * Only a Realm-managed proxy subclass passes this check, and it needs its context injected
     * before use.
     */
    public WebItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null resource or for one whose id fails isNotEmptyString. A non-numeric
     * id throws NumberFormatException from Long.parseLong.
     */
    @Nullable
    public static WebItem fromJsonApi(@Nullable WebItemJsonApi webItemJsonApi) {
        if (webItemJsonApi != null) {
            if (TextUtilsFrame.isNotEmptyString(webItemJsonApi.getId())) {
                final WebItem webItem = new WebItem();
                webItem.setId(Long.parseLong(webItemJsonApi.getId()));
                webItem.setComponentId(webItemJsonApi.getComponentId());
                webItem.setUrl(webItemJsonApi.getUrl());
                webItem.setWebPlatform(webItemJsonApi.getWebPlatform());
                webItem.setForwardData(webItemJsonApi.isForwardData());
                return webItem;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, so two items with the same id but different URLs are equal.
        return (obj instanceof WebItem) && ((WebItem) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Same value as Long.hashCode of the id, consistent with the id-only equals.
        return Long.valueOf(getId()).hashCode();
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getComponentId() {
        return realmGet$componentId();
    }

    public void setComponentId(long componentId) {
        realmSet$componentId(componentId);
    }

    @Override
    public String getUrl() {
        // setUrl stores the raw value, so with forwardData on, reading back gives the EventHelper
        // result rather than the string that was set. An empty stored URL is returned as is.
        final String url = realmGet$url();
        return TextUtilsFrame.isNotEmptyString(url) && isForwardData() ? EventHelper.createUserForwardDataUrlForComponent(url, realmGet$componentId()) : url;
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public String getWebPlatform() {
        return realmGet$webPlatform();
    }

    public void setWebPlatform(String webPlatform) {
        realmSet$webPlatform(webPlatform);
    }

    public boolean isForwardData() {
        return realmGet$forwardData();
    }

    public void setForwardData(boolean forwardData) {
        realmSet$forwardData(forwardData);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public long realmGet$componentId() {
        return componentId;
    }

    @Override
    public void realmSet$componentId(long value) {
        componentId = value;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }

    @Override
    public String realmGet$webPlatform() {
        return webPlatform;
    }

    @Override
    public void realmSet$webPlatform(String value) {
        webPlatform = value;
    }

    @Override
    public boolean realmGet$forwardData() {
        return forwardData;
    }

    @Override
    public void realmSet$forwardData(boolean value) {
        forwardData = value;
    }
}
