/*
 * Extends RealTime with a mutable poll result list that starts empty.
 */
package com.zalviren.carbon.model.entity.realtime

import com.zalviren.carbon.model.entity.PollResult

open class PollResultRealtime : RealTime() {
	var results = ArrayList<PollResult>()
}
