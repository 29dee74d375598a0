package com.zalviren.carbon.provider.widget

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zalviren.carbon.R
import com.drarerex.frame.view.helper.compose.textSize

// Shows the animated countdown value as two digits
val countdownLambda: @Composable AnimatedContentScope.(Int) -> Unit = { targetItem: Int ->
    Text(
        text = targetItem.toString().padStart(2, '0'),
        color = colorResource(R.color.countdown_text),
        fontSize = textSize(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
