/*
 * An empty interface with no members, so implementers take on no obligations.
 */
package com.zalviren.carbon.provider.manager.sso

interface SingleSignOnInteractor {

}
