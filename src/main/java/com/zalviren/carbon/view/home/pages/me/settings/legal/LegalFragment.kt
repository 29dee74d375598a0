/*
 * Legal screen that links to the terms of service and privacy policy, plus an optional second
 * block for a custom entity's terms. Dependencies come from a settings subcomponent that the
 * builder can supply; if none is supplied, one is created from the home controller component on
 * first use. Injection in onPreInit must happen before createPresenter reads presenterLegal, or
 * the lateinit access throws. The presenter loads both detail records and calls showTosDetails,
 * which binds click handlers that open each URL.
 */
package com.zalviren.carbon.view.home.pages.me.settings.legal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent
import com.zalviren.carbon.databinding.FragmentLegalBinding
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class LegalFragment : BaseToolbarFragment<FragmentLegalBinding, LegalView, LegalPresenter>(),
    LegalView {

    @Inject
    lateinit var presenterLegal: LegalPresenter

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    private var subComponent: SettingsSubComponent? = null

    private fun setSubComponent(component: SettingsSubComponent?) {
        subComponent = component
    }

    /**
     * Reuses the supplied or cached subcomponent; otherwise it builds one from the home controller
     * component and caches it, so later reads return the same instance.
     */
    private val orCreateSubComponent: SettingsSubComponent
        get() {
            return subComponent ?: HomeActivity.getHomeControllerComponent()
                .me(MeModule())
                .settings(SettingsModule())
                .also {
                    subComponent = it
                }
        }

    companion object {

        fun injectSubComponent(fragment: LegalFragment, subComponent: SettingsSubComponent?) {
            fragment.setSubComponent(subComponent)
        }
    }

    class Builder : BaseFragment.CoreBuilder<Builder, LegalFragment>() {

        private var subComponent: SettingsSubComponent? = null

        override fun getFragmentClass(): Class<LegalFragment> =
            LegalFragment::class.java

        /**
         * The non-null assertion throws if the base builder returns null; a null subcomponent here
         * leaves the fragment to build its own in onPreInit.
         */
        override fun build2(): LegalFragment {
            return super.build2()!!.also {
                injectSubComponent(it, subComponent)
            }
        }

        fun withSubComponent(subComponent: SettingsSubComponent?): Builder = apply {
            this.subComponent = subComponent
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // The lateinit fields presenterLegal and openUriProvider are filled here and must not be
        // read before this call.
        orCreateSubComponent.inject(this)
    }

    override fun getTitle(): String = ResourceHelper.getStringRes(R.string.Q4)

    override fun getPresenterView(): LegalView = this

    override fun createPresenter(): LegalPresenter = presenterLegal

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentLegalBinding {
        return FragmentLegalBinding.inflate(inflater, container, attachToParent)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.multiState

    /**
     * Sets the navigation content description as a side effect of supplying the icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun showTosDetails(tosDetail: TosDetail?, privacyDetail: TosDetail?) {
        // Both main links read only tosDetail; a null record or a null URL falls back to a string
        // resource, so these handlers are always bound.
        val tosUrl = tosDetail?.termsOfServiceUrl ?: ResourceHelper.getStringRes(R.string.D5)
        val privacyUrl = tosDetail?.privacyPolicyUrl ?: ResourceHelper.getStringRes(R.string.N3)

        binding.noteView.setOnClickListener {
            openUriProvider.openUrl(tosUrl)
        }
        binding.footerView.setOnClickListener {
            openUriProvider.openUrl(privacyUrl)
        }

        // The custom block appears only when the flag is enabled and privacyDetail exists and has
        // custom terms; otherwise the second section keeps whatever visibility the layout gives
        // it.
        if (CarbonAppInfoHelper.isFlagEnabled() && privacyDetail != null && privacyDetail.hasCustomPrivacyTerms) {
            val tosName = privacyDetail.entityName ?: ResourceHelper.getStringRes(R.string.l1)
            val custTosUrl = privacyDetail.termsOfServiceUrl
                ?: ResourceHelper.getStringRes(R.string.E5)
            val custPrivacyUrl = privacyDetail.privacyPolicyUrl ?: ResourceHelper.getStringRes(R.string.O3)

            binding.titleView.text = tosName
            // Each custom link is shown only when its URL is non-empty, and secondLinear is shown
            // if either is; for example, an empty terms URL with a set privacy URL shows
            // secondLinear and bodyView but not linkView.
            if (TextUtilsFrame.isNotEmptyString(custTosUrl)) {
                binding.secondLinear.show()
                binding.linkView.show()
                binding.linkView.setOnClickListener {
                    openUriProvider.openUrl(custTosUrl)
                }
            }
            if (TextUtilsFrame.isNotEmptyString(custPrivacyUrl)) {
                binding.secondLinear.show()
                binding.bodyView.show()
                binding.bodyView.setOnClickListener {
                    openUriProvider.openUrl(custPrivacyUrl)
                }
            }
        }
    }

    /**
     * A successful request closes the screen by pressing back.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }
}
