/*
 * Immutable message whose single flag turns the shake feature on or off.
 */
package com.zalviren.carbon.model.event;

public class UpdateShakeStatusEvent {
    private final boolean isEnabled;

    public UpdateShakeStatusEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
