package com.drarerex.frame.view.helper.compose

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/*
 * Text sizes shared by the Compose screens. Titles: regular 24 sp, bold 20 sp; then subtitle,
 * body and label in falling order.
 */

fun titleRegularTextSize(): TextUnit = 24.sp

fun titleBoldTextSize(): TextUnit = 20.sp

fun titleTextSize(): TextUnit = 20.sp

fun subtitleTextSize(): TextUnit = 16.sp

fun textSize(): TextUnit = 14.sp

fun bodyTextSize(): TextUnit = 14.sp

fun actionTextSize(): TextUnit = 14.sp

fun labelTextSize(): TextUnit = 12.sp
