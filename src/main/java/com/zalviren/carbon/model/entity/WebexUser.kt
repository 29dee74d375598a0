/*
 * Holds a user record that Gson builds from JSON. SerializedName maps the snake_case keys, while
 * title, company, email and bio are read under their own names.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

class WebexUser(
    @field:SerializedName("user_id")
    val id: String?,
    @field:SerializedName("first_name")
    val firstName: String,
    @field:SerializedName("last_name")
    val lastName: String,
    @field:SerializedName("picture_url")
    val pictureUrl: String?,
    @field:SerializedName("place_address")
    val placeAddress: String?,
    @field:SerializedName("place_id")
    val placeId: String?,
    @field:SerializedName("firebase_id")
    val firebaseId: String,
    @field:SerializedName("custom_token")
    val customToken: String,
    @field:SerializedName("continue_flow")
    val continueFlow: String,
    val title: String?,
    val company: String?,
    val email: String,
    val bio: String?
)
