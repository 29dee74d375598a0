/*
 * Feeds a RecyclerView with shake results, drawing header rows and attendee rows from one shared
 * item list. The adapter opens its own Realm instance at construction, loads all stored
 * RealmMyEvents, copies the events of the last entry into events, and keeps that copy current
 * through a change listener. Attendee rows also read connection state from that Realm while
 * binding, so onDataReset, which removes the listener and closes the Realm, must come after the
 * last bind. removeChangeListener stops the updates but leaves the Realm open.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.AttendeeViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.realm.Realm
import io.realm.RealmResults

class ShakeResultAdapter(shakerResultItemList: ArrayList<ShakerResultItem>,
                         itemClickListener: BaseRecyclerAdapter.ItemClickListener<ShakerResultItem>,
                         addClickListener : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem>
) : BaseRecyclerAdapter<ShakerResultItem, BaseRecyclerViewHolder>(shakerResultItemList){

    /**
     * Opened in init and closed only in onDataReset; bindAttendee also queries connections through
     * it.
     */
    private val realm : Realm
    /**
     * Rebuilt from the latest RealmMyEvents entry on every update.
     */
    private val events : ArrayList<Event>
    /**
     * Kept as a field so that its change listeners can be removed later.
     */
    private val results : RealmResults<RealmMyEvents>
    private val itemClickListener : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem>
    private val addClickListener : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem>

    init {
        this.itemClickListener = itemClickListener
        this.addClickListener = addClickListener
        this.realm = Realm.getDefaultInstance()
        this.events = ArrayList()

        this.results = RealmInteractorImpl.findAllModels(realm, RealmMyEvents::class.java)

        // Loads the events now, then keeps them current through the listener added next.
        updateEvents(results)
        results.addChangeListener { realmMyEventsHolder -> onRealmChanged(realmMyEventsHolder) }
    }

    private fun onRealmChanged(realmMyEventsHolder: RealmResults<RealmMyEvents>) {
        Logger.debug(logTag, "onChange() called with: realmMyEventsHolder = [$realmMyEventsHolder]")

        updateEvents(realmMyEventsHolder)
    }

    @Synchronized
    private fun updateEvents(eventsListHolder : RealmResults<RealmMyEvents>) {
        // Cleared first, so an empty result, a null last entry or null events all leave the list
        // empty.
        events.clear()

        if (ListUtils.isNotEmpty(eventsListHolder)) {
            // Only the last stored entry counts; with three entries, only the third one's events
            // are copied.
            val holder = eventsListHolder.last()
            if (holder != null) {
                val realmMyEvents = holder.events

                if (realmMyEvents != null) {
                    events.addAll(ArrayList(realmMyEvents))
                }
            }
        }
        // Redraws every row after each update.
        notifyDataSetChangedSafely()
    }

    // binders
    private fun bindAttendee(user: ShakerUser, holder: AttendeeViewHolder) {
        // Loads the picture cropped to a circle, with the default profile picture as placeholder.
        GlideProvider.loadUrlDefault(holder.pictureView.context,
                user.pictureUrl,
                holder.pictureView,
                RequestOptions.circleCropTransform(),
                RequestOptions().placeholder(R.drawable.default_profile_picture)
        )

        holder.fullNameView.text = user.fullName

        TextUtilsFrame.setPlainTextOrHide(user.title, holder.titleView)
        TextUtilsFrame.setPlainTextOrHide(user.company, holder.companyView)

        var isFriend = false
        var isPending = false

        val profile = Profile.fromShakerUser(user)

        // Unknown profiles show neither the connect button nor the friend details.
        if (profile.isUnknown) {
            holder.statusView.visibility = View.GONE
            holder.friendLayout.visibility = View.GONE
        } else {
            // Without a stored connection both flags stay false, so the row falls through to the
            // connect state.
            val connection = ConnectionHelper.findConnectionByUserId(realm, user.id)
            if (connection != null) {
                isFriend = connection.isFriend
                isPending = connection.isPending
            }
            // isFriend can only be true when a connection was found, so connection is non-null
            // inside this branch.
            if (isFriend) {
                //friend
                holder.statusView.visibility = View.GONE
                // Relative time between the server clock and the connection time, both given in
                // seconds and converted to dates.
                holder.dateView.text = DateHelper.getRelativeTime(
                        DateHelper.secondsToDate(ChatHelper.getServerTimeSeconds()),
                        DateHelper.secondsToDate(connection!!.connectedAt))
                holder.meetingIcon.visibility = if (connection.hasMeeting()) View.VISIBLE else View.GONE
                holder.noteIcon.visibility = if (connection.hasNote()) View.VISIBLE else View.GONE
                holder.bookmarkIcon.visibility = if (connection.isBookmarked) View.VISIBLE else View.GONE
                holder.friendLayout.visibility = View.VISIBLE
            } else {
                //not friend
                holder.friendLayout.visibility = View.GONE
                // Pending requests and plain non-friends both go here.
                bindConnectionState(holder, isPending, connection)
            }
        }
    }

    private fun bindConnectionState(holder: AttendeeViewHolder,
                                    isPending: Boolean,
                                    connection: Connection?) {
        // The pending look needs all three of pending, a connection and isSourceMyself; a pending
        // request whose source is not myself shows the connect look. The same test picks
        // background, text and icon, so the three always agree.
        holder.statusView.setBackgroundResource(
                if (isPending && connection != null && connection.isSourceMyself)
                    R.drawable.bg_status_pending
                else
                    R.drawable.bg_status_connect
        )

        holder.statusView.setText(
                if (isPending && connection != null && connection.isSourceMyself)
                    R.string.status_pending
                else
                    R.string.status_connect
        )

        // The icon goes in the left (start) slot only.
        holder.statusView.setCompoundDrawablesWithIntrinsicBounds(
                ResourceHelper.getDrawable(
                        if (isPending && connection != null && connection.isSourceMyself)
                            R.drawable.ic_status_pending
                        else
                            R.drawable.ic_status_connect
                ),
                null,
                null,
                null
        )
        holder.statusView.visibility = View.VISIBLE
    }

    /**
     * Stops the event updates without closing the Realm, which onDataReset still does.
     */
    fun removeChangeListener() {
        // After this, database changes no longer reach events, and no code in this class adds the
        // listener back.
        RealmInteractorImpl.removeResultsChangeListeners(results)
    }

    // life cycle
    override fun onDataReset() {
        // The listener is removed before the Realm that owns these results is closed, and both
        // happen before the base reset.
        RealmInteractorImpl.removeResultsChangeListeners(results)
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.onDataReset()
    }

    // overrides
    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
        val item = items[position]

        // Null items are left unbound.
        if (item != null) {
            // item type 1 is a header row
            if (item.itemType == 1) {
                // Items of type 1 must be Header and all others ShakerUser, or these casts throw.
                val header = item as Header
                val headerViewHolder = viewHolder as HeaderViewHolder

                val nameView = headerViewHolder.titleView
                nameView.text = header.name
                // Header text is shown in capitals whatever its stored case.
                nameView.isAllCaps = true
            } else {
                bindAttendee(item as ShakerUser, viewHolder as AttendeeViewHolder)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type drives both this and createItemViewHolder; only 1 means header, and
        // any other value gives an attendee row.
        return items[position].itemType
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        if (viewType == 1) {
            val headerView = inflateItemView(parent, R.layout.item_header)
            return HeaderViewHolder(headerView)
        }
        val userView = inflateItemView(parent, R.layout.item_attendee)
        val attendeeViewHolder = AttendeeViewHolder(userView)

        // Listeners are attached once per holder and given the items list; a tap on the status
        // view goes to addClickListener, a tap anywhere else on the row to itemClickListener.
        ListUtils.setClickListener(attendeeViewHolder.statusView, attendeeViewHolder, addClickListener, items)
        ListUtils.setClickListener(attendeeViewHolder.itemView, attendeeViewHolder, itemClickListener, items)

        return attendeeViewHolder
    }

}
