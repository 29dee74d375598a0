/*
 * Immutable request to open the detail of one component, identified by a type code and an id.
 */
package com.zalviren.carbon.model.event;

public class OpenComponentDetailEvent {
    /**
     * Raw int code; no valid values are defined in this class.
     */
    private final int componentType;
    private final long componentId;

    public OpenComponentDetailEvent(int componentType, long componentId) {
        this.componentType = componentType;
        this.componentId = componentId;
    }

    public int getComponentType() {
        return componentType;
    }

    public long getComponentId() {
        return componentId;
    }
}
