/*
 * Widens the compact profile contract with a list of linked accounts, a bio, and a place id and
 * address, all read-only at this level.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.Account;

import java.util.List;

public interface BaseProfileJsonApiModel extends BaseMiniProfileJsonApiModel{

    List<Account> getAccountList();

    String getBio();

    String getPlaceAddress();

    String getPlaceId();

}
