/*
 * Draws a row of star images whose fill shows a rating, and turns taps on the row into new ratings
 * when a listener is given. ComposeRatingView rounds the rating to the step size, works out each
 * star's fill fraction and passes it to RatingStar, which stacks a tinted empty image under a
 * filled image clipped to that fraction. Taps are mapped to a rating through roundRating and sent
 * to the listener. describeRating supplies accessibility text only for clickable stars.
 */
package com.drarerex.frame.provider.widget

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import com.drarerex.frame.R
import com.drarerex.frame.provider.helper.ResourceHelper
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * RatingView.
 */

@Composable
fun ComposeRatingView(
    rating: Float,
    maxStars: Int = 5,
    stepSize: Float = 1f,
    @DimenRes starSizeRes: Int = R.dimen.starSize,
    @DrawableRes emptyStarRes: Int = R.drawable.star,
    @DrawableRes filledStarRes: Int = R.drawable.star,
    @ColorRes emptyColorRes: Int = R.color.starEmpty,
    @ColorRes filledColorRes: Int = R.color.starFilled,
	listener: OnRatingChangeListener? = null,
) {
	// Holds the row's laid-out size, so a tap's x offset can be turned into a fraction of the full
	// width.
	var rowSize by remember { mutableStateOf(Size.Zero) }
	// Rounds to the nearest step, e.g. 3.26 with step 0.5 gives 6.52, rounded to 7, so 3.5.
	val roundedRating = rating.roundRating(stepSize, false)
	var modifier = Modifier
		.onGloballyPositioned { rowSize = it.size.toSize() }
	if (listener != null) {
		// The keys restart tap detection when the listener, star count or step changes; rowSize is
		// read at tap time, so it uses the latest layout.
		modifier = modifier.pointerInput(listener, maxStars, stepSize) {
			detectTapGestures { offset ->
				val normalisedX: Float = offset.x / rowSize.width
				val scaledToNumberOfStars: Float = maxStars * normalisedX
				// Rounds up to the next step, e.g. a tap at 46% of a 5-star row gives 2.3, which
				// becomes 3; an exact 2.0 also becomes 3.
				val rating = scaledToNumberOfStars.roundRating(stepSize, true)
				listener.onRatingChanged(rating)
			}
		}
	}
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top,
	) {
		repeat(maxStars) { i ->
			val fillRatio = 1f - (i + 1 - roundedRating).coerceAtLeast(0f).coerceAtMost(1f)
			RatingStar(
				index = i,
				fillRatio = fillRatio,
				starSizeRes = starSizeRes,
				emptyStarRes = emptyStarRes,
				filledStarRes = filledStarRes,
				emptyColorRes = emptyColorRes,
				filledColorRes = filledColorRes,
				isClickable = listener != null
			)
		}
	}
}

@Composable
fun RatingStar(
	index: Int,
	fillRatio: Float,
	@DimenRes starSizeRes: Int,
	@DrawableRes emptyStarRes: Int,
	@DrawableRes filledStarRes: Int,
	@ColorRes emptyColorRes: Int,
	@ColorRes filledColorRes: Int,
	isClickable: Boolean
) {
	// Both images fill the same box, so the filled image is drawn over the empty one.
	Box(modifier = Modifier.size(dimensionResource(starSizeRes))) {
		Image(
			painter = painterResource(emptyStarRes),
			contentDescription = null,
			modifier = Modifier.fillMaxSize(),
			contentScale = ContentScale.FillBounds,
			colorFilter = ColorFilter.tint(colorResource(emptyColorRes), BlendMode.SrcIn)
		)
		
		// Only this top image carries the description, so each star is announced once.
		Image(
			painter = painterResource(filledStarRes),
			contentDescription = isClickable.describeRating(index, fillRatio),
			modifier = Modifier
				.fillMaxSize()
				.clip(object : Shape {
					override fun createOutline(
						size: Size, layoutDirection: LayoutDirection, density: Density
					): Outline {
						// The clip always starts at the left edge and covers fillRatio of the
						// width, so the empty star shows through on the right.
						val rect =
							Rect(Offset(0f, 0f), Size(size.width * fillRatio, size.height))
						return Outline.Rectangle(rect)
					}
				}),
			contentScale = ContentScale.FillBounds,
			colorFilter = ColorFilter.tint(colorResource(filledColorRes), BlendMode.SrcIn)
		)
	}
}

/**
 * Non-integer steps can leave float error in the product, e.g. 7 × 0.1 may not be exactly 0.7.
 */
fun Float.roundRating(stepSize: Float, roundUp: Boolean): Float {
	val roundedToNearestStepSize =
		if (roundUp) floor(this / stepSize).toInt() + 1 else (this / stepSize).roundToInt()
	return roundedToNearestStepSize * stepSize
}

fun Boolean.describeRating(index: Int, fillRatio: Float): String? {
	return if (this) {
		// Any partly filled star counts as selected.
		val selectedOrUnselected = if (fillRatio > 0f) {
			ResourceHelper.getString(R.string.starSelected)
		} else {
			ResourceHelper.getString(R.string.starUnselected)
		}
		"$selectedOrUnselected ${ResourceHelper.getString(R.string.ratingStar)} ${index + 1}"
	} else null
}
