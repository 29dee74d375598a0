/*
 * Maps JSON:API property records into a Realm-persisted entity and builds the link that the entity
 * exposes. The static fromJsonApi methods parse the string id into the primary key and copy the
 * scalar fields, dropping records without an id. Getters and setters route through the
 * realmGet$/realmSet$ pairs of each persisted field. getUrl reloads the linked PropertyGroup from
 * the default Realm and, when forwarding is on, adds the first group's session or item details to
 * the stored URL. equals and hashCode depend only on id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.CommonItemCallback;
import com.zalviren.carbon.model.entity.jsonapi.PropertyJsonApi;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RealmClass
public class Property implements RealmModel, CommonItemCallback,
    com_zalviren_carbon_model_entity_PropertyRealmProxyInterface {
  /**
   * Primary key, parsed from the JSON string id; equality and hashing use nothing else.
   */
  @PrimaryKey private long id;
  private String name;
  @SerializedName("picture_url") private String pictureUrl;
  private String url;
  @SerializedName("order_value") private int orderValue;
  @SerializedName("web_platform") private String webPlatform;
  @SerializedName("forward_data") private boolean forwardData;
  /**
   * Inverse link that Realm fills with every PropertyGroup whose properties list holds this
   * object; the constructor starts it as null.
   */
  @LinkingObjects("properties") private RealmResults<PropertyGroup> realmPropertyGroupList;

  /**
   * Not persisted; a reusable buffer that getInternalPropertyGroupList clears and refills, so the
   * same list instance is returned across calls.
   */
  @Ignore private final List<PropertyGroup> propertyGroupList;

  /**
   * Returns null for null input or an empty id; a non-numeric id makes Long.parseLong throw
   * NumberFormatException, while "12" gives id 12.
   */
  @Nullable
  public static Property fromJsonApi(@Nullable PropertyJsonApi propertyJsonApi) {
    if (propertyJsonApi != null) {
      String id = propertyJsonApi.getId();

      if (TextUtilsFrame.isNotEmptyString(id)) {
        Property property = new Property();
        property.setId(Long.parseLong(id));
        property.setName(propertyJsonApi.getName());
        property.setPictureUrl(propertyJsonApi.getPictureUrl());
        property.setUrl(propertyJsonApi.getUrl());
        property.setOrderValue(propertyJsonApi.getOrderValue());
        property.setWebPlatform(propertyJsonApi.getWebPlatform());
        property.setForwardData(propertyJsonApi.getForwardData());
        return property;
      }
    }
    return null;
  }

  /**
   * Always returns a non-null list, empty for null or empty input; entries that map to null are
   * skipped and the input order is kept.
   */
  public static List<Property> fromJsonApi(List<PropertyJsonApi> propertyJsonApiList) {
    List<Property> propertyList = new ArrayList<>();
    if (ListUtils.isNotEmpty(propertyJsonApiList)) {
      for (int i = 0, size = propertyJsonApiList.size(); i < size; i++) {
        Property property = fromJsonApi(propertyJsonApiList.get(i));
        if (property != null) propertyList.add(property);
      }
    }
    return propertyList;
  }

  /**
   * Lets a Realm proxy subclass bind its context before any field is set; the inverse link starts
   * null and the ignored buffer starts empty.
   */
  public Property() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    this.realmSet$realmPropertyGroupList(null);
    this.propertyGroupList = new ArrayList<>();
  }

  @Override @NonNull public String toString() {
    return "Property{" +
        "id=" + realmGet$id() +
        ", name='" + realmGet$name() + '\'' +
        ", pictureUrl='" + realmGet$pictureUrl() + '\'' +
        ", url='" + realmGet$url() + '\'' +
        ", orderValue=" + realmGet$orderValue() +
        ", webPlatform='" + realmGet$webPlatform() + '\'' +
        ", forwardData=" + realmGet$forwardData() +
        '}';
  }

  @Override public int hashCode() {
    return Long.valueOf(getId()).hashCode();
  }

  /**
   * Compares by id alone, matching hashCode, so two instances with the same id are equal even when
   * name or url differ.
   */
  @Override public boolean equals(Object o) {
    return (o instanceof Property) && ((Property) o).getId() == getId();
  }

  public long getId() {
    return realmGet$id();
  }

  public void setId(long id) {
    this.realmSet$id(id);
  }

  @Override
  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    this.realmSet$name(name);
  }

  @Override
  public String getPictureUrl() {
    return realmGet$pictureUrl();
  }

  public void setPictureUrl(String pictureUrl) {
    this.realmSet$pictureUrl(pictureUrl);
  }

  /**
   * Returns the stored URL unchanged when it is empty or forwarding is off. Otherwise it looks
   * only at the first linked group, and sessions win over items: if that group has both, only
   * session parameters are added. Example: a first session with id 7, name "Intro" and component
   * 42 gives params session_id=7 and session_name=Intro, and passes component 42 to EventHelper.
   */
  @Override
  public String getUrl() {
    String actualUrl = realmGet$url();
    if (TextUtilsFrame.isNotEmptyString(actualUrl) && isForwardData()) {
      // Stays -1 when there is no group, the first group is null, or it has neither sessions nor
      // items.
      long componentId = -1;
      LinkedHashMap<String, String> params = new LinkedHashMap<>();
      // Reads through Realm by id, so this also works on a detached copy made by fromJsonApi or
      // copyFromRealm.
      List<PropertyGroup> propertyGroups = getPropertyGroupList();
      if (ListUtils.isNotEmpty(propertyGroups)) {
        PropertyGroup propertyGroup = propertyGroups.get(0);
        if (propertyGroup != null) {
          List<Session> sessions = propertyGroup.getSessionList();
          List<Item> items = propertyGroup.getItemList();
          if (ListUtils.isNotEmpty(sessions)) {
            componentId = addQueryParamsForSessions(params, componentId, sessions);
          } else if (ListUtils.isNotEmpty(items)) {
            componentId = addQueryParamsForItems(params, componentId, items);
          }
        }
      }
      // EventHelper first rebuilds the URL around componentId, then the collected parameters are
      // appended; params is a LinkedHashMap, so the id entry comes before the name entry.
      actualUrl = OpenUriProvider.appendParams(
          EventHelper.createUserForwardDataUrlForComponent(actualUrl, componentId), params);
    }
    return actualUrl;
  }

  @Override public String getPictureAltText() {
    return null;
  }

  /**
   * Every property picture is reported as decorative, which matches getPictureAltText returning
   * null.
   */
  @Override public Boolean getPictureIsDecorative() {
    return Boolean.TRUE;
  }

  /**
   * Uses only the first item; if it is null, params and componentId come back unchanged. item_id
   * is always added for a present item, and item_name only when the name is non-empty.
   */
  private long addQueryParamsForItems(LinkedHashMap<String, String> params, long componentId,
      List<Item> items) {
    Item item = items.get(0);
    if (item != null) {
      componentId = item.getComponentId();
      params.put("item_id", String.valueOf(item.getId()));

      String name = item.getName();
      if (TextUtilsFrame.isNotEmptyString(name)) {
        params.put("item_name", name);
      }
    }
    return componentId;
  }

  /**
   * Same rule as for items: the first session only, with session_id always added and session_name
   * only when non-empty; a null first session leaves componentId as passed in.
   */
  private long addQueryParamsForSessions(LinkedHashMap<String, String> params, long componentId,
      List<Session> sessions) {
    Session session = sessions.get(0);
    if (session != null) {
      componentId = session.getComponentId();
      params.put("session_id", String.valueOf(session.getId()));

      String name = session.getName();
      if (TextUtilsFrame.isNotEmptyString(name)) {
        params.put("session_name", name);
      }
    }
    return componentId;
  }

  public void setUrl(String url) {
    this.realmSet$url(url);
  }

  public int getOrderValue() {
    return realmGet$orderValue();
  }

  public void setOrderValue(int orderValue) {
    this.realmSet$orderValue(orderValue);
  }

  @Override
  public String getWebPlatform() {
    return realmGet$webPlatform();
  }

  public void setWebPlatform(String webPlatform) {
    this.realmSet$webPlatform(webPlatform);
  }

  public boolean isForwardData() {
    return realmGet$forwardData();
  }

  public void setForwardData(boolean forwardData) {
    this.realmSet$forwardData(forwardData);
  }

  /**
   * Opens the default Realm, finds the stored Property with this id and returns its detached
   * groups before the Realm is closed. Returns a new empty list when no stored row has this id.
   */
  public List<PropertyGroup> getPropertyGroupList() {
    try (Realm realm = Realm.getDefaultInstance()) {
      Property property = RealmInteractorImpl.findModelById(realm, Property.class, getId());
      if (property != null) return property.getInternalPropertyGroupList();
    }

    return new ArrayList<>();
  }

  /**
   * Runs on the managed instance. The buffer is cleared and refilled only when the inverse link is
   * non-empty; a null or empty link returns the buffer as it stands.
   */
  private List<PropertyGroup> getInternalPropertyGroupList() {
    if (ListUtils.isNotEmpty(realmGet$realmPropertyGroupList())) {
      propertyGroupList.clear();
      // Copies the linked groups out of Realm so they stay usable after closing
      try (Realm realm = Realm.getDefaultInstance()) {
        propertyGroupList.addAll(realm.copyFromRealm(realmGet$realmPropertyGroupList()));
      }
    }
    return propertyGroupList;
  }

  /**
   * Plain field accessors; Realm's proxy subclass overrides them to read and write the database on
   * managed objects, and on unmanaged objects they touch the fields directly.
   */
  @Override public long realmGet$id() {
    return id;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public String realmGet$name() {
    return name;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public String realmGet$pictureUrl() {
    return pictureUrl;
  }

  @Override public void realmSet$pictureUrl(String pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  @Override public String realmGet$url() {
    return url;
  }

  @Override public void realmSet$url(String url) {
    this.url = url;
  }

  @Override public int realmGet$orderValue() {
    return orderValue;
  }

  @Override public void realmSet$orderValue(int orderValue) {
    this.orderValue = orderValue;
  }

  @Override public String realmGet$webPlatform() {
    return webPlatform;
  }

  @Override public void realmSet$webPlatform(String webPlatform) {
    this.webPlatform = webPlatform;
  }

  @Override public boolean realmGet$forwardData() {
    return forwardData;
  }

  @Override public void realmSet$forwardData(boolean forwardData) {
    this.forwardData = forwardData;
  }

  @Override
  public RealmResults realmGet$realmPropertyGroupList() {
    return realmPropertyGroupList;
  }

  public void realmSet$realmPropertyGroupList(RealmResults realmPropertyGroupList) {
    this.realmPropertyGroupList = realmPropertyGroupList;
  }
}
