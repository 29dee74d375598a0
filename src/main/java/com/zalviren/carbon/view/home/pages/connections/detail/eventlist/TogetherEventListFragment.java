/*
 * Shows a list of events for a connection profile, under a title that names that profile. A
 * Builder hands in the Dagger subcomponent, the profile, the own-profile flag and the initial
 * events. onPreInit then injects the presenter and telemetry listener from that subcomponent,
 * building one if none was given. The profile must be set: without it, decorateView closes the
 * screen and createAdapter returns no adapter. A tap on an event may first show an exit dialog,
 * then records telemetry and asks the presenter to open it, and the presenter calls back
 * navigateToHome and releaseAdapter.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentEventListTogetherBinding;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.adapter.TogetherEventListAdapter;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen that shows list of events user had been together with given user profile
 */
public class TogetherEventListFragment
        extends EventListFragment<
        FragmentEventListTogetherBinding,
        TogetherEventListAdapter,
        TogetherEventListView,
        TogetherEventListPresenter
        > implements TogetherEventListView {
    /**
     * Set by injection in onPreInit; createPresenter returns this field, so it is null until
     * injection has run.
     */
    @Inject
    protected TogetherEventListPresenter presenter9;
    @Inject
    protected CarbonTelemetryListener telemetryListener;
    /**
     * Passed to the adapter as its initial data; setEvents replaces the reference rather than
     * copying the contents.
     */
    private ArrayList<Event> events = new ArrayList<>();
    private ConnectionDetailSubComponent connectionDetailComponent;
    private Profile connectionProfile;
    private boolean ownProfile;

    /**
     * Safe getter for connection detail subcomponent
     */
    private ConnectionDetailSubComponent getConnectionDetailComponent() {
        // A component supplied through the Builder is reused; otherwise one is built from a new
        // connections subcomponent and kept for later calls.
        if (connectionDetailComponent == null) {
            connectionDetailComponent = getConnectionsComponent().connectionDetail(new ConnectionDetailModule());
        }
        return connectionDetailComponent;
    }

    /**
     * Creates a new connections subcomponent
     */
    private ConnectionsSubComponent getConnectionsComponent() {
        // Each call builds a new ConnectionsSubComponent from HomeActivity's static home
        // controller component.
        return HomeActivity.getHomeControllerComponent().connections(new ConnectionsModule());
    }

    /**
     * Shared end point for a direct tap and a confirmed exit dialog; records telemetry, then asks
     * the presenter to open the event, which either posts to the bus or goes through the home
     * screen.
     */
    private synchronized void onEventSelected(@NonNull final Event item) {
        telemetryListener.trackNoArgs();
        presenter9.openEvent(item);
    }

    private boolean isConnectionProfileValid() {
        // A null profile is logged with a NullPointerException for its stack trace rather than
        // thrown, and callers then skip the work that needs the profile.
        if (connectionProfile == null) {
            Logger.errorWithThrowable(tag, "isConnectionProfileValid: ", new NullPointerException("connectionProfile is null"));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    protected boolean shouldScrollToTopOnUpdate() {
        return true;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Fills presenter9 and telemetryListener; createPresenter and onEventSelected read these
        // fields, so they see null if they run before this.
        getConnectionDetailComponent().inject(this);
    }

    @Override
    protected TogetherEventListPresenter createPresenter() {
        return presenter9;
    }

    @Override
    protected TogetherEventListView getPresenterView() {
        return this;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.contentLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @NonNull
    @Override
    public FragmentEventListTogetherBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentEventListTogetherBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected View decorateView(View parent) {
        parent = super.decorateView(parent);
        // Without a profile the screen is finished and the title left unset, because the title
        // needs the first name.
        if (!isConnectionProfileValid()) {
            finishScreen();
            return parent;
        }
        final TextView titleText = binding.titleBinding.titleView;
        // Own profile uses string S0, otherwise Y1; both are formatted with the connection's first
        // name.
        if (ownProfile) {
            titleText.setText(ResourceHelper.getFormattedString(R.string.S0, connectionProfile.getFirstName()));
        } else {
            titleText.setText(ResourceHelper.getFormattedString(R.string.Y1, connectionProfile.getFirstName()));
        }
        return parent;
    }

    @Override
    public void navigateToHome() {
        // Starts HomeActivity with its task cleared; the presenter calls this when the screen is
        // not hosted by HomeActivity.
        new HomeActivity.Builder()
                .setClearTask(true)
                .start2(getBaseActivity2());
    }

    @Override
    protected TogetherEventListAdapter createAdapter() {
        // Returns null instead of an adapter when no profile is set, because the adapter reads the
        // profile's first name in its constructor.
        if (!isConnectionProfileValid()) {
            return null;
        }
        return new TogetherEventListAdapter(connectionProfile, events, new BaseRecyclerAdapter.ItemClickListener<Event>() {

            @Override
            public void onItemClicked2(Event item) {
                Logger.debug(tag, "onItemClicked() called with: item = [" + item + "]");
                final Event historyItem = EventHelper.getInsideEvent();
                // The exit dialog is considered only when the user is already inside a different
                // event; if showExitEventDialog returns true, the tap stops here and the event
                // opens only from the dialog's confirm callback. For example, inside event 5,
                // tapping event 7 shows the dialog, while tapping event 5, or a false return from
                // showExitEventDialog, opens the event straight away.
                if (historyItem != null && historyItem.getId() != item.getId()
                        && EventHelper.showExitEventDialog(dialogManager, historyItem,
                        (dialog, which) -> openEventAfterConfirm(item, dialog, which),
                        (dialog, which) -> logDialogClick(dialog, which)))
                    return;
                onEventSelected(item);
            }

            private void openEventAfterConfirm(final Event item, DialogInterface dialog, int which) {
                onEventSelected(item);
            }

            // The other dialog button only logs, and the event is not opened.
            private void logDialogClick(DialogInterface dialog, int which) {
                Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
            }
        });
    }

    /**
     * Sets {@link ConnectionDetailSubComponent} to be used for injection
     *
     * @param connectionDetailComponent injection component
     */
    protected void setConnectionDetailComponent(ConnectionDetailSubComponent connectionDetailComponent) {
        this.connectionDetailComponent = connectionDetailComponent;
    }

    /**
     * Sets {@link Profile} of the connection
     *
     * @param connectionProfile connection profile
     */
    protected void setConnectionProfile(Profile connectionProfile) {
        this.connectionProfile = connectionProfile;
    }

    /**
     * Sets flag indicating that current user viewing own profile
     *
     * @param ownProfile is current user viewing own profile
     */
    protected void setOwnProfile(boolean ownProfile) {
        this.ownProfile = ownProfile;
    }

    /**
     * Set list of {@link Event}
     *
     * @param events list of {@link Event}s
     */
    protected void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    @Override
    protected List<VariableHolder> collectVariables() {
        final List<VariableHolder> variables = super.collectVariables();
        // Registers ownProfile with the base variable list, together with a setter that writes a
        // restored value back; the value must be a Boolean or the cast throws.
        variables.add(new VariableHolder(ownProfile, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                ownProfile = (Boolean) value;
            }
        }));
        return variables;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Switches the multi-state layout, binding.contentLayout, to its content state as soon as
        // the view exists.
        showContent();
    }

    @Override
    public void releaseAdapter() {
        // Called by the presenter on RemoveChangeListenerEvent; onDataReset detaches the adapter's
        // Realm listener and closes its Realm instance.
        adapter.onDataReset();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider follows getOrientation, so it is drawn between vertically stacked rows.
        return new DividerItemDecoration(getBaseActivity2(), getOrientation());
    }

    /**
     * Builder class for {@link TogetherEventListFragment}
     */
    public static class Builder extends EventListBuilder<Builder, TogetherEventListFragment> {

        private ConnectionDetailSubComponent connectionDetailComponent;
        private Profile profile;
        private boolean ownProfile;
        /**
         * Defaults to an empty list, so a fragment built without setEvents still gets a non-null
         * list.
         */
        private ArrayList<Event> events = new ArrayList<>();

        @Override
        protected Class<TogetherEventListFragment> getFragmentClass() {
            return TogetherEventListFragment.class;
        }

        @Override
        public TogetherEventListFragment build2() {
            // The setters run on the fragment returned by the base builder; profile stays null
            // unless setConnectionProfile was called, and then the screen finishes itself in
            // decorateView.
            final TogetherEventListFragment fragment = super.build2();
            fragment.setConnectionDetailComponent(connectionDetailComponent);
            fragment.setEvents(events);
            fragment.setConnectionProfile(profile);
            fragment.setOwnProfile(ownProfile);
            return fragment;
        }

        public Builder setConnectionDetailComponent(ConnectionDetailSubComponent component) {
            connectionDetailComponent = component;
            return this;
        }

        public Builder setConnectionProfile(Profile profile) {
            this.profile = profile;
            return this;
        }

        public Builder setOwnProfile(boolean ownProfile) {
            this.ownProfile = ownProfile;
            return this;
        }

        public Builder setEvents(ArrayList<Event> events) {
            this.events = events;
            return this;
        }
    }
}
