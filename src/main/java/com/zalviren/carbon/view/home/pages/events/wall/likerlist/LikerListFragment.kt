/*
 * Shows the people who liked one wall post as a paginated attendee list, and leaves loading, retry
 * and paging to the base list fragment. The Builder passes in the post and wall ids, an optional
 * dependency component and an OnAsyncSetter. onPreInit injects the presenter from that component.
 * When none was given, it uses one built from EventLandingFragment's component. onViewCreated then
 * initializes the presenter with the event, post and wall ids. Every new total liker count goes to
 * the base class and then to the setter, which lets the hosting screen show it.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentAttendeeListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.adapter.LikerAdapter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class LikerListFragment : BasePaginatedAttendeeListFragment<FragmentAttendeeListBinding, MiniAttendee, LikerAdapter, LikerListView, LikerListPresenter>(),
    LikerListView {

    @Inject
    lateinit var presenter: LikerListPresenter
    @Inject
    @JvmField
    var telemetryListener: CarbonTelemetryListener? = null
    /**
     * Set only by the Builder; when it stays null, orCreateComponent builds one and keeps it here,
     * so later injections reuse the same component.
     */
    private var component: WallPostDetailSubComponent? = null
    private var setter: OnAsyncSetter<*>? = null
    /**
     * -1 means not set; the presenter only requests likers when its event and wall ids are
     * positive, and otherwise emits an empty list.
     */
    private var postId: Long = -1
    private var wallId: Long = -1

    private val orCreateComponent: WallPostDetailSubComponent
        get() {
            if (component == null) {
                component = EventLandingFragment.getComponent()
                    .wall(WallListModule())
                    .wallPost(WallPostDetailModule())
            }
            return component!!
        }

    /**
     * The count goes to the base class first, then to the setter as an Int; Long.toInt keeps only
     * the low 32 bits, so a count above Int.MAX_VALUE would arrive wrapped. Example: a post with
     * 42 likes leads to onProgress(42). The presenter's offline paths call this with the stored
     * like count.
     */
    @Synchronized
    override fun setTotalParticipantCount2(totalParticipantCount: Long) {
        super.setTotalParticipantCount2(totalParticipantCount)
        if (setter != null) {
            setter!!.onProgress(totalParticipantCount.toInt())
        }
    }

    override fun createRecycler(): RecyclerView = binding.recyclerView


    override fun onPreInit() {
        super.onPreInit()
        // presenter is lateinit, so createPresenter throws until this injection has run.
        orCreateComponent.inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        // The layout gets this fragment as its retry listener before the base class receives it.
        binding.containerLayout.setRetryListener(this)
        return binding.containerLayout
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAttendeeListBinding = FragmentAttendeeListBinding.inflate(inflater, container, attachToParent)

    override fun getPresenterView(): LikerListView = this

    override fun createPresenter(): LikerListPresenter = presenter

    /**
     * Two entries are the same person when the liker's attendeeId equals the item's id; no other
     * field is compared.
     */
    override fun isSameAttendee(indexItem: MiniAttendee, checkItem: AttendeeItem): Boolean {
        return indexItem.attendeeId == checkItem.id
    }

    /**
     * A retry runs the base retry and then onRefresh, so the presenter's refresh runs as well.
     */
    override fun onRetry() {
        super.onRetry()
        onRefresh()
    }

    override fun createAdapter(): LikerAdapter = LikerAdapter(
        query,
        itemClickListener,
        addClickListener
    )

    override fun onRefresh() {
        super.onRefresh()
        presenter.refresh()
    }

    /**
     * initialize runs after the base view setup so the presenter works against an existing view;
     * it stores the ids and starts loading likers for postId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.initialize(eventId, postId, wallId)
    }

    /**
     * Collects the liker-specific values; build2 lets the base builder create and configure the
     * fragment, then writes these four values straight into its private fields.
     */
    @Suppress("MemberVisibilityCanBePrivate", "UNUSED")
    class Builder : BasePaginatedAttendeeListFragment.Builder<FragmentAttendeeListBinding, MiniAttendee, Builder, LikerListFragment>() {
        private var component: WallPostDetailSubComponent? = null
        private var setter: OnAsyncSetter<*>? = null

        private var postId = -1L
        private var wallId = -1L

        override fun getFragmentClass(): Class<LikerListFragment> = LikerListFragment::class.java

        override fun build2(): LikerListFragment {
            return super.build2().also {
                it.component = component
                it.wallId = wallId
                it.postId = postId
                it.setter = setter
            }
        }

        fun withPostId(postId: Long) = apply { this.postId = postId }
        fun withSetter(setter: OnAsyncSetter<*>?) = apply { this.setter = setter }
        fun withWallId(wallId: Long) = apply { this.wallId = wallId }
        fun withComponent(component: WallPostDetailSubComponent?) = apply { this.component = component }

    }
}
