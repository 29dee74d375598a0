/*
 * Shows the members of a chat conversation as an attendee list built on the shared attendee list
 * base fragment. The Builder marks the fragment to retain state and hands it an optional chat
 * component. In onPreInit the fragment injects itself from that component, or from the shared one,
 * and createPresenter then returns the injected presenter. Once the view is created, a header
 * shows the member count with the content, or the no-data state is shown when there are no
 * members.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentParticipantListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.adapter.MemberListAdapter
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import javax.inject.Inject

class MemberListFragment : BaseAttendeeListFragment<FragmentParticipantListBinding, AttendeeItem, MemberListAdapter, MemberListView, MemberListPresenter>(), MemberListView {

    @Inject
    lateinit var presenterMemberList: MemberListPresenter

    /**
     * Set by the Builder right after the fragment is built; when it is null, the shared chat
     * component is used on first access.
     */
    private var subComponent: ChatSubComponent? = null

    // Falls back to the shared chat component when the builder did not supply one
    private val chatSubComponent: ChatSubComponent
        get() = subComponent ?: ConversationListToolbarFragment.getChatComponentShared().also { subComponent = it }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()

        // This injection fills presenterMemberList, which createPresenter returns; reading that
        // lateinit field before this line runs would throw.
        chatSubComponent.inject(this)
    }

    /**
     * Hands the presenter the list the fragment was built with, or a new empty list when none is
     * set, so the presenter's reload always has a list to copy.
     */
    override fun getAttendees(): List<AttendeeItem> {
        return attendees ?: ArrayList()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentParticipantListBinding {
        return FragmentParticipantListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): MemberListView {
        return this
    }

    override fun createPresenter(): MemberListPresenter {
        return presenterMemberList
    }

    // Times in the member rows are shown in the time zone of the event the list belongs to
    private fun getTimezone(): String = EventHelper.getTimezoneOfEventById(eventId)

    override fun createAdapter(): MemberListAdapter {
        // The adapter shares the attendees list that the header counts, and also gets the event's
        // time zone and both click listeners from the base class.
        return MemberListAdapter(getTimezone(), attendees, itemClickListener, addClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ListUtils.isNotEmpty(attendees)) {
            val size = attendees.size

            // The size is passed twice, once to pick the plural form and once as the format
            // argument, so 3 members selects the plural form and fills in 3.
            binding.textView.text = ResourceHelper.getQuantityStringFormatted(R.plurals.member_count, size, size)

            showContent()
        } else {
            showNoData()
        }
    }

    class Builder : BaseAttendeeListFragment.Builder<FragmentParticipantListBinding, AttendeeItem, Builder, MemberListFragment>() {

        private var subComponent: ChatSubComponent? = null

        override fun getFragmentClass(): Class<MemberListFragment> {
            return MemberListFragment::class.java
        }

        override fun build2(): MemberListFragment {
            // The state is always retained, and the builder's chat component is copied onto the
            // built instance before the caller receives it.
            setRetainState(true)

            return super.build2()!!.apply {
                this.subComponent = this@Builder.subComponent
            }
        }

        /**
         * Optional; passing null leaves the fragment to fall back to the shared chat component.
         */
        fun subComponent(subComponent: ChatSubComponent?): Builder {
            this.subComponent = subComponent

            return this
        }
    }
}
