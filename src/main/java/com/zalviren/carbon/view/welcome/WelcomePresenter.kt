/*
 * Contract for the welcome screen presenter: sign-in by email, LinkedIn or Google result data,
 * forwarding of activity results and incoming intents, and supplying an Intent.
 */
package com.zalviren.carbon.view.welcome

import android.content.Context
import android.content.Intent
import com.drarerex.frame.view.activity.BaseActivityPresenter

interface WelcomePresenter : BaseActivityPresenter<WelcomeView> {

    fun signInWithEmail(context: Context, email: String)

    fun signInWithLinkedIn()

    fun signInGoogleWithData(data: Intent?)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun handleIntent(intent: Intent?)

    fun getIntent(): Intent

}
