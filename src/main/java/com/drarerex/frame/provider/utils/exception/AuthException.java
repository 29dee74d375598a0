package com.drarerex.frame.provider.utils.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * Raised for an HTTP 401 response. The message is the response's status message.
 */
public class AuthException extends IOException {

    private final Response response;

    public AuthException(Response response) {
        this.response = response;
    }

    @Override
    public String getMessage() {
        return response.message();
    }

    public Response getResponse() {
        return response;
    }
}
