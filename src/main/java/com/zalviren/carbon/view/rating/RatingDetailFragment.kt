/*
 * Collects the user's rating, anonymity choice and review text, and submits them through the
 * injected presenter for the session or item it holds. Its dependencies come from a
 * HomeControllerComponent, which the Builder may pass in or which is fetched from HomeActivity on
 * first use. session and item are plain fields, so whoever creates or recreates the fragment must
 * set them, as RatingDetailActivity does.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.rating.base.BaseRatingDetailFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import javax.inject.Inject

class RatingDetailFragment : RatingDetailFragmentView, BaseRatingDetailFragment<RatingDetailFragmentView, RatingDetailFragmentPresenter>() {

    @Inject
    lateinit var presenterRatingDetail: RatingDetailFragmentPresenter

    private var homeComponent: HomeControllerComponent? = null
    private var session: Session? = null
    private var item: Item? = null

    override fun createPresenter(): RatingDetailFragmentPresenter {
        return presenterRatingDetail
    }

    override fun getPresenterView(): RatingDetailFragmentView {
        return this
    }

    /**
     * Uses the component given by the Builder, or else fetches it from HomeActivity once and keeps
     * it; the !! throws if neither gives one.
     */
    private val component: HomeControllerComponent
        get() {
            if (homeComponent == null) {
                homeComponent = HomeActivity.getHomeControllerComponent()
            }
            return homeComponent!!
        }

    override fun onPreInit() {
        super.onPreInit()
        // createPresenter returns the lateinit field, so injection must happen here before the
        // base class asks for the presenter.
        component.rating(RatingModule()).inject(this)
    }

    override fun onSubmitClick() {
        Logger.debug(tag, "onSubmitClick() called")

        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        val userRating = userRatingState2.value
        // A rating under minRating stops the submit before the detail item is touched, leaving the
        // user's edits in place.
        if (userRating < minRating) {
            showSnackbarRes(R.string.error_rating_required)
            KeyboardUtils.hideSoftKeyboard2(baseActivity2)
            return
        }

        // With no detail item, the click only hides the keyboard.
        val detailItem = ratingDetailItem
        if (detailItem != null) {
            // The form's current values are written into the detail item itself, so the presenter
            // sends exactly what is on screen.
            detailItem.userRating = userRating
            detailItem.rateAnonymously = binding.switchMaterial.isChecked
            detailItem.userReview = binding.editText.text.toString()
            // Session is checked before item, matching the order RatingDetailActivity uses to
            // build the form.
            when {
                session != null -> {
                    presenter.updateSessionRating(session!!, detailItem)
                }
                item != null -> {
                    presenter.updateItemRating(item!!, detailItem)
                }
                else -> {
                    // Neither record is set, so nothing is sent; the user sees a generic error and
                    // the form is refreshed.
                    showToastRes(R.string.error_generic)
                    refreshRatingDetail()
                }
            }
        }
    }

    fun setSession(session: Session?) {
        this.session = session
    }

    fun setItem(item: Item?) {
        this.item = item
    }

    class Builder : BaseRatingDetailFragment.Builder<Builder, RatingDetailFragment>() {

        private var component: HomeControllerComponent? = null
        private var session: Session? = null
        private var item: Item? = null

        override fun getFragmentClass(): Class<RatingDetailFragment> {
            return RatingDetailFragment::class.java
        }

        /**
         * The component may be null here; the fragment's component getter then falls back to
         * HomeActivity.
         */
        override fun build2(): RatingDetailFragment {
            val fragment = super.build2()
            fragment.homeComponent = component
            fragment.setSession(session)
            fragment.setItem(item)
            return fragment
        }

        fun setSession(session: Session?): Builder {
            this.session = session
            return this
        }

        fun setItem(item: Item?): Builder {
            this.item = item
            return this
        }

    }
}
