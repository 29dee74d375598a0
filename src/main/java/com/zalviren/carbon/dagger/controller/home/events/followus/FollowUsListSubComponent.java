/*
 * Declares a child component whose inject method fills the follow-us list fragment's fields from
 * FollowUsListModule's binding.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = FollowUsListModule.class)
public interface FollowUsListSubComponent {
    void inject(FollowUsListFragment followUsListFragment);
}
