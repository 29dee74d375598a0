/*
 * Toolbar fragment of the wall screen that owns the wall list and opens post creation. It lazily
 * resolves an event-landing component, derives a WallListSubComponent from it once, and injects
 * itself through that subcomponent in onPreInit. When its view is created, it titles the toolbar
 * with the name of the stored Component found by componentId and fills the search hint from the
 * current profile's first name. It then adds a WallListFragment to R.id.F2 with the same id,
 * timezone and event id. Tapping the search area adds a PostCreateToolbarFragment into R.id.I2
 * that shares the cached list subcomponent, and a successful request triggers a back press on the
 * activity.
 */
package com.zalviren.carbon.view.home.pages.events.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.databinding.FragmentWallToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import io.realm.Realm

class WallToolbarFragment : BaseToolbarFragment<FragmentWallToolbarBinding, WallToolbarView, WallToolbarPresenter>(), WallToolbarView {

    private var listFragment: WallListFragment? = null
    private var landingComponent: EventLandingSubComponent? = null
    private var listComponent: WallListSubComponent? = null

    private var componentId: Long = -1

    private var eventId: Long = -1

    private var timezone = ""

    /**
     * Returns the component given through the Builder, or else fetches it from
     * EventLandingFragment and keeps it for later calls.
     */
    private fun getLandingComponent(): EventLandingSubComponent {
        if (landingComponent == null) {
            landingComponent = EventLandingFragment.getComponent()
        }
        return landingComponent as EventLandingSubComponent
    }

    /**
     * Created once and cached, so the injection in onPreInit and every post-creation fragment
     * opened from the click listener share one subcomponent instance.
     */
    private fun getListComponent(): WallListSubComponent {
        if (listComponent == null) {
            listComponent = getLandingComponent().wall(WallListModule())
        }
        return listComponent!!
    }

    override fun onPreInit() {
        super.onPreInit()
        getListComponent().inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentWallToolbarBinding {
        return FragmentWallToolbarBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): WallToolbarView {
        return this
    }

    override fun createPresenter(): WallToolbarPresenter {
        return WallToolbarPresenterImpl()
    }

    /**
     * Called by the nested Builder; null is accepted because getLandingComponent falls back to
     * EventLandingFragment when the field is empty.
     */
    protected fun setLandingComponent(landingComponent: EventLandingSubComponent?) {
        this.landingComponent = landingComponent
    }

    /**
     * After the base handling, leaves this screen by pressing back on the hosting activity.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    override fun collectVariables(): List<VariableHolder> {
        return super.collectVariables().apply {
            addVariable(componentId) { componentId = it }
            addVariable(timezone) { timezone = it }
            addVariable(eventId) { eventId = it }
        }
    }

    /**
     * These private setters are reachable from the nested Builder, which is their only caller
     * here.
     */
    private fun storeComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun storeTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun storeEventId(eventId: Long) {
        this.eventId = eventId
    }

    /**
     * loadComponent runs before the list is added, and the hint is set only when a current profile
     * exists. The list fragment receives componentId as its post id and R.id.I2 as its saved view
     * state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadComponent()

        SessionManager.getCurrentProfile()?.let {
            binding.searchInput.hint = ResourceHelper.getFormattedString(R.string.B6, it.firstName)
        }

        listFragment = WallListFragment.Builder()
                .setSavedViewState(R.id.I2)
                .setEventLandingComponent(landingComponent)
                .setRetainState(true)
                .setPostId(componentId)
                .setTimezone(timezone)
                .setEventId(eventId)
                .build2()
        addFragment(R.id.F2, listFragment!!)

        binding.searchLayout.setOnClickListener(clickListener)
        binding.searchInput.setOnClickListener(clickListener)
    }

    /**
     * As a side effect, this also sets the navigation button's content description before
     * returning the icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun getTitle(): String {
        return ResourceHelper.getString(R.string.u6)
    }

    // uses the stored component's name as the toolbar title
    private fun loadComponent() {
        // use closes the Realm instance when the block ends, including when an exception is
        // thrown; if no Component matches componentId, setToolbarTitle2 is not called.
        Realm.getDefaultInstance().use { realm ->
            RealmInteractorImpl.findCopyById(realm, Component::class.java, componentId)?.let { component ->
                setToolbarTitle2(component.name)
            }
        }
    }

    class Builder : BaseFragment.CoreBuilder<Builder, WallToolbarFragment>() {

        private var landingComponent: EventLandingSubComponent? = null
        private var componentId: Long = -1
        private var eventId: Long = -1
        private var timezone: String = ""

        fun withComponentId(id: Long): Builder {
            componentId = id
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        override fun getFragmentClass(): Class<WallToolbarFragment> {
            return WallToolbarFragment::class.java
        }

        fun withLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

        /**
         * Values are pushed onto the built instance after super.build, so they survive recreation
         * only through collectVariables.
         */
        override fun build2(): WallToolbarFragment {
            val fragment = super.build2()
            // landingComponent may still be null here; getLandingComponent then resolves it on
            // first use.
            fragment.setLandingComponent(landingComponent)
            fragment.storeComponentId(componentId)
            fragment.storeTimezone(timezone)
            fragment.storeEventId(eventId)
            return fragment
        }
    }

    /**
     * Shared by the search layout and the search input, so tapping either one opens the same
     * post-creation screen for this event and component.
     */
    private val clickListener = View.OnClickListener {
        Logger.debug(tag, "onRelativeCreatePostClick() called")
        addChildFragment(R.id.I2, PostCreateToolbarFragment.Builder()
                .setSubComponent(getListComponent())
                .setEventId(eventId)
                .setComponentId(componentId)
                .build2())
    }
}
