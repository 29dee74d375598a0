package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

/**
 * Raised before a request is sent when the device has no connection. An IOException, so OkHttp
 * interceptors may throw it.
 */
public class NoConnectionException extends IOException {

    public NoConnectionException() {
        super();
    }

    public NoConnectionException(String message) {
        super(message);
    }
}
