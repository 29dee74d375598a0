/*
 * Holds one poll as a Realm record, built by the companion factories from its JSON:API form, with
 * its options and the server's vote results kept in two lists. mergeOptionsAndResults copies
 * result percentages onto options by option id, and setAnsweredOption and clearAnswer mark and
 * unmark the user's choice on those same option objects. Polls sort by orderValue.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Poll(@PrimaryKey var id: Long = -1) : RealmModel, Comparable<Poll> {
    var question: String = ""

    @SerializedName("is_share_results")
    var isShareResults: Boolean = false

    @SerializedName("choice_type")
    var choiceType: String = "single"

    @SerializedName("order_value")
    var orderValue: Int = 0

    var options: RealmList<PollOption> = RealmList()

    var results: RealmList<PollResult> = RealmList()

    /**
     * Skipped by both Firestore and Realm, so this field and pollState are held only in memory.
     */
    @Exclude
    @get:Exclude
    @Ignore
    var updateType: String? = null

    @Exclude
    @get:Exclude
    @Ignore
    var pollState: String = "none"

    /**
     * Orders ascending by orderValue alone, so polls with equal orderValue compare as 0 even when
     * their ids differ.
     */
    override fun compareTo(other: Poll): Int {
        return orderValue.compareTo(other.orderValue)
    }

    fun clearAnswer() {
        options.forEach { it.isAnswered = false }
    }

    fun getAnsweredOption(): PollOption? {
        return options.firstOrNull { it.isAnswered }
    }

    fun getSelectedOption(): PollOption? {
        return options.firstOrNull { it.isSelected() }
    }

    /**
     * Adds up each result's count: counts 3 and 5 give 8, and no results give 0.
     */
    fun getTotalVotes(): Int {
        var sum = 0
        results.forEach { sum += it.count }
        return sum
    }

    /**
     * Options are matched by id, and a result whose optionId has no option is skipped. A result
     * percentage of 45 becomes 0.45 on the option, and each matched option's isSeen is reset to
     * false.
     */
    fun mergeOptionsAndResults() {
        val optionsMap = options.associateBy { it.id }
        results.forEach {
            optionsMap[it.optionId]?.apply {
                percentage = it.percentage / 100f
            }
            optionsMap[it.optionId]?.apply {
                isSeen = false
            }
        }
    }

    /**
     * A null id returns without touching any option. When results are shared, every option is made
     * inactive for further selection, and the option with the matching id is both selected and
     * marked answered.
     */
    fun setAnsweredOption(optionId: Long?) {
        if (optionId == null) return
        options.forEach {
            if (isShareResults) {
                it.setSelectionActive(false)
            }
            if (it.id == optionId) {
                it.setSelected(true)
                it.isAnswered = true
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(pollJsonApi: PollJsonApi?): Poll? {
            // A missing input, or one that fails the id check, yields null. A non-numeric id makes
            // toLong throw.
            if (pollJsonApi != null && TextUtilsFrame.isNotEmptyString(pollJsonApi.id)) {
                val poll = Poll(pollJsonApi.id!!.toLong())
                poll.isShareResults = pollJsonApi.shareResults
                poll.choiceType = pollJsonApi.choiceType
                poll.orderValue = pollJsonApi.orderValue.toInt()
                poll.question = pollJsonApi.question
                if (ListUtils.isNotEmpty(pollJsonApi.options))
                    poll.options.addAll(pollJsonApi.options)
                if (ListUtils.isNotEmpty(pollJsonApi.results))
                    poll.results.addAll(pollJsonApi.results)
                return poll
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<PollJsonApi>): List<Poll> = ArrayList<Poll>()
            .apply {
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    inputJsonApiList.forEach {
                        fromJsonApi(it)?.let { this.add(it) }
                    }
                }
            }
    }
}
