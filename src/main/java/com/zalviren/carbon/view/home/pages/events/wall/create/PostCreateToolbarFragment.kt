/*
 * Shows a screen where the current user writes a post with a caption and an optional image for one
 * event component, then sends it from the toolbar menu. The fragment holds photoUrl and altText
 * itself; the presenter sets them through showError2 after an upload and showMessage after alt
 * text is saved. The image tile opens a bottom sheet whose choices call the presenter's picker
 * methods. Tapping send passes eventId, componentId and both strings to createPost, and a
 * successful post closes the screen through pressActivityBack.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule
import com.zalviren.carbon.databinding.FragmentPostCreateBinding
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class PostCreateToolbarFragment : BaseToolbarFragment<FragmentPostCreateBinding, PostCreateToolbarView, PostCreateToolbarPresenter>(), PostCreateToolbarView {

    /**
     * Set by showError and dismissed and cleared by showLoading, so at most one dialog is held at
     * a time.
     */
    private var progressDialog: FrameProgressDialog? = null
    @Inject
    lateinit var presenter: PostCreateToolbarPresenter
    /**
     * May be supplied by the Builder; when null, getWallSubComponent builds one and caches it.
     */
    private var wallSubComponent: WallListSubComponent? = null
    private var eventId: Long = -1
    private var componentId: Long = -1
    /**
     * Empty means no image is attached; showError2 is the only place that changes it.
     */
    private var photoUrl: String = ""
    private var altText: String = ""

    private val imagePostClickListener = View.OnClickListener { view ->
        onImagePostClick(view)
    }
    private val altTextClickListener = View.OnClickListener { view ->
        onImageAltTextClick(view)
    }
    private val removeImageClickListener = View.OnClickListener { view ->
        onImageRemoveClick(view)
    }

    /**
     * Reuses the subcomponent from the Builder if one was given; otherwise derives one from
     * EventLandingFragment's component and stores it, so later calls return the same instance.
     */
    private fun getWallSubComponent(): WallListSubComponent = wallSubComponent ?: EventLandingFragment.getComponent().wall(WallListModule()).also { wallSubComponent = it }

    private fun onImageAltTextClick(view: View) {
        Logger.debug(tag, "onImageAltTextClick() called")
        openAltTextFragment()
    }

    private fun onImagePostClick(view: View) {
        Logger.debug(tag, "onImagePostClick() called")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        // Builds a three-item sheet: the first two items start the camera or library picker
        // through the presenter, and the third only logs.
        dialogManager.createBottomSheetDialog(BottomSheetBuilder()
                .setItemTitleRes(R.string.S5)
                .setItemListener { view -> onTakePhotoClick(view) }
                .addActionItem()
                .setItemTitleRes(R.string.t2)
                .setItemListener { view -> onChooseFromLibraryClick(view) }
                .addActionItem()
                .setItemTitleRes(R.string.J0).setItemColor(android.R.color.holo_red_light)
                .setItemListener { view -> onCancelClick(view) }
                .addActionItem())
    }

    private fun onTakePhotoClick(view: View) = presenter.takePhoto()

    private fun onChooseFromLibraryClick(view: View) = presenter.chooseFromLibrary()

    private fun onCancelClick(view: View) {
        Logger.debug(tag, "onClick() cancel called with: v = [$view]")
    }

    private fun onImageRemoveClick(view: View) {
        Logger.debug(tag, "onImageRemoveClick() called")
        clearImage()
    }

    /**
     * The alt text editor needs an image, so with an empty photoUrl this only logs an error.
     * Edited text comes back through the presenter's AltTextSavedEvent handler, which calls
     * showMessage.
     */
    private fun openAltTextFragment() {
        if (TextUtilsFrame.isNotEmptyString(photoUrl)) {
            val fragment = ImageAltTextToolbarFragment.Builder().withPhotoUrl(photoUrl).withAltText(altText)
                    .build2()
            addFragment(R.id.k2, fragment)
        } else {
            Logger.error(tag, "openAltTextFragment: photoUrl is empty")
        }
    }

    /**
     * Resets both pieces of image state. showError2 with an empty string hides the buttons and
     * restores the placeholder, and showMessage drops the alt text, so a later send carries
     * neither.
     */
    private fun clearImage() {
        showError2("")
        showMessage("")
    }

    /**
     * Dismisses the progress dialog opened by showError, if there is one, and forgets it; a second
     * call with no dialog does nothing.
     */
    override fun showLoading() {
        progressDialog?.let {
            it.dismiss()
        }
        progressDialog = null
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection must happen here, before createPresenter reads the lateinit
        // presenter. Reading it uninitialised would throw.
        getWallSubComponent().wallCreate(PostCreateModule()).inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.stateLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentPostCreateBinding {
        return FragmentPostCreateBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): PostCreateToolbarView = this

    override fun createPresenter(): PostCreateToolbarPresenter = presenter


    /**
     * Opens a new progress dialog after showContent and showLoading have dismissed any earlier
     * one, and sets the message only when it is non-empty. The presenter calls this for each
     * upload message, so each message replaces the previous dialog.
     */
    public override fun showError(message: String?) {
        showContent()
        showLoading()
        val dialog = dialogManager.createProgressDialog(baseActivity2)
        if (TextUtilsFrame.isNotEmptyString(message)) {
            dialog.setMessage(message)
        }
        dialog.show()
        progressDialog = dialog
    }

    fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    /**
     * Called by the presenter once the post is created; after the base handling, the fragment
     * leaves the screen by pressing back.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun getComponentId(): Long = componentId

    /**
     * Adds eventId and componentId to the base list, each with a setter lambda, so whatever
     * consumes the holders can write values straight back into these fields.
     */
    override fun collectVariables(): List<VariableHolder> {
        val variableHolderList = super.collectVariables()!!
        addVariable(variableHolderList, eventId, { eventId = it })
        addVariable(variableHolderList, componentId, { componentId = it })
        return variableHolderList
    }

    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.p) {
            Logger.debug(tag, "onMenuItemClick: action_send has been clicked")
            val caption: String = binding.editText.text.toString()
            // A post needs a caption or an image. With caption "" and no photoUrl, the user only
            // sees a snackbar; caption "" with an uploaded photoUrl still reaches createPost.
            if (!TextUtilsFrame.isNotEmptyString(caption) && !TextUtilsFrame.isNotEmptyString(photoUrl)) {
                KeyboardUtils.hideSoftKeyboard2(baseActivity2)
                showSnackbarRes(R.string.r6)
                return true
            }
            presenter.createPost(eventId, componentId, caption, photoUrl, altText)
            return true
        }
        return super.onMenuItemClick(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current profile supplies both the header avatar and the first name formatted into
        // the caption hint.
        val profile = SessionManager.getCurrentProfile()
        GlideProvider.loadUrlDefault(baseActivity2, profile.pictureUrl, binding.imageView, RequestOptions.circleCropTransform(), RequestOptions.placeholderOf(R.drawable.o0))

        binding.editText.hint = ResourceHelper.getFormattedString(R.string.B6, profile.firstName)

        binding.squareImageView.setOnClickListener(imagePostClickListener)
        binding.textView.setOnClickListener(altTextClickListener)
        binding.previewImageView.setOnClickListener(removeImageClickListener)

    }

    /**
     * Sets the toolbar's navigation content description as a side effect of supplying the icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    /**
     * Records the uploaded photo URL and updates the preview. A non-empty URL is loaded into the
     * square image and shows the button row; an empty one hides the row and restores the
     * placeholder drawable.
     */
    override fun showError2(photoUrl: String) {
        this.photoUrl = photoUrl
        if(TextUtilsFrame.isNotEmptyString(photoUrl)) {
            GlideProvider.loadUrlDefault(baseActivity2, photoUrl, binding.squareImageView, RequestOptions.placeholderOf(R.drawable.A))
            binding.buttonLayout.visibility = View.VISIBLE
        } else {
            binding.buttonLayout.visibility = View.GONE
            binding.squareImageView.setImageResource(R.drawable.A)
        }
    }

    override fun getMenuRes(): Int = R.menu.k

    override fun getTitle(): String = ResourceHelper.getStringRes(R.string.s6)

    override fun showMessage(altText: String) {
        this.altText = altText
    }

    class Builder : BaseFragment.CoreBuilder<PostCreateToolbarFragment.Builder, PostCreateToolbarFragment>() {

        private var subComponent: WallListSubComponent? = null
        private var eventId: Long = -1
        private var componentId: Long = -1


        override fun getFragmentClass() = PostCreateToolbarFragment::class.java

        /**
         * Copies the collected values onto the fragment made by the base builder. An unset
         * subcomponent stays null and is created lazily later, and unset ids remain -1.
         */
        override fun build2(): PostCreateToolbarFragment {
            val fragment = super.build2()!!
            fragment.wallSubComponent = subComponent
            fragment.setEventId(eventId)
            fragment.setComponentId(componentId)
            return fragment
        }


        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setSubComponent(subComponent: WallListSubComponent?): Builder {
            this.subComponent = subComponent
            return this
        }


    }

}
