package com.zalviren.carbon.provider.helper

import android.content.Context
import android.location.LocationManager
import com.zalviren.carbon.core.CarbonApp
import com.drarerex.frame.provider.helper.Logger
import kotlin.math.abs

/**
 * Helper class for common application Shaker tasks and operations. This singleton handles Shaker related helper
 * methods.
 */
object ShakerHelper {

    private val TAG: String = ShakerHelper::class.java.simpleName

    /**
     * Checks if location services are enabled on the device.
     */
    @JvmStatic
    val isLocationEnabled: Boolean
        get() = with(CarbonApp.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager) {
            // Each provider is checked separately, so one throwing does not hide the other. A
            // failed check counts as disabled.
            var gpsEnabled = false
            var networkEnabled = false

            try {
                gpsEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
                Logger.errorWithThrowable(TAG, "isLocationEnabled: ", e)
            }

            try {
                networkEnabled = isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
                Logger.errorWithThrowable(TAG, "isLocationEnabled: ", e)
            }

            // Either provider being on is enough.
            gpsEnabled || networkEnabled
        }

    /**
     * Checks if two timestamps are within 2 minutes of each other.
     *
     * @param time1 The first timestamp.
     * @param time2 The second timestamp.
     * @return `true` if the timestamps are within 2 minutes, `false` otherwise.
     */
    @JvmStatic
    fun isWithinTwoMinutes(time1: Long, time2: Long): Boolean {
        // Calculate the absolute difference between the two timestamps
        // 2 * 60 = 120 seconds (2 minutes)
        val twoMinutesInSeconds = 2 * 60
        // Timestamps must be in seconds and the bound is inclusive. For example, 1000 and 1120
        // give true, while 1000 and 1121 give false. With millisecond inputs the window would be
        // only 120 ms.
        val differenceInSeconds = abs(time1 - time2)

        // Return true if the difference is less than or equal to 2 minutes (120 seconds)
        return differenceInSeconds <= twoMinutesInSeconds
    }
}
