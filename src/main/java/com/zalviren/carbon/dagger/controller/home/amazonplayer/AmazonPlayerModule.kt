/*
 * Dagger module for the player screen: it provides the language-list presenter, the player
 * interactor and the activity presenter, the last built from four dependencies the component
 * resolves. No provider carries a scope annotation, so Dagger calls each one again for every
 * injection of its type.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerManager
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenterImpl
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenterImpl
import dagger.Module
import dagger.Provides

/**
 * Bindings for the Amazon (IVS) player screen. Firestore, the event interactor, telemetry and the
 * viewer-count interactor come from the parent graph.
 */
@Module
class AmazonPlayerModule {
    /**
     * The language-list presenter needs no dependencies and is created directly.
     */
    @Provides
    fun providePlayerLanguageListPresenter(): PlayerLanguageListPresenter {
        return PlayerLanguageListPresenterImpl()
    }

    /**
     * Binds the interactor interface to whatever AmazonPlayerManager.create returns, so consumers
     * depend only on AmazonPlayerInteractor.
     */
    @Provides
    fun provideAmazonPlayerInteractor(): AmazonPlayerInteractor {
        return AmazonPlayerManager.create()
    }

    @Provides
    fun provideAmazonPlayerActivityPresenter(
        firestoreInteractor: FirestoreInteractor,
        eventInteractor: EventInteractor,
        carbonTelemetryListener: CarbonTelemetryListener,
        viewerCountInteractor: ViewerCountInteractor
    ): AmazonPlayerActivityPresenter {
        // The four dependencies go to the constructor by position, in the order the parameters
        // list them, so reordering one side needs the same change on the other.
        return AmazonPlayerActivityPresenterImpl(
            firestoreInteractor, eventInteractor, carbonTelemetryListener, viewerCountInteractor
        )
    }
}
