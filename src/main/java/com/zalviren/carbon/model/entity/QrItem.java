/*
 * Realm entity holding one QR code per component, keyed by componentId and indexed by eventId.
 * fromJsonApi builds it from JSON:API data and requires a non-null component id. qrImage is not
 * filled there and is set only through setQrImage. Equality and hashing use componentId alone.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class QrItem implements RealmModel, com_zalviren_carbon_model_entity_QrItemRealmProxyInterface {

  /**
   * Primary key, so Realm stores at most one QrItem per component id.
   */
  @PrimaryKey @SerializedName("component_id") private long componentId;
  /**
   * Indexed so queries filtering by event id avoid a full scan.
   */
  @Index @SerializedName("event_id") private long eventId;

  private String code;
  private String qrImage;

  public QrItem() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Sets the primary key at construction, after the proxy context is injected.
   */
  public QrItem(long componentId) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    this.realmSet$componentId(componentId);
  }

  /**
   * Returns null when the input is null or it carries no component id; otherwise eventId and code
   * are copied and qrImage stays null.
   */
  @Nullable
  public static QrItem fromJsonApi(QrItemJsonApi qrItemJsonApi) {
    if (qrItemJsonApi != null) {
      Long id = qrItemJsonApi.getComponentId();
      if (id != null) {
        QrItem qrItem = new QrItem(id);
        qrItem.setComponentId(qrItemJsonApi.getComponentId());
        qrItem.setEventId(qrItemJsonApi.getEventId());
        qrItem.setCode(qrItemJsonApi.getCode());
        return qrItem;
      }
    }
    return null;
  }

  @Override
  public int hashCode() {
    return Long.valueOf(getComponentId()).hashCode();
  }

  /**
   * Compares by componentId only, consistent with hashCode, so items with the same component but
   * different codes are equal.
   */
  @Override public boolean equals(Object o) {
    return (o instanceof QrItem) && ((QrItem) o).getComponentId() == getComponentId();
  }

  public long getComponentId() {
    return realmGet$componentId();
  }

  public void setComponentId(long componentId) {
    this.realmSet$componentId(componentId);
  }

  public long getEventId() {
    return realmGet$eventId();
  }

  public void setEventId(long eventId) {
    this.realmSet$eventId(eventId);
  }

  public String getCode() {
    return realmGet$code();
  }

  public void setCode(String code) {
    this.realmSet$code(code);
  }

  /**
   * Plain field accessors; Realm's proxy overrides them on managed objects.
   */
  @Override public String realmGet$code() {
    return code;
  }

  @Override public long realmGet$componentId() {
    return componentId;
  }

  @Override public long realmGet$eventId() {
    return eventId;
  }

  @Override public void realmSet$code(String code) {
    this.code = code;
  }

  @Override public void realmSet$componentId(long componentId) {
    this.componentId = componentId;
  }

  @Override public void realmSet$eventId(long eventId) {
    this.eventId = eventId;
  }

  public String getQrImage() {
    return realmGet$qrImage();
  }

  public void setQrImage(String qrImage) {
    this.realmSet$qrImage(qrImage);
  }

  @Override public String realmGet$qrImage() {
    return qrImage;
  }

  @Override public void realmSet$qrImage(String qrImage) {
    this.qrImage = qrImage;
  }
}
