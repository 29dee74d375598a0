/*
 * Screen for editing an image's alt text. It shows the image and an input field, and its Done menu
 * item is enabled only while the text passes isValidAltText. onPreInit injects the presenter from
 * a lazily built Dagger subcomponent, and createPresenter then returns it. Builder supplies
 * photoUrl and altText. collectVariables registers only photoUrl. On Done, the text goes to the
 * presenter, which posts an event, and the screen then goes back.
 */
package com.zalviren.carbon.view.base.alttext

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextSubComponent
import com.zalviren.carbon.databinding.FragmentImageAltTextBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class ImageAltTextToolbarFragment :
        BaseToolbarFragment<FragmentImageAltTextBinding, ImageAltTextToolbarView, ImageAltTextToolbarPresenter>(),
        ImageAltTextToolbarView {

    /**
     * Filled by inject in onPreInit. createPresenter reads it, so reading it before onPreInit runs
     * throws for an uninitialised lateinit.
     */
    @Inject
    lateinit var presenter2: ImageAltTextToolbarPresenter
    /**
     * Kept so that later calls reuse the subcomponent built the first time.
     */
    private var subComponent: ImageAltTextSubComponent? = null

    /**
     * Assigned in tintMenuIcons. Until then setDoneEnabled has nothing to update and does nothing.
     */
    private var doneMenuItem: MenuItem? = null

    private var photoUrl = ""
    private var altText = ""

    /**
     * Both resources are resolved when the fragment object is constructed.
     */
    private val maxAltTextLength = ResourceHelper.getInteger2(R.integer.alt_text_max_length)
    private val altTextError = ResourceHelper.getStringRes(R.string.alt_text_max_length_error)

    private val textWatcher: TextWatcher = object : TextWatcher {
        // Built once per watcher by filling the altTextError format with maxAltTextLength.
        private val errorMessage = String.format(altTextError, maxAltTextLength)

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            Logger.debug(tag, "beforeTextChanged() called with: text = [$text], start = [$start], count = [$count], after = [$after]")
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            Logger.debug(tag, "onTextChanged() called with: text = [$text], start = [$start], before = [$before], count = [$count]")
            // Runs on every edit, so the Done state always follows the current text.
            setDoneEnabled(isValidAltText(text))
            // With a limit of 5, "abcdef" has length 6, so it shows the error and Done is
            // disabled. "abcde" clears the error.
            if (text.length > maxAltTextLength) {
                binding.inputEditText.visibility = View.VISIBLE
                binding.inputLayout.error = errorMessage
            } else {
                binding.inputLayout.error = null
                binding.inputEditText.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(text: Editable) {
            Logger.debug(tag, "afterTextChanged() called with: text = [$text]")
        }

    }

    /**
     * Creates the subcomponent from the home controller component on the first call and caches it.
     */
    private fun getOrCreateSubComponent(): ImageAltTextSubComponent {
        var result = subComponent
        if (result == null) {
            result = HomeActivity.getHomeControllerComponent().imageAltText(ImageAltTextModule())
            subComponent = result
        }
        return result
    }

    override fun onPreInit() {
        super.onPreInit()
        getOrCreateSubComponent().inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentImageAltTextBinding {
        return FragmentImageAltTextBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): ImageAltTextToolbarView = this

    override fun createPresenter(): ImageAltTextToolbarPresenter = presenter2

    override fun getTitle(): String = ResourceHelper.getStringRes(R.string.image_alt_text_title)

    /**
     * Sets the navigation button's content description as a side effect before it returns the
     * icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.navigate_back)
        return R.drawable.ic_navigation_back
    }

    override fun getMenuRes(): Int = R.menu.menu_done

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.stateLayout

    /**
     * Leaves the screen through back after the base success handling.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Registers photoUrl with a setter so the base fragment can read it and assign it back.
     * altText is not included.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val list = super.collectVariables()

        list.addVariable(photoUrl) { photoUrl = it }

        return list
    }

    /**
     * Hides the keyboard before the base class tears down the view.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            Logger.debug(tag, "onMenuItemClick: action_done has been clicked")
            saveAltText()
            return true
        }
        return super.onMenuItemClick(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the placeholder drawable while the photo loads.
        GlideProvider.loadUrlDefault(
                baseActivity2, photoUrl, binding.imageView,
                RequestOptions.placeholderOf(R.drawable.image_placeholder))

        binding.inputEditText.let {
            KeyboardUtils.showSoftKeyboard2(baseActivity2, it)
            // The watcher is attached before setText, so the prefilled text also goes through the
            // length check and the Done update.
            it.addTextChangedListener(textWatcher)
            setDoneEnabled(isValidAltText(altText))
            // An empty altText leaves the field blank, which isValidAltText accepts.
            if (TextUtilsFrame.isNotEmptyString(altText)) {
                it.setText(altText)
            }
        }

        // Posted 500 ms later on the main looper.
        scrollToBottomDelayed()
    }

    /**
     * Order: hide the keyboard, pass the current text to the presenter, then showRequestSuccess,
     * which goes back. Nothing waits for a result.
     */
    private fun saveAltText() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        presenter.saveAltText(binding.inputEditText.text.toString())
        showRequestSuccess()
    }

    private fun scrollToBottomDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({ scrollToBottom() }, 500)
    }

    private fun scrollToBottom() {
        // Errors from the delayed scroll are caught and logged, so they do not escape the Handler
        // callback.
        try {
            binding.content.fullScroll(View.FOCUS_DOWN)
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "scrollToBottomForAltTextInfo: ", e)
        }
    }

    override fun tintMenuIcons(menu: Menu) {
        super.tintMenuIcons(menu)
        Logger.debug(tag, "onCreateOptionsFragmentMenu() called with: menu = $menu")
        // The only place that assigns doneMenuItem.
        doneMenuItem = menu.findItem(R.id.action_done)
    }

    // Empty text is accepted; otherwise it must contain non-blank characters and fit the length limit
    private fun isValidAltText(charSequence: CharSequence?): Boolean {
        // null and "" return true. "   " trims to empty and returns false. Non-blank text is valid
        // only while its untrimmed length is within maxAltTextLength.
        return if (charSequence.isNullOrEmpty()) true else charSequence.trim().isNotEmpty() && charSequence.length <= maxAltTextLength
    }

    /**
     * Besides toggling isEnabled, it rewraps the existing title in a SpannableString coloured with
     * the enabled or disabled menu colour.
     */
    @Synchronized
    private fun setDoneEnabled(enabled: Boolean) {
        Logger.debug(tag, "setDoneEnabled() called with: enabled = $enabled")
        doneMenuItem?.let {
            it.isEnabled = enabled
            val color = if (enabled) ResourceHelper.getColor(R.color.menu_item_enabled) else ResourceHelper.getColor(R.color.menu_item_disabled)
            val titleString = it.title
            val s = SpannableString(titleString)
            val span = ForegroundColorSpan(color)
            // The span covers the whole title, from 0 to its length.
            s.setSpan(span, 0, s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            it.title = s
        }
    }

    /**
     * Holds photoUrl and altText until build2, which copies them onto the fragment that
     * super.build2 creates.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ImageAltTextToolbarFragment>() {

        private var photoUrl = ""
        private var altText = ""

        fun withPhotoUrl(photoUrl: String): Builder {
            this.photoUrl = photoUrl
            return this
        }

        fun withAltText(altText: String): Builder {
            this.altText = altText
            return this
        }

        override fun getFragmentClass(): Class<ImageAltTextToolbarFragment> {
            return ImageAltTextToolbarFragment::class.java
        }

        override fun build2(): ImageAltTextToolbarFragment {
            return super.build2().apply {
                this.photoUrl = this@Builder.photoUrl
                this.altText = this@Builder.altText
            }
        }
    }

}
