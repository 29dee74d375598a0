/*
 * Wraps a list of conflicted sessions so it can be passed as one value.
 */
package com.zalviren.carbon.model.entity

data class ConflictedSessionHolder (
        val conflictedSessionList: ArrayList<ConflictedSession>)
