/*
 * Provides delete and edit icons, each drawn from its own drawable and tinted with the same
 * account-update color.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper

@Composable
fun DeleteImage() {
    // Unlike the account row icons, each image here gets a content description string from
    // ResourceHelper, so screen readers can announce it.
    Image(painter = painterResource(id = R.drawable.ic_delete), contentDescription = ResourceHelper.getString(R.string.delete_image_description), colorFilter = ColorFilter.tint(colorResource(
        R.color.account_update_icon_tint
    )))
}

@Composable
fun EditImage() {
    Image(painter = painterResource(id = R.drawable.ic_edit), contentDescription = ResourceHelper.getString(R.string.edit_image_description), colorFilter = ColorFilter.tint(colorResource(
        R.color.account_update_icon_tint
    )))
}
