/*
 * Places a composable vertically centred in its parent and stretches its width across the space
 * bounded by two sibling references.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainScope.constrainBetweenAnchors(startReference: ConstrainedLayoutReference,
                                           margin: Dp,
                                           endReference: ConstrainedLayoutReference) {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(startReference.end, margin)
    end.linkTo(endReference.end, margin)
    // fillToConstraints makes the width follow the start and end links minus both margins, rather
    // than the content size.
    width = Dimension.fillToConstraints
}
