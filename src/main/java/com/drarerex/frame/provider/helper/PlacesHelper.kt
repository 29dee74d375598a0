/*
 * Starts the Places Autocomplete screen under a fixed request code and turns its result back into
 * a Place. launchAutocomplete builds the intent, adds the app's primary colours as extras and
 * starts it for a result. The host activity must then pass its onActivityResult arguments to
 * handleActivityResult, which uses isPlacesRequest to ignore results that belong to other
 * requests. Failures to launch the screen or to read its result are logged and not rethrown, so
 * callers only see a null Place or no screen at all.
 */
package com.drarerex.frame.provider.helper

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.drarerex.frame.R

class PlacesHelper {

    companion object {
        /**
         * isPlacesRequest matches on this value alone, so no other request in the host activity
         * may use 2000.
         */
        const val REQUEST_CODE_LOCATION = 2000

        fun handleActivityResult(
            requestCode: Int, resultCode: Int, data: Intent
        ): Place? {
            // Stays null for other request codes, for cancelled or failed results, and when
            // reading the intent throws.
            var place: Place? = null
            if (isPlacesRequest(requestCode)) {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        place = Autocomplete.getPlaceFromIntent(data)
                    } else {
                        // On a result other than RESULT_OK, the status message is only logged at
                        // debug level.
                        Logger.debug(
                            "PlacesHelper",
                            "onActivityResult: ${
                                Autocomplete.getStatusFromIntent(data)
                                    .statusMessage
                            }"
                        )
                    }
                } catch (e: Exception) {
                    // Any exception raised while reading the intent ends here, and the method then
                    // returns null.
                    BreadcrumbHelper.logWarning(
                        "PlacesHelper",
                        "onActivityResult: ",
                        e
                    )
                }
            }
            return place
        }

        fun isPlacesRequest(requestCode: Int): Boolean {
            return REQUEST_CODE_LOCATION == requestCode
        }

        fun launchAutocomplete(
            activity: Activity,
            intentBuilder: Autocomplete.IntentBuilder
        ) {
            try {
                val autocompleteFragment =
                    intentBuilder.build(activity).apply {
                        putExtra("primary_color", ResourceHelper.getColor(R.color.colorPrimary))
                        putExtra("primary_color_dark", ResourceHelper.getColor(R.color.colorPrimaryDark))
                    }
                // Must be started for a result with this code so that the answer returns through
                // handleActivityResult.
                activity.startActivityForResult(
                    autocompleteFragment, REQUEST_CODE_LOCATION
                )
            } catch (e: GooglePlayServicesRepairableException) {
                // Play Services errors are only logged. No repair dialog is shown and the caller
                // gets no signal.
                BreadcrumbHelper.logWarning(
                    "PlacesHelper",
                    "onEditLocationClick: ", e
                )
            } catch (e: GooglePlayServicesNotAvailableException) {
                BreadcrumbHelper.logWarning(
                    "PlacesHelper",
                    "onEditLocationClick: ", e
                )
            }
        }
    }
}
