/*
 * Client for the upload endpoints. It keeps the base manager's response checks, binds
 * UploadService when the framework supplies its Retrofit instance, and stamps each request with
 * the saved language as Accept-Language.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.service.UploadService;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import okhttp3.Request;

import retrofit2.Retrofit;

public class UploadServiceNetworkManager extends BaseCarbonNetworkManager {
    private UploadService uploadService;

    protected UploadServiceNetworkManager(Builder builder) {
        super(builder);
    }

    @Override
    protected Request ensureConnected(Request request) throws NoConnectionException {
        // Unlike the main manager, no session token or app headers are added here; only
        // Accept-Language is set, replacing any existing value, and only when a language is saved.
        Request newRequest = super.ensureConnected(request);
        Request.Builder builder = newRequest.newBuilder();

        String savedLanguage = LocaleManager.getSavedLanguage(CarbonApp.getInstance());
        if (TextUtilsFrame.isNotEmptyString(savedLanguage)) {
            builder.removeHeader("Accept-Language").addHeader("Accept-Language", savedLanguage);
        }

        return builder.build();
    }

    @Override
    protected void onRetrofitCreated(Retrofit retrofit) {
        super.onRetrofitCreated(retrofit);
        // Stays null until this callback runs, so getUploadService returns null before the
        // framework builds Retrofit.
        uploadService = retrofit.create(UploadService.class);
    }

    public UploadService getUploadService() {
        return uploadService;
    }

    // ************************************************************** //
    // ************************** Builder *************************** //
    // ************************************************************** //

    public static final class Builder extends BaseCarbonNetworkManager.Builder<UploadServiceNetworkManager> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public UploadServiceNetworkManager build() {
            // Needs no settings beyond those of the base builder, such as the telemetry listener
            // used by the response checks.
            return new UploadServiceNetworkManager(this);
        }
    }
}
