/*
 * A telemetry event that carries an action key and a name, reports "event" as its type, and holds
 * settable attributes.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent

open class SegmentEvent(val actionKey: String, open val name: String) : TelemetryEvent {

    /**
     * The getters of properties, context and label always return null, so only attributes can hold
     * data.
     */
    val properties: Map<String, Any?>?
        get() = null

    val context: Map<String, Any?>?
        get() = null

    val label: String?
        get() = null

    var attributes: Map<String, Any?>? = null

    override val eventType = "event"

}
