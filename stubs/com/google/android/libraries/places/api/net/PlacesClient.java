// Stand-in for Places' PlacesClient: the app only creates one; it offers no lookups here.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
