/*
 * Provides the app's composable for showing a network image. It forwards every argument unchanged,
 * in the same order, to frameNetworkImage. The image source and its accessibility data come from a
 * single AccessibilityImageUrlHolder.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.view.helper.compose.frameNetworkImage

/**
 * Alignment defaults to centre and scaling to Fit. Both drawable ids default to -1 and are passed
 * on as they are, so callers that give no placeholder or error drawable still supply a value in
 * those positions.
 */
@Composable
fun CarbonNetworkImage(modifier: Modifier = Modifier,
                       accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
                       alignment: Alignment = Alignment.Center,
                       scale: ContentScale = ContentScale.Fit,
                       @DrawableRes placeholderRes: Int = -1,
                       @DrawableRes errorRes: Int = -1) = frameNetworkImage(modifier,
                                                                            accessibilityImageUrlHolder,
                                                                            alignment,
                                                                            scale,
                                                                            placeholderRes,
                                                                            errorRes)
