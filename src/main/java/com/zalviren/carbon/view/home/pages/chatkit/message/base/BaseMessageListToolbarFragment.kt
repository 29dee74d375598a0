/*
 * Base for toolbar-hosted ChatKit message lists that also acts as the selection, load-more, typing
 * and date-format callback. Selection changes update selectionCount and show or hide the delete
 * and copy menu items, which the menu actions and back press then act on. The menu reference
 * exists only after tintMenuIcons runs, and that call also hides both actions. Paging adds fixture
 * messages one second after each load-more callback, continuing from the last loaded message's
 * date.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.common.chatkit.MessagesFixtures
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open abstract class BaseMessageListToolbarFragment<
        ViewBindingType : ViewBinding,
        BaseMessagesViewT : BaseMessageListToolbarView,
        BaseMessagesPresenterT : BaseMessageListToolbarPresenter<BaseMessagesViewT>>
    : BaseToolbarFragment<ViewBindingType, BaseMessagesViewT, BaseMessagesPresenterT>(),
        BaseMessageListToolbarView {

    /**
     * Mirrors the latest count from onSelectionChanged; a nonzero value makes back press clear the
     * selection instead of leaving.
     */
    private var selectionCount = 0

    /**
     * Creation date of the last loaded message; it is null before the first page and is passed to
     * MessagesFixtures.createMessages for the next one.
     */
    private var lastMessageDate: Date? = null

    /**
     * A subclass must assign this before menu actions, back press or paging use it; reading it
     * earlier throws.
     */
    protected lateinit var messagesAdapter: MessagesListAdapter<Message>

    // image loader
    protected var imageLoader: ImageLoader? = null
        private set

    private var menu: Menu? = null

    protected val currentUserId: String = SessionManager.getCurrentUser().id.toString()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, so imageLoader is null until onCreate; every image request then goes
        // through loadImage.
        imageLoader = ImageLoader { imageView, url, payload -> loadImage(this@BaseMessageListToolbarFragment, imageView, url, payload) }
    }

    private fun createMessageFormatter(): MessagesListAdapter.Formatter<Message> {
        return MessagesListAdapter.Formatter<Message> { message -> formatMessageText(message) }
    }

    private fun formatMessageText(message: Message): String {
        val createdAt = SimpleDateFormat("MMM d, EEE 'at' h:mm a", Locale.getDefault()).format(message.createdAt)

        // Formats each copied message as name: text (time), with [attachment] used when the text
        // is null.
        return String.format(Locale.getDefault(), "%s: %s (%s)",
                message.user.name, message.text ?: "[attachment]", createdAt)
    }

    /**
     * The base ignores deletionList and deletes whatever the adapter currently has selected.
     */
    protected open fun executeListDelete2(deletionList: List<Message>) {
        Logger.debug(tag, "executeListDelete() called with: deletionList = [$deletionList]")
        messagesAdapter.deleteSelectedMessages()
    }

    private fun scheduleLoadMore() {
        // Posts to the main looper with a 1000 ms delay, so the adapter is updated on the UI
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({ loadMoreMessages(this@BaseMessageListToolbarFragment) }, 1000)
    }


    private fun loadMoreMessages(fragment: BaseMessageListToolbarFragment<*, *, *>) {
        val messages: ArrayList<Message> = MessagesFixtures.createMessages(fragment.lastMessageDate)
        // Keeps the last message's date so that the next call continues from it.
        fragment.lastMessageDate = messages[messages.size - 1].getCreatedAt()
        fragment.messagesAdapter.addToEnd(messages, false)
    }


    override fun getMenuRes(): Int =
        R.menu.menu_message_list


    override fun shouldTintMenuIcons(): Boolean =
        true

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                val list = messagesAdapter.selectedMessages;
                executeListDelete2(list);
                return true;
            }
            R.id.action_copy -> {
                messagesAdapter.copySelectedMessagesText(
                    baseActivity2,
                    createMessageFormatter(),
                    true
                );
                showToastRes(R.string.message_copied);
                return true;
            }
        }
        return super.onMenuItemClick(item)
    }

    @Synchronized
    override fun onBackPressed(): Boolean {

        // While any message is selected, back press only clears the selection and reports that it
        // was handled.
        if (selectionCount != 0) {
            messagesAdapter.unselectAllItems()
            return true
        }
        return super.onBackPressed()

    }

    private fun loadImage(
            fragment: BaseMessageListToolbarFragment<*, *, *>,
            imageView: ImageView,
            url: String?,
            payload: Any?
    ) {
        // Chooses request options by the target view's id: avatars are circle-cropped with the
        // avatar placeholder, message images get the image placeholder, and any other view loads
        // with defaults. The payload is not used.
        when (imageView.id) {
            R.id.image_user_avatar -> {
                GlideProvider.loadUrlDefault(
                        fragment.baseActivity2,
                        url,
                        imageView,
                        RequestOptions.circleCropTransform(),
                        RequestOptions().placeholder(R.drawable.placeholder_avatar)
                )
            }
            R.id.image_message -> {
                GlideProvider.loadUrlDefault(
                        fragment.baseActivity2,
                        url,
                        imageView,
                        RequestOptions().placeholder(R.drawable.placeholder_image)
                )
            }
            else -> GlideProvider.loadUrlDefault(fragment.baseActivity2, url, imageView)
        }
    }

    override fun tintMenuIcons(menu: Menu) {
        super.tintMenuIcons(menu)
        // Keeps the menu so onSelectionChanged can toggle its items, then passes a count of zero
        // so delete and copy start hidden.
        this.menu = menu
        onSelectionChanged(0)
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Logger.info(tag, "onLoadMore: $page $totalItemsCount")
        // Paging stops once the list holds 100 or more items; below that, each callback schedules
        // one more page.
        if (totalItemsCount < 100) {
            scheduleLoadMore()
        }
    }

    override fun onStartTyping() {
        Logger.debug("Typing listener", "Start Typing")
    }

    override fun onStopTyping() {
        Logger.debug("Typing listener", "Stop Typing")
    }

    override fun format(date: Date): String {
        if (DateFormatter.isToday(date)) {
            return getString(R.string.today)
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.yesterday)
        }
        return DateFormatter.format(date, "MMM d, EEE 'at' h:mm a")
    }


    override fun onSelectionChanged(count: Int) {
        selectionCount = count
        // Both actions are visible only while at least one message is selected; before
        // tintMenuIcons the menu is null, so only the count is stored.
        val isVisible = count > 0
        menu?.findItem(R.id.action_delete)?.isVisible = isVisible
        menu?.findItem(R.id.action_copy)?.isVisible = isVisible
    }

}
