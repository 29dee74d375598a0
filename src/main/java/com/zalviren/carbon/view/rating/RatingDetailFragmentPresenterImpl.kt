/*
 * Sends a rating for a session or item through the matching interactor. Each request uses the
 * record's component event id, the component id and the record id. On success it marks the review
 * prompt when the rating is five stars, posts an update event with the returned record, then shows
 * a confirmation and refreshes the form. If the component cannot be found, no request is made. The
 * presenter holds a Realm that is opened in attachView and closed in detachView, and session
 * lookups need that Realm.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.rating.base.BaseRatingDetailPresenterImpl
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

class RatingDetailFragmentPresenterImpl(
    private val sessionInteractor: SessionInteractor,
    private val itemInteractor: ItemInteractor,
    private val reviewManager: CarbonReviewManager
) :
    RatingDetailFragmentPresenter, BaseRatingDetailPresenterImpl<RatingDetailFragmentView>() {

    /**
     * Opened on each attachView and closed on detachView; updateSessionRating uses it to look up
     * the session's component.
     */
    private var realm: Realm? = null

    override fun attachView(view: RatingDetailFragmentView, compositeDisposable: CompositeDisposable) {
        // Closes any instance left from an earlier attach, so attaching twice without detaching
        // does not leave a Realm open.
        realm?.close()
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        realm?.close()
        realm = null
        super.detachView(retainInstance)
    }

    /**
     * Both success paths call this last: it shows the rating_submitted message and asks the view
     * to refresh its form.
     */
    private fun showErrorAndDismiss() {
        view.showToastRes(R.string.rating_submitted)
        view.refreshRatingDetail()
    }

    private fun requestReviewIfFiveStars(item: RatingDetailItem) {
        // compareTo returns 0 only for exactly 5.0; a rating of 4.5 leaves the prompt untouched.
        if (5f.compareTo(item.userRating) == 0) {
            reviewManager.markRatingPromptShown()
        }
    }

    override fun updateItemRating(item: Item, ratingDetailItem: RatingDetailItem) {
        // An item without a component gets no request and no message.
        val component = item.component
        if (component != null) {
            addDisposable(
                itemInteractor.rateItem(component.eventId, component.id, item.id, ratingDetailItem)
                    .subscribeWith(object : WorkerDisposableSingleObserver<Item>(view, true) {
                        override fun onSuccess(item: Item) {
                            super.onSuccess(item)
                            requestReviewIfFiveStars(ratingDetailItem)
                            // The item returned by the server is posted so that lists showing it
                            // can update.
                            BasePresenterImpl.eventBus.post(UpdateListItemEvent(item))
                            showErrorAndDismiss()
                        }
                    })
            )
        }
    }

    override fun updateSessionRating(session: Session, ratingDetailItem: RatingDetailItem) {
        // Unlike items, the session's component is resolved through the presenter's Realm, so this
        // must run between attachView and detachView.
        session.getComponent(realm)?.let { component ->
            addDisposable(
                sessionInteractor.rateSession(component.eventId, component.id, session.id, ratingDetailItem)
                    .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true) {
                        override fun onSuccess(session: Session) {
                            super.onSuccess(session)
                            requestReviewIfFiveStars(ratingDetailItem)
                            // The server's returned session is posted, not the one that was passed
                            // in.
                            BasePresenterImpl.eventBus.post(UpdateSessionEvent(session))
                            showErrorAndDismiss()
                        }
                    })
            )
        }
    }
}
