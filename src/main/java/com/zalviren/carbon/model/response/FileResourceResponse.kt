package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

/**
 * The uploader's answer about one file: its id, the scan status, the public path once it is safe,
 * and the pre-signed URLs to upload to. Only deserialization fills these values.
 */
class FileResourceResponse : BaseResponse() {
    @SerializedName("file_resource")
    var fileResource: FileResource? = null
        private set

    class FileResource {
        var id: Int? = null
            private set
        var status: Status? = null
            private set
        @SerializedName("public_path")
        var publicPath: String? = null
            private set
        @SerializedName("storage_details")
        var storageDetails: StorageDetails? = null
            private set
    }

    /**
     * status is one of "safe", "not_safe", "upload_failed", "processing_failed", or an
     * in-progress value; message is the text shown meanwhile.
     */
    class Status {
        var status: String? = null
            private set
        var message: String? = null
            private set
    }

    class StorageDetails {
        @SerializedName("pre_signed_urls")
        var preSignedUrls: List<String>? = null
            private set
    }
}
