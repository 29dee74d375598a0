/*
 * Adds no fields and stores its componentId as BaseUpdateListEvent's parentId.
 */
package com.zalviren.carbon.model.event

class UpdateAnnouncementListEvent(componentId: Long) : BaseUpdateListEvent(componentId)
