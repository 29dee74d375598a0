package com.zalviren.carbon.model.chatkit.entity;

/**
 * The voice content of a chat message. Messages carry none yet, so it holds no data.
 */
public class Voice {

    public Voice() {}
}
