/*
 * Adds no fields and passes its parentId straight to BaseUpdateListEvent.
 */
package com.zalviren.carbon.model.event

class UpdatePostListEvent(parentId: Long) : BaseUpdateListEvent(parentId)
