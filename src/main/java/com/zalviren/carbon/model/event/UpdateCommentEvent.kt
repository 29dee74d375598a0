/*
 * Both arguments default to null and false, and @JvmOverloads exposes those defaults to Java
 * callers.
 */
package com.zalviren.carbon.model.event

import com.zalviren.carbon.model.entity.Comment

class UpdateCommentEvent @JvmOverloads constructor(val comment: Comment? = null, val removed: Boolean = false) : BaseUpdateEvent<Comment>(comment, removed)
