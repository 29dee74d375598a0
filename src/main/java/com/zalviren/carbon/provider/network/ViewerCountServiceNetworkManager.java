/*
 * Client for the viewer count endpoint, binding ViewerCountService on the shared base manager with
 * its response checks and adding no headers of its own.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import com.zalviren.carbon.provider.network.service.ViewerCountService;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;

import okhttp3.Request;

import retrofit2.Retrofit;

public class ViewerCountServiceNetworkManager extends BaseCarbonNetworkManager {
    private ViewerCountService viewerCountService;

    protected ViewerCountServiceNetworkManager(Builder builder) {
        super(builder);
    }

    @Override
    protected Request ensureConnected(Request request) throws NoConnectionException {
        // Returns a rebuilt copy of the framework's request with nothing added, so no session
        // token, locale or app headers are sent.
        Request newRequest = super.ensureConnected(request);
        Request.Builder builder = newRequest.newBuilder();
        return builder.build();
    }

    @Override
    protected void onRetrofitCreated(Retrofit retrofit) {
        super.onRetrofitCreated(retrofit);
        // Null until the framework creates Retrofit and calls this hook, so getViewerCountService
        // returns null before then.
        viewerCountService = retrofit.create(ViewerCountService.class);
    }

    public ViewerCountService getViewerCountService() {
        return viewerCountService;
    }

    // ************************************************************** //
    // ************************** Builder *************************** //
    // ************************************************************** //

    public static final class Builder extends BaseCarbonNetworkManager.Builder<ViewerCountServiceNetworkManager> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public ViewerCountServiceNetworkManager build() {
            // Requires nothing beyond the base builder; a telemetry listener set there is used by
            // the response checks.
            return new ViewerCountServiceNetworkManager(this);
        }
    }
}
