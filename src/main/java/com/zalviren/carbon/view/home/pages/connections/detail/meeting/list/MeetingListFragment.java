/*
 * Lists the meetings for a time range inside the connection detail screen, and opens a meeting
 * detail screen when a row is tapped. The Builder copies a range, a zone and an optional
 * dependency component onto a new instance. onPreInit injects the presenter from that component,
 * or from one built from HomeActivity. onViewCreated asks the presenter to load the range, and the
 * presenter later pushes the results back through the list view interface. The adapter and the
 * detail screen both use the zone resolved by getTimezone, so rows and detail show times in the
 * same zone.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentMeetingListBinding;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class MeetingListFragment extends BaseListFragment<FragmentMeetingListBinding, Meeting,
        RecyclerView, MeetingAdapter, MeetingListView, MeetingListPresenter> implements MeetingListView {
    /**
     * Set by the Builder or built lazily on first use; the same instance is handed on to each
     * detail screen opened from this list.
     */
    private ConnectionDetailSubComponent connectionDetailComponent;

    /**
     * Range bounds passed unchanged to loadMeetings; both stay 0 when the Builder's setters are
     * not called.
     */
    private long startTime;
    private long endTime;

    @Inject
    protected MeetingListPresenter presenter;

    /**
     * Optional zone id from the Builder; read only through getTimezone.
     */
    private String timezone;

    // region - Base Fragment Access
    private ConnectionDetailSubComponent getConnectionDetailComponent() {
        // A component supplied by the Builder is used as is; otherwise one is derived from
        // HomeActivity's controller component and cached, so later calls and detail screens reuse
        // it.
        if (connectionDetailComponent == null) {
            connectionDetailComponent = buildConnectionsComponent().connectionDetail(new ConnectionDetailModule());
        }
        return connectionDetailComponent;
    }

    private ConnectionsSubComponent buildConnectionsComponent() {
        return HomeActivity.getHomeControllerComponent().connections(new ConnectionsModule());
    }
    // endregion

    // region List Fragment Methods
    @Override
    protected RecyclerView createRecycler() {
        return binding.recyclerView;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Injection fills the presenter field, which createPresenter simply returns, so this must
        // run before the presenter is requested.
        getConnectionDetailComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.rootLayout;
    }
    // endregion List Fragment Methods

    // region Base View Access
    @NonNull
    @Override
    public FragmentMeetingListBinding inflateBinding(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
        return FragmentMeetingListBinding.inflate(layoutInflater, parent, attachToParent);
    }

    @Override
    protected MeetingListView getPresenterView() {
        return this;
    }

    @Override
    protected MeetingListPresenter createPresenter() {
        // Returns the injected instance rather than creating one; it is null if onPreInit has not
        // injected yet.
        return presenter;
    }

    @Override
    protected MeetingAdapter createAdapter() {
        // The zone is resolved once here, so every row and every detail screen opened from this
        // adapter use the same value even if the field changes later.
        String timezone = getTimezone();
        return new MeetingAdapter(new BaseRecyclerAdapter.ItemClickListener<Meeting>() {
            @Override
            public void onItemClicked2(Meeting item) {
                Logger.debug(tag, "onItemClicked() called with: item = [" + item + "]");

                // Builds the detail screen with the shared component, the tapped meeting's id and
                // the same zone, then adds it through the base class along with savedViewState.
                addFragmentToParent2(savedViewState, new MeetingDetailFragment.Builder()
                        .connectionDetailComponent(getConnectionDetailComponent())
                        .meetingId(item.getId())
                        .timezone(timezone)
                        .build2());
            }
        }, timezone);
    }
    // endregion

    // region Builder
    protected void setConnectionDetailComponent(ConnectionDetailSubComponent connectionDetailComponent) {
        this.connectionDetailComponent = connectionDetailComponent;
    }

    protected void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    protected void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingListFragment> {

        private ConnectionDetailSubComponent connectionDetailComponent;
        private long startTime;
        private long endTime;
        private String timezone;

        @Override
        protected Class<MeetingListFragment> getFragmentClass() {
            return MeetingListFragment.class;
        }

        @Override
        public MeetingListFragment build2() {
            // The base builder creates the instance, and the fields below are then copied onto it;
            // timezone is set by plain assignment because the nested class can reach the private
            // field.
            MeetingListFragment build = super.build2();
            build.setConnectionDetailComponent(connectionDetailComponent);
            build.setStartTime(startTime);
            build.setEndTime(endTime);
            build.timezone = timezone;
            return build;
        }

        public Builder setConnectionDetailComponent(ConnectionDetailSubComponent connectionDetailComponent) {
            this.connectionDetailComponent = connectionDetailComponent;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

    }
    // endregion

    public String getTimezone() {
        // A zone that fails the isNotEmptyString check makes this return
        // DateHelper.getTimeZoneId(); a zone id that passes is returned unchanged.
        return TextUtilsFrame.isNotEmptyString(timezone) ? timezone : DateHelper.getTimeZoneId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.layoutTitle.titleView.setText(R.string.meetings_title);

        // Starts the asynchronous load; the results arrive later when the presenter calls setItems
        // on this view.
        presenter.loadMeetings(startTime, endTime);
    }

}
