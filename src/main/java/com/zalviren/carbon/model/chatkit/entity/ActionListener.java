package com.zalviren.carbon.model.chatkit.entity;

import java.util.Map;

/**
 * A chat document that members take actions on; the actions are keyed by the member id as a
 * string.
 */
public interface ActionListener {
    Map<String, Action> getActionMap();
}
