/*
 * Holds an integer view state plus an isUserClick flag that defaults to false.
 */
package com.zalviren.carbon.model.event

class UpdateCalendarViewStateEvent(val viewState: Int, val isUserClick: Boolean = false)
