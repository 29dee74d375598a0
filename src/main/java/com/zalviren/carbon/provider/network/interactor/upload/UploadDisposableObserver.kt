/*
 * Handles the String result of an upload on behalf of an UploadingView, passing fixed flags to
 * WorkerDisposableSingleObserver. Both outcomes run the base handler first and then call
 * showLoading on the view. Errors are then split by type: an OnPurposeException is shown in an
 * alert dialog, while any other error is logged and reported through the view.
 */
package com.zalviren.carbon.provider.network.interactor.upload

import android.content.DialogInterface
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.view.base.upload.UploadingView
import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

@StabilityInferred(parameters = 0)
open class UploadDisposableObserver(private val uploadingView: UploadingView) :
    WorkerDisposableSingleObserver<String>(uploadingView, true, false, true) {

    override fun onSuccess(photoUrl: String) {
        super.onSuccess(photoUrl)
        uploadingView.showLoading()
    }

    override fun onError(exception: Throwable) {
        super.onError(exception)
        uploadingView.showLoading()
        // An OnPurposeException carries its own title and message, shown in an alert whose one
        // positive button only dismisses it; any other error is logged with the base class's tag
        // and view and reported with the generic E3 string.
        if (exception is OnPurposeException) {
            FrameApp.getInstance().dialogManager.createAlertDialogFromBuilder(
                AlertDialogBuilder()
                    .setTitle(exception.title)
                    .setMessage(exception.message)
                    .setPositiveButtonRes(R.string.w3)
                    .setPositiveListener { obj: DialogInterface?, i: Int ->
                        dismissDialog(
                            obj!!,
                            i
                        )
                    }
            )
        } else {
            DialogManager.logUnexpectedError2(tag + "onError: view: " + view, exception)
            uploadingView.showErrorRes(R.string.E3)
        }
    }

    companion object {

        /**
         * Kept in the companion so the listener refers to a static helper; the button index i is
         * ignored.
         */
        private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }
}
