/*
 * Declares the meeting operations: listing meetings as a Single, and offering, answering and
 * deleting a meeting as Completables that only signal success or failure.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import com.zalviren.carbon.model.entity.Meeting;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MeetingInteractor {

    Single<List<Meeting>> getMeetings();

    Completable offerMeeting(final long targetId, final String conversationId, final String name, final long startTime, final long duration, final String location, final String timezone);

    Completable respondToMeeting(final long meetingId, final boolean isAccept);

    Completable deleteMeeting(final long meetingId);
}
