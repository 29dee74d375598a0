/*
 * Declares an empty interface with no members, implemented by WebexAuthInteractorImpl.
 */
package com.zalviren.carbon.provider.manager.webex

interface WebexAuthInteractor
