package com.zalviren.carbon.view.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.zalviren.carbon.R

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
