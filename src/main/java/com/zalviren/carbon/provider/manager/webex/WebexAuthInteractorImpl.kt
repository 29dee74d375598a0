/*
 * Implements the empty WebexAuthInteractor interface without adding any members.
 */
package com.zalviren.carbon.provider.manager.webex

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class WebexAuthInteractorImpl : WebexAuthInteractor
