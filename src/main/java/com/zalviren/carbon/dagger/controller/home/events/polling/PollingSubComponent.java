/*
 * Dagger subcomponent that fills the injected fields of a polling list fragment from PollingModule
 * bindings.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.view.event.polling.PollingListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = PollingModule.class)
public interface PollingSubComponent {

    void inject(PollingListFragment fragment);

}
