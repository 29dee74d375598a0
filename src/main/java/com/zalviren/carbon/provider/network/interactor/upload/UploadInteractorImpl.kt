package com.zalviren.carbon.provider.network.interactor.upload

import android.content.Context
import android.net.Uri
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.request.GetUploadUrlRequest
import com.zalviren.carbon.model.request.SendFailedUploadNotificationRequest
import com.zalviren.carbon.model.response.FileResourceResponse
import com.zalviren.carbon.model.response.UploadFailInfoResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.network.service.StorageService
import com.zalviren.carbon.provider.network.service.UploadService
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ImageUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.utils.exception.ServerException
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.processors.PublishProcessor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * UploadInteractorImpl is a class that implements the UploadInteractor interface.
 * It defines the actions that can be performed on the upload interactor.
 */
class UploadInteractorImpl(
    private var storageServiceSingle: Single<StorageService>,
    private val uploadServiceSingle: Single<UploadService>,
    private val scheduler: Scheduler
) : UploadInteractor {

    private val logTag = UploadInteractorImpl::class.simpleName

    /**
     * FileHolder is a class that holds the name, size, and file of a file.
     */
    inner class FileHolder(
        val fileName: String,
        val fileSize: Int,
        val file: File
    )

    /**
     * FileUploadParams is a class that holds the token, id, and pre-signed URL of a file upload.
     */
    inner class FileUploadParams(
        val token: String,
        val id: Int,
        val preSignedUrl: String,
    )

    /**
     * Emits the public path of the file if the scanner marked it as safe,
     * otherwise emits an error.
     */
    private fun emitPublicPathIfSafe(
        response: FileResourceResponse,
        emitter: ObservableEmitter<String>
    ) {
        val fileStatus = response.fileResource?.status?.status
        /**
         * "not_safe", "upload_failed" and "processing_failed" all end up in this branch's else and
         * are reported as not safe.
         */
        if (fileStatus == "safe") {
            val publicPath = response.fileResource?.publicPath

            // Both a null and an empty publicPath count as failure even when the file is safe.
            if (publicPath != null && TextUtilsFrame.isNotEmptyString(publicPath)) {
                emitter.onNext(publicPath)
            } else {
                emitter.onError(OnPurposeException("Couldn't get file's publicPath."))
            }
        } else {
            // The file was not deemed safe by the scanner.
            emitter.onError(OnPurposeException("Polling completed but file was not safe."))
        }
    }

    /**
     * message is either an exception message or an HTTP status code, and it may be null.
     */
    private fun sendFailedUploadNotification(
        token: String,
        id: Int,
        message: String?
    ): Single<UploadFailInfoResponse> {
        return uploadServiceSingle.flatMap { uploadService ->
            uploadService.reportUploadFailure(
                SendFailedUploadNotificationRequest(
                    id,
                    message
                ), token
            ).singleOrError()
        }
    }
    /**
     * Starts a status polling for a file upload. The status is checked up to 7 times, the delay
     * between checks growing like a Fibonacci sequence. Polling stops once the file has
     * reached a final state.
     *
     * @param id The ID of the file to check.
     * @param token The token of the file to check.
     * @param setter A OnAsyncSetter object to receive messages about the status of the polling.
     * @return A Single that emits the public path of the file if it is safe, or an error if it is not.
     */
    private fun startFileStatusPolling(
        id: Int,
        token: String,
        setter: OnAsyncSetter<String>?
    ): Single<String> {
        // Delays before each status check, as startTime after each non-final answer: 0, 1000,
        // 1000, 2000, 3000, 5000, 8000 ms, so seven checks span about 20 seconds in all. millisec
        // always holds the delay used before the current one.
        var startTime: Long = 0
        var tries = 0
        // An empty string rather than null, so a null first message still counts as a change.
        var prevMessage: String? = ""
        var millisec: Long = 1_000
        // A new processor for each call, so polling state is never shared between two uploads.
        val processor = PublishProcessor.create<Long>()

        return processor.toObservable()
            .startWithItem(ChatHelper.getServerTimeSeconds())
            .publish {
                Logger.debug(logTag, "startFileStatusPolling: publish")
                it.buffer(it.debounce(1, TimeUnit.SECONDS))
            }
            .filter {
                (tries != 0 && it.isNotEmpty()) || tries == 0
            }
            .flatMapSingle {
                Logger.debug(logTag, "startFileStatusPolling publish message is executed")
                // tries counts status requests. Only seven are ever sent; the eighth attempt fails
                // with "Couldn't scan the file." and sends no request.
                if (tries < 7) {
                    tries += 1

                    return@flatMapSingle Completable.timer(startTime, TimeUnit.MILLISECONDS, scheduler)
                        .andThen(checkFileStatus(id, token, scheduler))
                } else {
                    // Too many tries; fail the polling.
                    return@flatMapSingle Single.error<FileResourceResponse>(RuntimeException("Couldn't scan the file."))
                }
            }
            .filter {
                val fileStatus = it.fileResource?.status?.status
                Logger.debug(
                    logTag,
                    "startFileStatusPolling Received fileScanStatusResponse: " +
                            "fileStatus: ${fileStatus}"
                )
                // Only these four statuses end polling. Any other status, including a null one,
                // leads to another check.
                val hasReachedFinalState = fileStatus == "safe"
                        || fileStatus == "not_safe"
                        || fileStatus == "upload_failed"
                        || fileStatus == "processing_failed"

                if (!hasReachedFinalState) {
                    val message = it.fileResource?.status?.message
                    // prevMessage starts as "", so the first status message is always forwarded,
                    // even a null one. After that the setter only hears a message when it changes.
                    if (message != prevMessage) {
                        setter?.onMessage(message)
                        prevMessage = message
                    }
                    // Next delay is the sum of the two previous ones.
                    startTime += millisec
                    // With startTime 2000 and millisec 1000 this gives startTime 3000 and millisec
                    // 2000. The first step gives 1000 and 0, which is why the second delay repeats
                    // the first.
                    millisec = startTime - millisec

                    processor.onNext(ChatHelper.getServerTimeSeconds())
                }

                return@filter hasReachedFinalState
            }
            .flatMap {
                // A final response becomes either the public path or an error. Only "safe" yields
                // a path, and any other final status fails.
                createPublicPathObservable(it)
            }
            .firstOrError()
    }

    /**
     * Uploads a file to AWS S3. A ServerException is retried once after 2 seconds.
     *
     * @param params The parameters needed to upload the file.
     * @param body The file to be uploaded.
     * @return A Single that emits the response from the upload.
     */
    private fun uploadFileToS3(
        params: FileUploadParams,
        body: RequestBody
    ): Single<Response<Unit>> {
        return uploadServiceSingle.flatMap { uploadService ->
            uploadService.uploadFile(
                params.preSignedUrl,
                body
            ).singleOrError()
        }.retryWhen {
            // Each error is paired with an index from 0 to 1, so at most two errors are examined.
            it.zipWith(Flowable.range(0, 2)) { e, i -> Pair(e, i) }.flatMap {
                val e = it.first
                val i = it.second
                // Only the first error, and only if it is a ServerException, gives a retry. Any
                // other error, or a second ServerException, fails the upload.
                if (e is ServerException && i < 1) {
                    Flowable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                } else {
                    Flowable.error<Long>(e)
                }
            }
        }
    }

    /**
     * Writes a resized file to disk.
     *
     * @param byteArrayOutputStream The ByteArrayOutputStream to write to disk.
     * @param context The context of the application.
     * @param fileName The name of the file to write.
     * @param emitter The SingleEmitter to emit the FileHolder.
     */
    private fun writeResizedFile(
        byteArrayOutputStream: ByteArrayOutputStream,
        context: Context,
        fileName: String,
        impl: UploadInteractorImpl,
        emitter: SingleEmitter<UploadInteractorImpl.FileHolder>
    ) {
        // The byte count is taken from the buffer before writing and becomes fileSize in the
        // upload request.
        val size = byteArrayOutputStream.size()
        val dir = context.filesDir
        // The file goes to filesDir with a "resized-" prefix. An existing file of that name is
        // overwritten, since createNewFile leaves it and FileOutputStream truncates it.
        val file = File(dir, "resized-$fileName")
        file.createNewFile()
        val fOut = FileOutputStream(file)
        byteArrayOutputStream.writeTo(fOut)
        fOut.flush()
        fOut.close()

        // The original fileName, not the "resized-" name, is sent in the upload request.
        // FileHolder is an inner class, so it is built through an instance.
        emitter.onSuccess(impl.FileHolder(fileName, size, file))
    }

    /**
     * Checks the status of a file upload.
     *
     * @param id The ID of the file upload to check.
     * @param token The token to authenticate the request.
     * @param scheduler The scheduler to use for the request.
     * @return A Single that emits the response from the upload service.
     */
    private fun checkFileStatus(
        id: Int,
        token: String,
        scheduler: Scheduler
    ): Single<FileResourceResponse> {
        return this.uploadServiceSingle.flatMap { uploadService ->
            Logger.debug(
                logTag,
                "startFileStatusPolling sending request for checkFileStatus"
            )
            uploadService.fetchUploadResult(id, token)
                .subscribeOn(scheduler)
                .singleOrError()
        }
    }

    /**
     * Returns the last path segment, or null when the uri has no path. Callers then fall back to
     * System.nanoTime() as the name.
     */
    private fun getFileNameFromUri(uri: Uri): String? {
        val file = uri.path?.let { File(it) }
        return file?.name
    }

    /**
     * Creates a request body for a file.
     *
     * @param file The file to create a request body for.
     * @param mediaType The media type of the file.
     * @return A Single that emits the request body.
     */
    private fun createRequestBody(file: File, mediaType: MediaType): Single<RequestBody> {
        return Single.fromCallable { buildRequestBody(file, mediaType) }
    }

    private fun buildRequestBody(file: File, mediaType: MediaType) =
        file.asRequestBody(mediaType)

    /**
     * Get the file path from the given file Uri.
     * @param fileUri the Uri of the file
     * @return a Single that emits the path, or an error if the path is empty
     */
    private fun getFilePathFromUri(fileUri: Uri): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            emitFilePath(fileUri, emitter)
        }
    }

    /**
     * An empty or missing path fails with IllegalArgumentException before any image work starts.
     */
    private fun emitFilePath(fileUri: Uri, emitter: SingleEmitter<String>) {
        val filePath = fileUri.path
        if (TextUtilsFrame.isNotEmptyString(filePath)) {
            // The !! relies on isNotEmptyString having rejected a missing path.
            emitter.onSuccess(filePath!!)
        } else {
            emitter.onError(
                IllegalArgumentException("File path is null")
            )
        }
    }

    /**
     * Requests an upload for the file and returns the parameters needed to upload it to S3.
     * @param fileHolder the file to upload
     * @param dataHolder the metadata of the upload
     * @param setter the OnAsyncSetter to use for setting the file status message
     * @return a Single that emits a FileUploadParams instance
     */
    private fun getSingleFileS3UploadParams(
        fileHolder: FileHolder,
        dataHolder: FileUploadMetaDataHolder,
        setter: OnAsyncSetter<String>?
    ): Single<FileUploadParams> {
        // The token is carried along with the response so that S3 upload, failure reports and
        // polling all use the same one.
        return getStorageToken().flatMap { token: String ->
            uploadServiceSingle.flatMap { uploadService ->
                uploadService.createUpload(
                    GetUploadUrlRequest(
                        fileHolder.fileName, dataHolder.placeCode,
                        "poll",
                        dataHolder.productType, dataHolder.productId,
                        dataHolder.relationType, dataHolder.relationId,
                        dataHolder.groupType, fileHolder.fileSize
                    ), token
                ).flatMapSingle { fileResourceResponse ->
                    return@flatMapSingle Single.just(token to fileResourceResponse)
                }.singleOrError()
            }
        }.flatMap { (token, fileResourceResponse) ->
            setter?.onMessage(
                fileResourceResponse.fileResource?.status?.message
            )
            // Only the first pre-signed URL is used. A missing id or URL fails before any upload
            // starts.
            val id = fileResourceResponse.fileResource?.id
            val preSignedUrl = fileResourceResponse
                .fileResource
                ?.storageDetails
                ?.preSignedUrls
                ?.firstOrNull()
            if (id != null && preSignedUrl != null) {
                Single.just(FileUploadParams(token, id, preSignedUrl))
            } else {
                Single.error<FileUploadParams>(OnPurposeException("id or preSignedUrl is null"))
            }
        }

    }

    /**
     * Retrieves the storage token from the storage service.
     * @return A Single containing the storage token.
     */
    private fun getStorageToken(): Single<String> {
        return storageServiceSingle.flatMap { storageService ->
            storageService.getStorageToken()
                .singleOrError()
        }.flatMap {
            Single.just(it.get().token)
        }
    }

    /**
     * Creates an Observable that emits the public path of the uploaded file if it is safe.
     * @param response the response from the server containing the file resource information
     * @return an Observable that emits the public path if the file is safe, otherwise an error
     */
    private fun createPublicPathObservable(
        response: FileResourceResponse
    ): Observable<String> {
        return Observable.create { emitter ->
            emitPublicPathIfSafe(response, emitter)
        }
    }

    /**
     * Uploads a file and polls its status until it's finished processing.
     * @param token the storage token to use for the upload
     * @param file the file to upload
     * @param mediaType the media type of the file
     * @param fileUploadParams the parameters to use for the upload
     * @param setter the status setter for updating the UI
     * @return a Single that emits the public path of the uploaded file
     */
    fun uploadSingleFile(
        token: String,
        file: File,
        mediaType: MediaType,
        fileUploadParams: FileUploadParams,
        setter: OnAsyncSetter<String>?
    ): Single<String> {
        // The body is built only on subscription, so the file is read when the upload actually
        // starts.
        return createRequestBody(file, mediaType)
            .flatMap { body -> uploadFileToS3(fileUploadParams, body) }
            .onErrorResumeNext { throwable ->
                sendFailedUploadNotification(token, fileUploadParams.id, throwable.message)
                    .flatMap { failInfo ->
                        failInfo.info?.let {
                            Single.error<Response<Unit>>(
                                OnPurposeException(
                                    it.title, it.message
                                )
                            )
                        }
                            ?: Single.error<Response<Unit>>(
                                RuntimeException("Couldn't get fail info")
                            )
                    }
            }
            .flatMap { uploadResponse ->
                if (uploadResponse.isSuccessful) {
                    // Only a 2xx response passes the upload id on to polling.
                    Single.just(fileUploadParams.id)
                } else {
                    // For a non-2xx response the HTTP status code, such as "403", is reported as
                    // the failure message. This branch also always ends in an error.
                    sendFailedUploadNotification(
                        token,
                        fileUploadParams.id,
                        uploadResponse.code().toString()
                    ).flatMap { failInfo ->
                        failInfo.info?.let {
                            Single.error<Int>(
                                OnPurposeException(
                                    it.title, it.message
                                )
                            )
                        }
                            ?: Single.error<Int>(
                                RuntimeException("Couldn't get fail info")
                            )
                    }
                }
            }
            .flatMap(
                { startFileStatusPolling(it, token, setter) }
            )
    }

    fun uploadSingleImage(
        context: Context,
        byteArrayOutputStream: ByteArrayOutputStream,
        fileName: String,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        setter: OnAsyncSetter<String>?
    ): Single<String> {
        return Single.create<FileHolder> { emitter ->
            writeResizedFile(byteArrayOutputStream, context, fileName,
                this, emitter)
        }
            .flatMap { fileHolder ->
                val imageMediaType = "image/jpg".toMediaType()
                // The token and id returned here are reused for the S3 upload, failure reports and
                // status polling.
                getSingleFileS3UploadParams(
                    fileHolder,
                    fileUploadMetaDataHolder, setter
                )
                    .flatMap { fileUploadParams: FileUploadParams ->
                        uploadSingleFile(
                            fileUploadParams.token, fileHolder.file,
                            imageMediaType, fileUploadParams, setter
                        )
                    }
            }
    }

    /**
     * Loads the image at fileUri, compresses it and uploads it.
     * Work runs on the scheduler; the result is observed on the main thread.
     * @param context the context
     * @param fileUri the fileUri to upload
     * @param fileUploadMetaDataHolder the metadata to be added to the uploaded file
     * @param setter the setter to get the progress of the uploading file
     * @return a Single that emits the public path of the uploaded file
     */
    override fun uploadFile(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        setter: OnAsyncSetter<String>?
    ): Single<String> {
        return getFilePathFromUri(fileUri)
            .flatMap { bitmaPath ->
                ImageUtil.resizeImageAsync(
                    context,
                    bitmaPath, requestOptions = RequestOptions()
                )
            }
            .flatMap { bitmap ->
                val fileName = getFileNameFromUri(fileUri) ?: System.nanoTime().toString()
                // Chat images use default RequestOptions and quality 80, whereas wall post and
                // profile images pass 512, 512 and quality 100.
                ImageUtil.compressBitmapAsync(
                    bitmap, rate = 80
                ).flatMap { byteArrayOutputStream ->
                    uploadSingleImage(
                        context, byteArrayOutputStream,
                        fileName, fileUploadMetaDataHolder, setter
                    )
                }
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun uploadFileInBackground(
        context: Context, fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        setter: OnAsyncSetter<String>?
    ): Single<String> {
       // Same pipeline as uploadUserProfileImage: 512, 512 resize arguments and quality 100.
       return getFilePathFromUri(fileUri)
            .flatMap { path ->
                ImageUtil.resizeImageAsync(
                    context, path, 512, 512
                )
            }
            .flatMap { bitmap ->
                val fileName = getFileNameFromUri(fileUri) ?: System.nanoTime().toString()
                ImageUtil.compressBitmapAsync(
                    bitmap, rate = 100
                ).flatMap { byteArrayOutputStream ->
                    uploadSingleImage(context, byteArrayOutputStream,
                        fileName, fileUploadMetaDataHolder, setter)
                }
            }
           .subscribeOn(scheduler)
           .observeOn(AndroidSchedulers.mainThread())
    }

    override fun uploadFileWithCallback(
        context: Context, fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        setter: OnAsyncSetter<String>?
    ): Single<String> {
        return getFilePathFromUri(fileUri)
            .flatMap { path ->
                ImageUtil.resizeImageAsync(
                    context, path, 512, 512
                )
            }
            .flatMap { bitmap ->
                val fileName = getFileNameFromUri(fileUri) ?: System.nanoTime().toString()
                ImageUtil.compressBitmapAsync(
                    bitmap, rate = 100
                ).flatMap { byteArrayOutputStream ->
                    uploadSingleImage(context, byteArrayOutputStream,
                        fileName, fileUploadMetaDataHolder , setter)
                }
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
