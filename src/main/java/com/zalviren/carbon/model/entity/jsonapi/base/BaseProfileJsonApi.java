/*
 * Extends the compact profile resource with a bio, place fields and a to-many link to accounts.
 * Account resources are looked up in the JSON:API document this resource belongs to and then
 * converted into Account entities for callers.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;

public class BaseProfileJsonApi extends BaseMiniProfileJsonApi implements BaseProfileJsonApiModel {

    private static final long serialVersionUID = -3321725886942672704L;

    @Nullable
    private HasMany<AccountJsonApi> accounts;

    private String bio;

    @Json(name = "place_id")
    private String placeId;

    @Json(name = "place_address")
    private String placeAddress;

    /**
     * Resolves the linked accounts against the document returned by getDocument, so the result
     * depends on which resources that document holds.
     */
    public List<AccountJsonApi> getAccountsJsonApi() {
        // accounts stays null when the payload has no accounts relationship; the check makes that
        // case return a new empty list instead of null.
        if (accounts != null) {
            return accounts.get(getDocument());
        }
        return new ArrayList<>();
    }

    /**
     * Always goes through getAccountsJsonApi, so a missing relationship reaches
     * Account.fromJsonApi as an empty list rather than null.
     */
    @Override
    public List<Account> getAccountList() {
        return Account.fromJsonApi(getAccountsJsonApi());
    }

    @Override
    public String getBio() {
        return bio;
    }

    @Override
    public String getPlaceAddress() {
        return placeAddress;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
