/*
 * Immutable holder for a signed-in user's identity, profile details and ID token.
 */
package com.zalviren.carbon.model.entity

class SSOUser(
    val uid: String,
    val name: String,
    val email: String,
    val photoURL: String,
    val idToken: String
)
