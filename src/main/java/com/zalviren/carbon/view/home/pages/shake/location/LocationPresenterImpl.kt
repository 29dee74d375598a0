/*
 * Runs the shake search for one location. connect2 on the shake interactor returns a Completable
 * whose subscription streams result lists back through an OnAsyncSetter, and each list replaces
 * resultItems and is pushed to the view. On subscription it sets the in-progress title and starts
 * a 250 second timer that finishes the activity. Completion marks the title finished and sends the
 * final list, while an error shows the empty-error state and signals the host. attachView opens a
 * Realm instance and resets state; detachView closes it, cancels the work and disconnects the
 * interactor.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import android.location.Location
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.realm.Realm
import java.util.concurrent.TimeUnit

class LocationPresenterImpl(private val shakeInteractor: ShakeInteractor) :
    BaseToolbarFragmentPresenterImpl<LocationView>(), LocationPresenter {

    /**
     * Holds only the latest batch; each onListLoaded replaces its contents instead of appending.
     */
    private val resultItems: ArrayList<ShakerResultItem> = ArrayList()

    /**
     * Holds only the shutdown timer, separate from the base class's view disposables, so
     * clearTimer drops it without touching other work.
     */
    private val disposables = CompositeDisposable()

    private lateinit var realm: Realm

    override fun attachView(view: LocationView, disposables: CompositeDisposable) {
        resultItems.clear()
        realm = Realm.getDefaultInstance()
        // clear disposes the old timer but keeps the composite usable for later add calls.
        this.disposables.clear()
        super.attachView(view, disposables)
    }

    override fun detachView(isFinishing: Boolean) {
        RealmInteractorImpl.closeRealmInstance2(realm)
        clearTask()
        super.detachView(isFinishing)
        shakeInteractor.disconnect()
    }

    override fun clearTask() {
        Logger.debug(tag, "clearTask() called")
        clearTimer()
        // Together with the timer, this clears the base class's view disposables.
        this.viewDisposables.clear()
    }

    @Synchronized
    override fun startLocationSearch(location: Location) {
        Logger.debug(tag, "start() called with: location = [$location]")
        val completable = shakeInteractor.connect2(location, object : OnAsyncSetter<ShakerResultItem> {
            override fun onListLoaded(shakerResultItemList: ArrayList<ShakerResultItem>) {
                Logger.debug(tag, "onListResult() called with: shakerResultItemList = [$shakerResultItemList]")
                // The title change and the list update are both posted to the UI thread.
                view.baseActivity2.runOnUiThread {
                    updateShakeTitle(true)
                    // Example: batches of 3 and then 5 items leave resultItems at the 5 of the
                    // second batch, not 8.
                    resultItems.clear()
                    resultItems.addAll(shakerResultItemList)
                    view.updateStream(resultItems, false)
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
        addDisposable(completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onStart() {
                super.onStart()
                updateShakeTitle(false)
                startTimer()
            }

            override fun onComplete() {
                super.onComplete()
                updateShakeTitle(true)
                // The final call carries isLast true, so an empty list here makes the fragment
                // show no-data.
                this@LocationPresenterImpl.view.updateStream(resultItems, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                updateShakeTitle(true)
                this@LocationPresenterImpl.view.showEmptyError()
                // Lets the host know the search has ended even though it failed.
                this@LocationPresenterImpl.view.notifyAsyncResult(true)
            }
        }))
    }

    private fun updateShakeTitle(show: Boolean) {
        try {
            // true selects shake_title_finished and false selects shake_title; a failed lookup is
            // only logged.
            view.getToolbarTitle(ResourceHelper.getStringRes(if (show) R.string.shake_title_finished else R.string.shake_title)!!)
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "setShakeTitle: ", e)
        }
    }

    private fun startTimer() {
        Logger.debug(tag, "startTimer() called")
        clearTimer()
        // 250 seconds, about 4 minutes 10 seconds, counted from subscription; completion does not
        // cancel it, only clearTimer via clearTask, attachView or another startTimer does.
        disposables.add(Completable.timer(250L, TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()).subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
                Logger.debug(tag, "onComplete() called")
                val activity = view.baseActivity2
                // Skipped when the view has no activity or the activity is already finishing.
                if (null != activity && !activity.isFinishing) {
                    activity.finishSelf()
                }
            }

            override fun onError(e: Throwable) {
                Logger.errorWithThrowable(tag, "onError: ", e)
            }
        }))
    }

    private fun clearTimer() {
        Logger.debug(tag, "clearTimer() called")
        disposables.clear()
    }

}
