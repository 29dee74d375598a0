/*
 * Realm entity for a named group of properties, built from JSON:API data and linked back from
 * items and sessions. fromJsonApi copies the id, the name and an already converted property list.
 * The properties RealmList is the forward link that Property.realmPropertyGroupList reads as its
 * inverse. getItemList and getSessionList reload the group by id from the default Realm and return
 * detached copies of the items or sessions whose propertyGroups field points at it. Equality and
 * hashing use only id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RealmClass
public class PropertyGroup implements RealmModel,
    com_zalviren_carbon_model_entity_PropertyGroupRealmProxyInterface {
  @PrimaryKey private long id;
  private String name;
  /**
   * Forward link owned by this group; getProperties sorts it in place and setProperties replaces
   * its contents.
   */
  @RealmInteractorImpl.SkipDelete private RealmList<Property> properties;
  /**
   * Inverse of the propertyGroups field on Item; the field below is the same for Session.
   */
  @LinkingObjects("propertyGroups") private RealmResults<Item> realmItemList;
  @LinkingObjects("propertyGroups") private RealmResults<Session> realmSessionList;

  /**
   * Not persisted; buffers refilled by getInternalItemLink and getInternalSessionLink, returned as
   * the same instances each time.
   */
  @Ignore private final List<Item> itemList;
  @Ignore private final List<Session> sessionList;

  /**
   * Returns null for null input or an empty id; a non-numeric id throws from Long.parseLong.
   */
  @Nullable
  public static PropertyGroup fromJsonApi(@Nullable PropertyGroupJsonApi propertyGroupJsonApi) {
    if (propertyGroupJsonApi != null) {
      String id = propertyGroupJsonApi.getId();

      if (TextUtilsFrame.isNotEmptyString(id)) {
        PropertyGroup propertyGroup = new PropertyGroup();
        propertyGroup.setId(Long.parseLong(id));
        propertyGroup.setName(propertyGroupJsonApi.getName());
        // setProperties copies the given elements into this group's own RealmList instead of
        // keeping the passed list.
        propertyGroup.setProperties(propertyGroupJsonApi.getProperties());
        return propertyGroup;
      }
    }
    return null;
  }

  /**
   * Always returns a non-null list; entries mapping to null are skipped and the order is kept.
   */
  public static List<PropertyGroup> fromJsonApi(List<PropertyGroupJsonApi> propertyGroupJsonApiList) {
    List<PropertyGroup> propertyGroups = new ArrayList<>();
    if (ListUtils.isNotEmpty(propertyGroupJsonApiList)) {
      for (int i = 0, size = propertyGroupJsonApiList.size(); i < size; i++) {
        PropertyGroup propertyGroup = fromJsonApi(propertyGroupJsonApiList.get(i));
        if (propertyGroup != null) propertyGroups.add(propertyGroup);
      }
    }
    return propertyGroups;
  }

  /**
   * properties starts as an empty RealmList so a fresh group never holds null there, while both
   * inverse links start null.
   */
  public PropertyGroup() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    this.realmSet$properties(new RealmList<>());
    this.realmSet$realmItemList(null);
    this.realmSet$realmSessionList(null);
    this.itemList = new ArrayList<>();
    this.sessionList = new ArrayList<>();
  }

  /**
   * Prints null for properties when the list is null or empty, and the element list otherwise.
   */
  @Override @NonNull public String toString() {
    return "PropertyGroup{" +
        "id=" + realmGet$id() +
        ", name='" + realmGet$name() + '\'' +
        ", properties=" +
        (ListUtils.isNotEmpty(realmGet$properties())
            ? Arrays.toString(realmGet$properties().toArray()) : null) +
        '}';
  }

  @Override public int hashCode() {
    return Long.valueOf(getId()).hashCode();
  }

  @Override public boolean equals(Object o) {
    return (o instanceof PropertyGroup) && ((PropertyGroup) o).getId() == getId();
  }

  public long getId() {
    return realmGet$id();
  }

  public void setId(long id) {
    this.realmSet$id(id);
  }

  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    this.realmSet$name(name);
  }

  /**
   * Sorts the stored list itself by ascending orderValue, so orders 3, 1, 2 become 1, 2, 3;
   * Collections.sort is stable, so equal orders keep their relative position. The live list is
   * returned, and changes made by callers affect this group.
   */
  public List<Property> getProperties() {
    if (ListUtils.isNotEmpty(realmGet$properties())) {
      Collections.sort(realmGet$properties(),
          (Property property, Property compareProperty) -> Integer.compare(property.getOrderValue(),
              compareProperty.getOrderValue()));
    }
    return realmGet$properties();
  }

  /**
   * Recreates the list if it is null, then clears it, so passing null or an empty list leaves the
   * group with no properties; duplicates in the input are kept.
   */
  public void setProperties(List<Property> properties) {
    if (realmGet$properties() == null) {
      this.realmSet$properties(new RealmList<>());
    }

    realmGet$properties().clear();

    if (ListUtils.isNotEmpty(properties)) {
      realmGet$properties().addAll(properties);
    }
  }

  /**
   * Looks the group up by id in the default Realm and returns detached items; returns a new empty
   * list if no stored group has this id.
   */
  public List<Item> getItemList() {
    try (Realm realm = Realm.getDefaultInstance()) {
      PropertyGroup propertyGroup =
          RealmInteractorImpl.findModelById(realm, PropertyGroup.class, getId());
      if (propertyGroup != null) return propertyGroup.getInternalItemLink();
    }
    return new ArrayList<>();
  }

  /**
   * Same lookup as getItemList, but returns the linked sessions.
   */
  public List<Session> getSessionList() {
    try (Realm realm = Realm.getDefaultInstance()) {
      PropertyGroup propertyGroup =
          RealmInteractorImpl.findModelById(realm, PropertyGroup.class, getId());
      if (propertyGroup != null) return propertyGroup.getInternalSessionLink();
    }
    return new ArrayList<>();
  }

  /**
   * Refills the buffer only when the inverse link is non-empty; otherwise the buffer is returned
   * as it stands.
   */
  private List<Item> getInternalItemLink() {
    if (ListUtils.isNotEmpty(realmGet$realmItemList())) {
      itemList.clear();
      // Copies the linked items out of Realm so they stay usable after closing
      try (Realm realm = Realm.getDefaultInstance()) {
        itemList.addAll(realm.copyFromRealm(realmGet$realmItemList()));
      }
    }
    return itemList;
  }

  private List<Session> getInternalSessionLink() {
    if (ListUtils.isNotEmpty(realmGet$realmSessionList())) {
      sessionList.clear();
      // Copies the linked sessions out of Realm so they stay usable after closing
      try (Realm realm = Realm.getDefaultInstance()) {
        sessionList.addAll(realm.copyFromRealm(realmGet$realmSessionList()));
      }
    }
    return sessionList;
  }

  /**
   * Plain field accessors; Realm's proxy overrides them on managed objects.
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

  @Override public RealmList realmGet$properties() {
    return properties;
  }

  @Override public void realmSet$properties(RealmList properties) {
    this.properties = properties;
  }

  @Override public RealmResults realmGet$realmItemList() {
    return realmItemList;
  }

  public void realmSet$realmItemList(RealmResults realmItemList) {
    this.realmItemList = realmItemList;
  }

  @Override public RealmResults realmGet$realmSessionList() {
    return realmSessionList;
  }

  public void realmSet$realmSessionList(RealmResults realmSessionList) {
    this.realmSessionList = realmSessionList;
  }
}
