// Stand-in for Bugsnag's OnErrorCallback: sees each event before it is kept; returning false
// drops it.
package com.bugsnag.android;

public interface OnErrorCallback {

    boolean onError(Event event);
}
