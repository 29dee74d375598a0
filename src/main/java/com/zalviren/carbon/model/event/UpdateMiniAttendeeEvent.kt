/*
 * Unlike UpdateCommentEvent, it keeps no properties of its own and only forwards both defaulted
 * arguments to BaseUpdateEvent.
 */
package com.zalviren.carbon.model.event

import com.zalviren.carbon.model.entity.MiniAttendee

class UpdateMiniAttendeeEvent @JvmOverloads constructor(miniAttendee: MiniAttendee? = null, isRemoved: Boolean = false) : BaseUpdateEvent<MiniAttendee>(miniAttendee, isRemoved)
