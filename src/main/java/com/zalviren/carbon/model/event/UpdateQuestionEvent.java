/*
 * Question change event. getObject returns the question, and isRemoved is false unless the second
 * constructor sets it.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Question;

public class UpdateQuestionEvent extends BaseUpdateEvent<Question> {

    public UpdateQuestionEvent(Question question) {
        super(question);
    }

    public UpdateQuestionEvent(Question question, boolean isRemoved) {
        super(question, isRemoved);
    }
}
