/*
 * Orders Connection objects newest first by comparing connectedAt in reverse, and can be passed
 * either as a Comparator or as a two-argument function.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Connection

object ConnectedAtComparator : Comparator<Connection>, (Connection, Connection) -> Int {
    override fun compare(p1: Connection, p2: Connection): Int {
        val result = p2.connectedAt.compareTo(p1.connectedAt)
        return result
    }

    override fun invoke(p1: Connection, p2: Connection) = compare(p1, p2)
}
