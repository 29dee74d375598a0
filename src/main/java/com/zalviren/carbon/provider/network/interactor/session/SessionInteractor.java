/*
 * Declares the session actions a caller can request: joining or leaving with an optional reminder,
 * rating, adding a note, requesting desktop viewing, changing the reminder, and paging through
 * attendees. Each action is addressed by the same event, component and session id triple. The
 * Single results carry the resulting Session or attendee page, while desktop viewing only
 * completes.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface SessionInteractor {

    /**
     * reminderMinutes may be null; the implementation reads it only when isJoined is true.
     */
    Single<Session> joinSession(final long eventId,
                                final long componentId,
                                final long sessionId,
                                final boolean isJoined,
                                @Nullable final Integer reminderMinutes);

    Single<Session> rateSession(final long eventId,
                                final long componentId,
                                final long sessionId,
                                final RatingDetailItem ratingDetailItem);

    Single<Session> addNote(final long eventId,
                            final long componentId,
                            final long sessionId,
                            final String note);

    Completable watchOnDesktop(final long eventId,
                               final long componentId,
                               final long sessionId,
                               final String iSoc);

    /**
     * minutes is given in minutes; the implementation converts it to seconds unless it equals the
     * no-reminder option.
     */
    Single<Session> setReminder(final long eventId,
                                final long componentId,
                                final long sessionId,
                                final int minutes);

    /**
     * When isPull is true, the stored attendees for this session are cleared before the page is
     * saved. A non-empty detailPageLink is appended to the attendee URL.
     */
    Single<PaginationHolder<List<Attendee>>> getAttendees(final boolean isPull,
                                                          final String detailPageLink,
                                                          final long eventId,
                                                          final long componentId,
                                                          final long sessionId);
}
