/*
 * A RelativeLayout row that inflates its own layout and hosts a Compose rating view inside it.
 * setRating writes to a Compose state that the hosted content reads, so each call redraws the
 * stars. Clicks on the row container are routed to a listener held in a field rather than set on
 * the view itself. The rating count text is filled from a plural resource.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableFloatStateOf
import com.zalviren.carbon.R
import com.drarerex.frame.databinding.LayoutRatingRowViewBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.ComposeRatingView
import kotlin.math.min

class RatingRowView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0,
                                              defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val logTag = this::class.java.simpleName
    /**
     * The composition reads this state, so any write to it triggers recomposition. It starts at 0.
     */
    private val ratingState = mutableFloatStateOf(0F)
    /**
     * Property initialisers run before init, so the binding already exists when init uses it.
     * Passing true attaches the inflated layout to this view.
     */
    private val binding = LayoutRatingRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: OnClickListener? = null
    private fun dispatchClick(view: View) {
        clickListener?.onClick(view)
    }

    init {
        binding.composeView.setContent {
            ComposeRatingView(ratingState.floatValue, 5, 0.25f)
        }
        // dispatchClick reads clickListener at click time, so a listener set later takes effect
        // without rebinding.
        binding.rowContainer.setOnClickListener(::dispatchClick)
    }

    /**
     * Stores the listener for the container's clicks instead of registering it on this layout;
     * passing null clears it.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        clickListener = onClickListener
    }

    fun setRating(rating: Float) {
        Logger.debug(logTag, "setRating() called with: rating = [$rating]")
        // The rating view shows at most 5 stars
        ratingState.floatValue = min(rating, 5f)
        // The description uses the uncapped value, so a rating of 7 reads as 7 while only 5 stars
        // show.
        binding.composeView.contentDescription = "${ResourceHelper.getString(R.string.rating)}: $rating"
    }

    fun setRatingBarEnabled(enabled: Boolean) {
        Logger.debug(logTag, "setRatingBarEnabled() called with: enabled = [$enabled]")
        // GONE hides the rating view and also frees its layout space.
        binding.composeView.visibility = if (enabled) VISIBLE else GONE
    }

    fun setRatingCount(ratingCount: Int) {
        Logger.debug(logTag, "setRatingCount() called with: ratingCount = [$ratingCount]")
        // ratingCount both selects the plural form and fills the format argument.
        binding.secondText.text = ResourceHelper.getQuantityStringFormatted(R.plurals.rating_count, ratingCount, ratingCount)
    }
}
