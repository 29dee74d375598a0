/*
 * Builds the events home page: a scrolling screen with a search card, pull-to-refresh and a custom
 * empty state, into which past, upcoming and community list fragments are added in three frames
 * when the presenter asks. onPreInit injects the presenter through a lazily built events
 * sub-component, and createPresenter hands back that injected instance, so injection has to happen
 * first. The presenter drives the screen through EventsHomeToolbarView calls. A change in
 * community existence arrives as updateCommunityState, which rewrites the subtitle, the empty-view
 * text and the toolbar title together. Each child list fragment is given the same sub-component
 * instance this fragment injected from.
 */
package com.zalviren.carbon.view.home.pages.events

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.FragmentEventsHomeV2Binding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.event.overview.EventOverviewActivity
import com.zalviren.carbon.view.event.search.EventSearchActivity
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class EventsHomeToolbarFragment :
    BaseToolbarFragment<FragmentEventsHomeV2Binding, EventsHomeToolbarView, EventsHomeToolbarPresenter>(),
    EventsHomeToolbarView {

    @field:Inject
    lateinit var presenterEventsToolbar: EventsHomeToolbarPresenter

    @field:Inject
    lateinit var openUriProvider: OpenUriProvider

    /**
     * Cached sub-component. It stays null until getEventsSubComponent first runs, which happens
     * during onPreInit.
     */
    private var eventsComponent: EventsSubComponent? = null

    /**
     * Not stored: it is fetched from HomeActivity's static accessor on every read, and it is only
     * read when the sub-component is first built.
     */
    private val homeControllerComponent: HomeControllerComponent
        get() = HomeActivity.getHomeControllerComponent()

    private fun setHeaderText(
        headerEmptyTxt: TextView,
        @StringRes headerText: Int,
        @StringRes subtitleText: Int
    ) {
        // Clearing first means repeated calls from updateEmptyViewText replace the text instead of
        // appending another header and subtitle.
        headerEmptyTxt.text = ""
        // Produces two lines in the empty-state colour: a bold header, a line break, then a
        // subtitle with no typeface style.
        headerEmptyTxt.append(
            TextUtilsFrame.colorSpan(
                ResourceHelper.getStringRes(headerText),
                ResourceHelper.getColor(R.color.text_empty_state),
                Typeface.BOLD
            )
        )
        headerEmptyTxt.append("\n")
        headerEmptyTxt.append(
            TextUtilsFrame.colorSpan(
                ResourceHelper.getStringRes(subtitleText),
                ResourceHelper.getColor(R.color.text_empty_state),
                null
            )
        )
    }

    /**
     * Lazily creates the sub-component once and reuses it afterwards. The !! holds because the
     * branch above assigns the field whenever it is null.
     */
    private fun getEventsSubComponent(): EventsSubComponent {
        if (null == eventsComponent) {
            eventsComponent = homeControllerComponent.events(EventsModule())
        }
        return eventsComponent!!
    }

    @StringRes
    private fun getTitleRes(hasCommunity: Boolean): Int {
        return if (hasCommunity) R.string.title_events_community else R.string.title_events
    }

    /**
     * Picks the community or plain header and subtitle strings from the flag. It then inflates the
     * layout with stateLayout as the parent for layout params, without attaching it; the caller
     * registers the view with the state layout.
     */
    private fun createEmptyView(@LayoutRes layout: Int, hasCommunity: Boolean): View {
        val headerText: Int
        val subtitleText: Int
        if (hasCommunity) {
            headerText = R.string.empty_events_header_community
            subtitleText = R.string.empty_events_subtitle_community
        } else {
            headerText = R.string.empty_events_header
            subtitleText = R.string.empty_events_subtitle
        }
        val emptyView =
            LayoutInflater.from(context).inflate(layout, binding.stateLayout, false)
        // The !! makes a layout without header_empty_txt fail here at creation.
        // updateEmptyViewText instead skips a missing text view.
        val headerEmptyTxt = emptyView.findViewById<TextView>(R.id.header_empty_txt)!!
        setHeaderText(headerEmptyTxt, headerText, subtitleText)

        // The empty view's action button leads to the same search screen as the search card.
        emptyView.findViewById<Button>(R.id.action_btn).setOnClickListener { v ->
            onEmptyViewSearchClick(this, v)
        }
        return emptyView
    }

    override fun onPreInit() {
        super.onPreInit()
        // createPresenter reads the lateinit presenterEventsToolbar, which throws if it is read
        // before this injection has filled it.
        getEventsSubComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val hasCommunity = EventHelper.hasCommunity()
        val stateLayout = binding.stateLayout
        // The empty text reflects community state at creation time. Later changes reach it only
        // through updateEmptyViewText.
        val emptyView = createEmptyView(R.layout.layout_empty_events, hasCommunity)
        // 4 is the empty state
        stateLayout.setStateView(emptyView, 4)
        return stateLayout
    }

    override fun getPresenterView(): EventsHomeToolbarView {
        return this
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attach: Boolean
    ): FragmentEventsHomeV2Binding {
        return FragmentEventsHomeV2Binding.inflate(
            inflater,
            container,
            attach
        )
    }

    override fun createPresenter(): EventsHomeToolbarPresenter {
        return presenterEventsToolbar
    }

    override fun showUpcomingEvents() {
        // Upcoming events go into events_second_frame. The fragment is retained but kept off the
        // back stack.
        addFragment(
            R.id.events_second_frame,
            UpcomingEventListFragment.Builder()
                .setRetainState(true)
                .setKeepInBackStack(false)
                .setEventsComponent(eventsComponent)
                .build2()
        )
    }

    override fun showNoData() {
        super.showNoData()
        // Drops the content layout's shadow while the no-data state shows. onToolbarScrolled sets
        // it again from the scroll position.
        binding.contentLayout.elevation = 0f
    }

    override fun showEmptyError() {
        super.showEmptyError()
        binding.contentLayout.elevation = 0f
    }

    override fun openEventOverview(event: Event) {
        Logger.debug(tag, "openEventOverview() called")
        // The community flag comes from the event itself, not from the global
        // EventHelper.hasCommunity check that openSearchScreen uses.
        EventOverviewActivity.Builder()
            .withEventId(event.id)
            .withCommunity(EventHelper.isCommunityEvent(event))
            .start2(baseActivity2)
    }

    override fun getDefaultResId(): Int {
        return 2
    }

    override fun onRefresh() {
        super.onRefresh()
        // Runs the base refresh first, then asks the presenter to fetch events and re-evaluate
        // which sections to show.
        presenter.refreshState()
    }

    override fun createRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeLayout
    }

    /**
     * The title follows community state at the moment of the call. Later changes go through
     * setToolbarTitleRes in updateCommunityState.
     */
    override fun getTitle(): String {
        return ResourceHelper.getStringRes(getTitleRes(EventHelper.hasCommunity()))
    }

    /**
     * Keeps all three community-dependent texts consistent from a single flag.
     */
    override fun updateCommunityState(hasCommunity: Boolean) {
        setSubtitle(hasCommunity)
        updateEmptyViewText(hasCommunity)
        setToolbarTitleRes(getTitleRes(hasCommunity))
    }

    /**
     * Community events fill events_fourth_frame, with the same retain and back-stack settings as
     * the other lists.
     */
    override fun showCommunityEvents() {
        addFragment(
            R.id.events_fourth_frame,
            CommunityListFragment.Builder()
                .setRetainState(true)
                .setKeepInBackStack(false)
                .setEventsComponent(eventsComponent)
                .build2()
        )
    }

    /**
     * Past events fill events_first_frame.
     */
    override fun showPastEvents() {
        addFragment(
            R.id.events_first_frame,
            PastEventListFragment.Builder()
                .setRetainState(true)
                .setKeepInBackStack(false)
                .setEventsComponent(eventsComponent)
                .build2()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.card.setOnClickListener { v -> onSearchIconClick(this, v) }

        // The elevation is recomputed on every scroll change of the content's NestedScrollView.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onToolbarScrolled(
                this,
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        // Sets the initial subtitle from current state; updateCommunityState replaces it later.
        setSubtitle(EventHelper.hasCommunity())
    }

    private fun setSubtitle(hasCommunity: Boolean) {
        binding.title.text =
            if (hasCommunity) ResourceHelper.getStringRes(R.string.events_subtitle_community) else ResourceHelper.getStringRes(R.string.events_subtitle)
    }

    private fun updateEmptyViewText(hasCommunity: Boolean) {
        val headerText: Int
        val subtitleText: Int
        if (hasCommunity) {
            headerText = R.string.empty_events_header_community
            subtitleText = R.string.empty_events_subtitle_community
        } else {
            headerText = R.string.empty_events_header
            subtitleText = R.string.empty_events_subtitle
        }
        // Reads back the view registered in createMultiStateLayout. The null checks let this run
        // before that view exists or when the layout has no header text view.
        val emptyView = binding.stateLayout.getStateView(4)
        if (emptyView != null) {
            val headerEmptyTxt = emptyView.findViewById<TextView>(R.id.header_empty_txt)
            if (headerEmptyTxt != null) {
                setHeaderText(headerEmptyTxt, headerText, subtitleText)
            }
        }
    }

    private fun openSearchScreen() {
        Logger.debug(tag, "openSearchScreen() called")
        EventSearchActivity.Builder()
            .withCommunity(EventHelper.hasCommunity())
            .start2(baseActivity2)
    }

    private fun onEmptyViewSearchClick(`object`: EventsHomeToolbarFragment, v: View) {
        `object`.openSearchScreen()
    }

    private fun onSearchIconClick(`object`: EventsHomeToolbarFragment, v: View) {
        `object`.openSearchScreen()
    }

    private fun onToolbarScrolled(
        `object`: EventsHomeToolbarFragment,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val contentLayout = `object`.binding.contentLayout
        // canScrollVertically(-1) is true once content has scrolled below its top. For example,
        // scrollY 0 gives false and elevation 0, while any downward scroll gives the
        // toolbar_elevation dimension.
        if (v.canScrollVertically(-1)) {
            contentLayout.elevation = ResourceHelper.getDimension2(R.dimen.toolbar_elevation)
        } else {
            contentLayout.elevation = 0f
        }
    }

    /**
     * Supplies this fragment's class to the base CoreBuilder, which builds the instance.
     */
    class Builder :
        BaseFragment.CoreBuilder<Builder, EventsHomeToolbarFragment>() {
        override fun getFragmentClass(): Class<EventsHomeToolbarFragment> {
            return EventsHomeToolbarFragment::class.java
        }
    }
}
