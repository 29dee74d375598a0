/*
 * Plain class holding one YearMonth as currentMonth, so instances compare by identity.
 */
package com.zalviren.carbon.model.event

import java.time.YearMonth

class UpdateCalendarCurrentMonthEvent(val currentMonth: YearMonth)
