/*
 * Shows a toolbar screen with two tappable option rows, and each row opens a URL through an
 * injected OpenUriProvider. The invite row also records a telemetry event first. The Builder can
 * hand in an events subcomponent, which onPreInit uses to fill the injected fields, so the click
 * handlers rely on that injection having run. Each row is inflated from a shared item layout and
 * appended to the content layout in call order. When the base class reports a successful request,
 * the fragment asks its host activity to go back.
 */
package com.zalviren.carbon.view.event.learnmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.FragmentLearnMoreBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class LearnMoreToolbarFragment : SimpleToolbarFragment<FragmentLearnMoreBinding>() {

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set only by Builder.build2 right after the fragment is created; it stays null when the
     * builder was given none.
     */
    private var eventsSubComponent: EventsSubComponent? = null

    // Falls back to a fresh subcomponent when the builder supplied none.
    private val eventsSubComponent1: EventsSubComponent
        get() {
            if (eventsSubComponent == null) {
                eventsSubComponent = HomeActivity.getHomeControllerComponent().events(EventsModule())
            }
            return eventsSubComponent!!
        }

    override fun getTitle(): String =
        ResourceHelper.getStringRes(R.string.learn_more)

    override fun onPreInit() {
        super.onPreInit()
        // Injection runs here, before onViewCreated adds the clickable rows, so openUriProvider
        // and telemetry are set before any listener can use them.
        eventsSubComponent1.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLearnMoreBinding {
        return FragmentLearnMoreBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): LearnMoreToolbarFragment {
        return this
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // Runs after the base class shows the success state, then asks the host activity to go
        // back.
        pressActivityBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are appended in call order, so the FAQ row ends up above the invite row.
        addSecondaryOption()
        addPrimaryOption()
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation content description as a side effect of supplying the back-arrow
        // icon.
        toolbar.setNavigationContentDescription(R.string.navigate_up)
        return R.drawable.ic_arrow_back
    }

    private fun addPrimaryOption() {
        addOption(
            R.drawable.ic_rectangle_27,
            R.string.invite_a_friend_option, R.string.invite_a_friend_description
        ) {
            // The telemetry event is recorded before the referral URL is opened.
            telemetry.trackNoArgs()
            openUriProvider.openUrl(EventHelper.getReferralUrl())
        }
    }

    private fun addSecondaryOption() {
        addOption(R.drawable.pic_info_circle_black, R.string.faq, R.string.faq_description) {
            openUriProvider.openUrl(ResourceHelper.getStringRes(R.string.faq_link))
        }
    }

    /**
     * Each call adds one more row. The row is inflated with attachToParent false so it takes its
     * layout params from contentLayout, and it is then added explicitly with addView.
     */
    private fun addOption(@DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int, listener: View.OnClickListener) {
        val layout = binding.contentLayout
        val option = layoutInflater.inflate(R.layout.item_learn_more_option, layout, false)

        ((option.findViewById<View>(R.id.iv_icon)) as ImageView).setImageResource(iconRes)
        ((option.findViewById<View>(R.id.tv_title)) as TextView).setText(titleRes)
        ((option.findViewById<View>(R.id.tv_subtitle)) as TextView).setText(subtitleRes)

        option.setOnClickListener(listener)

        layout.addView(option)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, LearnMoreToolbarFragment>() {

        private var eventsSubComponent: EventsSubComponent? = null

        override fun getFragmentClass(): Class<LearnMoreToolbarFragment> {
            return LearnMoreToolbarFragment::class.java
        }

        /**
         * The subcomponent is copied onto the instance created by the base builder, which is a
         * plain field assignment on that object.
         */
        override fun build2(): LearnMoreToolbarFragment {
            val fragment = super.build2()!!
            fragment.eventsSubComponent = this.eventsSubComponent
            return fragment
        }

        /**
         * Optional; if it is never called, the fragment builds its own subcomponent lazily through
         * eventsSubComponent1.
         */
        fun withEventsSubComponent(eventsSubComponent: EventsSubComponent): Builder {
            this.eventsSubComponent = eventsSubComponent
            return this
        }

    }

}
