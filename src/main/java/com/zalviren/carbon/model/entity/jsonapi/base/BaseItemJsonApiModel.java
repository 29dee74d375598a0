/*
 * Declares the full item contract on top of BaseMiniItemJsonApiModel: plain attribute getters and
 * setters, plus pairs of methods for relationships. Each pair returns either the raw JSON:API
 * resources or the model objects converted from them. Primitive return types such as boolean, long
 * and float force implementers to map an absent value to a concrete default.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.jsonapi.CategoryJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ContentDataJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInnerDataJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;

import java.util.List;

public interface BaseItemJsonApiModel extends BaseMiniItemJsonApiModel {

    float getAverageRating();

    String getBoothSize();

    /**
     * Paired with getCategoryJsonApis: one returns model objects, the other the resolved resources
     * they are built from.
     */
    List<Category> getCategories();

    List<CategoryJsonApi> getCategoryJsonApis();

    boolean getChatEnabled();

    long getComponentId();

    String getContactEmailButtonTitle();

    boolean getContactEmailExist();

    ContentDataJsonApi getContentData();

    String getContentType();

    String getCoverUrl();

    boolean getForwardData();

    String getInfo();

    /**
     * Returns ids only. No resolved list is declared for items or sessions, unlike categories,
     * property groups and video rooms.
     */
    Long[] getItemIds();

    String getMeetingLink();

    String getMeetingLinkButtonTitle();

    String getMeetingWebPlatform();

    /**
     * Redeclares a parent-interface method with an int result, so an absent order value must be
     * mapped to a number.
     */
    @Override
    int getOrderValue();

    String getOutcome();

    String getOverview();

    List<PropertyGroupJsonApi> getPropertyGroupApis();

    List<PropertyGroup> getPropertyGroups();

    long getRatingCount();

    /**
     * Region is a to-one value, paired with getRegionJsonApi for the raw resource.
     */
    Region getRegion();

    RegionJsonApi getRegionJsonApi();

    Long[] getSessionIds();

    StreamInnerDataJsonApi getStreamData();

    String getUrl();

    /**
     * Returns VideoRoomJsonApi resources, whose getters default a missing capacity and order value
     * to 0.
     */
    List<VideoRoomJsonApi> getVideoRoomJsonApis();

    List<VideoRoom> getVideoRooms();

    String getWebPlatform();

    void setAverageRating(float averageRating);

    void setBoothSize(String boothSize);

    void setChatEnabled(boolean chatEnabled);

    void setComponentId(long componentId);

    void setContactEmailButtonTitle(String contactEmailButtonTitle);

    void setContactEmailExist(boolean contactEmailExist);

    void setContentData(ContentDataJsonApi contentData);

    void setContentType(String contentType);

    void setCoverUrl(String coverUrl);

    void setForwardData(boolean forwardData);

    void setInfo(String info);

    void setItemIds(Long[] itemIds);

    void setMeetingLink(String meetingLink);

    void setMeetingLinkButtonTitle(String meetingLinkButtonTitle);

    @Override
    void setOrderValue(int orderValue);

    void setOutcome(String outcome);

    void setOverview(String overview);

    void setRatingCount(long ratingCount);

    void setSessionIds(Long[] sessionIds);

    void setUrl(String url);

    void setWebPlatform(String webPlatform);

}
