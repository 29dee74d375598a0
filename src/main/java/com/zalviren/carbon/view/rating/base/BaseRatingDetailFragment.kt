/*
 * Provides a rating form screen that subclasses specialise with their own view and presenter
 * types. A builder copies the item to rate onto the new fragment. onViewCreated fills a Compose
 * star bar, a review text field and an anonymity switch from that item, or closes the screen if
 * there is no item. Star changes flow into userRatingState and back into the item. onSubmitClick
 * reads them together with the switch and text and hands the item to submitCallback. The primary
 * button, a submit and a missing item all end in refreshRatingDetail, which hides the keyboard and
 * goes back.
 */
package com.zalviren.carbon.view.rating.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentRatingDetailBinding
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.ComposeRatingView
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.OnRatingChangeListener
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.BaseFragmentPresenter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

abstract class BaseRatingDetailFragment<BaseRatingDetailViewT : BaseRatingDetailView, BaseRatingDetailPresenterT : BaseFragmentPresenter<BaseRatingDetailViewT>>
    : BaseFragment<FragmentRatingDetailBinding, BaseRatingDetailViewT, BaseRatingDetailPresenterT>(),
    BaseRatingDetailView {
    /**
     * Builder is typed by its own subclass so that withRatingDetailItem returns the concrete
     * builder for chaining; build2 lets the base builder create the fragment and then copies this
     * builder's fields onto it.
     */
    abstract class Builder<BuilderType : Builder<BuilderType, *>,
        BaseRatingDetailFragmentT : BaseRatingDetailFragment<*, *>>
        : BaseFragment.CoreBuilder<BuilderType, BaseRatingDetailFragmentT>() {

        private var ratingDetailItem: RatingDetailItem? = null
        private var submitCallback: OnAsyncSetter<RatingDetailItem>? = null

        override fun build2(): BaseRatingDetailFragmentT {
            val baseRatingDetailFragment: BaseRatingDetailFragment<*, *> = super.build2()
            baseRatingDetailFragment.ratingDetailItem = ratingDetailItem
            baseRatingDetailFragment.submitCallback = submitCallback
            // Unchecked cast that holds as long as super.build2 creates the fragment type named by
            // BaseRatingDetailFragmentT.
            return (baseRatingDetailFragment as BaseRatingDetailFragmentT)
        }

        fun withRatingDetailItem(ratingDetailItem: RatingDetailItem): BuilderType {
            this.ratingDetailItem = ratingDetailItem
            return (this as BuilderType)
        }

    }

    protected var ratingDetailItem: RatingDetailItem? = null

    protected var submitCallback: OnAsyncSetter<RatingDetailItem>? = null

    private val userRatingState = mutableFloatStateOf(0.0f)
    /**
     * Exposes the same state object to subclasses, so their writes reach both the star bar and
     * onSubmitClick.
     */
    protected val userRatingState2: MutableFloatState
        get() = userRatingState

    /**
     * Closes the form by hiding the soft keyboard and then performing the activity's back action.
     */
    override fun refreshRatingDetail() {
        Logger.debug(tag, "onBackClick() called")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        pressActivityBack()
    }

    /**
     * The item is saved so a fragment recreated by the system still has it; the callback is not
     * (no builder sets it, and RatingDetailFragment submits through its presenter).
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        return super.collectVariables().apply {
            addVariable(ratingDetailItem) { value: RatingDetailItem? -> ratingDetailItem = value }
        }
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard also when the view is torn down without passing through
        // refreshRatingDetail.
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an item there is nothing to show, so the else branch closes the form at once;
        // the click listeners below are still set in both cases.
        if (ratingDetailItem != null) {
            userRatingState.floatValue = ratingDetailItem!!.userRating.toFloat()
            // The submit button starts enabled only for a stored rating above zero, e.g. 0 keeps
            // it disabled until a star is chosen.
            binding.secondaryText.isEnabled = ratingDetailItem!!.userRating > 0.0f

            val compRatingChangedListener = object : OnRatingChangeListener {
                override fun onRatingChanged(rating: Float) {
                    binding.secondaryText.isEnabled = rating > 0.0f
                    // Writing the state recomposes the stars and is the value onSubmitClick reads;
                    // the saved item keeps it for a recreated form.
                    this@BaseRatingDetailFragment.userRatingState.value = rating
                    ratingDetailItem?.userRating = rating
                }
            }

            val composeView = binding.composeView

            // Built once from the starting rating as the rating string, a colon and the float,
            // e.g. 4.0 for a stored rating of 4.
            composeView.contentDescription =
                ResourceHelper.getString(R.string.rating) + ": " + userRatingState.floatValue

            // The lambda reads floatValue, so Compose redraws the stars whenever the listener
            // writes a new rating.
            composeView.setContent {
                ComposeRatingView(
                    rating = this@BaseRatingDetailFragment.userRatingState.floatValue,
                    starSizeRes = R.dimen.rating_star_size,
                    filledStarRes = R.drawable.ic_rating_star,
                    filledColorRes = R.color.rating_star_color,
                    listener = compRatingChangedListener
                )
            }


            val isReviewEnabled = ratingDetailItem!!.isReviewEnabled
            binding.thirdSection.visibility = if (isReviewEnabled) View.VISIBLE else View.GONE
            val switchMaterial = binding.switchMaterial
            // The anonymity switch needs both reviews and anonymous rating enabled to be shown.
            switchMaterial.visibility = if (isReviewEnabled && ratingDetailItem!!.isRateAnonymouslyEnabled) View.VISIBLE else View.GONE
            if (isReviewEnabled) {
                val userReview = ratingDetailItem!!.userReview
                // An empty stored review leaves the text field untouched.
                if (TextUtilsFrame.isNotEmptyString(userReview)) {
                    binding.editText.setText(userReview)
                }
                switchMaterial.isChecked = ratingDetailItem!!.isRateAnonymously
            }
        } else {
            refreshRatingDetail()
        }
        binding.secondaryText.setOnClickListener { onSubmitClick() }
        binding.primaryText.setOnClickListener { refreshRatingDetail() }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup,
        attachToParent: Boolean
    ): FragmentRatingDetailBinding {

        return FragmentRatingDetailBinding.inflate(
            inflater, container, attachToParent
        )
    }

    /**
     * Open so subclasses can submit differently. With no submitCallback it skips validation and
     * only closes the form. Otherwise a rating under minRating keeps the form open with a
     * snackbar; a rating of 0.5 enables the submit button because it is above zero, yet fails the
     * 1.0 check here. A valid rating is copied with the switch state and review text into the
     * item, the item goes to the callback, and the form closes.
     */
    open fun onSubmitClick() {
        Logger.debug(tag, "onSubmitClick() called")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)

        if (submitCallback != null) {
            if (userRatingState.floatValue < minRating) {
                showSnackbarRes(R.string.rating_required_error)
                return
            }

            this.ratingDetailItem?.let { ratingDetailItem: RatingDetailItem ->
                ratingDetailItem.userRating = userRatingState.floatValue
                ratingDetailItem.isRateAnonymously = binding.switchMaterial.isChecked
                ratingDetailItem.userReview = binding.editText.text.toString()
                submitCallback?.onValue(ratingDetailItem)
            }
        }

        refreshRatingDetail()
    }


    companion object {
        /**
         * Lowest rating onSubmitClick accepts; the submit button's own check only needs a rating
         * above zero.
         */
        val minRating = 1.0f

        @JvmStatic
        protected fun minimumRating(): Float = minRating
    }
}
