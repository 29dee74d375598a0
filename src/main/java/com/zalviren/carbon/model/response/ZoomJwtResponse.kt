/*
 * Carries the Zoom JWT string from "zoom_jwt", which is null when the reply lacks it.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

data class ZoomJwtResponse(@SerializedName("zoom_jwt") val zoomJwt: String?) : BaseResponse()
