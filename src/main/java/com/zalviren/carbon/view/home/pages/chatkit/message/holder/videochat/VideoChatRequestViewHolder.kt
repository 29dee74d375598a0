/*
 * Binds a video chat request inside an outgoing-style text bubble whose width is set to three
 * quarters of the window when the holder is built. Each bind fills three parts: a title naming who
 * sent the request, a join button whose label and enabled state follow the request's availability,
 * and the message time.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.videochat

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter

class VideoChatRequestViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload) {
    private val container: View = itemView.findViewById(R.id.container_video_chat_request)
    private val textTitle: TextView = itemView.findViewById(R.id.text_video_chat_title)
    private val textTime: TextView = itemView.findViewById(R.id.text_video_chat_time)
    private val buttonJoin: Button = itemView.findViewById(R.id.button_join_video_chat)

    /**
     * The width is applied only when the container already has layout parameters; assigning them
     * back makes the view measure again with the new width.
     */
    init {
        container.layoutParams?.let {
            container.layoutParams = it.apply {
                width = MeetingHelper.windowThreeQuarterWidth
            }
        }
    }

    override fun onBind(message: Message?) {
        super.onBind(message)
        if (message == null) {
            return
        }

        val isRequest = message.videoChat
        // The title is set only when the request has a source id and that user is found locally.
        // The current user gets the self wording, and anyone else gets a string formatted with
        // their first name.
        isRequest.sourceId?.let { userId ->
            UserHelper.getUserFromDefaultRealm(userId.toLong())?.let { user ->
                if (user.id == SessionManager.getCurrentUser().id) {
                    textTitle.text = ResourceHelper.getStringRes(R.string.video_chat_request_title_self)
                } else {
                    textTitle.text = ResourceHelper.getFormattedString(R.string.video_chat_request_title_other, user.profile?.firstName)
                }
            }
        }
        // The label depends on availability alone, but enabling also needs isFromVideoChat to be
        // false. So an available request from a video chat shows the join label on a disabled
        // button.
        buttonJoin.isEnabled = isRequest.isAvailable() && !isRequest.isFromVideoChat
        if (isRequest.isAvailable()) {
            buttonJoin.text = ResourceHelper.getStringRes(R.string.video_chat_join)
        } else {
            buttonJoin.text = ResourceHelper.getStringRes(R.string.video_chat_unavailable)
        }
        val createdAtLong = message.getCreatedAtLong()
        textTime.text = DateHelper.formatSeconds(createdAtLong, DateFormatter.Template.TIME.get())
    }
}
