/*
 * Shows the request list under a toolbar with a back icon and a requests title. Its Builder
 * carries connections, a subcomponent and a query into the fragment. onViewCreated passes those
 * same three values, plus retained state and its own saved view state, to a new
 * RequestListFragment in the list container. A successful request ends by pressing the activity's
 * back action.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentRequestsToolbarBinding;
import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

import java.util.ArrayList;

public class RequestToolbarFragment extends SimpleToolbarFragment<FragmentRequestsToolbarBinding> {

    /**
     * These three fields are only forwarded to the nested RequestListFragment; this fragment does
     * not read them itself.
     */
    private ArrayList<Connection> connections = new ArrayList<>();
    private ConnectionsSubComponent connectionsComponent;
    private String query;

    /**
     * Mirrors RequestListFragment.Builder: build2 copies the connections, subcomponent and query
     * into the fragment right after the base builder creates it.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, RequestToolbarFragment> {
        private ArrayList<Connection> connections = new ArrayList<>();
        private ConnectionsSubComponent connectionsComponent;
        private String query;

        @Override
        protected Class<RequestToolbarFragment> getFragmentClass() {
            return RequestToolbarFragment.class;
        }

        @Override
        public RequestToolbarFragment build2() {
            RequestToolbarFragment fragment = super.build2();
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

    private void showRequestList() {
        // Built on every onViewCreated, so each time the view is recreated a new list fragment is
        // added with this fragment's saved view state and retained state turned on.
        RequestListFragment fragment = new RequestListFragment.Builder()
                .setRetainState(true)
                .setSavedViewState(savedViewState)
                .connections(connections)
                .connectionsComponent(connectionsComponent)
                .query(query)
                .build2();
        // The container id must exist in this fragment's inflated toolbar layout.
        addFragment(R.id.request_list_container, fragment);
    }

    @NonNull
    @Override
    public FragmentRequestsToolbarBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return FragmentRequestsToolbarBinding.inflate(inflater, container, attachToParent);
    }

    protected void setConnections(ArrayList<Connection> connections) {
        this.connections = connections;
    }

    protected void setConnectionsComponent(ConnectionsSubComponent connectionsComponent) {
        this.connectionsComponent = connectionsComponent;
    }

    protected void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void showRequestSuccess() {
        super.showRequestSuccess();
        // Runs the base success handling first, then leaves the screen through the activity's back
        // action.
        pressActivityBack();
    }

    @Override
    public int getDefaultResId() {
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showRequestList();
    }

    @Override
    protected int getNavigationIconRes() {
        // Sets the description as a side effect every time the base class asks for the icon, so
        // toolbar must already be set by then.
        toolbar.setNavigationContentDescription(R.string.back);
        return R.drawable.ic_back;
    }

    @Override
    protected String getTitle() {
        return ResourceHelper.getString(R.string.requests);
    }

}
