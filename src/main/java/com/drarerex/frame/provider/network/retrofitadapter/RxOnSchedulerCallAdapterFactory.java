package com.drarerex.frame.provider.network.retrofitadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts service methods returning Observable&lt;T&gt; or Observable&lt;Response&lt;T&gt;&gt;. Each
 * subscription executes a clone of the call on the io scheduler and emits once, on the main
 * thread. Every response is first handed to the optional response checker, whose IOException
 * fails the call. For the Observable&lt;T&gt; form a non-2xx response fails with HttpException
 * and a 2xx response without a body fails with NullPointerException. Subclasses may decorate the
 * Observable in getCustomizedObservable.
 */
public class RxOnSchedulerCallAdapterFactory extends CallAdapter.Factory {

    @Nullable
    private final OnAsyncSetter<Response<?>> responseChecker;
    private final Scheduler scheduler = Schedulers.io();

    public RxOnSchedulerCallAdapterFactory() {
        this(null);
    }

    /**
     * @param responseChecker receives every response through onItemLoaded before it is emitted
     */
    public RxOnSchedulerCallAdapterFactory(@Nullable OnAsyncSetter<Response<?>> responseChecker) {
        this.responseChecker = responseChecker;
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo> or Observable<? extends Foo>");
        }
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        boolean wrapsResponse = getRawType(itemType) == Response.class;
        Type responseType = itemType;
        if (wrapsResponse) {
            if (!(itemType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) itemType);
        }
        return new RxCallAdapter(responseType, wrapsResponse, annotations);
    }

    /**
     * The Observable returned to the service caller. By default it subscribes on the io scheduler
     * and delivers on the main thread, where the callers' presenters touch views and their Realm.
     */
    protected Observable<?> getCustomizedObservable(Call<?> call, Observable<?> observable, Annotation[] annotations) {
        return observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    private Object toItem(Response<?> response, boolean wrapsResponse) throws Exception {
        if (responseChecker != null) {
            responseChecker.onItemLoaded(response);
        }
        if (wrapsResponse) {
            return response;
        }
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        Object body = response.body();
        if (body == null) {
            throw new NullPointerException("Response body of " + response.raw().request().url() + " was null");
        }
        return body;
    }

    private final class RxCallAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final boolean wrapsResponse;
        private final Annotation[] annotations;

        RxCallAdapter(Type responseType, boolean wrapsResponse, Annotation[] annotations) {
            this.responseType = responseType;
            this.wrapsResponse = wrapsResponse;
            this.annotations = annotations;
        }

        @NonNull
        @Override
        public Type responseType() {
            return responseType;
        }

        @NonNull
        @Override
        public Object adapt(@NonNull Call<Object> call) {
            Observable<Object> observable = Observable.create(emitter -> {
                // A clone per subscription, so the Observable can be subscribed more than once.
                Call<Object> executed = call.clone();
                emitter.setCancellable(executed::cancel);
                Response<Object> response;
                try {
                    response = executed.execute();
                } catch (Exception e) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    throw e;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(toItem(response, wrapsResponse));
                    emitter.onComplete();
                }
            });
            return getCustomizedObservable(call, observable, annotations);
        }
    }
}
