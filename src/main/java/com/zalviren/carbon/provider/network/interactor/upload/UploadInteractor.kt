/*
 * Declares three upload entry points with identical signatures. Each takes a file Uri, its
 * FileUploadMetaDataHolder and an optional OnAsyncSetter, and returns a Single of String. That
 * result type matches UploadDisposableObserver, whose onSuccess receives the String as a photo
 * URL.
 */
package com.zalviren.carbon.provider.network.interactor.upload

import android.content.Context
import android.net.Uri
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Single

interface UploadInteractor {
    fun uploadFile(
        context: Context,
        file: Uri,
        uploadMeta: FileUploadMetaDataHolder,
        uploadSetter: OnAsyncSetter<String>?
    ): Single<String>

    fun uploadFileWithCallback(
        context: Context,
        file: Uri,
        uploadMeta: FileUploadMetaDataHolder,
        uploadSetter: OnAsyncSetter<String>?
    ): Single<String>

    fun uploadFileInBackground(
        context: Context,
        file: Uri,
        uploadMeta: FileUploadMetaDataHolder,
        uploadSetter: OnAsyncSetter<String>?
    ): Single<String>
}
