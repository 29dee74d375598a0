/*
 * Holds a referrer as a nullable id and a required type; as a data class, it compares both fields
 * for equality.
 */
package com.zalviren.carbon.provider.manager.telemetry

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class TelemetryEventReferrer(
    val id: Long?,
    val type: String
)
