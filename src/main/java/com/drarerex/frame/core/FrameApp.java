/*
 * Base Application that, in onCreate and in this order, publishes itself as the shared static
 * instance, starts crash reporting, routes RxJava's undeliverable errors, runs the subclass init
 * hook, sets up Places and registers activity lifecycle callbacks. Shared services (activity and
 * dialog managers, image request manager, Gson, telemetry listener) are built lazily by
 * synchronized getters, which call overridable factory methods and cache the result. The dialog
 * manager is built through the activity manager getter, so both use one activity manager. The
 * saved locale is applied to the base context before creation and reapplied on every configuration
 * change.
 */
package com.drarerex.frame.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.bugsnag.android.Event;
import com.bumptech.glide.RequestManager;
import com.google.android.libraries.places.api.Places;
import com.google.gson.Gson;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener;
import com.drarerex.frame.provider.network.FrameNetworkManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameActivityLifecycleCallbacks;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;

public abstract class FrameApp<NETWORK_MANAGER_TYPE extends FrameNetworkManager> extends Application {
    protected final String logTag = getClass().getSimpleName();
    private DialogManager dialogManager;
    private RequestManager requestManager;
    private FrameActivityManager activityManager;

    /**
     * Null until onCreate runs, so getInstance() returns null before then. It is set by the first
     * onCreate and overwritten on each configuration change.
     */
    protected static FrameApp<? extends FrameNetworkManager> instance;
    private Gson gson;
    private FrameTelemetryListener telemetryListener;

    @Nullable
    protected abstract RequestManager createRequestManager(Context context);

    protected abstract Gson createGson();

    protected abstract FrameTelemetryListener createTelemetryListener();

    public static synchronized FrameApp<? extends FrameNetworkManager> getInstance() {
        return instance;
    }

    private void configureBugsnag(Configuration configuration) {
    }

    public synchronized FrameActivityManager getActivityManager() {
        if (activityManager == null) {
            activityManager = createActivityManager();
        }
        return activityManager;
    }

    private boolean shouldReportEvent(Event event) {
        return shouldReport();
    }

    /**
     * Unwraps UndeliverableException to its cause and drops I/O and interruption errors silently.
     * NullPointerException, IllegalArgumentException and IllegalStateException go to the current
     * thread's uncaught handler as if thrown there, and anything else is only logged.
     */
    private void handleRxError(Throwable error) throws Throwable {
        if (error instanceof UndeliverableException) {
            // Unwrap the original cause
            error = error.getCause();
        }
        if (error instanceof IOException) {
            // Ignored
            return;
        }
        if (error instanceof InterruptedException) {
            // Ignored
            return;
        }
        if ((error instanceof NullPointerException) || (error instanceof IllegalArgumentException)) {
            delegateToUncaughtHandler(error);
            return;
        }
        if (error instanceof IllegalStateException) {
            delegateToUncaughtHandler(error);
            return;
        }
        Logger.errorWithThrowable(logTag, "Undeliverable exception received from RxJava, not sure what to do", error);
    }

    /**
     * When the thread has no handler, nothing happens and the error is lost.
     */
    private void delegateToUncaughtHandler(Throwable error) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the saved locale before the superclass stores it, so resources
        // read through this Application use that locale from the start.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
        Log.d(logTag, "attachBaseContext() called with: base = [" + base + "]");
    }

    public synchronized DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = createDialogManager();
        }
        return dialogManager;
    }

    public synchronized Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

    @Nullable
    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            // createRequestManager may return null, and a null result is not cached, so each later
            // call tries to create it again.
            requestManager = createRequestManager(this);
        }
        return requestManager;
    }

    protected FrameActivityManager createActivityManager() {
        return new FrameActivityManager();
    }

    public void initBugsnag(Context context) {
        Configuration bugsnagConfiguration = Configuration.load(context);
        bugsnagConfiguration.setMaxBreadcrumbs(99);
        configureBugsnag(bugsnagConfiguration);
        // Bugsnag discards an event when this callback returns false, so overriding shouldReport()
        // to return false suppresses every report.
        bugsnagConfiguration.addOnError(event -> shouldReportEvent(event));
        Bugsnag.start(context, bugsnagConfiguration);
    }

    public boolean shouldReport() {
        return true;
    }

    protected void onAppInit() {
    }

    protected DialogManager createDialogManager() {
        return new DialogManager(getActivityManager());
    }

    protected void initPlaces() {
        String apiKey = ResourceHelper.getString(R.string.n);
        // Places is set up only when the key resource is non-empty. The isInitialized check keeps
        // a second call from initializing it again.
        if (TextUtilsFrame.isNotEmptyString(apiKey)) {
            if (!Places.isInitialized()) {
                Places.initialize(this, apiKey);
            }
            Places.createClient(this);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(logTag, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");

        // Points the static instance back at this object before the locale is reapplied to it.
        updateInstance2();

        LocaleManager.applySavedLocale(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only the first onCreate publishes itself here; later replacement happens in
        // updateInstance2.
        if (instance == null) {
            instance = this;
        }

        // Crash reporting starts before the Rx handler and onAppInit, so failures in those steps
        // can be reported.
        initBugsnag(this);

        RxJavaPlugins.setErrorHandler(error -> handleRxError(error));
        onAppInit();

        initPlaces();

        registerActivityLifecycleCallbacks(new FrameActivityLifecycleCallbacks());
    }

    public synchronized FrameTelemetryListener getTelemetryListener() {
        if (telemetryListener == null) {
            telemetryListener = createTelemetryListener();
        }
        return telemetryListener;
    }

    protected void updateInstance2() {
        Logger.debug(logTag, "updateInstance() called");
        instance = this;
    }
}
