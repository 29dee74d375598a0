package com.zalviren.carbon.view.rating

import com.zalviren.carbon.view.rating.base.BaseRatingDetailView

/**
 * View of the rating form; RatingDetailFragmentPresenterImpl drives it through the base rating
 * view calls.
 */
interface RatingDetailFragmentView : BaseRatingDetailView
