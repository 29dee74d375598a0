/*
 * Fills a RecyclerView with mixed feed rows. Each WhatsUpItem carries a whatsUpType code, and that
 * code picks both the row layout and holder in createItemViewHolder and the binding branch in
 * onBindViewHolder. Binding casts the item to the model class expected for that code and fills the
 * matching holder's views. Images are loaded through Glide, and session times are formatted in the
 * event timezone captured once at construction. Binding an announcement also reports a view to the
 * telemetry listener.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ReferItem
import com.zalviren.carbon.model.base.WelcomeItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.FriendSuggestionViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.RandomSponsorViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.RecentAnnouncementViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.ReferViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.UpcomingSessionViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.WelcomeViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class WhatsUpAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<WhatsUpItem>,
                     private val telemetry: CarbonTelemetryListener)
    : BaseRecyclerAdapter<WhatsUpItem, BaseRecyclerViewHolder>(itemClickListener) {

    /**
     * Event timezone used to format session times. It is assigned only in init, so an adapter
     * keeps the value it read when created. It stays empty when there is no current event or the
     * event has no location or timezone.
     */
    private var timezone: String = ""

    init {
        EventHelper.getInsideEvent()?.let {
            this.timezone = it.eventLocation?.timezone ?: ""
        }
    }

    /**
     * The type code is returned unchanged as the view type. createItemViewHolder and
     * onBindViewHolder must therefore map each code to the same holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].whatsUpType
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // Code 1 gives an upcoming session holder, 2 a friend suggestion, 3 an announcement, 4 a
        // sponsor and 5 a refer row. Any other value, such as 0 or a negative number, falls to the
        // welcome holder, which matches the else branch in binding.
        return when (viewType) {
            1 -> {
                UpcomingSessionViewHolder(inflateItemView(parent, R.layout.r2))
            }
            2 -> {
                FriendSuggestionViewHolder(inflateItemView(parent, R.layout.E1))
            }
            3 -> {
                RecentAnnouncementViewHolder(inflateItemView(parent, R.layout.p1))
            }
            4 -> {
                RandomSponsorViewHolder(inflateItemView(parent, R.layout.w2))
            }
            5 -> {
                ReferViewHolder(inflateItemView(parent, R.layout.o2))
            }
            else -> {
                WelcomeViewHolder(inflateItemView(parent, R.layout.G2))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        // Each item's runtime class must match its code: 4 Item, 3 Announcement, 5 ReferItem, 2
        // Attendee, 1 Session, and any other code WelcomeItem. The unchecked as casts below throw
        // ClassCastException otherwise.
        val item = items[position]

        when (item.whatsUpType) {
            4 -> {
                val sponsor = item as Item
                // The holder cast holds because getItemViewType returned the same code that
                // created this holder, and it smart-casts the holder for the rest of the branch.
                holder as RandomSponsorViewHolder
                // Sponsor profile picture
                val sponsorHolder = AccessibilityImageUrlHolder(
                        sponsor.pictureUrl, sponsor.pictureAltText, sponsor.pictureIsDecorative)
                // Passes the sponsor's alt text and decorative flag along with the picture URL.
                // The placeholder drawable shows until the image loads, and the default border
                // options are applied.
                AccessibilityHelper.loadImageWithAltText(
                        holder.image.context, holder.image, sponsorHolder,
                        RequestOptions().placeholder(R.drawable.r0),
                        GlideProvider.getDefaultBorderOptions()
                )

                // Sponsor Name
                holder.name.text = sponsor.name
                // Sponsor Info
                holder.info.text = sponsor.info
            }
            3 -> {
                val item = item as Announcement
                // This runs on every bind, not once per item, so an announcement that is scrolled
                // away and back, or rebound after a data change, is reported again.
                telemetry.trackAnnouncementView(item)

                holder as RecentAnnouncementViewHolder
                // The title goes into a string resource as a format argument instead of being set
                // as plain text.
                holder.textTitle.text = ResourceHelper.getFormattedString(
                        R.string.x1, item.title
                )
                holder.body.text = item.body
            }
            5 -> {
                val item = item as ReferItem
                holder as ReferViewHolder
                holder.header.text = item.referHeader
                holder.message.text = item.referMessage
            }
            2 -> {
                val item = item as Attendee
                // The profile supplies the picture, title and company used below.
                val attendee = item.getProfile()
                // Attendee Name
                val name = item.getProfile().fullName
                holder as FriendSuggestionViewHolder
                // Attendee profile picture
                GlideProvider.loadUrlDefault(
                        holder.avatar.context, attendee.pictureUrl, holder.avatar,
                        RequestOptions().placeholder(R.drawable.o0),
                        RequestOptions.circleCropTransform()
                )

                holder.name.setTextWithUniform(name)

                // Attendee Title
                TextUtilsFrame.setTextOrHide(attendee.title, holder.title)

                // Attendee Company name
                TextUtilsFrame.setTextOrHide(attendee.company, holder.company)

                // Build attendee status
                holder.status.text = buildStatusText(item, name)

                // Set Groups in attendee present in one or several
                val itemGroups = item.groups
                // A null group list and an empty one both hide the strip. When groups exist, they
                // are copied into a new ArrayList before being passed to the holder's adapter.
                if (itemGroups != null && ListUtils.isNotEmpty(itemGroups)) {
                    holder.setGroups(ArrayList(itemGroups))
                    holder.groupsView.visibility = View.VISIBLE
                } else {
                    // Clearing the groups as well as hiding the view stops a recycled holder from
                    // keeping the previous attendee's groups.
                    holder.groupsView.visibility = View.GONE
                    holder.setGroups(arrayListOf())
                }
            }
            1 -> {
                val item: Session = item as Session
                holder as UpcomingSessionViewHolder
                // Session title
                holder.textTitle.text = item.name
                // Session event time
                holder.time.text = ResourceHelper.getFormattedString(
                        R.string.M1,
                        DateHelper.formatSecondsInZone(item.startTime.toLong(), "h:mm aaa", timezone),
                        DateHelper.formatSecondsInZone(item.endTime.toLong(), "h:mm aaa", timezone))
            }
            else -> {
                // This fallback handles every code from 1 to 5 that no other branch took, as in
                // createItemViewHolder.
                val item = item as WelcomeItem
                holder as WelcomeViewHolder
                holder.header.text = item.welcomeHeader
                holder.message.text = item.welcomeMessage
            }
        }
    }

    /**
     * isFriend is checked before isPending, so an attendee with both flags gets the friend text.
     * Only when neither flag is set is the name inserted into the third string.
     */
    private fun buildStatusText(attendee: Attendee, name: String): String {
        return when {
            attendee.isFriend -> {
                ResourceHelper.getString(R.string.F1)
            }
            attendee.isPending -> {
                ResourceHelper.getString(R.string.G1)
            }
            else -> {
                ResourceHelper.getFormattedString(R.string.E1, name)
            }
        }
    }
}
