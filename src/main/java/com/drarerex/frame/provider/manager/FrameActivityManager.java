/*
 * Tracks the newest activity and the one before it in a two-entry list, so other managers can
 * attach UI to the front activity without holding their own reference. The instance comes from the
 * application object, and every member of the manager is synchronized.
 */
package com.drarerex.frame.provider.manager;

import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.utils.DateHelper;

import java.util.LinkedList;

public class FrameActivityManager {

    /**
     * The newest entry sits at the head because push adds at the front. The list is empty until
     * the first pushActivity, and getFirst or getLast throws NoSuchElementException while it is
     * empty.
     */
    private final LinkedList<ActivityHolder> activityStack = new LinkedList();

    public static synchronized FrameActivityManager getInstance() {
        return FrameApp.getInstance().getActivityManager();
    }

    /**
     * Returns true only after two different activities have been pushed, because the first push
     * seeds both entries with the same activity.
     */
    public static synchronized boolean hasDifferentActivities() {
        final FrameActivityManager frameActivityManager = getInstance();
        if (frameActivityManager != null) {
            ActivityHolder last = frameActivityManager.getLastHolder();
            ActivityHolder first = frameActivityManager.getFirstHolder();
            return last.getActivity() != first.getActivity();
        }
        return false;
    }

    public synchronized AppCompatActivity getCurrentActivity() {
        return getFirstHolder().getActivity();
    }

    public synchronized ActivityHolder getFirstHolder() {
        return activityStack.getFirst();
    }

    public synchronized ActivityHolder getLastHolder() {
        return activityStack.getLast();
    }

    public synchronized void pushActivity(AppCompatActivity activity) {
        // Keeps exactly two entries: the newest activity first and the previous one last.
        if (!activityStack.isEmpty()) {
            activityStack.push(new ActivityHolder(activity, DateHelper.nowMillis()));
            activityStack.pollLast();
        } else {
            // The -1 timestamp marks the seed copy that stands in for a previous activity until a
            // second push evicts it.
            activityStack.push(new ActivityHolder(activity, -1L));
            activityStack.push(new ActivityHolder(activity, DateHelper.nowMillis()));
        }
    }

    private static class ActivityHolder {
        private final AppCompatActivity activity;
        private final Long timestamp;

        public ActivityHolder(AppCompatActivity activity, long timestamp) {
            this.activity = activity;
            this.timestamp = timestamp;
        }

        public AppCompatActivity getActivity() {
            return activity;
        }
    }
}
