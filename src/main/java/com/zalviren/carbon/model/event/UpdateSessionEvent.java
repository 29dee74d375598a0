/*
 * Wraps a session as an update event. The shorter constructors default both flags to false, so
 * only the three-argument form with refresh false and persist true marks the session updated and
 * copies it to Realm asynchronously.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

public class UpdateSessionEvent extends BaseUpdateEvent<Session> {

    public UpdateSessionEvent(Session session) {
        this(session, false);
    }

    public UpdateSessionEvent(Session session, boolean isNeedRefresh) {
        this(session, isNeedRefresh, false);
    }

    public UpdateSessionEvent(Session session, boolean isNeedRefresh, boolean updateInRealm) {
        super(session, isNeedRefresh);
        if (!isNeedRefresh && updateInRealm) {
            session.setUpdated(true);
            RealmInteractorImpl.copyModelAsyncTransaction(session);
        }
    }
}
