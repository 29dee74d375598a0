/*
 * Hosts the announcement list for one component beneath a toolbar that shows the component's name.
 * A Builder sets the component id, timezone and dependency subcomponent directly on the new
 * fragment instance. Of these, the id and timezone are also registered as saved variables. Before
 * init, the subcomponent is fetched from EventLandingFragment if none was supplied, and it injects
 * this fragment. Once the view exists, the title is set from the stored Component and an
 * AnnouncementListFragment is added with the same id, timezone and subcomponent.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAnnouncementsToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment
import io.realm.Realm

class AnnouncementsToolbarFragment :
    SimpleToolbarFragment<FragmentAnnouncementsToolbarBinding>() {

    private var subComponent: EventLandingSubComponent? = null
    /**
     * -1 and an empty string are the values kept when the Builder never sets them.
     */
    private var componentId = -1L
    private var timezone = ""

    /**
     * Falls back to EventLandingFragment's component only when none was passed in, and caches it
     * in the field. The list fragment later receives that same object.
     */
    private fun getSubComponent(): EventLandingSubComponent {
        if (subComponent == null) {
            subComponent = EventLandingFragment.getComponent()
        }
        return subComponent!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAnnouncementsToolbarBinding {
        return FragmentAnnouncementsToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    /**
     * Only componentId and timezone are registered, each with a setter lambda, so the base class
     * can write restored values back. The subcomponent is not included.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val variableHolders = super.collectVariables()!!
        addVariable(variableHolders, componentId) { value: Long -> componentId = value }
        addVariable(variableHolders, timezone) { input: String -> timezone = input }
        return variableHolders
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadComponent()
        showAnnouncementList()
    }

    /**
     * A successful request closes this screen by going back.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Also sets the back button's accessibility description as a side effect of supplying the
     * icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.navigation_back)
        return R.drawable.ic_navigation_back
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.announcements)
    }

    /**
     * The Realm is closed by use when the block ends. The toolbar title changes only when a
     * Component with componentId is found; otherwise the default title stays.
     */
    private fun loadComponent(): Component? {
        Realm.getDefaultInstance().use { realm ->
            val component = RealmInteractorImpl.findCopyById(
                realm,
                Component::class.java,
                componentId
            )
            if (component != null) {
                setToolbarTitle2(component.name)
            }
            return component
        }
    }

    /**
     * Passes the subComponent field as it stands, which holds the fetched component once
     * getSubComponent has run.
     */
    private fun showAnnouncementList() {
        addFragment(
            R.id.announcements_container, AnnouncementListFragment.Builder()
                .setSavedViewState(R.id.announcements_list)
                .setComponent(subComponent)
                .setComponentId(componentId)
                .setTimezone(timezone)
                .build2()
        )
    }

    protected override fun onPreInit() {
        super.onPreInit()
        val subComponent = getSubComponent()
        subComponent.inject(this)
    }

    class Builder :
        BaseFragment.CoreBuilder<Builder, AnnouncementsToolbarFragment>() {

        private var componentId = -1L
        private var subComponent: EventLandingSubComponent? = null
        private var timezone = ""

        protected override fun getFragmentClass(): Class<AnnouncementsToolbarFragment> {
            return AnnouncementsToolbarFragment::class.java
        }

        /**
         * The values go straight onto the created fragment through its private setters. Only
         * componentId and timezone are also covered by collectVariables.
         */
        override fun build2(): AnnouncementsToolbarFragment {
            val fragment = super.build2()!!
            fragment.setSubComponent(subComponent)
            fragment.setComponentId(componentId)
            fragment.setTimezone(timezone)
            return fragment
        }

        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun setSubComponent(subComponent: EventLandingSubComponent?): Builder {
            this.subComponent = subComponent
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun setSubComponent(subComponent: EventLandingSubComponent?) {
        this.subComponent = subComponent
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }
}
