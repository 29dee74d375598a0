package com.zalviren.carbon.model.base

/**
 * The holder for the view state of a fragment, identified by its tag.
 */
data class BlockViewStateHolder(val fragmentTag: String, val viewState: Int)
