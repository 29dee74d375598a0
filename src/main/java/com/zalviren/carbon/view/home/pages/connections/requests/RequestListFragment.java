/*
 * Shows incoming connection requests in a swipeable RecyclerView and hands every user action to an
 * injected RequestListPresenter. A Builder passes a connections list, a Dagger subcomponent and a
 * query into the fragment right after the base builder creates it. onPreInit then injects the
 * presenter through that subcomponent, building one from the home component when none was passed.
 * Tapping a row opens a profile dialog whose click adds or removes the connection depending on
 * whether the request is still pending, while the add and dismiss callbacks go straight to the
 * presenter. Item updates and retries reattach the ItemTouchHelper so any swiped row returns to
 * rest.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentRequestListBinding;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.requests.adapter.RequestAdapter;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class RequestListFragment extends BaseListFragment<FragmentRequestListBinding, Connection, RecyclerView, RequestAdapter, RequestListView, RequestListPresenter> implements RequestListView {

    /**
     * Filled by RequestListFragment_MembersInjector during onPreInit; createPresenter returns this
     * field, so it is null until that injection has run.
     */
    @Inject
    protected RequestListPresenter presenter1;

    /**
     * Created in onViewCreated; resetItemTouchHelper dereferences it, so updateItem and onRetry
     * need onViewCreated to have run first.
     */
    private ItemTouchHelper itemTouchHelper;
    private String query;
    /**
     * Starts empty and is replaced by the Builder's list; createAdapter passes it to the adapter
     * as is.
     */
    private ArrayList<Connection> connections = new ArrayList<>();
    /**
     * Null means getConnectionsComponent builds one from the home component on first use.
     */
    private ConnectionsSubComponent connectionsComponent;

    /**
     * Holds the values that build2 pushes into the fragment through its protected setters; when a
     * setter is not called, the defaults are an empty list, a null subcomponent and a null query.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, RequestListFragment> {
        private ArrayList<Connection> connections = new ArrayList<>();
        private ConnectionsSubComponent connectionsComponent;
        private String query;

        @Override
        protected Class<RequestListFragment> getFragmentClass() {
            return RequestListFragment.class;
        }

        @Override
        public RequestListFragment build2() {
            // The base builder creates the instance, and the setters run before any lifecycle
            // callback, so createAdapter and onPreInit see these values.
            RequestListFragment fragment = super.build2();
            fragment.setConnectionsComponent(connectionsComponent);
            fragment.setConnections(connections);
            fragment.setQuery(query);
            return fragment;
        }

        public Builder connections(ArrayList<Connection> connections) {
            this.connections = connections;
            return this;
        }

        public Builder connectionsComponent(ConnectionsSubComponent connectionsComponent) {
            this.connectionsComponent = connectionsComponent;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }
    }

    @Override
    protected RecyclerView createRecycler() {
        return binding.recyclerView;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Must run before the base class calls createPresenter, because that method returns the
        // field filled here.
        getConnectionsComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        MultiStateFrameLayout multiStateFrameLayout = binding.multiStateLayout;
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.no_requests);
        return multiStateFrameLayout;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        return refreshLayout;
    }

    @NonNull
    @Override
    public FragmentRequestListBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean b) {
        return FragmentRequestListBinding.inflate(inflater, container, b);
    }

    @Override
    protected RequestListView getPresenterView() {
        return this;
    }

    @Override
    protected RequestListPresenter createPresenter() {
        return presenter1;
    }

    protected void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected RequestAdapter createAdapter() {
        // Passes three listeners in order: row click, add and dismiss. For example, tapping a
        // pending request opens the profile dialog, and clicking in the dialog calls
        // checkAction(profile, true), which adds the connection.
        return new RequestAdapter(query, connections, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked2(Connection item) {
                Logger.debug(tag, "onItemClicked() called item with: item = [" + item + "]");
                ProfileDialogFragment.Builder builder = new ProfileDialogFragment.Builder();
                builder.profile(item.getProfile())
                        .clickListener(new BaseRecyclerAdapter.ItemClickListener<Profile>() {

                            @Override
                            public void onItemClicked2(Profile profile) {
                                // The pending flag comes from the captured row item, so it
                                // reflects that item when it was tapped, not any later update.
                                checkAction(profile, item.isPending());
                            }
                        }).show();
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked2(Connection item) {
                Logger.debug(tag, "onItemClicked() called add with: item = [" + item + "]");
                // Both the add and dismiss paths identify the connection by the profile's user id,
                // not by the Connection object.
                presenter1.addConnection(item.getProfile().getUserId());
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked2(Connection item) {
                Logger.debug(tag, "onItemClicked() called dismiss with: item = [" + item + "]");
                presenter1.removeConnection(item.getProfile().getUserId());
            }
        });
    }

    // for cancel swipe state
    public void resetItemTouchHelper() {
        Logger.debug(tag, "resetItemTouchHelper() called");
        // Detaching and reattaching makes the helper drop its swipe state, so a row left swiped
        // out redraws in its resting position.
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    protected void setConnections(ArrayList<Connection> connections) {
        this.connections = connections;
    }

    /**
     * A pending request is accepted by creating the connection, and any other connection is
     * removed. The soft keyboard is hidden first, because the call can come from inside the
     * profile dialog.
     */
    private void checkAction(Profile attendeeProfile, boolean isPending) {
        Logger.debug(tag, "checkAction() called with: attendeeProfile = [" + attendeeProfile + "], isPending = [" + isPending + "]");
        KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
        if (isPending) {
            presenter1.addConnection(attendeeProfile.getUserId());
        } else {
            presenter1.removeConnection(attendeeProfile.getUserId());
        }
    }

    protected void setConnectionsComponent(ConnectionsSubComponent connectionsComponent) {
        this.connectionsComponent = connectionsComponent;
    }

    private HomeControllerComponent getHomeComponent() {
        return HomeActivity.getHomeControllerComponent();
    }

    /**
     * Lazily builds the subcomponent from HomeActivity's static home component with a fresh
     * ConnectionsModule and caches it, so later calls reuse the same instance.
     */
    private ConnectionsSubComponent getConnectionsComponent() {
        if (connectionsComponent == null) {
            connectionsComponent = getHomeComponent().connections(new ConnectionsModule());
        }
        return connectionsComponent;
    }

    @Override
    public synchronized boolean updateItem(Connection object, boolean shouldRemove) {
        resetItemTouchHelper();
        boolean found = super.updateItem(object, shouldRemove);
        if (found && shouldRemove && adapter.getListItemCount() < 1) {
            showNoData();
        }
        return found;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same path as retry, so both reset swipes and ask the presenter
        // for a network refresh.
        super.onRefresh();
        onRetry();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the content state at once; items arrive later through setItems from the presenter.
        showContent();
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter, false, true));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onRetry() {
        // Clears swipe state before the refresh, so no swiped row remains over the new data.
        super.onRetry();
        resetItemTouchHelper();
        presenter1.refresh();
    }
}
