/*
 * Declares the viewer-count operations: a repeating keep-alive stream that reports live stats
 * through a setter, and a lookup of the per-topic VCSUserInfo for an optional event.
 */
package com.zalviren.carbon.provider.network.interactor.viewercount

import com.zalviren.carbon.model.entity.VCSUserInfo
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ViewerCountInteractor {
    fun getAliveIntervalTask(topicGuid: String, userGuid: String, onStatsChangeAsyncSetter: OnAsyncSetter<Long?>): Observable<Boolean>

    fun getVCSUserInfo(topicUID: String, eventId: Long?): Single<VCSUserInfo>
}
