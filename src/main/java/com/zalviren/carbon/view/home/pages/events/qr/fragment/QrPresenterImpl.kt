/*
 * Loads the stored QR record for a component from the default Realm on an io thread, turns it into
 * a Drawable and hands it to the view on the main thread. When the record has no saved image, the
 * bitmap is generated from its code and the encoded image is saved back, so later loads decode the
 * stored string instead. On any error the view shows a toast and then gets showRequestSuccess,
 * which in QrToolbarFragment leaves the screen.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.QrItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

class QrPresenterImpl : BaseToolbarFragmentPresenterImpl<QrView>(), QrPresenter {

    /**
     * Only componentId selects the record; eventId is not read here.
     */
    override fun generateQr(eventId: Long, componentId: Long) {
        // Try to get cached qr data from realm
        val single = Single.create { emitter: SingleEmitter<Drawable> -> createQrDrawable(componentId, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<Drawable>(view, true) {
            override fun onSuccess(qrDrawable: Drawable) {
                super.onSuccess(qrDrawable)
                this@QrPresenterImpl.view.showQr(qrDrawable)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The toast comes first because showRequestSuccess in the fragment presses back
                // right after.
                view.showToastRes(R.string.E3)
                this@QrPresenterImpl.view.showRequestSuccess()
            }
        }))
    }

    companion object {
        private fun createQrDrawable(componentId: Long, emitter: SingleEmitter<Drawable>) {
            // use closes the Realm instance when the block ends, also on the early return after
            // onSuccess.
            Realm.getDefaultInstance().use { instance ->
                val qrItem = instance.where(QrItem::class.java)
                        .equalTo("componentId", componentId)
                        .findFirst()
                        .let { RealmInteractorImpl.copyObjectFromRealm(instance, it) }
                // A missing row falls out of the block, so the Realm is closed before onError is
                // emitted.
                if (qrItem != null) {
                    val base64 = qrItem.qrImage
                    val bitmap: Bitmap?
                    // If empty qrData might be changed, so we have to re-generate bitmap
                    if (TextUtilsFrame.isNotEmptyString(base64)) {
                        bitmap = EventHelper.stringToBitmap(base64)
                    } else {
                        bitmap = EventHelper.generateQrBitmap(qrItem.code)
                        qrItem.qrImage = EventHelper.bitmapToString(bitmap)
                        // The record now carries the encoded image, so the next call for this
                        // componentId takes the decode branch.
                        RealmInteractorImpl.copyModelAsyncTransaction(qrItem)
                    }
                    // If the conversion returns null, the !! throws inside Single.create, which
                    // RxJava routes to onError.
                    emitter.onSuccess(EventHelper.bitmapToDrawable(bitmap)!!)
                    return
                }
            }
            emitter.onError(RuntimeException("Qr Data couldn't get created"))
        }
    }
}
