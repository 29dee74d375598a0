/*
 * Builds the Compose layout for an event's description card from a LobbyDescriptionView.ViewState.
 * EventDescription is the only public entry besides ProgressBar. It stacks a header (logo, name,
 * optional show-more action), an optional day range, an optional progress bar, an optional
 * location row and an optional HTML description, each gated by flags or sentinel values in the
 * state. The show-more click listener travels from the entry point down to ShowMoreText through
 * LocalShowMoreClickListener rather than through parameters. isShowMoreVisible is threaded
 * separately into the header and the description, where it switches on line limits and a height
 * cap.
 */
package com.zalviren.carbon.provider.widget

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionView
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.DescriptionView
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.compose.actionTextSize
import com.drarerex.frame.view.helper.compose.bodyTextSize
import com.drarerex.frame.view.helper.compose.titleTextSize

/**
 * Each section is added only when its condition holds, so a community event with no location and
 * an empty description renders just the header row inside the padded, full-width column.
 */
@Composable
fun EventDescription(
  viewState: LobbyDescriptionView.ViewState,
  showMoreClickListener: OnAsyncSetter<Void?>,
  isShowMoreVisible: Boolean,
) {
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .background(colorResource(id = R.color.x))
        .padding(dimensionResource(id = R.dimen.j)),
  ) {
    // The listener is provided only around HeaderSection, which is where ShowMoreText reads it; a
    // ShowMoreText placed outside this block would not receive this listener.
    CompositionLocalProvider(
      LocalShowMoreClickListener provides showMoreClickListener,
    ) {
      HeaderSection(
        accessibilityImageUrlHolder = viewState.accessibilityImageUrlHolder,
        eventName = viewState.eventName,
        isShowMoreVisible = isShowMoreVisible,
      )
    }

    // Used only for the gap above the description; the time-range and progress sections compute
    // their own spacing.
    val sectionSpace = dimensionResource(id = R.dimen.j)

    // The event time range can be "-1"; community events do not display it
    if (!viewState.isCommunity && viewState.eventDays != "-1") {
      Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.l)))

      EventTimeRangeSection(viewState.eventDays)
    }

    // The progress can be -1; community events do not display the progress bar
    if (!viewState.isCommunity && viewState.eventProgress != -1f) {
      Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.j)))

      EventProgressBarSection(viewState.eventProgress)
    }

    // location
    val eventLocation = viewState.eventLocation
    // Both the visibility flag and a non-null location are required, and LocationSection adds a
    // further check on the location name.
    if (viewState.isLocationVisible && eventLocation != null) {
      LocationSection(eventLocation)
    }

    val descriptionHtml = viewState.description
    if (TextUtilsFrame.isNotEmptyString(descriptionHtml)) {
      Spacer(modifier = Modifier.height(sectionSpace))

      DescriptionSection(
        descriptionHtml = descriptionHtml,
        isShowMoreVisible = isShowMoreVisible,
      )
    }
  }
}

/**
 * Renders nothing when the location has no name, even if the caller chose to show it; otherwise it
 * draws the row between two identical dividers with equal gaps above and below.
 */
@Composable
private fun LocationSection(eventLocation: EventLocation) {
  val eventLocationName = eventLocation.name

  if (eventLocationName != null) {
    Column(
      modifier =
        Modifier
          .fillMaxWidth(),
    ) {
      Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.j)))

      val strokeColor = Color(ResourceHelper.getColor(R.color.m))
      val strokeWidth = dimensionResource(R.dimen.g)

      Divider(
        color = strokeColor,
        thickness = strokeWidth,
      )

      val spaceHeight = dimensionResource(id = R.dimen.l)

      Spacer(modifier = Modifier.height(spaceHeight))

      LocationRow(
        lat = eventLocation.latitude,
        lng = eventLocation.longitude,
        locationName = eventLocationName,
      )

      Spacer(modifier = Modifier.height(spaceHeight))

      Divider(
        color = strokeColor,
        thickness = strokeWidth,
      )
    }
  }
}

/**
 * The whole row is one click target that hands the possibly null latitude and longitude plus the
 * name to OpenUriProvider.openGoogleMaps, using the context captured at composition time.
 */
@Composable
private fun LocationRow(lat: String?, lng: String?, locationName: String) {
  val originContext = LocalContext.current

  val rowModifier =
    Modifier
      .fillMaxWidth()
      .clickable { OpenUriProvider.openGoogleMaps(originContext, lat, lng, locationName) }

  // Icon and chevron are pinned to the start and end and vertically centred. The name stretches
  // between them (fillToConstraints), so a long name ellipsizes on its single line instead of
  // pushing the chevron out of the row.
  ConstraintLayout(modifier = rowModifier) {
    val (ivRef, tvRef, chevronRef) = createRefs()

    LocationIcon(
      modifier =
        Modifier.constrainAs(ivRef) {
          start.linkTo(parent.start)
          top.linkTo(parent.top)
          bottom.linkTo(parent.bottom)
        },
    )

    val startSpace = dimensionResource(id = R.dimen.l)

    LocationName(
      locationName = locationName,
      modifier =
        Modifier.constrainAs(tvRef) {
          top.linkTo(parent.top)
          start.linkTo(ivRef.end, margin = startSpace)
          end.linkTo(chevronRef.start)
          bottom.linkTo(parent.bottom)

          width = Dimension.fillToConstraints
        },
    )

    ChevronIcon(
      modifier =
        Modifier.constrainAs(chevronRef) {
          end.linkTo(parent.end)
          top.linkTo(parent.top)
          bottom.linkTo(parent.bottom)
        },
    )
  }
}

@Composable
private fun LocationIcon(modifier: Modifier) {
  Image(
    painter = painterResource(id = R.drawable.f0),
    contentDescription = null,
    modifier = modifier,
  )
}

@Composable
private fun LocationName(locationName: String, modifier: Modifier) {
  Text(
    text = locationName,
    modifier = modifier,
    color = colorResource(id = R.color.b),
    fontSize = bodyTextSize(),
    letterSpacing = 0.sp,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
}

@Composable
private fun ChevronIcon(modifier: Modifier) {
  Image(
    painter = painterResource(id = R.drawable.e0),
    contentDescription = null,
    modifier = modifier,
  )
}

/**
 * A label row overlaid on a rounded progress bar, with colours and label switched by whether the
 * event is complete.
 */
@Composable
private fun EventProgressBarSection(progress: Float) {
  Row(
    modifier = Modifier.fillMaxWidth(),
  ) {
    // Worked cases: progress 0.4f picks L2 and colour g, drawing the indicator at full alpha over
    // a track at 0.8 alpha. Progress 1f picks K2 and colour j, and the indicator and track share
    // the 0.8-alpha colour, so the bar reads as one flat band.
    val isFullProgress = progress.isFullProgress
    val labelResId = if (isFullProgress) R.string.K2 else R.string.L2
    val colorResId = if (isFullProgress) R.color.j else R.color.g
    val primaryColor = Color(ResourceHelper.getColor(colorResId))
    val secondaryColor = primaryColor.copy(alpha = 0.8F)
    val progressColor = if (isFullProgress) secondaryColor else primaryColor

    // The Box takes its size from the label row; ProgressBar uses matchParentSize, so the bar is
    // exactly as tall as the padded text row drawn on top of it.
    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
      ProgressBar(
        progress = progress,
        primaryColor = progressColor,
        secondaryColor = secondaryColor,
        modifier = Modifier.matchParentSize(),
      )

      ProgressBarIconAndText(isFullProgress, stringResource(labelResId))
    }
  }
}

/**
 * Exact float equality, so a value such as 0.999f is treated as incomplete.
 */
private val Float.isFullProgress
  get() = this == 1f

/**
 * Without show-more, the description takes its natural height. With it, the height is capped
 * relative to the measured width.
 */
@Composable
private fun DescriptionSection(
  descriptionHtml: String,
  isShowMoreVisible: Boolean,
) {
  var modifier =
    Modifier
      .fillMaxWidth()

  // The first draw stores the width, then the cap becomes 66% of it; for a 300dp width the cap is
  // 198dp. Until that first draw the cap is 0.dp. The disabled verticalScroll lets content measure
  // taller than the cap and clips the overflow without letting the user scroll it.
  if (isShowMoreVisible) {
    var dp by remember { mutableStateOf(0.dp) }

    modifier =
      modifier
        .drawWithContent {
          // Remember the first measured width to derive the height limit
          if (dp == 0.dp) dp = size.width.toDp()

          drawContent()
        }
        .heightIn(max = dp * .66f) // max height
        .verticalScroll(ScrollState(0), enabled = false)
        .disableMouseScroll()
  }

  Row(
    modifier = Modifier.fillMaxWidth(),
  ) {
    // The factory runs only when the view is first created, so descriptionHtml and
    // isShowMoreVisible are read once here. With no update block, later changes to them are not
    // pushed into the existing DescriptionView.
    AndroidView(
      factory = { context ->
        DescriptionView(context).apply {
          if (isShowMoreVisible) {
            // Width follows the parent and height wraps content; a FrameLayout copy of the same
            // params is then handed to setWebOverviewLayoutParams.
            layoutParams =
              ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
              )

            setWebOverviewLayoutParams(
              FrameLayout.LayoutParams(layoutParams))
          }

          loadDescription2(descriptionHtml)
          // Any URL the description asks to open is sent to OpenUriProvider.openInCustomTab with
          // the view's context, and the callback always returns true.
          setOverrideWebViewUrlCallback { _, url ->
            OpenUriProvider.openInCustomTab(
              context,
              url,
            )
            true
          }
        }
      },
      modifier =
        modifier,
    )
  }
}

/**
 * Logo, then the name taking all remaining width through weight(1f), then the optional show-more
 * text. This keeps the action at the end edge however long the name is.
 */
@Composable
private fun HeaderSection(
  accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
  eventName: String,
  isShowMoreVisible: Boolean,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    EventLogo(accessibilityImageUrlHolder)

    val startSpace = dimensionResource(id = R.dimen.l)
    val showMoreEndSpace = dimensionResource(id = R.dimen.o)

    EventNameText(
      text = eventName,
      modifier =
        Modifier
          .padding(start = startSpace)
          .weight(1f),
      isShowMoreVisible = isShowMoreVisible,
    )

    if (isShowMoreVisible) {
      ShowMoreText(
        modifier = Modifier.padding(start = showMoreEndSpace),
      )
    }
  }
}

/**
 * The listener is read from the composition local supplied by EventDescription and is invoked on
 * every tap of the text.
 */
@Composable
private fun ShowMoreText(modifier: Modifier) {
  val color = Color(ResourceHelper.getColor(R.color.g))
  val showMoreClickListener = LocalShowMoreClickListener.current
  val text = stringResource(id = R.string.o6)

  Text(
    text = text,
    modifier =
      modifier.clickable {
        fireShowMoreClick(showMoreClickListener)
      },
    color = color,
    fontSize = actionTextSize(),
    letterSpacing = 0.sp,
    overflow = TextOverflow.Ellipsis,
  )
}

/**
 * Forwards a show-more tap by calling onDone on the supplied listener.
 */
private fun fireShowMoreClick(showMoreClickListener: OnAsyncSetter<Void?>) {
  showMoreClickListener.onDone()
}

/**
 * The indicator is clipped to rounded corners; primaryColor fills the progress part and
 * secondaryColor the remaining track.
 */
@Composable
fun ProgressBar(
  progress: Float,
  primaryColor: Color,
  secondaryColor: Color,
  modifier: Modifier,
) {
  LinearProgressIndicator(
    progress = progress,
    modifier = modifier.clip(RoundedCornerShape(dimensionResource(id = R.dimen.w))),
    color = primaryColor,
    backgroundColor = secondaryColor,
  )
}

/**
 * The locationName parameter carries the progress label passed in by EventProgressBarSection. A
 * complete event shows only centred text with no start padding; otherwise an icon and spacer
 * precede start-aligned text, indented by R.dimen.j.
 */
@Composable
private fun ProgressBarIconAndText(isCompleteEvent: Boolean, locationName: String) {
  val topEndPadding = dimensionResource(id = R.dimen.l)
  val startSpace = if (isCompleteEvent) 0.dp else dimensionResource(id = R.dimen.j)
  val arrangement = if (isCompleteEvent) Arrangement.Center else Arrangement.Start

  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(start = startSpace, top = topEndPadding, bottom = topEndPadding),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = arrangement,
  ) {
    if (!isCompleteEvent) {
      Image(
        painter = painterResource(id = R.drawable.w0),
        contentDescription = "",
        modifier = Modifier.size(dimensionResource(id = R.dimen.i)),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.x)),
      )

      Spacer(modifier = Modifier.width(topEndPadding))
    }

    Text(
      text = locationName,
      color = colorResource(id = R.color.x),
      fontSize = bodyTextSize(),
      letterSpacing = 0.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }
}

/**
 * Shows the eventDays string as given, after an icon and a fixed gap; EventDescription filters out
 * the "-1" value before calling this.
 */
@Composable
private fun EventTimeRangeSection(eventDays: String) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(painter = painterResource(id = R.drawable.d0), null)

    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.l)))

    Text(
      text = eventDays,
      style = TextStyle(),
      color = colorResource(id = R.color.p),
      fontSize = bodyTextSize(),
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * With show-more visible, the name is limited to two lines with an ellipsis; otherwise it may wrap
 * to any number of lines.
 */
@Composable
private fun EventNameText(
  text: String,
  isShowMoreVisible: Boolean,
  modifier: Modifier = Modifier,
) {
  val finalModifier = modifier
  Text(
    text = text,
    modifier = finalModifier,
    color = colorResource(id = R.color.b),
    fontSize = titleTextSize(),
    letterSpacing = 0.sp,
    overflow = if (isShowMoreVisible) TextOverflow.Ellipsis else TextOverflow.Clip,
    maxLines = if (isShowMoreVisible) 2 else Int.MAX_VALUE,
  )
}

/**
 * The background is applied before the padding, so it fills the padded area, while the clip and
 * the fixed size apply to the inner image. The same drawable serves as placeholder and error
 * image.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun EventLogo(
  accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
  modifier: Modifier = Modifier,
) {
  CarbonNetworkImage(
    modifier =
      modifier
        .background(colorResource(R.color.x))
        .padding(dimensionResource(R.dimen.n))
        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.w)))
        .size(dimensionResource(R.dimen.h))
        .clearAndSetSemantics {
          // clearAndSetSemantics drops any semantics from inside the image and keeps only these. A
          // null alt text becomes an empty description, and only an explicit true for
          // imageIsDecorative hides the logo from accessibility services.
          contentDescription = accessibilityImageUrlHolder.imageAltText ?: ""
          if (accessibilityImageUrlHolder.imageIsDecorative == true) {
            invisibleToUser()
          }
        },
    accessibilityImageUrlHolder = accessibilityImageUrlHolder,
    scale = ContentScale.Crop,
    placeholderRes = R.drawable.r0,
    errorRes = R.drawable.r0,
  )
}
