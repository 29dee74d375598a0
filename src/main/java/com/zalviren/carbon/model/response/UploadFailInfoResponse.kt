/*
 * Reads an upload failure's title and message from the "upload_fail_info" object, and only
 * deserialization can set these values.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

class UploadFailInfoResponse : BaseResponse() {
    @SerializedName("upload_fail_info")
    var info: UploadFailInfo? = null
        private set

    inner class UploadFailInfo {
        var title: String? = null
            private set
        var message: String? = null
            private set
    }
}
