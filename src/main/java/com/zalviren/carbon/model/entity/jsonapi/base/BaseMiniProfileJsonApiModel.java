/*
 * Declares the contract for a compact profile: id, name parts, title, company, picture and user
 * id, with only id and the deleted flag writable.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

public interface BaseMiniProfileJsonApiModel {

    String getId();

    void setId(String id);

    String getFirstName();

    String getLastName();

    String getTitle();

    String getCompany();

    String getPictureUrl();

    Long getUserId();

    boolean isDeleted();

    void setDeleted(boolean deleted);

}
