/*
 * Rx step after BannerSortTask: a non-empty holder passes straight through, while for an empty
 * holder the state event is posted right away and the holder is emitted only after a 750 ms timer,
 * on the main thread. BannerPresenterImpl depends on this and does not post state 0 itself.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.event.BannerStateEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

object BannerStateHandler : Function<BannerUpdateHolder, SingleSource<out BannerUpdateHolder>> {
    override fun apply(bannerUpdateHolder: BannerUpdateHolder): SingleSource<out BannerUpdateHolder> {
        return handleUpdateHolder(bannerUpdateHolder)
    }

    private fun handleUpdateHolder(bannerUpdateHolder: BannerUpdateHolder): SingleSource<out BannerUpdateHolder> {
        // Any nonzero state returns at once and posts no event here.
        if (bannerUpdateHolder.bannerState != 0) return Single.just(bannerUpdateHolder)
        // Empty state is announced first, the holder follows after a short delay
        BasePresenterImpl.getEventBus().post(BannerStateEvent(bannerUpdateHolder.bannerState))
        // Completable.timer runs on the computation scheduler by default; observeOn moves the
        // emission to the main thread, where the view is then updated.
        return Completable.timer(750, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Single.just(bannerUpdateHolder))
    }
}
