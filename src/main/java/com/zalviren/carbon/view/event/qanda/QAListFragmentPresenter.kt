/*
 * Presenter contract for the Q&A list: send a question with an anonymity flag, or load questions
 * by event and component, with session and stream optional.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface QAListFragmentPresenter : BaseListFragmentPresenter<Question, QAListFragmentView> {
    fun sendQuestion(questionText: String, isAnonymous: Boolean): Boolean
    fun loadQuestions(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?)
}
