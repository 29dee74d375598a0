/*
 * Base class for app-review state that persists itself as JSON under the "reviewHolder" key in
 * default shared preferences, using the app's Gson instance. Subclasses load through
 * getReviewManagerInstance, which deserializes the stored JSON into the requested subclass or
 * builds a fresh instance, and each setReviewed call writes the whole object back. Clearing blanks
 * the stored JSON and then calls the subclass hook. The class also opens the app's store listing,
 * falling back to the web page when no app handles the store URI.
 */
package com.drarerex.frame.provider.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class FrameReviewManager {

    /**
     * Gson serializes this field together with the subclass's fields; setReviewed is the member
     * here that persists a change.
     */
    private boolean reviewed;


    /**
     * When Gson yields no object, a fresh instance is made through the no-arg constructor via
     * reflection. Subclasses therefore need an accessible no-arg constructor; otherwise the error
     * is logged and null is returned.
     */
    @Nullable
    protected static <T extends FrameReviewManager> T getReviewManagerInstance(Class<T> tClass) {
        final SharedPreferences preferences = getPreferences();
        final FrameReviewManager frameReviewManager;
        frameReviewManager = FrameApp.getInstance().getGson().fromJson(preferences.getString("reviewHolder", ""), tClass);
        if (frameReviewManager == null) {
            try {
                T holder = tClass.newInstance();
                return (T) holder;
            } catch (Throwable e) {
                Logger.errorWithThrowable("FrameReviewManager", "getReviewManagerInstance: ", e);
            }
        }

        return (T) frameReviewManager;
    }

    private static android.content.SharedPreferences getPreferences() {

        return PreferenceManager.getDefaultSharedPreferences(FrameApp.getInstance());
    }


    public static void openGooglePlayStore() {
        Context context = FrameApp.getInstance();
        String packageName = ResourceHelper.getPackageName();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ResourceHelper.getFormattedString(R.string.play_store_app_uri, packageName)));
            // NEW_TASK is needed because the context is the application, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {

            Logger.errorWithThrowable("FrameReviewManager", "openGooglePlayStore: ", exception);
            // This web URI is used on devices with no app registered for the store URI.
            OpenUriProvider.openUriString(context, ResourceHelper.getFormattedString(R.string.play_store_web_uri, packageName));
        }


    }

    public Completable clearReviewAsync() {
        // Runs on the subscribing thread because no scheduler is applied, so the synchronous
        // commit blocks that thread.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull CompletableEmitter emitter) throws Exception {
                clearReviewData();
                emitter.onComplete();
            }
        });

    }

    public void clearReviewData() {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString("reviewHolder", "");
        // commit writes synchronously, so the hook below runs after the blank value is stored.
        editor.commit();
        onReviewCleared();
    }

    protected abstract void onReviewCleared();

    public boolean isReviewed() {
        return reviewed;
    }

    public abstract boolean isReviewAvailable();

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
        saveReviewManager(this);
    }

    /**
     * A null instance is treated as a request to clear the stored data. Serializing with
     * instance.getClass() keeps subclass fields, which matches the class later passed to
     * getReviewManagerInstance.
     */
    protected final synchronized <T extends FrameReviewManager> void saveReviewManager(T instance) {
        if (instance == null) {
            clearReviewData();
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        Gson gson = FrameApp.getInstance().getGson();
        editor.putString("reviewHolder",
                gson.toJson(instance, instance.getClass()));
        editor.commit();
    }

    public Single<Boolean> isReviewAvailableAsync() {
        // Single.just evaluates isReviewAvailable() immediately on the calling thread.
        // subscribeOn(io) affects only the subscription, and the result is observed on the main
        // thread.
        return Single.just(isReviewAvailable()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
