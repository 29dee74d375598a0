/*
 * Size and placeholder flags for one video grid cell; both dimensions default to MATCH_PARENT.
 */
package com.zalviren.carbon.model.entity

import android.view.ViewGroup

data class VideoChatCell(
    var width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    var height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    var isDummy: Boolean = false,
    var isScreenShareDummy: Boolean = false
)
