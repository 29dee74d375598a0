/*
 * Request body carrying one accept flag, false until setAccept(true) is called.
 */
package com.zalviren.carbon.model.request;

public class MeetingRespondRequest {

    private boolean accept;

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
