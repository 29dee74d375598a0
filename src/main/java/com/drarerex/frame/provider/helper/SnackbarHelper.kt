/*
 * Shows a message on the current activity after a delay by posting to the main looper. When the
 * post runs, displaySnackbar looks up the current activity through FrameApp's activity manager. It
 * acts only on a BaseActivity that is not finishing, choosing showMessage or showDialogMessage by
 * the flag. Errors while scheduling or displaying are logged, not thrown.
 */
package com.drarerex.frame.provider.helper

import android.os.Handler
import android.os.Looper
import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.view.activity.BaseActivity

class SnackbarHelper {

    companion object {

        private fun displaySnackbar(asMessage: Boolean, message: String) {
            try {
                // The activity is read when the post runs, not when it was scheduled, so the
                // message can appear on a different screen from the caller's.
                val activity = FrameApp.getInstance()
                    .activityManager.currentActivity
                // Otherwise the message is dropped without notice.
                if (activity is BaseActivity<*, *, *> && !activity.isFinishing) {
                    if (asMessage) {
                        activity.showMessage(message)
                    } else {
                        activity.showDialogMessage(message)
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(
                    "SnackbarHelper",
                    "showSnackbarDelayed: inside runnable",
                    e
                )
            }
        }

        @JvmStatic
        fun showSnackbarDelayed(
            message: String,
            delayMillis: Long,
            asMessage: Boolean
        ) {
            try {
                // Each call uses a new Handler and keeps no reference to it, so the post cannot be
                // cancelled. A delay of 0 still waits for the next loop pass.
                Handler(Looper.getMainLooper()).postDelayed({
                    displaySnackbar(asMessage, message)
                }, delayMillis)
            } catch (e: Exception) {
                Logger.errorWithThrowable(
                    "SnackbarHelper", "showSnackbarDelayed: ", e
                )
            }
        }
    }
}
