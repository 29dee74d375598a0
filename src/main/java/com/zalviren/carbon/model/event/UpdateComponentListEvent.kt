/*
 * Adds no fields and passes its parentId straight to BaseUpdateListEvent.
 */
package com.zalviren.carbon.model.event

class UpdateComponentListEvent(parentId: Long) : BaseUpdateListEvent(parentId)
