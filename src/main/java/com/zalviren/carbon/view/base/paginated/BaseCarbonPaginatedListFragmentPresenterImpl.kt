/*
 * Abstract paginated list presenter that adds nothing to its framework base; it only passes
 * through the item type and a view bound to that item type.
 */
package com.zalviren.carbon.view.base.paginated

import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

abstract class BaseCarbonPaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType : BasePaginatedListFragmentView<BaseItemType>> :
    BasePaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType>()
