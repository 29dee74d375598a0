/*
 * Adds no fields and passes its parentId straight to BaseUpdateListEvent.
 */
package com.zalviren.carbon.model.event

class UpdateItemListEvent(parentId: Long) : BaseUpdateListEvent(parentId)
