/*
 * Holds a parsed question-and-answer list reply, with the optional Q&A record and its questions
 * alongside the fields inherited from BaseResponse.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.QuestionAndAnswer
import com.google.gson.annotations.SerializedName

data class QAListResponse(@SerializedName(value = "question_and_answer") val questionAndAnswer: QuestionAndAnswer?,
                          val questions: ArrayList<Question> = arrayListOf()) : BaseResponse()
