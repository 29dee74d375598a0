/*
 * ChatKit dialog row holder for Conversation items that replaces the name and avatar with
 * member-based text. onBind lets the base class bind first and then blanks the last message. With
 * more than two members it writes a comma-joined list of the other members' names and shows the
 * count; otherwise it shows the first other member's name and avatar and hides the count. Dates
 * show a time for today, string A0 for yesterday and day.month.year otherwise. Rows report
 * themselves draggable but not swipeable.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.ChatUser
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperViewHolder
import com.stfalcon.chatkit.dialogs.DialogListStyle
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.util.Date
import java.util.Locale

class ConversationViewHolder(itemView: View) :
    DialogsListAdapter.DialogViewHolder<Conversation>(itemView),
    ItemTouchHelperViewHolder {

    private val itemContainer: View = itemView.findViewById(R.id.n1)
    private val countView: TextView = itemView.findViewById(R.id.ja)

    /**
     * SessionManager.getCurrentUser() is read once, when the holder is created, and that id is
     * kept across every later bind.
     */
    private val currentUserId = SessionManager.getCurrentUser().id

    // Builds initials: the upper-cased first letter of every word of the name
    private fun abbreviateName(name: String): String {
        // Example: "ann marie lee" splits into [ann, marie, lee] and maps to A, M and L. Trailing
        // empty pieces are dropped, and inner ones from doubled spaces map to themselves, adding
        // nothing.
        val initials = name.split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .mapIndexed { index, s ->
                val chars = s.toCharArray()
                return@mapIndexed if (TextUtilsFrame.isNotEmptyString(s) && chars.isNotEmpty())
                    chars[0].toString().uppercase(Locale.getDefault()) else
                    s
            }
            .toTypedArray()
        return TextUtilsFrame.joinStrings("", *initials)
    }

    /**
     * The current user is skipped but still counted, so three members show two names with count 3.
     */
    private fun bindGroupMembers(memberCount: Int, members: List<ChatUser>) {
        val sb: MutableList<String> = mutableListOf()

        for (chatUser: ChatUser in members) {
            if (chatUser.primaryId == currentUserId) continue

            val name = chatUser.name
            if (TextUtilsFrame.isNotEmptyString(name)) {
                // Above six members each name shrinks to initials; with six or fewer, only the
                // first space-separated word is kept.
                if (memberCount > 6) {
                    sb.add(abbreviateName(name!!))
                } else {
                    val nameArr = name!!.split(" ".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    sb.add(nameArr[0])
                }
            }
        }

        tvName.text = TextUtilsFrame.joinItems(", ", sb)
        countView.text = memberCount.toString()
        countView.visibility = View.VISIBLE
    }

    /**
     * Only the first member whose primaryId differs from the current user is shown; if there is no
     * such member, tvName and ivAvatar keep whatever they held before this call.
     */
    private fun bindDirectMember(members: List<ChatUser>) {
        for (chatUser: ChatUser in members) {
            if (chatUser.primaryId == currentUserId) continue

            tvName.text = chatUser.name
            imageLoader?.loadImage(ivAvatar, chatUser.avatar, null)
            break
        }
        countView.visibility = View.GONE
    }

    override fun onBind(conversation: Conversation) {
        super.onBind(conversation)

        tvLastMessage.text = ""

        val members = conversation.members
        val memberCount = members.size

        // memberCount includes the current user, so a two-person chat takes the direct path and
        // three or more the group path.
        if (memberCount > 2) {
            bindGroupMembers(memberCount, members)
        } else {
            bindDirectMember(members)
        }
    }

    override fun setDialogStyle(style: DialogListStyle?) {
        super.setDialogStyle(style)
        if (style != null) {
            // itemContainer is sized to the style's avatar width and height; a null style leaves
            // its layout untouched.
            itemContainer.layoutParams.width = style.getDialogAvatarWidth()
            itemContainer.layoutParams.height = style.getDialogAvatarHeight()
        }
    }

    override fun getDateString(date: Date): String {
        // Anything before yesterday uses a zero-padded two-digit day and month with a four-digit
        // year, separated by dots.
        return when {
            DateFormatter.isToday(date) -> DateFormatter.format(
                date,
                DateFormatter.Template.TIME
            )

            DateFormatter.isYesterday(date) -> ResourceHelper.getString(R.string.A0)

            else -> DateFormatter.format(date, "dd.MM.yyyy")
        }
    }

    override fun onItemSelected2() {}

    override fun onItemClear2() {}

    override fun isDraggable(): Boolean {
        return true;
    }

    override fun isSwipeable(): Boolean {
        return false;
    }

}
