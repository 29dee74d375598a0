/*
 * Plain class holding one Day as currentDay, so instances compare by identity.
 */
package com.zalviren.carbon.model.event

import com.drarerex.frame.model.Day

class UpdateCalendarCurrentDayEvent(val currentDay: Day)
