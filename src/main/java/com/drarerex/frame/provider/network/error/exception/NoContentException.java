package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * Raised for an HTTP 204 response, so callers get an error instead of an empty body.
 */
public class NoContentException extends IOException {

    private final Response response;

    public NoContentException(Response response) {
        super("No content: " + response.code());
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
