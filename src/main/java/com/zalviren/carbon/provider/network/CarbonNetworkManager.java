/*
 * Builds the main backend client on the shared base manager. It creates the Retrofit services and
 * the GraphQL announcement service when the framework hands over its clients, and serves them
 * through getters. Each outgoing request is stamped with the session token, locale, app version,
 * app id and anonymous id. Responses are decoded by a JSON:API converter ahead of the Gson one,
 * JSON:API error bodies are validated like plain JSON ones, and a token found in a response
 * replaces the stored session token. A 403 posts an event-bus message to quit the banned
 * attendee's event; a call failing with an AuthException is retried once after refreshing the
 * token from the Firebase auth interactor.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo.ApolloClient;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.AccessToken;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.QuitBannedAttendeeFromEvent;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.BaseResponseModel;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.AccountService;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.AttendeeService;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.provider.network.service.FirestoreService;
import com.zalviren.carbon.provider.network.service.ItemService;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.zalviren.carbon.provider.network.service.StorageService;
import com.zalviren.carbon.provider.network.service.UserService;
import com.zalviren.carbon.provider.network.service.VideoChatService;
import com.zalviren.carbon.provider.network.service.VodService;
import com.zalviren.carbon.provider.network.service.WallService;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.network.converter.FrameConverterFactory;
import com.drarerex.frame.provider.network.converter.holder.ResponseHolder;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.JsonApiConverterFactory;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class CarbonNetworkManager extends BaseCarbonNetworkManager {
    /**
     * The service fields stay null until onRetrofitCreated runs, and announcementGraphQlService
     * until onApolloClientCreated; the getters return whatever is set at the time of the call.
     */
    private UserService userService;
    private EventService eventService;
    private AccountService accountService;
    private WallService wallService;
    private ItemService itemService;
    private SessionService sessionService;
    private AttendeeService attendeeService;
    private ConnectionService connectionService;
    private MeetingService meetingService;
    private FirestoreService firestoreService;
    private VideoChatService videoChatService;
    private StorageService storageService;
    private VodService vodService;
    private AnnouncementGraphQlService announcementGraphQlService;
    /**
     * Required by build(); used by the retry policy to fetch a fresh access token.
     */
    private final FirebaseAuthInteractor firebaseAuthInteractor;

    protected CarbonNetworkManager(Builder builder) {
        super(builder);
        firebaseAuthInteractor = builder.firebaseAuthInteractor;
    }

    // Wraps JSON:API documents into the requested response type through its constructor
    @Nullable
    @Override
    protected OnAsyncGetter<?, ResponseHolder> getResponseConverter() {
        // When the declared type already equals the runtime class the value is returned as is.
        // Otherwise a parameterized type is reduced to its raw class, so List<Foo> becomes List.
        // If the value is a Document, that class is built through a declared constructor taking
        // exactly the runtime document class, made accessible even if private.
        return new OnAsyncGetter<Object, ResponseHolder>() {
            @Override
            public Object validate(ResponseHolder holder) {
                Object response = holder.getResponse();
                if (response != null) {
                    Type firstType = holder.getType();
                    Class<?> responseClass = response.getClass();
                    if (firstType != responseClass) {
                        Type rawType = firstType;
                        if (firstType instanceof ParameterizedType) {
                            rawType = ((ParameterizedType) firstType).getRawType();
                        }
                        if (rawType instanceof Class
                                && response instanceof Document) {
                            try {
                                Class<?> constructingClass = (Class<?>) rawType;
                                Constructor<?> constructor = constructingClass.getDeclaredConstructor(responseClass);
                                constructor.setAccessible(true);
                                return constructor.newInstance(response);
                            } catch (Exception e) {
                                // Any reflection failure, such as no matching constructor, is
                                // logged and the unwrapped document is returned instead.
                                Logger.errorWithThrowable(className, "onGet: ", e);
                            }
                        }
                    }
                }
                return response;
            }
        };
    }

    @NonNull
    @Override
    protected CallAdapter.Factory createCallAdapterFactory() {
        // Same body validation as the base class, but this factory also adds the auth retry policy
        // defined below.
        return new CarbonCallAdapterFactory(new OnAsyncSetter<retrofit2.Response<?>>() {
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
        List<Converter.Factory> converterFactories = new ArrayList<>();
        // The JSON:API converter, wrapped so its results pass through getResponseConverter, goes
        // first; the superclass list then adds Gson and the framework factories, so JSON:API wins
        // for any type it can convert.
        converterFactories.add(FrameConverterFactory.create(
                JsonApiConverterFactory.create(MoshiHelper.getInstance().getMoshi()), getResponseConverter()));
        Converter.Factory[] factories = super.getConverterFactories();
        if (ListUtils.isNotEmptyArray(factories)) {
            converterFactories.addAll(Arrays.asList(factories));
        }
        return converterFactories.toArray(new Converter.Factory[0]);
    }

    @Override
    protected Request ensureConnected(Request request) throws NoConnectionException {
        Request newRequest = super.ensureConnected(request);
        Request.Builder builder = newRequest.newBuilder();

        // The token goes into Authorization exactly as stored, with no scheme prefix added here;
        // without a token any Authorization header already on the request stays.
        String token = SessionManager.getInstance().getToken();
        Logger.debug(className, "init request token present: " + TextUtilsFrame.isNotEmptyString(token));
        if (TextUtilsFrame.isNotEmptyString(token)) {
            // Removing before adding keeps a single value when the request already carries the
            // header; the same pattern is used for each header below.
            builder.removeHeader("Authorization").addHeader("Authorization", token);
        }
        String savedLanguage = LocaleManager.getSavedLanguage(CarbonApp.getInstance());
        if (TextUtilsFrame.isNotEmptyString(savedLanguage)) {
            builder.removeHeader("Locale").addHeader("Locale", savedLanguage);
        }
        String versionName = AppInfoHelper.getVersionName();
        if (TextUtilsFrame.isNotEmptyString(versionName)) {
            builder.removeHeader("Current-Version").addHeader("Current-Version", versionName);
        }
        int appId = CarbonAppInfoHelper.getFirstIntegerRes();
        // App-Id is set unconditionally, unlike the headers above.
        builder.removeHeader("App-Id").addHeader("App-Id", String.valueOf(appId));

        // Any inherited anonymous-id header is dropped first, so if reading the id fails or yields
        // an empty string the request goes out without one rather than with an earlier value.
        builder.removeHeader("X-Client-Anonymous-Id");
        try {
            String anonymousId = SessionManager.getAnonymousId();
            if (TextUtilsFrame.isNotEmptyString(anonymousId)) {
                builder.addHeader("X-Client-Anonymous-Id", anonymousId);
            }
        } catch (Exception e){
            Logger.errorWithThrowable(className, "initRequest adding anonymousId: ", e);
        }
        return builder.build();
    }

    @Override
    protected void onApolloClientCreated(ApolloClient apolloClient) {
        super.onApolloClientCreated(apolloClient);
        // Created only once the framework supplies the Apollo client; until then
        // getAnnouncementGraphQlService returns null.
        announcementGraphQlService = new AnnouncementGraphQlService(apolloClient);
    }

    @Override
    protected void onRetrofitCreated(Retrofit retrofit) {
        super.onRetrofitCreated(retrofit);
        // Each interface is bound to the same Retrofit instance, so all share its converters and
        // call adapter.
        userService = retrofit.create(UserService.class);
        eventService = retrofit.create(EventService.class);
        accountService = retrofit.create(AccountService.class);
        wallService = retrofit.create(WallService.class);
        itemService = retrofit.create(ItemService.class);
        sessionService = retrofit.create(SessionService.class);
        attendeeService = retrofit.create(AttendeeService.class);
        connectionService = retrofit.create(ConnectionService.class);
        meetingService = retrofit.create(MeetingService.class);
        firestoreService = retrofit.create(FirestoreService.class);
        videoChatService = retrofit.create(VideoChatService.class);
        storageService = retrofit.create(StorageService.class);
        vodService = retrofit.create(VodService.class);
    }

    @Override
    protected void handleBaseResponseModel(BaseResponseModel baseResponse) {
        super.handleBaseResponseModel(baseResponse);
        // Runs for every validated model without a type 1 error. A non-empty token that differs
        // from the stored one replaces it, so later requests carry it from ensureConnected; an
        // equal or empty token leaves the session untouched.
        String token = baseResponse.getToken();
        if (TextUtilsFrame.isNotEmptyString(token)) {
            Logger.debug(className, "handleBaseResponseModel token received");
            SessionManager sessionManager = SessionManager.getInstance();
            if (!token.equals(sessionManager.getToken())) {
                sessionManager.setToken(token);
            }
        }
    }

    @Override
    protected void handleForbiddenResponse(Response handledResponse) {
        super.handleForbiddenResponse(handledResponse);
        // Runs before the 403 body is parsed, so the ban event is posted even if body validation
        // later throws.
        handleAttendeeBanned2(handledResponse);
    }

    /**
     * Derives the event from the URL. For .../events/42/attendees the split on "/events/" leaves
     * "42/attendees", and the part before the next slash, "42", is parsed. If that event is known
     * the ban event is posted for it. If there is no /events/ segment, the id does not parse, or
     * the event is not found, the currently entered event is used; if that is null nothing is
     * posted.
     */
    private synchronized void handleAttendeeBanned2(Response response) {
        Logger.debug(className, "handleAttendeeBanned() called with: handledResponse = [" + response + "]");
        String url = response.request().url().toString();
        Logger.debug(className, "handleAttendeeBanned: url: " + url);
        String[] chunk = url.split("/events/");
        if (chunk.length > 1) {
            String eventIdString = chunk[1].split("/")[0];
            try {
                if (handleFiringAttendeeBanEvent2(EventHelper.getEvent(Long.parseLong(eventIdString)))) {
                    return;
                }
            } catch (Exception e) {
                Logger.errorWithThrowable(className, "handleAttendeeBanned: ", e);
            }
        }
        handleFiringAttendeeBanEvent2(EventHelper.getInsideEvent());
    }

    /**
     * Posts QuitBannedAttendeeFromEvent with the event id and returns true; a null event returns
     * false so the caller can try its fallback. Both this and the caller lock on the manager, and
     * Java monitors are reentrant, so the nested lock does not block itself.
     */
    private boolean handleFiringAttendeeBanEvent2(Event event) {
        synchronized (this) {
            Logger.debug(className, "handleFiringAttendeeBanEvent() called with: event = [" + event + "]");
            if (event == null) return false;
            long eventId = event.getId();
            BasePresenterImpl.getEventBus().post(new QuitBannedAttendeeFromEvent(eventId));
        }
        return true;
    }

    @Override
    protected Set<String> defaultContentTypes() {
        // Adds the JSON:API type, so such bodies on failed responses are also parsed and
        // validated.
        return new HashSet<>(Arrays.asList("application/json", "application/vnd.api+json"));
    }

    @Override
    protected BaseResponseModel parseBaseResponseModel(String responseBodyString, String contentType, Gson gson) throws IOException {
        // The type is tested by substring, and "application/vnd.api+json" does not contain
        // "application/json", so JSON:API bodies reach the second branch. They are read into a
        // Document with the shared Moshi instance and wrapped as a CarbonBaseDocumentResponse. Any
        // other type returns null, which validateBaseResponse ignores.
        if (contentType.contains("application/json")) {
            return gson.fromJson(responseBodyString, BaseResponse.class);
        } else if (contentType.contains("application/vnd.api+json")) {
            Moshi moshi = MoshiHelper.getInstance().getMoshi();
            JsonAdapter<Document> documentJsonAdapter = moshi.adapter(Document.class);
            Document document = documentJsonAdapter.fromJson(responseBodyString);
            return new CarbonBaseDocumentResponse(document);
        }
        return null;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public AnnouncementGraphQlService getAnnouncementGraphQlService() {
        return announcementGraphQlService;
    }

    public AttendeeService getAttendeeService() {
        return attendeeService;
    }

    public ConnectionService getConnectionService() {
        return connectionService;
    }

    public EventService getEventService() {
        return eventService;
    }

    public FirestoreService getFirestoreService() {
        return firestoreService;
    }

    public ItemService getItemService() {
        return itemService;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public SessionService getSessionService() {
        return sessionService;
    }

    public StorageService getStorageService() {
        return storageService;
    }

    public UserService getUserService() {
        return userService;
    }

    public VideoChatService getVideoChatService() {
        return videoChatService;
    }

    public VodService getVodService() {
        return vodService;
    }

    public WallService getWallService() {
        return wallService;
    }

    // ************************************************************** //
    // ************************** Builder *************************** //
    // ************************************************************** //

    public static final class Builder extends BaseCarbonNetworkManager.Builder<CarbonNetworkManager> {
        /**
         * Checked in build because the retry policy calls it directly.
         */
        private FirebaseAuthInteractor firebaseAuthInteractor;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CarbonNetworkManager build() {
            // Fails fast when setFirebaseAuthInteractor was not called before build.
            Preconditions.checkNotNull(firebaseAuthInteractor, "FirebaseAuthInteractor == null");
            return new CarbonNetworkManager(this);
        }

        public Builder setFirebaseAuthInteractor(FirebaseAuthInteractor firebaseAuthInteractor) {
            this.firebaseAuthInteractor = firebaseAuthInteractor;
            return this;
        }
    }

    // ************************************************************** //
    // ******************** CarbonCallAdapterFactory **************** //
    // ************************************************************** //

    private class CarbonCallAdapterFactory extends RxOnSchedulerCallAdapterFactory {
        /**
         * An inner class, so the retry code can reach the enclosing manager's auth interactor and
         * log tag.
         */
        public CarbonCallAdapterFactory(OnAsyncSetter<retrofit2.Response<?>> onAsyncSetter) {
            super(onAsyncSetter);
        }

        @Override
        protected Observable<?> getCustomizedObservable(Call<?> call, Observable<?> observable, Annotation[] annotations) {
            // retryWhen hands each error of the call to applyRetryPolicy; an item emitted by the
            // returned stream resubscribes to the call, and an error from it ends the call with
            // that error.
            return super.getCustomizedObservable(call, observable, annotations)
                    .retryWhen(this::applyRetryPolicy);
        }

        // On an auth failure the token is refreshed and the call retried, for at most two attempts
        private ObservableSource applyRetryPolicy(Observable observable) throws Throwable {
            Logger.debug(className, "getCustomizedObservable: attempts: " + observable);

            // Zipping with range(1, 2) pairs the first error with 1 and the second with 2; the
            // second always comes back as an error from shouldRetryAuth, so the call runs at most
            // twice.
            return observable
                    .zipWith(Observable.range(1, 2), (BiFunction<Throwable, Integer, Pair>) Pair::new)
                    .flatMap(throwable -> shouldRetryAuth((Pair) throwable));
        }

        private ObservableSource shouldRetryAuth(Pair pair) throws Throwable {
            Throwable throwable = (Throwable) pair.getFirst();
            int attempts = (int) pair.getSecond();
            // Only an AuthException on attempt 1 triggers a refresh; any other error, or a second
            // auth failure, ends the call with the original error.
            if (throwable instanceof AuthException && attempts < 2) {
                return firebaseAuthInteractor
                        .getAccessToken(false)
                        .flatMapObservable(token -> retryWithToken(attempts, throwable, (AccessToken) token));
            }
            return Observable.error(throwable);
        }

        private ObservableSource retryWithToken(int attempts, Throwable throwable, AccessToken token) throws Throwable {
            // The fresh token is stored so ensureConnected sends it on the retried request. The
            // session is then reloaded, and after a delay of attempts times 200 ms, which is 200
            // ms for attempt 1, the timer's item triggers the resubscription.
            String tokenString = token.getToken();
            Logger.debug(className, "getCustomizedObservable: flatMap: retrying with refreshed token");
            SessionManager sessionManager = SessionManager.getInstance();
            if (sessionManager != null) {
                sessionManager.setToken(tokenString);
                return sessionManager.loadSession()
                        .andThen(Observable.timer(attempts * 200L, TimeUnit.MILLISECONDS));
            }
            // Without a session manager the original error is passed on instead of retrying.
            return Observable.error(throwable);
        }
    }
}
