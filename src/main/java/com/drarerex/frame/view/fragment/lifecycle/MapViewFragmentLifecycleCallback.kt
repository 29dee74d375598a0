/*
 * Forwards fragment lifecycle events to the map view of each fragment that implements MapViewOwner
 * and is reported through the FragmentManager this callback is registered on. Create, start,
 * resume, pause, stop and state saving are forwarded for any such fragment. Destruction is handled
 * only for the fragment passed to the constructor: its view teardown or its destruction
 * unregisters the callback and destroys its map view.
 */
package com.drarerex.frame.view.fragment.lifecycle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drarerex.frame.provider.helper.MapViewOwner

class MapViewFragmentLifecycleCallback(registeringFragment: Fragment) : FragmentManager.FragmentLifecycleCallbacks() {
    private val mFragment: Fragment = registeringFragment

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        if (f is MapViewOwner && f == mFragment) {
            // Unregistering first means the later onFragmentDestroyed no longer reaches this
            // callback, so the map view is destroyed once through either path.
            fm.unregisterFragmentLifecycleCallbacks(this)
            f.mapView?.onDestroy()
        }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f is MapViewOwner) {
            f.mapView?.onCreate(savedInstanceState)
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            val mapView = f.mapView
            // Start is skipped while the map view has not been laid out, but resume is still
            // forwarded.
            if (mapView != null && mapView.isLaidOut) {
                mapView.onStart()
            }
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.mapView?.onResume()
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.mapView?.onStop()
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.mapView?.onPause()
        }
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        if (f is MapViewOwner) {
            f.mapView?.onSaveInstanceState(outState)
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner && f == mFragment) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            f.mapView?.onDestroy()
        }
    }
}
