/*
 * Shows mixed global search results in one RecyclerView list: group headers, sessions,
 * announcements, attendees, custom list items, social accounts and regions. Each item's
 * searchItemType serves as its view type. createItemViewHolder builds the holder and, for some
 * types, attaches click listeners once. onBindViewHolder then sends the row to a per-type bind
 * method that highlights searchQuery in the visible text. Filtering keeps headers and passes every
 * other item through checkLaneCondition, which checks laneList and selectAllActive. A Realm
 * instance opened at construction serves connection lookups for attendee rows and is closed in
 * onDataReset.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder
import com.zalviren.carbon.view.home.pages.events.announcements.adapter.AnnouncementViewHolder
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.AttendeeViewHolder
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListItemViewHolder
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter.LocationViewHolder
import com.zalviren.carbon.view.home.pages.events.followus.adapter.FollowUsViewHolder
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm

/**
 * timezone formats announcement, session and connection dates. itemClickListener is attached to
 * whole rows. addClickListener is attached only to the session attending toggle and the attendee
 * status view.
 */
class GlobalSearchAdapter(private val timezone: String?,
                          private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem>?,
                          private val addClickListener: BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem>?,
                          private val telemetry: CarbonTelemetryListener)
    : BaseFilterRecyclerAdapter<GlobalSearchItem, BaseRecyclerViewHolder>(), LaneFilterAdapterCallback<GlobalSearchItem, FilterLane> {

    /**
     * Captured once when the adapter is built, so a profile change later in the session is not
     * seen here; attendee rows compare against it to hide connection controls for the user's own
     * entry.
     */
    private val profile: Profile = SessionManager.getCurrentProfile()
    /**
     * Realm instances are confined to the thread that opened them, so the lookups in
     * bindConnectionState must run on the thread that constructed the adapter. This instance stays
     * open until onDataReset.
     */
    private val realm: Realm = Realm.getDefaultInstance()

    /**
     * Passed unchanged, null included, to every highlightMatches call while binding; assigning it
     * does not rebind rows, so the list must be refreshed for new highlights to appear.
     */
    var searchQuery: String? = null

    override fun setItems(inputList: ArrayList<GlobalSearchItem>) {
        // The base class receives the list first and the grouping helper runs on the same list
        // afterwards; what the rows show depends on that order.
        super.setItems(inputList)
        ListItemHelper.groupGlobalSearchItems(inputList)
    }

    // region ViewHolder preparation

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = createItemViewHolder(parent, viewType)

    // View types are the items' searchItemType values; -1 is a group header
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // Types 1, 3 and 5 get their click listeners here, once per holder, rather than on every
        // bind. Any value outside -1..6 falls back to the copyable layout, which no branch of
        // onBindViewHolder binds.
        return when (viewType) {
            -1 -> HeaderViewHolder(inflateItemView(parent, R.layout.item_group))
            1 -> {
                val holder =
                        SessionViewHolder(inflateItemView(parent, R.layout.item_session_simplified))

                // The whole row goes to itemClickListener and the attending toggle goes to
                // addClickListener; each call gets the holder and the items list along with the
                // listener.
                ListUtils.setClickListener(holder.itemView, holder, itemClickListener, items)
                ListUtils.setClickListener(holder.attendingToggle, holder, addClickListener, items)
                holder
            }
            2 ->
                AnnouncementViewHolder(inflateItemView(parent, R.layout.item_announcement))
            3 -> {
                val holder =
                    AttendeeViewHolder(inflateItemView(parent, R.layout.item_attendee))

                // The status view carries the connection action; for the user's own profile or an
                // unknown profile it is hidden at bind time, so this listener cannot be reached
                // there.
                ListUtils.setClickListener(holder.itemView, holder, itemClickListener, items)
                ListUtils.setClickListener(holder.statusView, holder, addClickListener, items)
                holder
            }
            4 -> CustomListItemViewHolder(inflateItemView(parent, R.layout.item_custom_list))
            5 -> {
                val holder =
                    FollowUsViewHolder(inflateItemView(parent, R.layout.item_follow_us))

                // Compose content is set up once at creation and released in onViewRecycled, so
                // each holder pairs one init with one dispose per use.
                holder.initComposeContent()
                ListUtils.setClickListener(holder.itemView, holder, itemClickListener, items)
                holder
            }
            // Regions reuse the single-speaker layout; bindLocationViewHolder fills only its title
            // and image views.
            6 ->
                LocationViewHolder(inflateItemView(parent, R.layout.item_speaker_single))
            else -> CommonItemViewHolder(inflateItemView(parent, R.layout.item_custom_copyable))
        }
    }

    /**
     * A row is bound only when both the item type and the holder class match. For example, type 3
     * must meet an AttendeeViewHolder. Any other pairing leaves the holder as it was.
     */
    override fun onBindViewHolder(baseHolder: BaseRecyclerViewHolder, position: Int) {
        val item = items[position]
        val itemType = item.searchItemType

        when {
            itemType == -1 && baseHolder is HeaderViewHolder ->
                bindHeaderViewHolder(baseHolder, item)
            itemType == 1 && baseHolder is SessionViewHolder ->
                bindSessionViewHolder(baseHolder, item)
            itemType == 2 && baseHolder is AnnouncementViewHolder ->
                bindAnnouncementViewHolder(baseHolder, item)
            itemType == 3 && baseHolder is AttendeeViewHolder ->
                bindAttendeeViewHolder(baseHolder, item)
            itemType == 4 && baseHolder is CustomListItemViewHolder ->
                bindCustomListItemViewHolder(baseHolder, item)
            itemType == 5 && baseHolder is FollowUsViewHolder ->
                bindFollowUsViewHolder(baseHolder, item)
            itemType == 6 && baseHolder is LocationViewHolder ->
                bindLocationViewHolder(baseHolder, item)
        }
    }

    /**
     * Only the follow-us holders own resources that need freeing on recycle; the other holder
     * types are left as they are.
     */
    override fun onViewRecycled(holder: BaseRecyclerViewHolder) {
        when (holder) {
            is FollowUsViewHolder -> holder.disposeContent()
        }
    }

    private fun bindHeaderViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val headerItem = item as Header

        val groupViewHolder = holder as HeaderViewHolder
        groupViewHolder.titleView.text = headerItem.name
    }

    private fun bindAnnouncementViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val announcementViewHolder = holder as AnnouncementViewHolder
        val announcement = item as Announcement

        // Runs on every bind, so scrolling a row off screen and back reports the view again.
        telemetry.trackAnnouncementView(announcement)

        announcementViewHolder.textTitle.text =
            TextUtilsFrame.highlightMatches(announcement.title, searchQuery)
        // The HTML body is first turned into plain text with breaks, so matching runs over the
        // rendered words rather than the markup.
        announcementViewHolder.textBody.text =
            TextUtilsFrame.highlightMatches(TextUtilsFrame.fromHtmlWithBreaks(announcement.body).toString(), searchQuery)
        // postTime is in seconds and is shown in the event timezone with the given pattern, for
        // example "Monday, 3:05 PM".
        announcementViewHolder.textDate.text = DateHelper.formatSecondsInZone(
            announcement.postTime.toLong(),
            "EEEE, h:mm aaa",
            timezone
        )

        // link type 1 makes the announcement clickable
        val isLinkType = EventHelper.getLinkTargetState(announcement) == 1

        // Holders are recycled, so the non-link branch must clear the listener and background that
        // an earlier link-type bind may have set.
        if (isLinkType) {
            ListUtils.setClickListener(
                announcementViewHolder.itemView,
                announcementViewHolder, itemClickListener, items
            )
            announcementViewHolder.itemView.background =
                ResourceHelper.getDrawable(R.drawable.background_white_rounded_ripple)
        } else {
            announcementViewHolder.itemView.setOnClickListener(null)
            announcementViewHolder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.quantum_white_20))
        }

        announcementViewHolder.icon.visibility = if (isLinkType) View.VISIBLE else View.GONE
    }

    private fun bindSessionViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val sessionViewHolder = holder as SessionViewHolder
        // Search results hide the session date, which the plain session list would otherwise show.
        sessionViewHolder.setDateVisible(false)

        val session = item as Session

        sessionViewHolder.bind(session, timezone)
        // Set after bind so the highlighted name replaces whatever bind wrote into nameView.
        sessionViewHolder.nameView.text = TextUtilsFrame.highlightMatches(session.name, searchQuery)
    }

    private fun bindAttendeeViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val attendeeViewHolder = holder as AttendeeViewHolder
        val attendee = item as Attendee
        val otherProfile: Profile = attendee.getProfile()

        GlideProvider.loadUrlDefault(
            attendeeViewHolder.pictureView.context,
            otherProfile.pictureUrl,
            attendeeViewHolder.pictureView,
            RequestOptions.circleCropTransform(),
            RequestOptions().placeholder(R.drawable.vector_avatar)
        )

        // Name, title and company all go through highlightMatches. Title and company then pass
        // through setPlainTextOrHide with that highlighted text.
        attendeeViewHolder.fullNameView.text = TextUtilsFrame.highlightMatches(otherProfile.fullName, searchQuery)

        TextUtilsFrame.setPlainTextOrHide(
            TextUtilsFrame.highlightMatches(otherProfile.title, searchQuery),
            attendeeViewHolder.titleView
        )
        TextUtilsFrame.setPlainTextOrHide(
            TextUtilsFrame.highlightMatches(otherProfile.company, searchQuery),
            attendeeViewHolder.companyView
        )

        attendeeViewHolder.bindGroups(attendee.groups)

        // The user's own entry and unknown profiles get no status, date or friend indicators at
        // all.
        if (profile.belongsToSameUser(otherProfile) || otherProfile.isUnknown) {
            attendeeViewHolder.statusView.visibility = View.GONE
            attendeeViewHolder.dateView.visibility = View.GONE
            attendeeViewHolder.friendLayout.visibility = View.GONE
        } else {
            bindConnectionState(attendeeViewHolder, attendee, otherProfile)
        }
    }

    private fun bindConnectionState(
        attendeeViewHolder: AttendeeViewHolder,
        attendee: Attendee,
        otherProfile: Profile,
    ) {
        // Friends show the connection details instead of a status button. These fields change only
        // when a stored connection for the profile is found.
        if (attendee.isFriend) {
            attendeeViewHolder.statusView.visibility = View.GONE

            ConnectionHelper.findConnectionByProfile(realm, otherProfile)
                ?.also { connection ->
                    attendeeViewHolder.dateView.text = DateHelper.getRelativeTime(
                        DateHelper.secondsToDate(ChatHelper.getServerTimeSeconds()),
                        DateHelper.secondsToDateInZone(connection.connectedAt, timezone))

                    // Each indicator is set both ways so a recycled holder does not keep icons
                    // from a previous attendee.
                    attendeeViewHolder.meetingIcon.visibility =
                        if (connection.hasMeeting()) View.VISIBLE else View.GONE
                    attendeeViewHolder.noteIcon.visibility =
                        if (connection.hasNote()) View.VISIBLE else View.GONE
                    attendeeViewHolder.bookmarkIcon.visibility =
                        if (connection.isBookmarked) View.VISIBLE else View.GONE

                    attendeeViewHolder.dateView.visibility = View.VISIBLE
                    attendeeViewHolder.friendLayout.visibility = View.VISIBLE
                }
        } else {
            // Non-friends get the status button, and the friend details are hidden.
            attendeeViewHolder.friendLayout.visibility = View.GONE

            val isActive = attendee.isActive
            val isPending = attendee.isPending

            // Gray only for a pending request the user sent; every other non-friend state uses
            // blue.
            val backgroundResId = if (attendee.isPending && attendee.isSourceMyself) {
                R.drawable.background_gray_semi_rounded_ripple
            } else {
                R.drawable.background_blue_semi_rounded_ripple
            }
            attendeeViewHolder.statusView.setBackgroundResource(backgroundResId)
            val statusResId: Int
            val iconResId: Int

            // Order matters: inactive wins over pending. Inactive gives undecided with a blue left
            // arrow. Pending sent by self gives pending with a blue left arrow. Pending from the
            // other side, or active and not pending, gives response_required with a white right
            // arrow.
            when {
                !isActive -> {
                    statusResId = R.string.undecided
                    iconResId = R.drawable.vector_arrow_blue_left
                }
                isPending -> {
                    statusResId = if (attendee.isSourceMyself) R.string.pending else R.string.response_required
                    iconResId =
                        if (attendee.isSourceMyself) R.drawable.vector_arrow_blue_left else R.drawable.vector_arrow_white_right
                }
                else -> {
                    statusResId = R.string.response_required
                    iconResId = R.drawable.vector_arrow_white_right
                }
            }

            attendeeViewHolder.statusView.setText(statusResId)
            // The icon goes in the start slot only; the other three compound slots are cleared.
            attendeeViewHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(
                ResourceHelper.getDrawable(iconResId),
                null,
                null,
                null)
            attendeeViewHolder.statusView.visibility = View.VISIBLE
        }
    }

    private fun bindCustomListItemViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val customListItemViewHolder =
            holder as CustomListItemViewHolder
        val customCompItem = item as Item

        // Loads the picture with its alt text and decorative flag so accessibility reads or skips
        // it; the QR placeholder shows until the load completes.
        AccessibilityHelper.loadImageWithAltText(customListItemViewHolder.pictureView.context,
            customListItemViewHolder.pictureView,
            AccessibilityImageUrlHolder(customCompItem.pictureUrl, customCompItem.pictureAltText,
                customCompItem.pictureIsDecorative),
            RequestOptions.placeholderOf(R.drawable.vector_placeholder_qr),
            GlideProvider.getDefaultBorderOptions())
        customListItemViewHolder.nameView.text = TextUtilsFrame.highlightMatches(customCompItem.name, searchQuery)

        TextUtilsFrame.setPlainTextOrHide(
            TextUtilsFrame.highlightMatches(customCompItem.info, searchQuery),
            customListItemViewHolder.titleView
        )

        customListItemViewHolder.bindTags(customCompItem.categories)

        // Both icons are reset before the optional exchange is checked, so a recycled holder
        // starts clean.
        customListItemViewHolder.bookmarkIcon.visibility = View.GONE
        customListItemViewHolder.noteIcon.visibility = View.GONE

        // With no itemExchange, both icons stay hidden; a note counts only if it has visible text.
        customCompItem.itemExchange?.apply {
            if (isBookmark) {
                customListItemViewHolder.bookmarkIcon.visibility = View.VISIBLE
            }
            if (TextUtilsFrame.allHaveVisibleText(note)) {
                customListItemViewHolder.noteIcon.visibility = View.VISIBLE
            }
        }

        // Only navigable items get a click listener and ripple background; the others are cleared,
        // because holders are reused.
        val hasInteractions = ListItemHelper.isNavigableItem(customCompItem)

        if (hasInteractions) {
            ListUtils.setClickListener(customListItemViewHolder.itemView,
                customListItemViewHolder, itemClickListener, items)
            customListItemViewHolder.itemView.background =
                ResourceHelper.getDrawable(R.drawable.background_white_rounded_ripple)
        } else {
            customListItemViewHolder.itemView.setOnClickListener(null)
            customListItemViewHolder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.quantum_white_20))
        }

        // iconView is nullable, so the visibility update is skipped when the layout has no such
        // view.
        customListItemViewHolder.iconView?.visibility = if (hasInteractions) View.VISIBLE else View.GONE
    }

    private fun bindFollowUsViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val followUsViewHolder = holder as FollowUsViewHolder
        val account = item as SocialAccount

        // The platform icon is resolved from the account's typeId before binding.
        val typeIconResId = AccountHelper.getTypeIconResId(account.typeId)
        followUsViewHolder.bind(account, typeIconResId)
    }

    private fun bindLocationViewHolder(holder: BaseRecyclerViewHolder, item: GlobalSearchItem) {
        val mapLinkViewHolder = holder as LocationViewHolder
        val region = item as Region

        mapLinkViewHolder.titleView.text = region.name

        // A region is interactive if it has at least one map or any link. Otherwise its listener
        // is removed and the arrow image hidden.
        val hasInteractions = ListUtils.isNotEmpty(region.mapList) || region.hasLinks()

        if (hasInteractions) {
            ListUtils.setClickListener(mapLinkViewHolder.itemView,
                mapLinkViewHolder, itemClickListener, items)
            mapLinkViewHolder.itemView.background =
                ResourceHelper.getDrawable(R.drawable.background_white_rounded_ripple)
        } else {
            mapLinkViewHolder.itemView.setOnClickListener(null)
            mapLinkViewHolder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.quantum_white_20))
        }
        mapLinkViewHolder.imageView.visibility = if (hasInteractions) View.VISIBLE else View.GONE
    }

    // endregion

    @Synchronized
    override fun matchesFilter(indexItem: GlobalSearchItem, filterText: String) = if (indexItem.searchItemType == -1) {
        // Headers always pass so group titles stay in the list; filterText plays no part in the
        // result.
        true
    } else {
        checkLaneCondition(indexItem)
    }

    /**
     * Matches the view types that createItemViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = items[position].searchItemType

    fun getSelectableItemCount() =
        if (ListUtils.isNotEmpty(items)) items.count { it.searchItemType != -1 } else 0

    override fun isFilterEnabled() = true

    /**
     * The flag stored here makes checkLaneCondition accept every item.
     */
    override fun isSelectAllActive() = selectAllActive

    override fun setSelectAllActive(selectAllActive: Boolean) {
        this.selectAllActive = selectAllActive
    }

    private var selectAllActive = false

    /**
     * Derived from laneList, so the setter below has nothing to store.
     */
    override fun isLaneAvailable() = ListUtils.isNotEmpty(laneList)

    override fun setLaneAvailable(trackAvailable: Boolean) {
    }

    /**
     * Fixed at true; setNoLaneActive changes nothing.
     */
    override fun isNoLaneActive() = true

    override fun setNoLaneActive(noTrackActive: Boolean) {
    }

    private val laneList = ArrayList<FilterLane>()

    override fun getLaneList(): ArrayList<FilterLane> = laneList

    /**
     * Copies the entries into this adapter's own list, replacing any earlier lanes, so later
     * changes to the caller's list have no effect here.
     */
    override fun setLaneList(inputFilterLaneList: ArrayList<FilterLane>) {
        laneList.clear()
        laneList.addAll(inputFilterLaneList)
    }

    /**
     * Select-all accepts everything. Otherwise an item passes only if some selected lane is a
     * Category whose componentId equals the item's, and the item's componentId is not -1. Example:
     * with lanes [Category 7 selected, Category 9 unselected], an item with componentId 9 is
     * rejected. With an empty laneList, every non-header item is rejected.
     */
    override fun checkLaneCondition(indexItem: GlobalSearchItem): Boolean {
        if (selectAllActive) {
            return true
        } else if (ListUtils.isNotEmpty(laneList)) {
            val laneComponentId = indexItem.componentId
            for (selectedLane in laneList) {
                if (selectedLane.isNotSelected) {
                    continue
                }
                if (selectedLane is Category && indexItem.componentId != -1L && selectedLane.componentId == laneComponentId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Both accessors lock on the adapter, the same lock that matchesFilter holds.
     */
    @get:Synchronized
    @set:Synchronized
    var pendingItemId = 0L

    override fun onDataReset() {
        super.onDataReset()

        // The Realm opened at construction is closed after the base reset runs; attendee binds
        // that look up connections depend on it staying open until then.
        RealmInteractorImpl.closeRealmInstance2(realm)
    }
}
