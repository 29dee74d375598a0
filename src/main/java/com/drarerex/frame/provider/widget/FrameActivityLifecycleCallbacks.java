package com.drarerex.frame.provider.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import java.util.NoSuchElementException;

/**
 * Keeps FrameActivityManager's current activity up to date: an AppCompatActivity becomes current
 * when it is created and again when it comes back to the front. Other activities are ignored.
 */
public class FrameActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof AppCompatActivity) {
            pushIfNotCurrent((AppCompatActivity) activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof AppCompatActivity) {
            pushIfNotCurrent((AppCompatActivity) activity);
        }
    }

    /**
     * Pushing the current activity again would drop the previous one, so it is skipped.
     */
    private static void pushIfNotCurrent(AppCompatActivity activity) {
        FrameActivityManager manager = FrameActivityManager.getInstance();
        if (manager == null) {
            return;
        }
        synchronized (manager) {
            boolean isCurrent;
            try {
                isCurrent = manager.getCurrentActivity() == activity;
            } catch (NoSuchElementException e) {
                // Nothing pushed yet
                isCurrent = false;
            }
            if (!isCurrent) {
                manager.pushActivity(activity);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
