/*
 * Groups an optional attendee item and an optional stream item with a token list. Each instance
 * gets a new empty list by default, but copy() shares that list.
 */
package com.zalviren.carbon.model.amazon

import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem

data class StreamHolder (val attendeeInteractionItem : AttendeeInteractionItem?, val streamItem : StreamItem?, val sseTokenArrayList : ArrayList<String> = ArrayList<String>())
