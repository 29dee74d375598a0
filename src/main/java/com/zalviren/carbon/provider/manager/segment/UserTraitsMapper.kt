/*
 * Adds the given profile's name, email, address and user id to an incoming Segment Traits object,
 * then re-emits that same object as a one-item Single.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Profile
import com.segment.analytics.Traits
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Build traits map for user identify call */
class UserTraitsMapper(private val profile: Profile) : Function<Traits, SingleSource<out Traits>> {
  override fun apply(traits: Traits): SingleSource<out Traits> {
    // The traits are mutated in place, so keys already present stay and same-named keys are
    // overwritten.
    traits.apply {
      putName(profile.fullName)
      putValue("first_name", profile.firstName)
      putValue("last_name", profile.lastName)
      putValue("address", profile.placeAddress)
      putValue("email", profile.userEmail)
      putValue("id", profile.userId)
    }
    return Single.just(traits)
  }
}
