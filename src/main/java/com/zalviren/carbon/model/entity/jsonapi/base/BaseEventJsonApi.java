/*
 * Adds visible_groups to the event chain BaseMiniEventJsonApi, then BaseMidiEventJsonApi, then
 * this class. It resolves the to-many relationship against the owning document and converts it
 * into Group models to meet BaseEventJsonApiModel.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.jsonapi.GroupJsonApi;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;

public class BaseEventJsonApi extends BaseMidiEventJsonApi implements BaseEventJsonApiModel {

    private static final long serialVersionUID = 420161981634998528L;

    @Json(name = "visible_groups") @Nullable private HasMany<GroupJsonApi> groupsRelation;

    @Override
    public List<Group> getGroups() {
        return Group.fromJsonApi(getGroupsJsonApi());
    }

    public List<GroupJsonApi> getGroupsJsonApi() {
        // A missing relationship yields a new empty list, never null.
        if (groupsRelation != null) {
            return groupsRelation.get(getDocument());
        }
        return new ArrayList<>();
    }

}
