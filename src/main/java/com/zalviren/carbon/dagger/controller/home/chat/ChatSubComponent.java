/*
 * Dagger subcomponent that injects six chat fragments with presenters built by ChatModule. The
 * fragments cover the conversation list, message list, conversation detail, members, add-member
 * and request-meeting screens. Each inject overload takes one concrete fragment type, and Java
 * picks the overload by the argument's static type. A fragment must therefore be passed as its own
 * class.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;

import dagger.Subcomponent;

/**
 * Only ChatModule is installed, so the parent component must bind the interactors and telemetry
 * listener that its methods require.
 */
@Subcomponent(modules = ChatModule.class)
public interface ChatSubComponent {

    void inject(ConversationListToolbarFragment fragment);

    void inject(RequestMeetingFragment fragment);

    void inject(MessageListToolbarFragment fragment);

    void inject(AddMemberListFragment fragment);

    void inject(MemberListFragment fragment);

    void inject(ConversationDetailFragment fragment);
}
