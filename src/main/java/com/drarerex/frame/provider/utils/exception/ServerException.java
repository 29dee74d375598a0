/*
 * An IOException that wraps an OkHttp Response and reads its message from that response's status
 * message.
 */
package com.drarerex.frame.provider.utils.exception;

import java.io.IOException;

import okhttp3.Response;

public class ServerException extends IOException {

    private final Response response;

    public ServerException(Response err) {
        response = err;
    }

    @Override
    public String getMessage() {
        return response.message();
    }
}
