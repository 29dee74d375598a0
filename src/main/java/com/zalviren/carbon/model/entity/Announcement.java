/*
 * Realm-persisted announcement that implements WhatsUpItem, InternalLinkItem and GlobalSearchItem.
 * The static fromJsonApi methods copy every API field into a new instance: the single form returns
 * null for a null object or an empty id, and the list form skips those nulls. getComponent
 * resolves the owning component from componentId, and getUrl may rewrite the stored url through
 * EventHelper when forwardData is set. Equality and hashing use only the numeric id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Announcement implements RealmModel, WhatsUpItem, InternalLinkItem, GlobalSearchItem {

    @SerializedName("component_id") @Index private long componentId;
    @PrimaryKey private long id;
    private String title, body, url;
    @SerializedName("post_time") private int postTime;
    @SerializedName("web_platform") private String webPlatform;
    @SerializedName("target_type") private String targetType;
    @SerializedName("target_id") private long targetId;
    @SerializedName("forward_data") private boolean forwardData;

    public Announcement() {}

    /**
     * Sets only the primary key; every other field keeps its default.
     */
    public Announcement(long id) {
        this.id = id;
    }

    @Nullable
    public static Announcement fromJsonApi(@Nullable AnnouncementJsonApi jsonApi) {
        if (jsonApi != null) {
            String id = jsonApi.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                Announcement rval = new Announcement();
                // A non-numeric id makes Long.parseLong throw NumberFormatException, which also
                // aborts the list conversion.
                rval.setId(Long.parseLong(id));
                rval.setTitle(jsonApi.getTitle());
                rval.setBody(jsonApi.getBody());
                rval.setUrl(jsonApi.getUrl());
                rval.setPostTime(jsonApi.getPostTime());
                rval.setWebPlatform(jsonApi.getWebPlatform());
                rval.setComponentId(jsonApi.getComponentId());
                rval.setForwardData(jsonApi.isForwardData());
                rval.setTargetType(jsonApi.getTargetType());
                rval.setTargetId(jsonApi.getTargetId());
                return rval;
            }
        }
        return null;
    }

    public static List<Announcement> fromJsonApi(List<AnnouncementJsonApi> anns) {
        List<Announcement> rval = new ArrayList<>();
        // A null or empty input list yields an empty result.
        if (ListUtils.isNotEmpty(anns)) {
            for (int i = 0, length = anns.size(); i < length; i++) {
                Announcement ann = fromJsonApi(anns.get(i));
                if (ann != null) {
                    rval.add(ann);
                }
            }
        }
        return rval;
    }

    @Override
    @Nullable
    public Component getComponent() {
        // Resolves the component through ComponentHelper with no Realm given; the overload below
        // uses the Realm the caller passes in.
        return ComponentHelper.findComponent(componentId);
    }

    @Override
    @Nullable
    public Component getComponent(Realm realm) {
        // Uses the caller's Realm and ComponentHelper.detachComponent for the same componentId
        // lookup.
        return ComponentHelper.detachComponent(realm, componentId);
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Announcement) {
            Announcement ann = (Announcement) o;
            return ann.getId() == getId();
        }
        return false;
    }

    public String getBody() {
        return body;
    }

    public long getId() {
        return id;
    }

    public int getPostTime() {
        return postTime;
    }

    @Override
    public int getSearchItemType() {
        // Fixed type code reported to global search, independent of any field of the announcement.
        return 2;
    }

    @Override
    public long getTargetId() {
        return targetId;
    }

    @Override
    public String getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        // The rewrite happens only when the url is non-empty and forwardData is true. The stored
        // field is never changed, so each call rebuilds the result; a null url with forwardData
        // true still returns null.
        if (TextUtilsFrame.isNotEmptyString(url) && isForwardData()) {
            return EventHelper.createUserForwardDataUrlForComponent(url, componentId);
        }
        return url;
    }

    @Override
    public String getWebPlatform() {
        return webPlatform;
    }

    @Override
    public int getWhatsUpType() {
        // Fixed type code for the WhatsUpItem role, independent of any field.
        return 3;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the long, so the hash equals Long.hashCode of the id.
        return Objects.hashCode(getId());
    }

    public boolean isForwardData() {
        return forwardData;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPostTime(int postTime) {
        this.postTime = postTime;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    @Override
    public String toString() {
        // Prints the raw url field, not the getUrl result, and leaves out targetType and targetId.
        return "Announcement{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", url='" + url + '\'' +
                ", postTime=" + postTime +
                ", webPlatform='" + webPlatform + '\'' +
                ", componentId=" + componentId +
                ", forwardData=" + forwardData +
                '}';
    }
}
