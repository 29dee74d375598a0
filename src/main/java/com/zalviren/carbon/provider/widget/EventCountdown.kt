/*
 * Shows a countdown to an event. An RxJava interval counts a stored millisecond total down, and
 * Compose collects it as state. That state drives a card with a heading and day, hour, minute and
 * second counters. When the time reaches zero, the heading moves down and shrinks and the counter
 * row slides out. After a delay, a looping Lottie animation starts behind the card. EventCountdown
 * measures the card in a SubcomposeLayout and gives its height to the animation. Several
 * composables store their first measured size in remembered state and then fix their size to it.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.PluralsRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.helper.compose.labelTextSize
import com.drarerex.frame.view.helper.compose.subtitleTextSize
import com.drarerex.frame.view.helper.compose.titleBoldTextSize
import com.drarerex.frame.view.helper.compose.titleRegularTextSize
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

@Composable
fun EventCountdown(
    millis: Long,
    intervalMillis: Long = 1000,
    delayMillis: Long = 0,
) {
    // The observable is remembered with no keys, so it is built once per call site and later
    // changes to millis, intervalMillis or delayMillis are ignored; rebuilding it would also reset
    // its captured counter.
    val counterObservable = remember { countdownObservable(millis, intervalMillis, delayMillis) }
    // The start value comes from millis itself, so the full time shows until the first tick, which
    // already reports one interval less.
    val timeState = counterObservable.subscribeAsState(millis.toRemainingTime())

    // The countdown is measured first so the fireworks behind it can take its height
    SubcomposeLayout { constraints ->
        val countdownView = subcompose(1) {
            CountdownMainView(timeState)
        }.map { it.measure(constraints) }.first()
        val width = countdownView.width
        val height = countdownView.height

        val animationBackground = subcompose(0) {
            FireworksAnimation(timeState.value.isZero(), height.toDp())
        }.map { it.measure(constraints) }.lastOrNull()

        layout(width, height) {
            // The background is placed before the card, so the card draws on top of it.
            animationBackground?.placeRelative(0, 0)
            countdownView.placeRelative(0, 0)
        }
    }
}

@Composable
fun FireworksAnimation(isFinished: Boolean, viewHeight: Dp) {
    val fireworksColor = colorResource(R.color.g)

    // The "**" key path matches every layer, so each stroke in the composition gets this colour.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.STROKE_COLOR,
            fireworksColor.toArgb(),
            "**",
        )
    )

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.a))
    // Once set, this stays true for the life of the composition, so the animation keeps playing
    // after it has started.
    val isStarted = remember { mutableStateOf(false) }

    if (isFinished) {
        // The effect is keyed on Unit, so it runs once when isFinished first becomes true; if
        // isFinished turns false within the 650 ms delay, the effect leaves composition and is
        // cancelled before it sets the flag.
        LaunchedEffect(Unit) {
            delay(650)
            isStarted.value = true
        }
    }

    if (isStarted.value) {
        // With Int.MAX_VALUE iterations the animation loops for as long as it is shown, and its
        // height is fixed to the height the card was measured at.
        LottieAnimation(
            composition,
            Modifier.fillMaxWidth().height(viewHeight),
            iterations = Int.MAX_VALUE,
            dynamicProperties = dynamicProperties
        )
    }
}

@Composable
private fun CountdownMainView(
    timeState: State<RemainingTime>,
) {
    // Both colours are used at 20% alpha. The gradient below blends them from the top down to 68%
    // of the height, and the clamped gradient keeps the second colour below that.
    val greenColor = colorResource(R.color.g).copy(alpha = .2f)
    val textColor = colorResource(R.color.x).copy(alpha = .2f)


    // 0.dp means the height has not been measured yet.
    var parentViewHeight by remember { mutableStateOf(0.dp) }

    val parentVerticalPadding = dimensionResource(R.dimen.q)
    val parentHorizontalPadding = dimensionResource(R.dimen.m)
    // The height stays fixed after the first draw, so removing the bottom padding at zero gives
    // the content that much more room instead of shrinking the card.
    val parentVerticalPaddingBottom = if (timeState.value.isZero()) 0.dp else parentVerticalPadding

    Column(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    0f to greenColor,
                    0.68f to textColor
                )
            )
            .fillMaxWidth()
            .drawWithContent {
                // The height from the first draw is written to state. The next recomposition fixes
                // the Column to that height, so the card keeps its size when the counter row
                // collapses.
                if (parentViewHeight == 0.dp) {
                    parentViewHeight = size.height.toDp()
                }

                drawContent()
            }
            .height(
                if (parentViewHeight != 0.dp) parentViewHeight else Dp.Unspecified,
            )
            .padding(
                start = parentHorizontalPadding,
                top = parentVerticalPadding,
                end = parentHorizontalPadding,
                bottom = parentVerticalPaddingBottom,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading's downward target. For example, with a 200dp card and 16dp padding it is
        // 84dp. Before the first draw it is negative (minus the padding), but it is only applied
        // once the event has started.
        val eventStartingTextTopMargin = parentViewHeight / 2 - parentVerticalPadding

        EventStartingText(isEventStarted = timeState.value.isZero(), eventStartingTextTopMargin)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.l)))
        CountersView(
            timeState,
        )
    }
}

@Composable
private fun EventStartingText(isEventStarted: Boolean, topOffset: Dp) {
    val greenColor = colorResource(R.color.g)

    // Text sizes are reduced to whole sp values, so any fraction is dropped.
    val titleRegularSize = titleRegularTextSize().value.toInt()
    val titleBoldSize = titleBoldTextSize().value.toInt()
    val subtitleSize = subtitleTextSize().value.toInt()

    var eventTextHeight by remember { mutableStateOf(0.dp) }

    val dynamicVerticalOffsetModifier =
        remember(eventTextHeight) { mutableStateOf(topOffset - eventTextHeight) }

    val transition = updateTransition(isEventStarted, label = "")

    // The Float passed here is a dp value; the resulting y is read back as dp in the offset
    // modifier.
    val eventStartedAnimatedOffset = transition.offsetAnimation(dynamicVerticalOffsetModifier.value.value)
    val eventStartedTextSize = transition.fontSizeAnimation(titleRegularSize, subtitleSize)

    // The string is chosen from the animated size on each frame. For example, with sizes of 24
    // regular, 20 bold and 14 subtitle, M2 shows until the shrinking size reaches 20, then N2
    // takes over partway through the transition.
    val titleResId = remember(eventStartedTextSize.value) {
        mutableIntStateOf(
            if (eventStartedTextSize.value > titleBoldSize) {
                R.string.M2
            } else {
                R.string.N2
            }
        )
    }

    val density = LocalDensity.current

    Text(
        modifier = Modifier.offset(y = eventStartedAnimatedOffset.value.y.dp),
        text = stringResource(titleResId.intValue),
        color = greenColor,
        fontSize = eventStartedTextSize.value.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            if (eventTextHeight == 0.dp) {
                // Only the first layout height is kept. Density turns its pixel height into dp for
                // the offset calculation.
                eventTextHeight = density.run { textLayoutResult.size.height.toDp() }
            }
        },
    )
}

/**
 * The move runs for 650 ms, linearly, after a 1000 ms delay. It has the same timing as
 * fontSizeAnimation, so position and size change together.
 */
@Composable
private fun Transition<Boolean>.offsetAnimation(
    verticalOffset: Float,
) = animateOffset(
    label = "",
    transitionSpec = { tween(650, 1000, LinearEasing) },
    targetValueByState = { isFinished ->
        if (isFinished) Offset(0f, verticalOffset) else Offset.Zero
    }
)

/**
 * Animates between the two sizes as a Float so the sp size can pass through fractional values
 * during the transition.
 */
@Composable
private fun Transition<Boolean>.fontSizeAnimation(
    originSize: Int,
    finalSize: Int,
): State<Float> =
    animateFloat(
        label = "",

        transitionSpec = { tween(650, 1000, LinearEasing) },
        targetValueByState = { isFinished ->
            if (isFinished) finalSize.toFloat() else originSize.toFloat()
        }
    )

/**
 * The interval first fires after delayMillis and then every intervalMillis. Each tick that passes
 * the filter takes one interval off the captured counter, which every subscriber shares. For
 * example, 2500 with an interval of 1000 emits 1500, 500 and then -500, which converts to zero.
 * After that the filter drops every tick, but the interval keeps running until it is disposed.
 */
private fun countdownObservable(
    millis: Long,
    intervalMillis: Long,
    delayMillis: Long,
): Observable<RemainingTime> {
    var registeredMillis = millis

    return Observable.interval(delayMillis, intervalMillis, TimeUnit.MILLISECONDS)
        .filter { registeredMillis > 0 }
        .map {
            registeredMillis -= intervalMillis
            registeredMillis.toRemainingTime()
        }
}

/**
 * Splits the millis into days, hours, minutes and whole seconds by subtracting each larger unit in
 * turn; leftover milliseconds are dropped. For example, 90,061,500 gives 1 day, then 3,661,500
 * left gives 1 hour, 61,500 gives 1 minute and 1,500 gives 1 second. Any value that is zero or
 * below gives RemainingTime.zero.
 */
private fun Long.toRemainingTime(): RemainingTime {
    val nL = 0L

    return if (this > 0) {
        val nDay = this / (24 * 60 * 60 * 1000)
        // When the remainder is exactly zero, the nL fallback gives the same zero the division
        // would.
        val nHour = if (this - nDay * (24 * 60 * 60 * 1000) > 0)
            (this - nDay * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
        else nL
        val nMin = if (this - nDay * (24 * 60 * 60 * 1000) - nHour * (60 * 60 * 1000) > 0) {
            (this - nDay * (24 * 60 * 60 * 1000) - nHour * (60 * 60 * 1000)) / (60 * 1000)
        } else nL
        val nSecond =
            if (this - nDay * (24 * 60 * 60 * 1000) - nHour * (60 * 60 * 1000) - nMin * (60 * 1000) > 0) {
                (this - nDay * (24 * 60 * 60 * 1000) - nHour * (60 * 60 * 1000) - nMin * (60 * 1000)) / 1000
            } else nL

        RemainingTime(nDay, nHour, nMin, nSecond)
    } else RemainingTime.zero
}

@Composable
private fun CountersView(
    timeState: State<RemainingTime>,
) {
    val remainingTime = timeState.value
    val day = remainingTime.day.toInt()
    val hour = remainingTime.hour.toInt()
    val minute = remainingTime.minute.toInt()
    val second = remainingTime.second.toInt()

    // Seconds are only shown while less than a day is left
    AnimatedVisibility(
        visible = !remainingTime.isZero(),
        exit = countersViewExitAnimation(),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The days counter shows only while at least one day is left, so at most three
            // counters are in the row at once.
            if (day > 0) {
                CounterItem(day, getQuantityText(day, R.plurals.b))
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.m)))
            }
            CounterItem(hour, getQuantityText(hour, R.plurals.c))
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.m)))
            CounterItem(minute, getQuantityText(minute, R.plurals.d))
            if (day <= 0) {
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.m)))
                CounterItem(second, getQuantityText(second, R.plurals.e))
            }
        }
    }
}

/**
 * The row slides down by its full height over 1000 ms after a 1000 ms delay. It fades over 500 ms
 * starting at 650 ms, so it is invisible by 1150 ms and has finished sliding at 2000 ms.
 */
private fun countersViewExitAnimation() =
    slideOutVertically(tween(1000, 1000, LinearEasing)) { it } +
            fadeOut(tween(500, 650, LinearEasing))

@Composable
private fun CounterItem(value: Int, name: String) {
    val defaultOpacity = .8f
    val cornerRadius = dimensionResource(R.dimen.w)
    // The shape and the end colour are remembered without keys, so they keep the first radius and
    // colour they were given.
    val shape = remember { RoundedCornerShape(cornerRadius) }
    val startColor = colorResource(R.color.g)
    val endColor = remember { startColor.copy(alpha = defaultOpacity) }

    val horizontalPadding = dimensionResource(R.dimen.l)

    var itemWidth by remember { mutableStateOf(0.dp) }

    Column(
        modifier = Modifier
            .drawWithContent {
                // The first drawn width becomes fixed, so the box does not narrow when the value
                // drops from two digits to one. The minimum size below still applies.
                if (itemWidth == 0.dp) {
                    itemWidth = size.width.toDp()
                }

                drawContent()
            }
            .width(
                if (itemWidth != 0.dp) itemWidth else Dp.Unspecified,
            )
            .widthIn(min = dimensionResource(R.dimen.d))
            .heightIn(min = dimensionResource(R.dimen.c))
            .clip(shape = shape)
            .background(
                brush = Brush.linearGradient(
                    0F to startColor,
                    1F to endColor,
                    start = Offset(Float.POSITIVE_INFINITY, 0F),
                    end = Offset(0F, Float.POSITIVE_INFINITY)
                )
            )
            .padding(horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each new value slides in while the old one slides out. SizeTransform(clip = false) stops
        // clipping to the changing size, but the rounded clip on the Column still bounds the text.
        AnimatedContent(
            targetState = value,
            transitionSpec = { movingDownWithFadeOutAnimation(500) using SizeTransform(clip = false) }
        ) { targetCount ->
            Text(
                text = "$targetCount",
                color = colorResource(R.color.x),
                fontSize = labelTextSize(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }

        Text(
            text = name,
            color = colorResource(R.color.x),
            fontSize = labelTextSize(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * The new content starts one full height above and moves down, while the old content moves one
 * full height down. The slides are linear, but the fades use the default easing of tween over the
 * same duration.
 */
private fun movingDownWithFadeOutAnimation(duration: Int): ContentTransform {
    return (slideInVertically(tween(duration, easing = LinearEasing)) { height -> -height } +
            fadeIn(
                tween(
                    duration
                )
            ))
        .togetherWith(
            slideOutVertically(tween(duration, easing = LinearEasing)) { height -> height } +
                    fadeOut(
                        tween(
                            duration
                        )
                    )
        )
}

private fun getQuantityText(quantity: Int, @PluralsRes id: Int): String {
    // The plural form is chosen from quantity. Note that the helper takes the resource id first,
    // which is the reverse of this function's parameter order.
    return ResourceHelper.getQuantityString2(id, quantity)
}
