/*
 * Declares the two submit operations the rating form calls: sending a RatingDetailItem as the
 * rating of a session or of an item.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface RatingDetailFragmentPresenter : BaseFragmentPresenter<RatingDetailFragmentView> {

    fun updateSessionRating(session: Session, ratingDetailItem: RatingDetailItem)

    fun updateItemRating(item: Item, ratingDetailItem: RatingDetailItem)

}
