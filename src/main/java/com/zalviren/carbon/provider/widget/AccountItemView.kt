/*
 * Draws an account row in Compose: AccountItemView splits the row width 9:1 between
 * AccountDetailItemView, which puts an icon beside a one-line name, and a tinted trailing icon,
 * all centred vertically.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.zalviren.carbon.R

/**
 * The icon and the name share the row by weight, so the defaults 2 and 7 give the icon 2/9 of the
 * width and the name 7/9.
 */
@Composable
fun AccountDetailItemView(name: String, iconId: Int, iconWeight: Float = 2f, textWeight: Float = 7f) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        val imagePainter = painterResource(id = iconId)
        Image(painter = imagePainter, contentDescription = null, modifier = Modifier.weight(iconWeight))
        // The dimension's number is reused as sp, so a 14dp resource gives 14sp text, and a name
        // too long for one line ends in an ellipsis.
        Text(text = name, modifier = Modifier.weight(textWeight), color = colorResource(id = R.color.account_item_text), fontSize = dimensionResource(
            R.dimen.account_item_text_size
        ).value.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

@Composable
fun AccountItemView(name: String, iconId: Int) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Weights 9 and 1 give the detail 90% of the width and the trailing icon 10%.
        Column(modifier = Modifier.weight(9f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AccountDetailItemView(name, iconId)
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null content description marks this icon as decorative, so accessibility services
            // skip it.
            Image(painter = painterResource(id = R.drawable.ic_account_item_trailing), contentDescription = null, colorFilter = ColorFilter.tint(colorResource(
                R.color.account_item_icon_tint
            )))
        }
    }
}
