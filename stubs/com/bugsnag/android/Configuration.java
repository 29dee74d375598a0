// Stand-in for Bugsnag's Configuration: the settings the app gives Bugsnag.start (breadcrumb limit
// and error callbacks). Nothing is read from the manifest; there is no server to need an API key.
package com.bugsnag.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Configuration {

    private int maxBreadcrumbs = 100;

    private final List<OnErrorCallback> onErrorCallbacks = new ArrayList<>();

    public static Configuration load(Context context) {
        return new Configuration();
    }

    public int getMaxBreadcrumbs() {
        return maxBreadcrumbs;
    }

    public void setMaxBreadcrumbs(int maxBreadcrumbs) {
        this.maxBreadcrumbs = maxBreadcrumbs;
    }

    public void addOnError(OnErrorCallback onError) {
        onErrorCallbacks.add(onError);
    }

    List<OnErrorCallback> getOnErrorCallbacks() {
        return onErrorCallbacks;
    }
}
