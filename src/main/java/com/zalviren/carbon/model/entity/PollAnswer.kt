/*
 * Records which option the user picked in a poll, converted from the JSON:API answer by the
 * companion factories.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PollAnswer : RealmModel {
    /**
     * The poll id is the primary key, so the Realm holds at most one answer per poll.
     */
    @SerializedName("poll_id")
    @PrimaryKey
    var pollId: Long = -1

    @SerializedName("poll_option_id")
    var optionId: Long = -1

    companion object {
        @JvmStatic
        fun fromJsonApi(pollAnswerJsonApi: PollAnswerJsonApi?): PollAnswer? {
            // The JSON id only gates the conversion and is not kept. A non-numeric poll or option
            // id makes toLong throw.
            if (pollAnswerJsonApi != null && TextUtilsFrame.isNotEmptyString(pollAnswerJsonApi.id)) {
                val pollAnswer = PollAnswer()
                pollAnswer.pollId = pollAnswerJsonApi.pollId.toLong()
                pollAnswer.optionId = pollAnswerJsonApi.optionId.toLong()
                return pollAnswer
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<PollAnswerJsonApi>): List<PollAnswer> =
            ArrayList<PollAnswer>().apply {
                // Inputs that convert to null are dropped, and the rest keep their input order.
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    inputJsonApiList.forEach {
                        fromJsonApi(it)?.let { this.add(it) }
                    }
                }
            }
    }
}
