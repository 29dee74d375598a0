/*
 * Holds group, guid and timestamp from a reply, each null when absent and without a public setter.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

class VCSUserResponse : BaseResponse() {

    @SerializedName("group")
    var group: Long? = null
        private set

    var guid: String? = null
        private set

    var timestamp: Long? = null
        private set

}
