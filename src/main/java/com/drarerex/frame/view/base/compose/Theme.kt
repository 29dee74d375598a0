/*
 * Wraps composable content in a Material theme whose light palette takes three colors from the
 * app's color resources.
 */
package com.drarerex.frame.view.base.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.drarerex.frame.R

@Composable
fun FrameTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            colorResource(id = R.color.colorPrimary),
            colorResource(id = R.color.colorPrimaryVariant),
            colorResource(id = R.color.colorSecondary),
        ),
        content = content
    )
}
