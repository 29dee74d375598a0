/*
 * Acts as the Single.zip combiner for the user fetches started in ConnectionHelper. Each User
 * among the zipped results becomes a Connection whose id equals the user id, and results of other
 * types are skipped. The new connections are appended to the list given at construction, and that
 * same list is returned. Known connections therefore come first, followed by the fetched users in
 * argument order.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.User
import com.drarerex.frame.provider.helper.Logger

import io.reactivex.rxjava3.functions.Function

import java.util.Arrays

class UnknownUsersMerger(private val users: ArrayList<Connection>) : Function<Array<Any>, ArrayList<Connection>> {

    fun collectUsers(args: Array<Any>): ArrayList<Connection> {
        Logger.debug(ConnectionHelper.tag, "subscribe: fetchUnknownUserList: args: " + Arrays.toString(args))
        val connections: ArrayList<Connection> = ArrayList()
        for (index in args.indices) {
            val row: Any = args[index]
            if (row is User) {
                val user: User = row
                val connection = Connection()
                connection.id = user.id
                connection.user = user
                connections.add(connection)
            }
        }
        users.addAll(connections)
        return users
    }

    override fun apply(t: Array<Any>): ArrayList<Connection> {
        return collectUsers(t)
    }
}
