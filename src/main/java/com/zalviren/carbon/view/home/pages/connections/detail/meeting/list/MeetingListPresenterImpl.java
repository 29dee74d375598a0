/*
 * Loads meetings for a range off the main thread and hands the resulting list to the list view on
 * the main thread.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class MeetingListPresenterImpl extends BaseListFragmentPresenterImpl<Meeting, MeetingListView> implements MeetingListPresenter {

    private static ArrayList<Meeting> loadMeetingsBetween(long startTime, long endTime) throws Exception {
        return MeetingHelper.loadMeetingsBetween(startTime, endTime);
    }

    @Override
    public void loadMeetings(long startTime, long endTime) {
        // fromCallable defers the query until subscription. The query runs on the io scheduler,
        // its result is observed on the main thread, and the subscription is registered through
        // addListOperationsDisposable. A thrown exception or a null list goes to the observer's
        // error path instead of onSuccess.
        addListOperationsDisposable(Single.fromCallable(() -> loadMeetingsBetween(startTime, endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Meeting>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Meeting> meetings) {
                        // The base observer's success handling runs before the view's items are
                        // replaced.
                        super.onSuccess(meetings);

                        MeetingListPresenterImpl.this.view.setItems(meetings);
                    }
                }));
    }

}
