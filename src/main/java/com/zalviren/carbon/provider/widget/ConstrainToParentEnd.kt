/*
 * Pins a composable to its parent's end edge, vertically centred between top and bottom.
 */
package com.zalviren.carbon.provider.widget

import androidx.constraintlayout.compose.ConstrainScope

fun ConstrainScope.constrainToParentEnd() {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}
