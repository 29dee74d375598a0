/*
 * Callback contract for telemetry messages and for flush notifications.
 */
package com.drarerex.frame.provider.manager.telemetry

interface FrameTelemetryListener {

    fun onFlush()

    fun onMessage(message: String)

}
