/*
 * Counts the participants whose isDummy flag is false.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.VideoChatParticipant

object VideoChatHelper {

    @JvmStatic
    fun countNonDummyParticipants(itemList: List<VideoChatParticipant>): Int =
        itemList.filter { !it.isDummy }.size
}
