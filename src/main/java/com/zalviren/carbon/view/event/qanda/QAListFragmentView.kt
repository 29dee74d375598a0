/*
 * Callbacks the presenter uses on the Q&A list: set the input text, read the shown questions, and
 * show or hide the first layout.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface QAListFragmentView : BaseListFragmentView<Question> {
    fun setQuestionText(questionText: String)
    fun getQuestions(): ArrayList<Question>
    fun setInputVisible(visible: Boolean)
}
