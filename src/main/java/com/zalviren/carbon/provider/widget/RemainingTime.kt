/*
 * Holds a remaining duration as separate day, hour, minute and second counts.
 */
package com.zalviren.carbon.provider.widget

internal data class RemainingTime(
        val day: Long,
        val hour: Long,
        val minute: Long,
        val second: Long,
) {

    /**
     * Negative fields count as nonzero.
     */
    fun isZero(): Boolean {
        return listOf(day, hour, minute, second).all { it == 0L }
    }

    companion object {
        val zero = RemainingTime(0, 0, 0, 0)
    }
}
