/*
 * Presenter base for rating-detail screens, adding nothing to BaseFragmentPresenterImpl except
 * tying its view type to BaseRatingDetailView.
 */
package com.zalviren.carbon.view.rating.base;

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

public class BaseRatingDetailPresenterImpl<BaseRatingDetailViewT extends BaseRatingDetailView> extends BaseFragmentPresenterImpl<BaseRatingDetailViewT> {
}
