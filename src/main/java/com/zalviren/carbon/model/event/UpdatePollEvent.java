/*
 * Poll change event; only the two-argument constructor can report the poll as removed.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Poll;

public class UpdatePollEvent extends BaseUpdateEvent<Poll> {

    public UpdatePollEvent(Poll poll) {
        super(poll);
    }

    public UpdatePollEvent(Poll poll, boolean isRemoved) {
        super(poll, isRemoved);
    }
}
