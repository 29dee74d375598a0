/*
 * Registered as activity lifecycle callbacks, this class logs a breadcrumb for every lifecycle
 * event of every activity and ties two side jobs to those events. Each time an activity is
 * created, it installs a process-wide uncaught-exception handler. That handler may first record
 * the review prompt as shown. It then passes the crash to the default handler that existed before
 * the first install, or, if there was none, finishes the activity and exits. Resuming an activity
 * asks ChatHelper to correct the server time difference, and stopping the current activity
 * invalidates the stored server time.
 */
package com.zalviren.carbon.provider.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;

public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = AppLifecycleHandler.class.getSimpleName();

    /**
     * This is the default handler captured on the first activity creation, and the crash handler
     * delegates to it. saveDefaultExceptionHandler only assigns it while it is null, so it is set
     * at most once.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;

    private final CarbonReviewManager reviewManager;

    static String getTag() {
        return TAG;
    }

    public AppLifecycleHandler(CarbonReviewManager reviewManager) {
        this(reviewManager, null);
    }

    public AppLifecycleHandler(CarbonReviewManager reviewManager, ExceptionCallback exceptionCallback) {
        this.reviewManager = reviewManager;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        BreadcrumbHelper.info(TAG, "onActivityCreated:" + activity.getLocalClassName());
        // The save must come before the install. After the first creation, the default handler is
        // the one this class installed. The null check in saveDefaultExceptionHandler stops that
        // handler from replacing the captured original, which would make the handler call itself.
        saveDefaultExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    // This step runs only when R.bool.b is false. Any exception here is only
                    // logged, so the crash still reaches the delegation below.
                    if (!ResourceHelper.getBoolean2(R.bool.b)) {
                        reviewManager.markAgendaPromptShown();
                    }

                } catch (Exception exx) {
                    BreadcrumbHelper.logError(getTag(), "uncaughtException: catch: ", exx);
                }

                if (previousExceptionHandler != null) {
                    previousExceptionHandler.uncaughtException(t, e);

                } else {
                    try {
                        activity.finish();
                    } catch (Exception ex) {
                        Logger.errorWithThrowable(getTag(), "uncaughtException: activityFinish ", ex);
                    }
                    // With no previous handler, the process ends with exit status 2 after trying
                    // to finish the activity whose creation installed this handler.
                    System.exit(2);
                }
            }
        });
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BreadcrumbHelper.info(TAG, "onActivityDestroyed:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BreadcrumbHelper.info(TAG, "onActivityPaused:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BreadcrumbHelper.info(TAG, "onActivityResumed:" + activity.getLocalClassName());
        ChatHelper.correctServerDiff();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, @NonNull Bundle bundle) {
        BreadcrumbHelper.info(TAG, "onActivitySaveInstanceState:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BreadcrumbHelper.info(TAG, "onActivityStarted:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BreadcrumbHelper.info(TAG, "onActivityStopped:" + activity.getLocalClassName());
        try {
            // Only when the stopped activity is the one FrameActivityManager reports as current is
            // the server time cleared. If that lookup throws, the time is cleared anyway.
            if (activity == FrameActivityManager.getInstance().getCurrentActivity()) {
                ChatHelper.invalidateServerTime();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(AppLifecycleHandler.TAG, "onActivityStopped: ", e);
            ChatHelper.invalidateServerTime();
        }
    }

    /**
     * This method is synchronized so two activities created at once cannot both see null and race
     * on the first assignment.
     */
    private synchronized void saveDefaultExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        if (previousExceptionHandler == null) {
            previousExceptionHandler = exceptionHandler;
        }
    }

    public interface ExceptionCallback {
    }
}
