/*
 * Declares a child component that injects the group chat toolbar fragment using GroupChatModule's
 * presenter binding.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(modules = GroupChatModule.class)
public interface GroupChatSubComponent {
    void inject(GroupChatToolbarFragment groupChatToolbarFragment);
}
