/*
 * Provides Compose building blocks for a settings list: a full-width tappable row with a main
 * label and an optional right-hand secondary label, plus a centered text line. The row sets
 * spacing, background, click handling and insets on an outer Box, then places its labels in a
 * ConstraintLayout inside a FrameBox.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R
import com.drarerex.frame.view.helper.compose.FrameBox

@Composable
fun SettingsRow(
    text: String,
    maxLine: Int = 5,
    subText: String? = null,
    @ColorRes textColor: Int = R.color.w,
    textAlign: TextAlign = TextAlign.Start,
    onClick: () -> Unit) {
    // Modifier order matters here: the top padding comes before background and clickable, so the
    // gap above the row is neither painted nor tappable, while the start/end padding after
    // clickable insets the content yet leaves the full painted width tappable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.n))
            .background(colorResource(R.color.x))
            .clickable {
                onClick()
            }
            .padding(start = dimensionResource(R.dimen.j), end = dimensionResource(R.dimen.y))
            .defaultMinSize(minHeight = dimensionResource(R.dimen.r))
    ) {
        // Aligning to CenterStart keeps the labels vertically centered when the minimum height
        // makes the row taller than its text.
        FrameBox(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            bgDrawable = R.drawable.E
        ) {
            ConstraintLayout(Modifier.fillMaxWidth()) {
                // Both references are created even when subText is null, in which case subTextView
                // is never constrained.
                val (textView, subTextView) = createRefs()
                // maxLine limits only this secondary label; the main label has no line cap.
                subText?.also {
                    // The font size reuses the dimension's numeric dp value as sp, so it follows
                    // the user's font scale.
                    Text(
                        modifier = Modifier
                            .constrainAs(subTextView) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            },
                        text = it,
                        color = colorResource(id = R.color.j),
                        fontSize = dimensionResource(id = R.dimen.C).value.sp,
                        textAlign = TextAlign.Start,
                        maxLines = maxLine
                    )
                }
                Text(
                    modifier = Modifier
                        .constrainAs(textView) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            // With a secondary label, the main label ends at that label's start so
                            // the two never overlap; fillToConstraints then gives it exactly the
                            // remaining width to wrap within.
                            if (subText != null){
                                end.linkTo(subTextView.start)
                            }else{
                                end.linkTo(parent.end)
                            }
                            width = Dimension.fillToConstraints
                        },
                    text = text,
                    color = colorResource(id = textColor),
                    fontSize = dimensionResource(id = R.dimen.A).value.sp,
                    textAlign = textAlign
                )
            }
        }
    }
}

@Composable
fun RegularText(
    text: String,
) {
    // Uses the same color and size as the row's secondary label, but spans the full width and
    // centers its text.
    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = text,
        color = colorResource(id = R.color.j),
        fontSize = dimensionResource(id = R.dimen.C).value.sp,
        textAlign = TextAlign.Center
    )
}
