/*
 * Extends the mid-level event contract with a list of Group models.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.Group;

import java.util.List;

public interface BaseEventJsonApiModel extends BaseMidiEventJsonApiModel {

    List<Group> getGroups();

}
