package com.zalviren.carbon.view.welcome

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.helper.compose.imageWrapper

// Bordered, padded welcome image.
internal val welcomeLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.C0),
        contentDescription = null,
        modifier =
            Modifier
                .size(dimensionResource(id = R.dimen.z))
                .border(
                    width = dimensionResource(id = R.dimen.s),
                    color = colorResource(id = R.color.t),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.w)),
                ).padding(dimensionResource(id = R.dimen.v)),
    )
}

@Composable
fun LoginButton(authMethod: String, onClick: (String) -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()
        .padding(top = dimensionResource(R.dimen.l)),
        contentAlignment = Alignment.TopStart) {
        // Background and border use the same rounded shape so the fill stays inside the border.
        // Clickable comes before padding, so the padded area is tappable too.
        Box(modifier = Modifier.fillMaxWidth()
            .background(colorResource(R.color.x),
                shape = RoundedCornerShape(CornerSize(dimensionResource(R.dimen.w))))
            .border(BorderStroke(dimensionResource(R.dimen.s), colorResource(R.color.t)),
                shape = RoundedCornerShape(CornerSize(dimensionResource(R.dimen.w))))
            .clickable { onClick(authMethod) }
            .padding(start = dimensionResource(R.dimen.k),
                end = dimensionResource(R.dimen.k),
                top = dimensionResource(R.dimen.o),
                bottom = dimensionResource(R.dimen.o)),
            contentAlignment = Alignment.TopStart) {
            imageWrapper(modifier = Modifier.fillMaxWidth().align(Alignment.CenterStart),
                startContent = getLoginComposable(authMethod)){
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    val (loginLabel, unusedRef) = createRefs()
                    Text(modifier = Modifier.constrainAs(loginLabel) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Stretches the text between parent start and end, so the centre
                            // alignment centres it across the whole row.
                            width = Dimension.fillToConstraints
                        },
                        text = getLoginLabel(authMethod),
                        color = colorResource(R.color.u),
                        fontSize = dimensionResource(R.dimen.C).value.sp,
                        textAlign = TextAlign.Center)
                }
            }
        }
    }
}

/**
 * Drawn at alpha 0 so the icon still takes up its normal space and the label sits where it does on
 * the other buttons, with nothing visible.
 */
private fun getSsoLoginComposable(): @Composable () -> Unit = @Composable {
    Image(modifier = Modifier.alpha(0f),
        painter = painterResource(R.drawable.B0),
        contentDescription = null)
}

private fun getLoginComposableFunction(authMethod: String): @Composable () -> Unit {
    val drawableRes = when(authMethod) {
        "linkedin.com".replace(".com", "") -> {
            R.drawable.b0
        }
        "google.com".replace(".com", "") -> {
            R.drawable.R
        }
        "webex" -> {
            R.drawable.J0
        }
        else -> {
            // Unknown methods get a visible B0 icon, the same drawable the "sso" button keeps
            // invisible.
            R.drawable.B0
        }
    }
    return (@Composable {
        Image(painter = painterResource(drawableRes),
            contentDescription = null)
    })
}

fun getLoginComposable(authMethod: String): @Composable () -> Unit {
    return if(authMethod == "sso") getSsoLoginComposable()
    else getLoginComposableFunction(authMethod)
}

/**
 * Keys must match those in getLoginComposableFunction. Unknown methods get an empty label, and
 * "sso" uses a string without a provider name.
 */
fun getLoginLabel(authMethod: String): String = when(authMethod){
    "linkedin.com".replace(".com", "") -> {
        ResourceHelper.getFormattedString(R.string.g1, "LinkedIn")
    }
    "google.com".replace(".com", "") -> {
        ResourceHelper.getFormattedString(R.string.g1, "Google")
    }
    "webex" -> {
        ResourceHelper.getFormattedString(R.string.g1, "Webex")
    }
    "sso" -> {
        ResourceHelper.getStringRes(R.string.u5)
    }
    else -> ""
}
