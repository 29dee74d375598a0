/*
 * Wraps a component as an update event. When no refresh is requested but persisting is, it marks
 * components of certain type ids as updated and copies them to Realm asynchronously.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

public class UpdateComponentEvent extends BaseUpdateEvent<Component> {
    public UpdateComponentEvent(Component component, boolean isNeedRefresh, boolean updateInRealm) {
        super(component, isNeedRefresh);
        if (!isNeedRefresh && updateInRealm) {
            // only these component types are persisted as updated
            switch (component.getTypeId()) {
                // The sixteen listed type ids fall through to one shared action. Any other id,
                // such as 3, skips persisting, and a refresh flag of true skips it for every type.
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 24:
                case 27:
                    // The flag is set before the copy, so the model handed to the Realm
                    // transaction already carries it.
                    component.setUpdated(true);
                    RealmInteractorImpl.copyModelAsyncTransaction(component);
            }
        }
    }
}
