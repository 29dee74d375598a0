/*
 * Wraps a single question from a reply, which is null when the body carries none.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Question

data class QAQuestionResponse(val question: Question?) : BaseResponse()
