/*
 * Supplies the Dagger bindings for the VOD player screen: two settings presenters that take no
 * arguments, the player interactor, and the activity presenter built from the event interactor and
 * the telemetry listener. The interactor binding maps the shared Single of CarbonNetworkManager
 * into a Single of VodService before handing it to VodPlayerManager.create. None of the methods is
 * scoped, so Dagger calls a provider again for every injection and each consumer gets its own
 * instance.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerManager
import com.zalviren.carbon.provider.network.CarbonNetworkManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.service.VodService
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenterImpl
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenterImpl
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenter
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenterImpl
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@Module
class VodPlayerModule {
    @Provides
    @Inject
    fun providePlayerSettingsToolbarPresenter(): PlayerSettingsToolbarPresenter {
        return PlayerSettingsToolbarPresenterImpl()
    }

    @Provides
    @Inject
    fun providePlayerLanguageListPresenter(): PlayerLanguageListPresenter {
        return PlayerLanguageListPresenterImpl()
    }

    @Provides
    @Inject
    fun provideVodPlayerInteractor(carbonNetworkManagerSingle: Single<CarbonNetworkManager>): VodPlayerInteractor {
        // The mapping function runs only when this Single is subscribed and the manager Single
        // emits, so getVodService is not called while the graph is built. If the manager Single
        // fails, VodPlayerManager sees that error in place of a service.
        return VodPlayerManager.create(carbonNetworkManagerSingle.flatMap<VodService> {
            Single.just(
                it.getVodService()
            )
        })
    }

    @Provides
    @Inject
    fun provideVodPlayerActivityPresenter(
       eventInteractor: EventInteractor, carbonTelemetryListener: CarbonTelemetryListener
    ): VodPlayerActivityPresenter {
        // The argument order has to match the VodPlayerActivityPresenterImpl constructor.
        return VodPlayerActivityPresenterImpl(eventInteractor, carbonTelemetryListener)
    }
}
