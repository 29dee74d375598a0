/*
 * Change event wrapping one QuestionAndAnswer. A removal is reported only when the two-argument
 * constructor receives true.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.QuestionAndAnswer;

public class UpdateQaItemEvent extends BaseUpdateEvent<QuestionAndAnswer> {

    public UpdateQaItemEvent(QuestionAndAnswer questionAndAnswer) {
        super(questionAndAnswer);
    }

    public UpdateQaItemEvent(QuestionAndAnswer questionAndAnswer, boolean isRemoved) {
        super(questionAndAnswer, isRemoved);
    }
}
