/*
 * Data class holding an email, a password and an isSignUp flag together.
 */
package com.zalviren.carbon.model.event

data class FirebaseEmailEvent(val email: String, val password: String, val isSignUp: Boolean)
