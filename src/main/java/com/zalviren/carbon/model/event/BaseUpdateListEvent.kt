/*
 * Open base class storing a parent id, which the list-update event classes extend.
 */
package com.zalviren.carbon.model.event

open class BaseUpdateListEvent(val parentId: Long)
