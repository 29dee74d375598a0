/*
 * Dagger module that exposes one CarbonApp to the graph in two forms: the app itself, and the
 * Context from its getApplicationContext. The app given to the constructor backs both bindings.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;

import dagger.Provides;

import javax.inject.Inject;

@dagger.Module
public class ContextModule {
    private final CarbonApp carbonApp;

    public ContextModule(CarbonApp carbonApp) {
        this.carbonApp = carbonApp;
    }

    @Provides
    @Inject
    Context getContext() {
        return carbonApp.getApplicationContext();
    }

    @Provides
    @Inject
    CarbonApp getCarbonApp() {
        return carbonApp;
    }
}
