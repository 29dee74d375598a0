package com.zalviren.carbon.view.welcome

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Fills the welcome screen's ComposeView with one LoginButton per sign-in method, in the given
 * order. Kept outside WelcomeActivity (Java), which cannot build composable lambdas itself.
 */
fun setLoginButtons(composeView: ComposeView, authMethods: List<String>, onClick: (String) -> Unit) {
    composeView.setContent {
        Column(modifier = Modifier.fillMaxWidth()) {
            authMethods.forEach { authMethod ->
                LoginButton(authMethod, onClick)
            }
        }
    }
}
