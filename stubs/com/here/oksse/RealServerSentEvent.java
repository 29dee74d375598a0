// Part of the OkSse stand-in: one stream over okhttp-sse. okhttp-sse does not reconnect, so this
// does: after a failure, or the server ending the stream, the listener's onRetryError decides
// whether to reconnect, after the reconnect delay, with the request onPreRetry returns.
// okhttp-sse hands on neither comments nor the "retry:" field, so onComment and onRetryTime are
// not called and the delay stays at its default.
package com.here.oksse;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

final class RealServerSentEvent implements ServerSentEvent {

    private static final long DEFAULT_RECONNECT_MILLIS = 3000;

    private static final ScheduledExecutorService RECONNECTS = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "OkSse reconnect");
        thread.setDaemon(true);
        return thread;
    });

    private final EventSource.Factory factory;

    private final Request originalRequest;

    private final Listener listener;

    private EventSource eventSource;

    private ScheduledFuture<?> pendingReconnect;

    private boolean closed;

    RealServerSentEvent(EventSource.Factory factory, Request originalRequest, Listener listener) {
        this.factory = factory;
        this.originalRequest = originalRequest;
        this.listener = listener;
    }

    synchronized void connect(Request request) {
        if (closed) {
            return;
        }
        eventSource = factory.newEventSource(request, new Callback());
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            if (pendingReconnect != null) {
                pendingReconnect.cancel(false);
            }
            if (eventSource != null) {
                eventSource.cancel();
            }
        }
        listener.onClosed(this);
    }

    private synchronized boolean isCurrent(EventSource source) {
        return !closed && source == eventSource;
    }

    private void onStreamLost(EventSource source, Throwable throwable, Response response) {
        if (!isCurrent(source)) {
            return;
        }
        if (!listener.onRetryError(this, throwable, response)) {
            close();
            return;
        }
        synchronized (this) {
            if (closed) {
                return;
            }
            pendingReconnect = RECONNECTS.schedule(
                    () -> connect(listener.onPreRetry(this, originalRequest)),
                    DEFAULT_RECONNECT_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    private final class Callback extends EventSourceListener {

        @Override
        public void onOpen(EventSource source, Response response) {
            if (isCurrent(source)) {
                listener.onOpen(RealServerSentEvent.this, response);
            }
        }

        @Override
        public void onEvent(EventSource source, String id, String type, String data) {
            if (isCurrent(source)) {
                listener.onMessage(RealServerSentEvent.this, id, type, data);
            }
        }

        @Override
        public void onClosed(EventSource source) {
            onStreamLost(source, new IOException("Stream ended by the server"), null);
        }

        @Override
        public void onFailure(EventSource source, Throwable throwable, Response response) {
            // okhttp-sse passes no throwable for an unsuccessful or non-event-stream response.
            Throwable cause = throwable != null ? throwable
                    : new IOException("Unexpected response" + (response != null ? ": " + response.code() : ""));
            onStreamLost(source, cause, response);
        }
    }
}
