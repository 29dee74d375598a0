package com.drarerex.frame.provider.utils

class NumberUtils {

    companion object {

        /**
         * Check number to be positive.
         *
         * @param number Number to check.
         *
         * @return Returns true if the param is positive number.
         */
        @JvmStatic
        fun isPositive(number: Long?): Boolean {
            // Null and zero both count as not positive: 0 gives false, 1 gives true.
            return number != null && number > 0
        }
    }
}
