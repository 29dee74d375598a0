/*
 * A Realm-stored record of question-and-answer settings for one target, identified by a target id
 * and type. It carries three flags: enabled, moderation and anonymous questions. The companion
 * factory converts the JSON:API form into this entity and copies each flag through that form's
 * accessor methods.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class QuestionAndAnswer() : RealmModel {

    @PrimaryKey
    var id: Long = 0
    @SerializedName("target_id") var targetId: Long? = null
    @SerializedName("target_type") var targetType: String? = null
    @SerializedName("is_enabled") var isEnabled: Boolean = false
    @SerializedName("is_moderation_enabled")
    var isModerationEnabled: Boolean = false
    @SerializedName("is_anonymous_enabled")
    var isAnonymousEnabled: Boolean = false

    constructor(id: Long): this(){
        this.id = id
    }

    /**
     * This block runs for both constructors, so QuestionAndAnswer() has id -1. The secondary
     * constructor then replaces that with its argument.
     */
    init {
        id = -1
    }
    companion object {
        @JvmStatic
        fun fromJsonApi(questionAndAnswerJsonApi: QuestionAndAnswerJsonApi?): QuestionAndAnswer? {
            if (questionAndAnswerJsonApi != null) {
                val id = questionAndAnswerJsonApi.id
                // Returns null when the input is null or its id string is empty. The id must parse
                // as a Long, otherwise toLong throws.
                if (TextUtilsFrame.isNotEmptyString(id)) {
                    val questionAndAnswer = QuestionAndAnswer(id!!.toLong())
                    questionAndAnswer.targetId = questionAndAnswerJsonApi.targetId
                    questionAndAnswer.targetType = questionAndAnswerJsonApi.targetType
                    questionAndAnswer.isEnabled = questionAndAnswerJsonApi.isEnabled()
                    questionAndAnswer.isModerationEnabled = questionAndAnswerJsonApi.isModerationEnabled()
                    questionAndAnswer.isAnonymousEnabled = questionAndAnswerJsonApi.isAnonymousEnabled()
                    return questionAndAnswer
                }
            }
            return null
        }
    }
}
