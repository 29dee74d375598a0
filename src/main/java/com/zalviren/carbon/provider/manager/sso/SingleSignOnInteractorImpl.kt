/*
 * A memberless implementation of the empty interface that holds no state and does nothing.
 */
package com.zalviren.carbon.provider.manager.sso

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class SingleSignOnInteractorImpl : SingleSignOnInteractor {

}
