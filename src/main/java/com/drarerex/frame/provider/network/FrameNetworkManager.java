/*
 * Builds a Retrofit instance and, when a GraphQL URL is configured, an Apollo client on top of one
 * shared OkHttp client, then passes each to a subclass through the onRetrofitCreated and
 * onApolloClientCreated hooks. The constructor reads its settings from a Builder subclass, and an
 * explicit URL always takes priority over a value looked up in a properties file. Subclasses
 * change the setup by overriding the protected factory methods, which the constructor calls in
 * this order: call adapter, extra converters, response and request converters, then the OkHttp
 * client. Because these overrides run inside the superclass constructor, subclass fields are not
 * yet initialised when they execute.
 */
package com.drarerex.frame.provider.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.network.converter.FrameConverterFactory;
import com.drarerex.frame.provider.network.converter.holder.RequestHolder;
import com.drarerex.frame.provider.network.converter.holder.ResponseHolder;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.PropertyUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrameNetworkManager {

    /**
     * Uses the runtime class, so the log tag names the concrete subclass rather than
     * FrameNetworkManager.
     */
    protected final String className = getClass().getSimpleName();

    protected FrameNetworkManager(
            final Builder<? extends FrameNetworkManager, ?> builder
    ) {
        // A non-empty explicit baseUrl wins; otherwise the value under baseUrlKey is read from the
        // properties file, and a null result fails the check below with a message naming the key
        // and the file.
        final String baseUrl = TextUtilsFrame.isNotEmpty(builder.baseUrl) ? builder.baseUrl
                : PropertyUtils.getPropertyValue(builder.context, builder.propertiesFileName, builder.baseUrlKey);
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(Preconditions.checkNotNullFormatted(baseUrl,
                        "No value found for key %s in file %s",
                        builder.baseUrlKey, builder.propertiesFileName))
                .addCallAdapterFactory(createCallAdapterFactory());

        // Retrofit tries converter factories in the order they were added, so these subclass
        // converters get the first chance at each type before the Gson-based one below.
        final Converter.Factory[] converterFactories = getConverterFactories();
        if (ListUtils.isNotEmptyArray(converterFactories)) {
            for (final Converter.Factory converterFactory : converterFactories) {
                retrofitBuilder.addConverterFactory(converterFactory);
            }
        }

        // Added last, so it handles whatever the earlier factories decline; the response and
        // request converters are null unless a subclass overrides their getters.
        retrofitBuilder.addConverterFactory(
                FrameConverterFactory.createWithRequestHandler(
                        GsonConverterFactory.create(builder.gson),
                        getResponseConverter(),
                        getRequestConverter()
                )
        );

        // The same client serves Retrofit and Apollo, so both share the timeouts, disk cache and
        // connectivity interceptor.
        final OkHttpClient client = createOkHttpClient(builder.context, builder.gson);

        onRetrofitCreated(
                retrofitBuilder.client(client)
                        .build()
        );

        String graphQlBaseUrl = null;
        if(TextUtilsFrame.isNotEmpty(builder.graphQlBaseUrl)) {
            graphQlBaseUrl = builder.graphQlBaseUrl;
        }
        else {
            graphQlBaseUrl = PropertyUtils.getPropertyValue(
                    builder.context,
                    builder.propertiesFileName,
                    builder.graphQlBaseUrlKey
            );
        }
        // Apollo is only built for a non-empty URL, so onApolloClientCreated is never called when
        // neither the builder nor the properties file supplies one.
        if(graphQlBaseUrl != null
                && TextUtilsFrame.isNotEmpty(graphQlBaseUrl)) {
            final ApolloClient apolloClient = ApolloClient.builder()
                    .serverUrl(graphQlBaseUrl)
                    .okHttpClient(client)
                    .build();
            onApolloClientCreated(apolloClient);
        }
    }

    @Nullable
    protected OnAsyncGetter<RequestBody, RequestHolder<?>> getRequestConverter() {
        return null;
    }

    @Nullable
    protected OnAsyncGetter<?, ResponseHolder> getResponseConverter() {
        return null;
    }

    @NonNull
    protected CallAdapter.Factory createCallAdapterFactory() {
        // The base version throws a NullPointerException, so a subclass has to override this for
        // the constructor to complete.
        throw null;
    }

    @Nullable
    protected Converter.Factory[] getConverterFactories() {
        return null;
    }

    /**
     * Read timeout is 10 * 60 = 600 seconds and connect timeout 4 seconds; the HTTP cache lives in
     * the app cache directory with a limit of 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    protected OkHttpClient createOkHttpClient(Context context, final Gson gson
    ) {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder
                .readTimeout(10 * 60, TimeUnit.SECONDS)
                .connectTimeout(4, TimeUnit.SECONDS);

        builder.cache(new Cache(context.getCacheDir(), 20 * 1024 * 1024));

        builder.addInterceptor(chain -> {
            // Throws before the request is sent when no connection is available, so offline calls
            // fail without waiting for the connect timeout.
            final Request request = ensureConnected(chain.request());

            // results are not used
            request.url().toString();
            System.nanoTime();
            final Response response = chain.proceed(request);
            System.nanoTime();
            return handleResponse2(response, gson);
        });
        return builder.build();
    }

    protected Response handleResponse2(
            final Response response,
            final Gson gson
            )
            throws IOException {
        Logger.debug(className, "handleResponse() called with: response = [" + response + "], gson = [" + gson + "]");
        // Only status 204 is turned into an exception; every other code, including error codes, is
        // returned unchanged for the converters and call adapter to handle.
        if(response.code() == 204) {
            throw new NoContentException(response);
        }
        return response;
    }

    protected Request ensureConnected(final Request request) throws NoConnectionException {
        if(!NetworkUtil.isInternetAvailable()) {
            // The message comes from a string resource, so it follows the device locale.
            throw new NoConnectionException(ResourceHelper.getString(R.string.error_no_connection));
        }
        return request;
    }

    protected void onRetrofitCreated(Retrofit retrofit) {}

    protected void onApolloClientCreated(ApolloClient apolloClient)  {

    }

    /**
     * Self-typed generic: each setter returns BUILDER_TYPE, so chained calls keep the concrete
     * subclass type; the casts this needs are unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    public static abstract class Builder<
            NETWORK_MANAGER_TYPE extends FrameNetworkManager,
            BUILDER_TYPE extends Builder<NETWORK_MANAGER_TYPE, BUILDER_TYPE>
            > {

        /**
         * Default properties file and keys, used only when no explicit URL is set.
         */
        private String propertiesFileName = "url.properties";
        private String baseUrlKey = "base_url";

        /**
         * Lenient Gson is the default; setGson replaces it for both the converter and the value
         * passed to handleResponse2.
         */
        private Gson gson = new GsonBuilder().setLenient().create();

        /**
         * An empty string means the URL is looked up in the properties file instead.
         */
        private String baseUrl = "";

        private String graphQlBaseUrlKey = "base_url_graph_ql";
        private String graphQlBaseUrl = "";

        private final Context context;

        public Builder(final Context context) {
            Preconditions.checkNotNull(context);
            this.context = context;
        }

        public BUILDER_TYPE setBaseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            // Null is rejected, while an empty string keeps the properties-file lookup in place.
            Preconditions.checkNotNull(this.baseUrl);
            return (BUILDER_TYPE)this;
        }

        public abstract NETWORK_MANAGER_TYPE build();

        public BUILDER_TYPE setGson(final Gson gson) {
            this.gson = Preconditions.checkNotNull(gson);
            return (BUILDER_TYPE)this;
        }
    }

}
