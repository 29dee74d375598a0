/*
 * Request body with one passphrase field, null until setPassphrase is called.
 */
package com.zalviren.carbon.model.request;

public class JoinEventRequest {

    private String passphrase;

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }
}
