/*
 * Immutable message whose single flag says whether the auth-state listener should be enabled or
 * disabled.
 */
package com.zalviren.carbon.model.event;

public class UpdateFirebaseAuthStateListenerEvent {
    private final boolean isEnabled;

    public UpdateFirebaseAuthStateListenerEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
