/*
 * Defines the contract for joining a location-based shake room with a result listener, and for
 * leaving it.
 */
package com.zalviren.carbon.provider.network.interactor.shake;

import android.location.Location;

import com.zalviren.carbon.model.base.ShakerResultItem;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;

public interface ShakeInteractor {
    Completable connect2(Location location, OnAsyncSetter<ShakerResultItem> shakerResultItemOnAsyncSetter);

    void disconnect();
}
