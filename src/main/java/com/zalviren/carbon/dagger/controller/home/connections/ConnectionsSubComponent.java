/*
 * Gives the connections list and request list fragments their ConnectionsModule presenters, and
 * opens a child subcomponent for the connection detail screens.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ConnectionsModule.class)
public interface ConnectionsSubComponent {

    void inject(ConnectionsFragment connectionsFragment);

    void inject(RequestListFragment requestListFragment);

    /**
     * The caller supplies the ConnectionDetailModule instance. The returned child sees this
     * subcomponent's bindings and those above it.
     */
    ConnectionDetailSubComponent connectionDetail(ConnectionDetailModule connectionDetailModule);
}
