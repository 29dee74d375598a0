/*
 * Shows a list of Post items as rows inflated from view_post_item. Click listeners are wired once,
 * when a holder is created, and onBindViewHolder fills the row's caption, relative date, optional
 * image, like and comment counts and states, and poster profile. The adapter opens a Realm
 * instance when it is constructed and closes it in onDataReset. Every bind sets each visual state
 * on both branches, because a recycled holder otherwise keeps the previous post's values.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter

import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter.ItemClickListener
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.realm.Realm

/**
 * The timezone is used only to read each post's createdAt seconds before comparing them with the
 * current server time.
 */
class WallPostAdapter(
    private val timezone: String, itemClickListener: ItemClickListener<Post>,
    likeClickListener: ItemClickListener<Post>,
    commentClickListener: ItemClickListener<Post>,
    moreOptionsClickListener: ItemClickListener<Post>,
    posterUserClickListener: ItemClickListener<Post>,
) :
    BaseRecyclerAdapter<Post, PostViewHolder>(itemClickListener) {
    private val itemClickListener: ItemClickListener<Post>
    private val likeClickListener: ItemClickListener<Post>
    private val commentClickListener: ItemClickListener<Post>
    private val moreOptionsClickListener: ItemClickListener<Post>
    private val posterUserClickListener: ItemClickListener<Post>
    /**
     * This Realm is opened when the adapter is constructed and stays open until onDataReset closes
     * it; because the field is a val, a reset does not reopen it.
     */
    private val realm: Realm = Realm.getDefaultInstance()

    init {
        this.itemClickListener = itemClickListener
        this.likeClickListener = likeClickListener
        this.commentClickListener = commentClickListener
        this.moreOptionsClickListener = moreOptionsClickListener
        this.posterUserClickListener = posterUserClickListener
    }

    override fun onDataReset() {
        super.onDataReset()
        // The base reset runs first, so the Realm is closed only after the base adapter has
        // finished its own reset.
        RealmInteractorImpl.closeRealmInstance2(realm)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val itemView = inflateItemView(parent, R.layout.view_post_item)
        val holder = PostViewHolder(itemView)
        // Each listener is attached once per holder rather than on every bind, and it receives the
        // holder and the items list instead of a fixed Post, so a recycled holder needs no
        // rewiring.
        ListUtils.setClickListener(holder.likeLayout, holder, likeClickListener, items)
        ListUtils.setClickListener(holder.commentLayout, holder, commentClickListener, items)
        ListUtils.setClickListener(holder.moreOptionsButton, holder, moreOptionsClickListener, items)
        ListUtils.setClickListener(holder.container, holder, posterUserClickListener, items)
        return holder
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        Logger.debug(
            logTag,
            "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]"
        )
        val item = items.get(position)
        TextUtilsFrame.setPlainTextOrHide(item.caption, holder.textCaption)
        // The relative time is computed from two points: the current server time in seconds and
        // the post's creation time placed in the given timezone.
        holder.textDate.setText(
            DateHelper.getRelativeTime(
                DateHelper.secondsToDate(ChatHelper.getServerTimeSeconds()),
                DateHelper.secondsToDateInZone(item.createdAt, timezone)
            )
        )
        val mediaUrl = item.pictureUrl
        // When there is no URL, the else branch hides the image and clears its drawable, so a
        // recycled row cannot show the previous post's picture.
        if (TextUtilsFrame.isNotEmptyString(mediaUrl)) {
            AccessibilityHelper.loadImageWithAltText(
                holder.postImage.context,
                holder.postImage,
                AccessibilityImageUrlHolder(
                    mediaUrl,
                    item.pictureAltText,
                    item.pictureIsDecorative
                ),
                RequestOptions()
                    .placeholder(R.drawable.event_default)
            )

            holder.postImage.visibility = View.VISIBLE
        } else {
            holder.postImage.visibility = View.GONE
            holder.postImage.setImageDrawable(null)
        }
        val likeCount = item.likeCount
        // A count of zero or less hides the label and empties it. Otherwise the count selects the
        // plural form and is also the format argument, so 1 gives the singular text and 3 gives
        // the plural text containing 3.
        if (likeCount > 0) {
            holder.textLikeCount.setText(
                ResourceHelper.getQuantityStringFormatted(
                    R.plurals.like_s,
                    likeCount,
                    likeCount
                )
            )
            holder.textLikeCount.visibility = View.VISIBLE
        } else {
            holder.textLikeCount.visibility = View.GONE
            holder.textLikeCount.setText("")
        }
        // Both branches set the text colour and the icon, because the previous post's liked state
        // would otherwise remain on a reused row.
        if (item.isLiked) {
            holder.textLike.setTextColor(ResourceHelper.getColor(R.color.blue_color))
            holder.likeIcon.setImageResource(R.drawable.ico_like_filled)
        } else {
            holder.textLike.setTextColor(ResourceHelper.getColor(R.color.gray_color))
            holder.likeIcon.setImageResource(R.drawable.ico_like)
        }

        val commentCount = item.commentCount
        // Comment counts follow the same rule as likes: a count above zero shows formatted plural
        // text, and anything else hides and empties the label.
        if (commentCount > 0) {
            holder.textCommentCount.setText(
                ResourceHelper.getQuantityStringFormatted(R.plurals.comment_s, commentCount, commentCount)
            )
            holder.textCommentCount.visibility = View.VISIBLE
        } else {
            holder.textCommentCount.visibility = View.GONE
            holder.textCommentCount.setText("")
        }
        if (item.isCommented) {
            holder.textComment.setTextColor(ResourceHelper.getColor(R.color.green_color))
            holder.commentIcon.setImageResource(R.drawable.ico_comment_filled)
        } else {
            holder.textComment.setTextColor(ResourceHelper.getColor(R.color.gray_color))
            holder.commentIcon.setImageResource(R.drawable.ico_comment)
        }

        // The placeholder is loaded first to reset the avatar, and the URL load that follows
        // replaces it.
        GlideProvider.loadDrawableDefault(
            holder.profilePicture.context,
            R.drawable.workshop_image_placeholder,
            holder.profilePicture, RequestOptions.circleCropTransform(),
            RequestOptions().placeholder(R.drawable.workshop_image_placeholder)
        )

        val profile: Profile = item.profile

        GlideProvider.loadUrlDefault(
            holder.profilePicture.context,
            profile.pictureUrl,
            holder.profilePicture, RequestOptions.circleCropTransform(),
            RequestOptions().placeholder(R.drawable.workshop_image_placeholder)
        )
        // The name is always set, while the title and company are hidden when they have no text.
        holder.textName.setText(profile.fullName)
        TextUtilsFrame.setPlainTextOrHide(profile.title, holder.textTitle)
        TextUtilsFrame.setPlainTextOrHide(profile.company, holder.textCompany)
    }

}
