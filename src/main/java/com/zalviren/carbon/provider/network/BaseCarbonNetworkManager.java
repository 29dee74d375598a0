/*
 * Extends the framework network manager with checks on the envelope that backend responses share.
 * Failed HTTP responses go through handleResponse2. It reports them to the telemetry listener and
 * turns 5xx and 401 into exceptions; for other codes it parses bodies of a supported content type
 * into a BaseResponseModel. Successful bodies that deserialize into that model are checked by the
 * call adapter callback instead. Both paths meet in validateBaseResponse, which reports any
 * embedded error, throws for error type 1 and otherwise hands the model to
 * handleBaseResponseModel. Subclasses change the accepted content types, the parser and the hooks,
 * and the builder supplies the telemetry listener.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.BaseResponseModel;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.network.FrameNetworkManager;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.utils.exception.ServerException;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseCarbonNetworkManager extends FrameNetworkManager {
    /**
     * Content-type fragments whose bodies get parsed and validated; filled once in the constructor
     * from defaultContentTypes.
     */
    protected final Set<String> supportedContentTypes;
    private final CarbonTelemetryListener telemetryListener;

    /**
     * defaultContentTypes is called while this base constructor runs, so an override executes
     * before the subclass's own fields are assigned and must not read them.
     */
    protected BaseCarbonNetworkManager(Builder<?> builder) {
        super(builder);
        telemetryListener = builder.telemetryListener;
        supportedContentTypes = defaultContentTypes();
    }

    @NonNull
    @Override
    protected CallAdapter.Factory createCallAdapterFactory() {
        // Validates each deserialized body that is a BaseResponseModel, passing the request URL
        // for the error log; a body of any other type is left unchecked.
        return new RxOnSchedulerCallAdapterFactory(new OnAsyncSetter<retrofit2.Response<?>>() {
            @Override
            public void onItemLoaded(retrofit2.Response<?> response) throws IOException {
                Object item = response.body();
                if (item instanceof BaseResponseModel) {
                    BaseResponseModel baseResponseModel = (BaseResponseModel) item;
                    validateBaseResponse(baseResponseModel, response.raw().request().url().toString());
                }
            }
        });
    }

    @Nullable
    @Override
    protected Converter.Factory[] getConverterFactories() {
        // Retrofit asks converter factories in list order and uses the first that handles a type,
        // so Gson placed first wins over the framework's factories appended after it.
        List<Converter.Factory> converterFactories = new ArrayList<>();
        converterFactories.add(GsonConverterFactory.create());
        Converter.Factory[] factories = super.getConverterFactories();
        if (ListUtils.isNotEmptyArray(factories)) {
            converterFactories.addAll(Arrays.asList(factories));
        }
        return converterFactories.toArray(new Converter.Factory[0]);
    }

    /**
     * Matches by substring, so parameters do not matter: "application/json; charset=utf-8"
     * contains "application/json" and is accepted, while an empty or null type is rejected without
     * looking at the set.
     */
    protected boolean isSupportedContentType(String contentType) {
        if (TextUtilsFrame.isNotEmptyString(contentType)) {
            for (String supportedContentType : supportedContentTypes) {
                if (contentType.contains(supportedContentType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null model, for example from a body that failed to parse, is ignored. When the model
     * carries an error it is reported. Type 1 then becomes an OnPurposeException carrying the
     * return code, title and message. Any other type, like a model without an error, continues to
     * handleBaseResponseModel.
     */
    protected void validateBaseResponse(@Nullable BaseResponseModel baseResponse, String requestUrl) throws IOException {
        if (baseResponse != null) {
            com.zalviren.carbon.model.entity.Error error = baseResponse.getError();
            if (error != null) {
                int type = error.getType();
                String baseTitle = baseResponse.getRetTitle();
                String title = baseTitle;
                String baseMessage = baseResponse.getRetMessage();
                String message = baseMessage;
                String errorMsg = "requestUrl: " + requestUrl + " checkBaseResponse: type: " + type + " code: "
                        + baseResponse.getRetCode() + " title: " + title + " message: " + message;
                // The long text with URL, type and code is set only for the telemetry report
                // below; it is replaced by the plain server message right after, so the thrown or
                // returned error shows only that message.
                error.setErrorMessage(errorMsg);
                baseResponse.setError(error);
                logErrorEvent2(baseResponse);

                error.setErrorMessage(message);
                // Errors of type 1 are raised to the caller
                if (type == 1) {
                    OnPurposeException exception = new OnPurposeException(baseResponse.getRetCode(), title, message);
                    Logger.error(className, errorMsg);
                    throw exception;
                }
            }
            handleBaseResponseModel(baseResponse);
        }
    }

    /**
     * Parses and validates the body only when both a body and a content type exist and the type is
     * supported; otherwise the response is returned as given, body unread.
     */
    protected Response handleResponseBody(@NonNull Response response, Gson gson) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            String requestUrl = response.request().url().toString();
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                String contentType = mediaType.toString();
                Logger.debug(className, "handleResponse: contentType: " + contentType);
                if (isSupportedContentType(contentType)) {
                    response = prepareBaseResponse(requestUrl, contentType, body, response, gson, mediaType);
                }
            }
        }
        return response;
    }

    protected void handleBaseResponseModel(BaseResponseModel baseResponse) {
        Logger.debug(className, "handleBaseResponseModel: " + baseResponse);
    }

    protected void handleForbiddenResponse(Response handledResponse) {
        Logger.debug(className, "handleHttpForbiddenResponse: " + handledResponse);
    }

    /**
     * Called from the constructor; overrides may add types, and isSupportedContentType matches
     * each entry as a substring.
     */
    protected Set<String> defaultContentTypes() {
        return new HashSet<>(Collections.singletonList("application/json"));
    }

    /**
     * Calls the builder's telemetry listener without a null check, so a manager that can receive
     * an error body needs one set; a model without an error only leaves a breadcrumb.
     */
    protected void logErrorEvent2(BaseResponseModel baseResponse) {
        BreadcrumbHelper.debug(className, "logErrorEvent() called with: baseResponse = [" + baseResponse + "]");
        com.zalviren.carbon.model.entity.Error error = baseResponse.getError();
        if (error != null) {
            telemetryListener.reportError(error, baseResponse);
        }
    }

    /**
     * Also uses the telemetry listener directly; a null response is skipped.
     */
    protected void reportResponse(Response response) {
        if (response != null) {
            telemetryListener.logResponse(response);
        }
    }

    /**
     * The default parser ignores the content type and reads the body as JSON into BaseResponse;
     * subclasses may choose a parser per type.
     */
    protected BaseResponseModel parseBaseResponseModel(String responseBodyString, String contentType, Gson gson) throws IOException {
        return gson.fromJson(responseBodyString, BaseResponse.class);
    }

    protected Response prepareBaseResponse(String requestUrl, String contentType, @NonNull ResponseBody responseBody,
                                           Response response, Gson gson, MediaType mediaType) throws IOException {
        // string() reads and consumes the body, which is why the response is rebuilt from this
        // copy below. A parse exception is only logged, leaving the model null so validation does
        // nothing. An exception from validateBaseResponse propagates before the rebuild.
        String responseBodyString = responseBody.string();
        if (TextUtilsFrame.isNotEmptyString(responseBodyString)) {
            BaseResponseModel baseResponse = null;
            try {
                baseResponse = parseBaseResponseModel(responseBodyString, contentType, gson);
            } catch (Exception exception) {
                Logger.errorWithThrowable(className, "prepareBaseResponseModel: ", exception);
            }
            validateBaseResponse(baseResponse, requestUrl);
            // The body was consumed above, so it is rebuilt for the caller
            response = response.newBuilder().body(ResponseBody.create(responseBodyString, mediaType)).build();
        }
        return response;
    }

    @Override
    protected Response handleResponse2(Response response, Gson gson) throws IOException {
        // Successful responses are returned as the framework produced them. For a failed one the
        // order matters. It is reported first. Then 5xx raises ServerException and 401 raises
        // AuthException without the body being read. 403 runs the forbidden hook and still falls
        // through. Every other failure code reaches body parsing, where a type 1 error may throw
        // instead.
        Response handledResponse = super.handleResponse2(response, gson);
        if (handledResponse != null && !handledResponse.isSuccessful()) {
            reportResponse(handledResponse);
            int statusCode = handledResponse.code();
            if (statusCode >= 500) {
                throw new ServerException(handledResponse);
            }
            if (statusCode == 401) {
                throw new AuthException(handledResponse);
            }
            if (statusCode == 403) {
                handleForbiddenResponse(handledResponse);
            }
            return handleResponseBody(handledResponse, gson);
        }
        return handledResponse;
    }

    // ************************************************************** //
    // ************************** Builder *************************** //
    // ************************************************************** //

    public static abstract class Builder<MANAGER_TYPE extends BaseCarbonNetworkManager>
            extends FrameNetworkManager.Builder<MANAGER_TYPE, Builder<MANAGER_TYPE>> {
        /**
         * Read once by the manager's constructor, so setTelemetryListener has to be called before
         * build.
         */
        protected CarbonTelemetryListener telemetryListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder<MANAGER_TYPE> setTelemetryListener(CarbonTelemetryListener telemetryListener) {
            this.telemetryListener = telemetryListener;
            return this;
        }
    }
}
