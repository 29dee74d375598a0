package com.drarerex.frame.provider.manager.telemetry

/**
 * An event for a Telemetry implementation. dispatchEvent sends eventType "event" to trackEvent
 * and "screen" to trackScreen.
 */
interface TelemetryEvent {
    val eventType: String
}
