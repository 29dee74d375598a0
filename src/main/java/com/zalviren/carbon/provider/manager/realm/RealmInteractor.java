/*
 * Declares the operations that store or delete Realm data: saved events, account, session, events
 * list, profile and user. Each one returns an RxJava Completable, so callers learn whether the
 * write finished or failed through that Completable.
 */
package com.zalviren.carbon.provider.manager.realm;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import io.reactivex.rxjava3.core.Completable;
import io.realm.RealmList;

public interface RealmInteractor {

    Completable saveMyEvents(RealmMyEvents realmMyEvents);

    Completable saveAccount(Account accountResponse);

    Completable saveSession(SessionManager sessionManager);

    Completable deleteAll();

    Completable deleteById(long eventId);

    Completable saveEvents(RealmList<Event> eventsResponse);

    Completable saveProfile(Profile profile);

    Completable saveUser(User user);
}
