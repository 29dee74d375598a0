/*
 * Static factory that gets the Amazon player activity presenter from an AmazonPlayerModule,
 * forwarding the four interactors unchanged and in the order the module method declares them.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory {
    public static AmazonPlayerActivityPresenter provideAmazonPlayerActivityPresenter(AmazonPlayerModule instance, FirestoreInteractor firestoreInteractor, EventInteractor eventInteractor, CarbonTelemetryListener carbonTelemetryListener, ViewerCountInteractor viewerCountInteractor) {
        // checkNotNullFromProvides turns a null return from the module into an immediate
        // NullPointerException, so this method never passes null on to its caller.
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonPlayerActivityPresenter(firestoreInteractor, eventInteractor, carbonTelemetryListener, viewerCountInteractor));
    }
}
