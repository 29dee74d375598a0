/*
 * Pairs a sign-up flag with the provider type string.
 */
package com.zalviren.carbon.model.entity

class ContinueResultHolder(var isSignup: Boolean, var providerType: String)
