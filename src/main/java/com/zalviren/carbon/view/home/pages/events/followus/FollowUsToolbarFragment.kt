/*
 * Shows a toolbar screen that hosts FollowUsListFragment in R.id.follow_us_container and titles it
 * with the name of the Realm Component stored under componentId. The Builder copies componentId
 * and an optional EventLandingSubComponent onto a new instance. onPreInit injects the fragment
 * from that sub-component, or from EventLandingFragment.getComponent() when none was given. Once
 * the view exists, the title is looked up and the list fragment is added with the same
 * sub-component and componentId. A successful request closes the screen.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentFollowUsToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment
import io.realm.Realm

/**
 * Frame for [FollowUsListFragment]
 */
class FollowUsToolbarFragment : SimpleToolbarFragment<FragmentFollowUsToolbarBinding>() {

    /**
     * Set by Builder.build2 or lazily by getSubComponent, then passed to the list fragment, so
     * both use one sub-component.
     */
    private var subComponent: EventLandingSubComponent? = null

    /**
     * Id of the Component to show; -1 until the Builder or the collectVariables setter supplies
     * one.
     */
    private var componentId: Long = -1

    override fun onPreInit() {
        super.onPreInit()
        // Uses the sub-component from the Builder when one was passed; otherwise it uses the one
        // from EventLandingFragment.
        getSubComponent().inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup,
        attachToParent: Boolean
    ): FragmentFollowUsToolbarBinding = FragmentFollowUsToolbarBinding.inflate(inflater, container, attachToParent)

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // Leaves the screen once the request behind it succeeds.
        pressActivityBack()
    }

    override fun getDefaultResId(): Int = 1

    override fun getTitle(): String = ResourceHelper.getStringRes(R.string.follow_us_title)

    override fun getNavigationIconRes(): Int {
        // Sets the icon's accessibility label as a side effect each time the icon resource is
        // requested.
        toolbar.setNavigationContentDescription(R.string.navigation_description)
        return R.drawable.ic_navigation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls read componentId, so it must be set before the view is created.
        loadComponentName()
        loadFollowUsList()
    }

    private fun loadFollowUsList() {
        addFragment(
            R.id.follow_us_container,
            FollowUsListFragment.Builder()
                .setLandingComponent(subComponent)
                .setEventId(componentId)
                .build2()
        )
    }

    private fun loadComponentName() {

        val realm = Realm.getDefaultInstance()

        // use closes the Realm when the block ends, even if the lookup throws. When no Component
        // matches, the toolbar title is not changed.
        realm.use {
            val component = RealmInteractorImpl.findCopyById(it, Component::class.java, componentId)

            if (component != null) {
                setToolbarTitle2(component.name)
            }
        }
    }

    /**
     * Because the first result is stored, loadFollowUsList later passes on the same instance used
     * for injection.
     */
    private fun getSubComponent(): EventLandingSubComponent {
        return if (subComponent == null) {
            // create once and keep it for later calls
            EventLandingFragment.getComponent().also { subComponent = it }
        } else {
            subComponent!!
        }
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        // collect from super
        val list = super.collectVariables()

        // Registers componentId with a setter that casts the incoming value back to Long and
        // writes it into this field.
        list.add(VariableHolder(componentId, object : OnAsyncSetter<Any> { override fun onValue(value: Any) { componentId = value as Long } }))

        return list
    }

    class Builder : BaseFragment.CoreBuilder<Builder, FollowUsToolbarFragment>() {
        private var subComponent: EventLandingSubComponent? = null

        private var componentId: Long = -1

        override fun getFragmentClass(): Class<FollowUsToolbarFragment> {
            return FollowUsToolbarFragment::class.java
        }

        override fun build2(): FollowUsToolbarFragment {
            // create fragment instance from super
            val fragment = super.build2()
            // apply all variables here
            fragment.subComponent = subComponent
            // A null sub-component copied here makes getSubComponent fetch one on first use.
            fragment.componentId = componentId
            return fragment
        }

        fun withComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun withSubComponent(subComponent: EventLandingSubComponent?): Builder {
            this.subComponent = subComponent
            return this
        }

    }

}
