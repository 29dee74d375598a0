/*
 * Converts social account resources from the JSON:API layer into Realm objects and exposes them as
 * global search items. The list form of fromJsonApi runs the single-item converter on each entry
 * and keeps only the non-null results. The component lookups pass the stored componentId to
 * ComponentHelper, either on their own or with a Realm the caller supplies.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;

/**
 * An account of the event on a social network (follow-us list); the type id names the network
 * and detail holds the handle or URL.
 */
@RealmClass
public class SocialAccount implements RealmModel, GlobalSearchItem {

    @PrimaryKey
    private long id;
    private long componentId;
    private int typeId;
    private String detail;

    public SocialAccount() {
    }

    /**
     * Returns null for null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Nullable
    public static SocialAccount fromJsonApi(@Nullable SocialAccountJsonApi jsonApi) {
        if (jsonApi != null && TextUtilsFrame.isNotEmptyString(jsonApi.getId())) {
            SocialAccount account = new SocialAccount();
            // Fields are set directly because, apart from componentId, the class has no setters
            // for them.
            account.id = Long.parseLong(jsonApi.getId());
            account.componentId = jsonApi.getComponentId();
            account.typeId = jsonApi.getTypeId();
            account.detail = jsonApi.getDetail();
            return account;
        }
        return null;
    }

    /**
     * Never returns null; entries that convert to null are left out.
     */
    public static List<SocialAccount> fromJsonApi(@Nullable List<SocialAccountJsonApi> list) {
        List<SocialAccount> result = new ArrayList<>();
        // Null or empty input skips the loop and returns the empty list created above. For
        // example, three entries where one has an empty id give a list of two.
        if (ListUtils.isNotEmpty(list)) {
            for (SocialAccountJsonApi jsonApi : list) {
                SocialAccount account = fromJsonApi(jsonApi);
                if (account != null) {
                    result.add(account);
                }
            }
        }
        return result;
    }

    public long getId() {
        return id;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public Component getComponent() {
        // The component is looked up by componentId on each call; nothing is cached in this
        // object.
        return ComponentHelper.findComponent(componentId);
    }

    @Override
    public Component getComponent(Realm realm) {
        // The caller's Realm is passed to the helper instead of letting the helper pick one.
        return ComponentHelper.detachComponent(realm, componentId);
    }

    @Override
    public int getSearchItemType() {
        // Returns the same constant for every social account, whatever its typeId.
        return 5;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getDetail() {
        return detail;
    }
}
