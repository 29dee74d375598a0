/*
 * Response wrapper exposing one read-only list of PollAnswer entries.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.PollAnswer

class PollAnswersResponse(val answers: ArrayList<PollAnswer>)
