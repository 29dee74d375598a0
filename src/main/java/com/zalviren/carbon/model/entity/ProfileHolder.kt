/*
 * Wraps one Profile; equality follows Profile.equals, comparing ids only.
 */
package com.zalviren.carbon.model.entity

data class ProfileHolder(val profile: Profile)
