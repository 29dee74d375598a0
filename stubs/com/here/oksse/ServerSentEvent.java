// Stand-in for OkSse's ServerSentEvent: an open Server-Sent Events stream and the listener it
// reports to.
package com.here.oksse;

import okhttp3.Request;
import okhttp3.Response;

public interface ServerSentEvent {

    /**
     * Stops the stream and any pending reconnect; the listener then gets onClosed.
     */
    void close();

    interface Listener {

        void onOpen(ServerSentEvent sse, Response response);

        void onMessage(ServerSentEvent sse, String id, String event, String message);

        void onComment(ServerSentEvent sse, String comment);

        /**
         * Returning true accepts a reconnect delay the server asked for.
         */
        boolean onRetryTime(ServerSentEvent sse, long milliseconds);

        /**
         * Returning true reconnects after the current reconnect delay; false closes the stream.
         */
        boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

        void onClosed(ServerSentEvent sse);

        /**
         * The request to reconnect with.
         */
        Request onPreRetry(ServerSentEvent sse, Request originalRequest);
    }
}
