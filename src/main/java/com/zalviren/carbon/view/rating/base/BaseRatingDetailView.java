/*
 * View contract for rating-detail screens: a fragment view that can be told to redraw its rating
 * details.
 */
package com.zalviren.carbon.view.rating.base;

import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface BaseRatingDetailView extends BaseFragmentView {

    void refreshRatingDetail();
}
