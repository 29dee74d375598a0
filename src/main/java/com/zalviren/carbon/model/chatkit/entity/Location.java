package com.zalviren.carbon.model.chatkit.entity;

/**
 * The location content of a chat message. Messages carry none yet, so it holds no data.
 */
public class Location {

    public Location() {}
}
