/*
 * Adds no fields and hands its componentId to BaseUpdateListEvent as parentId.
 */
package com.zalviren.carbon.model.event

class UpdateAttendeeListEvent(componentId: Long) : BaseUpdateListEvent(componentId)
