package com.drarerex.frame.provider.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Deprecation Utility class.
 */
object DeprecationUtils {

    /**
     * Fetch type-safe parcel.
     *
     * @param extras     Bundle of extras that has parcel.
     * @param key        Key of the saved parcel.
     * @param inputClass Class of saved parcel.
     *
     * @return Parcel without need of casting.
     */
    @JvmStatic
    fun <T> getParcelableCompat(
        extras: Bundle,
        key: String,
        inputClass: Class<T>
    ): T? {
        // The typed overload exists only from API 33. Older releases use the untyped getter with
        // an unchecked cast, so a wrong class fails only where the value is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable(
            key,
            inputClass
        ) else {
            extras.getParcelable<Parcelable>(key) as T?
        }
    }
}
