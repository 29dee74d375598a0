/*
 * Shows the signed-in profile next to the QR image for one event component, and lets the user
 * share that image from a menu item. The Builder copies eventId and componentId onto the new
 * fragment. onViewCreated needs both, otherwise it leaves the screen, and with both it asks the
 * presenter for the QR and binds the profile. The presenter answers with showQr, which sets the
 * image, or with showRequestSuccess, which goes back. collectVariables exposes both ids with
 * setters so the base fragment can read and restore them.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentQrToolbarBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import javax.inject.Inject

open class QrToolbarFragment : BaseToolbarFragment<FragmentQrToolbarBinding, QrView, QrPresenter>(), QrView {
    /**
     * Filled in onPreInit from the EventLandingFragment component, and read only when sharing
     * succeeds.
     */
    @Inject
    protected lateinit var telemetry: CarbonTelemetryListener

    /**
     * Null until set by the Builder or a collectVariables setter; if this or componentId is null,
     * onViewCreated closes the screen.
     */
    private var eventId: Long? = null

    private var componentId: Long? = null

    override fun onPreInit() {
        super.onPreInit()
        // Injection has to happen here so telemetry is set before downloadQr can use it.
        EventLandingFragment.getComponent().inject(this)
    }

    override fun getNavigationIconRes(): Int {
        // Supplying the icon also sets its content description on the toolbar.
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun getMenuRes(): Int {
        return R.menu.m
    }

    override fun getTitle(): String = ResourceHelper.getStringRes(R.string.h3)

    override fun createMultiStateLayout() = binding.multiStateLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean)
            = FragmentQrToolbarBinding.inflate(inflater, container, attachToParent)

    override fun getPresenterView() = this

    override fun createPresenter() = QrPresenterImpl()

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // Reached both on presenter errors and on missing ids, so either case ends by pressing
        // back.
        pressActivityBack()
    }

    // region Fill Data
    override fun showQr(qrDrawable: Drawable) {
        Logger.debug(tag, "fillQr() called with: qrDrawable = [$qrDrawable]")
        // The QR is drawn as the view's background, and downloadQr shares whatever the view
        // renders, so the shared bitmap is this view's content.
        binding.squareImageView.background = qrDrawable
    }
    // endregion

    // region Download
    private fun bindProfile() {
        val profile = SessionManager.getCurrentProfile()

        // The picture gets a placeholder and a circle crop.
        GlideProvider.loadUrlDefault(baseActivity2, profile.pictureUrl, binding.imageView,
                RequestOptions.placeholderOf(R.drawable.o0), RequestOptions.circleCropTransform())

        binding.secondaryText.text = profile.fullName

        // Title and company are passed with their views to setPlainTextOrHide; name and picture
        // are always set.
        TextUtilsFrame.setPlainTextOrHide(profile.title, binding.tertiaryText)
        TextUtilsFrame.setPlainTextOrHide(profile.company, binding.primaryText)
    }

    private fun downloadQr() {
        // Both storage permissions must be granted before the image is shared.
        Dexter.withContext(baseActivity2)
                .withPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                        // The request goes on without showing any rationale.
                        token.continuePermissionRequest()
                    }

                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        when {
                            // A permanently denied permission is checked first and opens the
                            // permission dialog; if one is denied but not permanently, neither
                            // branch runs and nothing happens.
                            report.isAnyPermissionPermanentlyDenied -> PermissionHelper.showPermissionDialog(baseActivity2)
                            report.areAllPermissionsGranted() -> {
                                Logger.debug(tag, "onPermissionsChecked: All permissions are granted!")
                                // Telemetry is recorded before the share sheet opens, with the ids
                                // as they are at that moment.
                                telemetry.trackProfile(eventId, componentId)

                                // All permissions are granted !
                                ShareHelper.shareImageWithText(baseActivity2, "",
                                        EventHelper.viewToBitmap(binding.squareImageView))
                            }
                        }
                    }
                })
                .withErrorListener(::onPermissionError)
                .onSameThread()
                .check()
    }

    private fun onPermissionError(dexterError: DexterError?) {
        // Any Dexter error shows a snackbar with the same string the presenter uses for its error
        // toast.
        showSnackbarRes(R.string.E3)
    }
    // endregion

    // region Collect Data
    override fun collectVariables() = super.collectVariables().apply {
        // The holder gets the current value and a setter; the setter casts its input to Long, so
        // any other type throws ClassCastException.
        add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                eventId = input as Long
            }
        }))

        add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))
    }
    // endregion

    // region Callback
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // This item starts downloadQr and returns true to mark the click handled; other ids go
            // to the base handler.
            R.id.j -> {
                Logger.debug(tag, "onMenuItemClick: action_download has been clicked")
                downloadQr()
                return true
            }

            else -> return super.onMenuItemClick(item)
        }
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids are needed for the presenter call below; the error is logged and the screen
        // closed instead of crashing.
        if (eventId == null || componentId == null) {
            Log.e(tag, "onViewCreated: ", NullPointerException("eventId -> $eventId or componentId -> $componentId is null"))
            showRequestSuccess()
            return
        }

        // The check above guarantees both ids are non-null here.
        presenter.generateQr(eventId!!, componentId!!)
        bindProfile()
    }

    // region Builder
    class Builder : BaseFragment.CoreBuilder<Builder, QrToolbarFragment>() {

        private var eventId: Long? = null

        private var componentId: Long? = null

        override fun getFragmentClass() = QrToolbarFragment::class.java

        override fun build2(): QrToolbarFragment {
            // The ids are copied onto the fragment that super.build2 returns, and a null result
            // throws.
            val frag = super.build2()!!
            frag.eventId = eventId
            frag.componentId = componentId
            return frag
        }

        fun setComponentId(componentId: Long) = apply { this.componentId = componentId }

        fun setEventId(eventId: Long) = apply { this.eventId = eventId }
    }
    // endregion
}
