/*
 * Carries an OkHttp Response inside an IOException and reports the response's HTTP status message
 * as the exception message.
 */
package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

import okhttp3.Response;

public class ResponseException extends IOException {

    private final Response response;

    public ResponseException(Response response) {
        this.response = response;
    }

    @Override public String getMessage() {
        return response.message();
    }
}
