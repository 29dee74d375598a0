/*
 * Opens a rating form for either a session or an item, chosen by the ids in the launching intent.
 * onRestoreState reads the ids that initExtras2 stored and looks both records up in the default
 * Realm. It builds a RatingDetailItem from the record's component review flags and any rating
 * already saved in its exchange. It then shows a RatingDetailFragment for it, or reuses one the
 * system recreated. When no id is set, or nothing usable is found, the activity finishes itself.
 * The nested Builder writes both ids into the intent under the keys initExtras2 reads.
 */
package com.zalviren.carbon.view.rating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityRatingDetailBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import io.realm.Realm

class RatingDetailActivity : SimpleActivity<ActivityRatingDetailBinding>() {

    /**
     * -1 marks "no id"; it is both the initial value and the fallback when the extra is missing.
     */
    private var sessionId: Long = -1
    private var itemId: Long = -1

    override fun inflateBinding(inflater: LayoutInflater): ActivityRatingDetailBinding {
        return ActivityRatingDetailBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        sessionId = extras.getLong("sessionId", -1)
        itemId = extras.getLong("itemId", -1)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // One set id is enough, e.g. sessionId 7 with itemId -1; the lookup is still made for the
        // unset one and is expected to find nothing.
        if (sessionId > -1 || itemId > -1) {
            // the realm is closed before the activity finishes itself
            val fragmentShown = Realm.getDefaultInstance().use { realm ->
                val session = RealmInteractorImpl.findCopyById(realm, Session::class.java, sessionId)
                val item = RealmInteractorImpl.findCopyById(realm, Item::class.java, itemId)

                // A found session wins over an item: if the session exists but has no component,
                // the result is null and the item is not tried.
                val ratingDetailItem = when {
                    session != null -> session.component?.let { component ->
                        RatingDetailItem().apply {
                            reviewEnabled = component.isReviewEnabled
                            rateAnonymouslyEnabled = component.isAnonymousReviewEnabled
                            val exchange = session.sessionExchange
                            // Without an exchange the user fields keep RatingDetailItem's own
                            // values, so the form starts with no prior rating from this record.
                            if (exchange != null) {
                                userRating = exchange.rating
                                userReview = exchange.review
                                rateAnonymously = exchange.isRatingAnonymous
                            }
                        }
                    }
                    item != null -> item.component?.let { component ->
                        RatingDetailItem().apply {
                            reviewEnabled = component.isReviewEnabled
                            rateAnonymouslyEnabled = component.isAnonymousReviewEnabled
                            val exchange = item.itemExchange
                            if (exchange != null) {
                                userRating = exchange.rating
                                userReview = exchange.review
                                rateAnonymously = exchange.isRatingAnonymous
                            }
                        }
                    }
                    else -> null
                }

                // A form recreated by the system keeps its saved item and the user's edits; it only
                // gets the session and item back, which cannot be saved.
                val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? RatingDetailFragment
                if (ratingDetailItem != null && restored != null) {
                    restored.setSession(session)
                    restored.setItem(item)
                    true
                } else if (ratingDetailItem != null) {
                    // The session and item go into the fragment so that its submit can pick which
                    // record to rate.
                    replaceFragment(R.id.fragment_container,
                        RatingDetailFragment.Builder()
                            .withRatingDetailItem(ratingDetailItem)
                            .setItem(item)
                            .setSession(session)
                            .build2()
                    )
                    true
                } else {
                    false
                }
            }
            if (!fragmentShown) {
                finishSelf()
            }
        } else {
            // Neither id was given, so there is nothing to rate.
            finishSelf()
        }
    }

    class Builder : BaseActivity.CoreBuilder<Builder, RatingDetailActivity>() {

        /**
         * Any id not set on the Builder is sent as -1, which the activity treats as absent.
         */
        private var sessionId: Long = -1
        private var itemId: Long = -1

        fun setItemId(itemId: Long): Builder {
            this.itemId = itemId
            return this
        }

        fun setSessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        override fun getActivityClass(): Class<RatingDetailActivity> {
            return RatingDetailActivity::class.java
        }

        /**
         * The keys must match those read in initExtras2, or both ids arrive as -1 and the activity
         * finishes at once.
         */
        override fun configureIntent(extras: Intent): Intent {
            val intent = super.configureIntent(extras)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("itemId", itemId)
            return intent
        }
    }
}
