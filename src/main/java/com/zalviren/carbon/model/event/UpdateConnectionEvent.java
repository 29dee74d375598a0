/*
 * Connection change event. The single-argument form means not removed; the two-argument form can
 * report a removal.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Connection;

public class UpdateConnectionEvent extends BaseUpdateEvent<Connection> {

    public UpdateConnectionEvent(Connection connection) {
        super(connection);
    }

    public UpdateConnectionEvent(Connection connection, boolean isRemoved) {
        super(connection, isRemoved);
    }
}
