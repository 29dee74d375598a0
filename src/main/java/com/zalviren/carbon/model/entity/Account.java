/*
 * Realm-persisted account record keyed by id and indexed by profile id, with Gson names profile_id
 * and type_id. The static fromJsonApi methods turn API objects into accounts: the single form
 * returns null for a null object or an empty id, and the list form skips those nulls, so it never
 * returns null. Equality and hashing use only the numeric id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Account implements RealmModel {

    @PrimaryKey private long id;
    @SerializedName("profile_id") @Index private long profileId;
    @SerializedName("type_id") private int typeId;
    private String detail;

    public Account() {}

    /**
     * Leaves id at 0 and profileId at 0 until their setters run.
     */
    public Account(int typeId, String detail) {
        this.typeId = typeId;
        this.detail = detail;
    }

    @Nullable
    public static Account fromJsonApi(@Nullable AccountJsonApi jsonApi) {
        if (jsonApi != null) {
            String id = jsonApi.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                Account rval = new Account();
                // Long.parseLong accepts "12" as 12 but throws NumberFormatException for a
                // non-numeric id such as "a1", which also aborts the list conversion.
                rval.setId(Long.parseLong(id));
                rval.setProfileId(jsonApi.getProfileId());
                rval.setTypeId(jsonApi.getTypeId());
                rval.setDetail(jsonApi.getDetail());
                return rval;
            }
        }
        return null;
    }

    public static List<Account> fromJsonApi(List<AccountJsonApi> items) {
        List<Account> rval = new ArrayList<>();
        // A null or empty input list yields an empty result.
        if (ListUtils.isNotEmpty(items)) {
            for (int i = 0, length = items.size(); i < length; i++) {
                Account component = fromJsonApi(items.get(i));
                if (component != null) {
                    rval.add(component);
                }
            }
        }
        return rval;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Account) {
            Account account = (Account) o;
            return account.getId() == getId();
        }
        return false;
    }

    public String getDetail() {
        return detail;
    }

    public long getId() {
        return id;
    }

    public long getProfileId() {
        return profileId;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the long, so the hash equals Long.hashCode of the id, e.g. 5 for
        // id 5.
        return Objects.hashCode(getId());
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
