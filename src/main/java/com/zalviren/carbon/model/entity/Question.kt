/*
 * A Realm-stored question holding the asking profile, body, status and update time. The companion
 * factories build it from QuestionJsonApi, singly or as a list. Identity rests on id alone, for
 * both equals and hashCode. The natural ordering puts the most recently updated question first.
 * Two local fields are kept out of both Realm persistence and Firestore serialization.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class Question() : RealmModel, Comparable<Question> {

    @RealmInteractorImpl.SkipDelete
    var profile: Profile? = null

    @PrimaryKey
    var id: Long = 0
    var body: String? = null
    var status: String? = null
    @SerializedName("updated_at") var updatedAt: Long = 0

    //NOTE: LOCAL FIELDS
    @Ignore
    @Exclude @get:Exclude var questionState = 0
    @Ignore
    @Exclude @get:Exclude var updateType: String? = null

    constructor(id: Long): this(){
        this.id = id
    }

    /**
     * This block runs after the id = 0 initializer for every constructor, so a bare Question()
     * ends up with id -1. Question(id) then overwrites that value.
     */
    init {
        id = -1
    }

    /**
     * The comparison is reversed so that an ascending sort puts newer questions first. For
     * example, with this.updatedAt = 200 and other.updatedAt = 100, the call 100.compareTo(200)
     * gives -1, so this question sorts ahead.
     */
    override fun compareTo(other: Question): Int {
        return other.updatedAt.compareTo(this.updatedAt)
    }

    /**
     * Only id is compared. Two questions with different bodies but the same id are equal, and so
     * are any two questions still at id -1.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Question) return false
        val question = other
        return this.id == question.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(questionJsonApi: QuestionJsonApi?): Question? {
            if (questionJsonApi != null) {
                val questionId = questionJsonApi.id
                // An empty or null id string gives null. A non-numeric id makes toLong throw
                // NumberFormatException.
                if (TextUtilsFrame.isNotEmptyString(questionId)) {
                    val question = Question(questionId!!.toLong())
                    question.body = questionJsonApi.body
                    question.status = questionJsonApi.status
                    question.updatedAt = questionJsonApi.updatedAt
                    // create question with mini attendee
                    val miniAttendee = questionJsonApi.getMiniAttendee(questionId.toLong())
                    if (miniAttendee != null) {
                        val profile = miniAttendee.getProfileHolder().profile
                        question.profile = profile
                    }
                    return question
                }
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<QuestionJsonApi>): List<Question> {
            val questions: MutableList<Question> = ArrayList()
            // Entries that convert to null are dropped, so the result can be shorter than the
            // input. An empty input gives a new empty list.
            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                for (json: QuestionJsonApi? in inputJsonApiList) {
                    val question = fromJsonApi(json)
                    if (question != null) {
                        questions.add(question)
                    }
                }
            }
            return questions
        }
    }
}
