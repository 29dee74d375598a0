// Stand-in for OkSse's OkSse: opens Server-Sent Events streams through okhttp-sse's EventSources
// on the given client.
package com.here.oksse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

public class OkSse {

    private final EventSource.Factory factory;

    public OkSse(OkHttpClient client) {
        this.factory = EventSources.createFactory(client);
    }

    /**
     * Connects at once; events, errors and reconnects are reported to the listener.
     */
    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        RealServerSentEvent sse = new RealServerSentEvent(factory, request, listener);
        sse.connect(request);
        return sse;
    }
}
