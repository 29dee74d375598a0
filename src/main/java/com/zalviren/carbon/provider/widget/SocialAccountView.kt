/*
 * Shows one social account as a row: a leading icon, the name on a single ellipsized line, and a
 * tinted trailing icon, all vertically centered. All three children are weighted, so the row's
 * width is split among them in the ratio 2:7:1.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun SocialAccountView(
        name: String,
        @DrawableRes icon: Int,
) {
    Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = painterResource(id = icon),
                modifier = Modifier.weight(2f),
                contentDescription = null
        )
        Text(
                text = name,
                modifier = Modifier.weight(7f),
                color = colorResource(id = R.color.social_account_text),
                fontSize = dimensionResource(id = R.dimen.text_size_default).value.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
        )
        Image(
                painter = painterResource(id = R.drawable.ic_social_account_trailing),
                contentDescription = null,
                modifier = Modifier.weight(1f),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.social_account_icon_tint))
        )
    }
}
