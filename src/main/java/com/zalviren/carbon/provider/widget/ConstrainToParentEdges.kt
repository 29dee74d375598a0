/*
 * Pins a composable to its parent's start edge, vertically centred between top and bottom.
 */
package com.zalviren.carbon.provider.widget

import androidx.constraintlayout.compose.ConstrainScope

fun ConstrainScope.constrainToParentEdges() {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
}
