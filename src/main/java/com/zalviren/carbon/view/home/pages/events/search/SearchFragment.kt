/*
 * Shows a search screen: a query field, plus a pager with tabs for upcoming and past event
 * results. A Dagger events subcomponent comes from the Builder or, lazily, from HomeActivity. A
 * search subcomponent is derived from it once and shared with this fragment, both result lists and
 * the access-code dialog. Submitted queries go to the presenter and reveal the tabs, and the
 * presenter answers through the SearchFragmentView callbacks. The accessCodeEnabled flag, set
 * before the view exists, picks the query hint and is passed to the children. Speech-recognition
 * results are copied into the query field.
 */
package com.zalviren.carbon.view.home.pages.events.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent
import com.zalviren.carbon.databinding.FragmentSearchBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class SearchFragment : BaseToolbarFragment<FragmentSearchBinding, SearchFragmentView, SearchFragmentPresenter>(), SearchFragmentView {

    @Inject
    lateinit var presenterSearchFragment: SearchFragmentPresenter

    /**
     * May be supplied by the Builder; otherwise obtainEventsComponent creates it on first use.
     */
    private var eventsComponent: EventsSubComponent? = null
    private var searchComponent: SearchSubComponent? = null
    private var accessCodeEnabled: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) = FragmentSearchBinding.inflate(inflater, container, attachToParent)

    /**
     * Creates the component only when none is held, so a Builder-supplied one takes precedence and
     * repeated calls reuse the same instance.
     */
    private fun obtainEventsComponent(): EventsSubComponent {
        if (eventsComponent == null) {
            eventsComponent = HomeActivity.getHomeControllerComponent().events(EventsModule())
        }
        return eventsComponent!!
    }

    /**
     * Built once on first call and reused, so the injected presenter and the child lists share one
     * search graph.
     */
    private fun obtainSearchComponent(): SearchSubComponent {
        if (searchComponent == null) {
            searchComponent = obtainEventsComponent().addSearch(SearchModule())
        }
        return searchComponent!!
    }

    /**
     * Injection fills presenterSearchFragment, which createPresenter returns; the lateinit field
     * throws if read before this runs.
     */
    override fun onPreInit() {
        super.onPreInit()
        obtainSearchComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout =
        binding.multiStateLayout

    override fun createPresenter() = presenterSearchFragment

    private fun setupSearchView() {
        val searchView = binding.searchView
        // Searchable info is attached only if the service lookup yields a SearchManager; otherwise
        // the query listener still works.
        val searchManager = baseActivity2.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(baseActivity2.componentName))
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets SearchView also run its default submit handling. clearFocus
            // drops the keyboard after the presenter receives the query.
            override fun onQueryTextSubmit(query: String): Boolean {
                Logger.debug(tag, "onQueryTextSubmit() called with: query = [$query]")
                presenterSearchFragment.onQuerySubmitted(query)
                showTabsAndList()
                searchView.clearFocus()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Logger.debug(tag, "onQueryTextChange() called with: newText = [$newText]")
                return false
            }
        })
    }

    /**
     * setupWithViewPager takes tab titles from the pager's adapter, which is why onViewCreated
     * calls setupViewPager first.
     */
    private fun setupTabLayout() {
        val tabLayout = binding.tabLayout
        tabLayout.isSmoothScrollingEnabled = false
        tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Both lists get the same search component, container id and access-code flag.
     * offscreenPageLimit equals the page count (2 here), so neither page is destroyed while the
     * user switches tabs.
     */
    private fun setupViewPager() {
        val adapter = BaseFragmentPagerTitleAdapter(childFragmentManager)
        adapter.addFragmentWithTitle(SearchUpcomingEventListFragment.Builder()
            .searchSubComponent(obtainSearchComponent())
            .setSavedViewState(R.id.s2)
            .inviteOnly(accessCodeEnabled)
            .build2(), ResourceHelper.getString(R.string.z4))
        adapter.addFragmentWithTitle(SearchPastEventListFragment.Builder()
            .searchSubComponent(obtainSearchComponent())
            .setSavedViewState(R.id.s2)
            .inviteOnly(accessCodeEnabled)
            .build2(), ResourceHelper.getString(R.string.x4))
        val viewPager = binding.viewPager
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
    }

    /**
     * The tabs and the anchor view are made visible on each query submit.
     */
    private fun showTabsAndList() {
        binding.tabLayout.visibility = View.VISIBLE
        binding.anchorView.visibility = View.VISIBLE
    }

    /**
     * Order matters: the adapter must exist before the tabs bind to the pager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupTabLayout()
        setupSearchView()
    }

    /**
     * As a side effect, also sets the navigation icon's content description on the toolbar.
     */
    override fun getNavigationIconRes(): Int {
            toolbar.setNavigationContentDescription(R.string.c)
            return R.drawable.v
        }

    override fun getTitle() = ""

    override fun getPresenterView(): SearchFragmentView =
        this

    /**
     * Only stores the flag. decorateView and setupViewPager read it later, so it must be set
     * before the view is built to affect the hint and the children.
     */
    fun updateAccessCodeMode(accessCodeEnabled: Boolean) {
        this.accessCodeEnabled = accessCodeEnabled
    }

    /**
     * The hint depends on accessCodeEnabled. Tapping the surrounding layout asks the presenter to
     * handle a search request.
     */
    override fun decorateView(view: View): View {
        val decoratedView = super.decorateView(view)
        val searchBarEditText = binding.searchView
        searchBarEditText.isIconifiedByDefault = false
        if (accessCodeEnabled) searchBarEditText.queryHint = ResourceHelper.getString(R.string.q4)
        else searchBarEditText.queryHint = ResourceHelper.getString(R.string.r4)
        binding.constraintLayout.setOnClickListener { presenterSearchFragment.onSearchRequested() }
        return decoratedView
    }

    /**
     * After the base success handling, leaves the screen by pressing back.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    override fun showMessageDialog(title: String, message: String) {
        EventHelper.showInfoDialog(dialogManager, title, message)
    }

    /**
     * Opens the access-code dialog with the same two components and container id, and its title
     * varies with the access-code flag.
     */
    override fun onSearchHistoryCleared() {
        AccessCodeDialogFragment.Builder()
            .withAlternateTitle(accessCodeEnabled)
            .withEventsSubComponent(obtainEventsComponent())
            .withSearchSubComponent(obtainSearchComponent())
            .setContainerId(R.id.s2)
            .showWithManager(childFragmentManager)
    }

    override fun getDefaultResId(): Int {
        return 2
    }

    /**
     * Saves accessCodeEnabled so it can be restored; the restored value is cast straight to
     * Boolean.
     */
    override fun collectVariables() = super.collectVariables().apply {
        add(VariableHolder(accessCodeEnabled, object : OnAsyncSetter<Any> {
            override fun onValue(value: Any) {
                setAccessCodeEnabled(this@SearchFragment, value as Boolean)
            }
        }))
    }

    /**
     * Only request code 9999 with RESULT_OK is consumed here; any other result, including 9999
     * with another code, goes to the superclass. The first recognized string, if non-empty, fills
     * the field without submitting it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the speech recognition request
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (result != null && ListUtils.isNotEmpty(result)) {
                    val query = result[0]
                    if (query != null && !TextUtils.isEmpty(query)) {
                        binding.searchView.setQuery(query, false)
                    }
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the soft keyboard while the activity is still reachable, before the base teardown
     * runs.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    /**
     * build2 pushes the component and the access-code flag onto the new fragment before it is
     * shown.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, SearchFragment>() {

        private var eventsComponent: EventsSubComponent? = null
        private var accessCodeEnabled = false

        override fun getFragmentClass() = SearchFragment::class.java

        override fun build2() = super.build2().apply {
            setEventsComponent(this, this@Builder.eventsComponent)
            updateAccessCodeMode(this@Builder.accessCodeEnabled)
        }

        fun eventsComponent(eventsComponent: EventsSubComponent?) = apply { this.eventsComponent = eventsComponent }

        fun accessCodeEnabled(accessCodeEnabled: Boolean) = apply { this.accessCodeEnabled = accessCodeEnabled }
    }

    companion object {

        private fun setEventsComponent(
            searchFragment: SearchFragment,
            value: EventsSubComponent?
        ) {
            searchFragment.eventsComponent = value
        }

        private fun setAccessCodeEnabled(
            searchFragment: SearchFragment,
            value: Boolean
        ) {
            searchFragment.accessCodeEnabled = value
        }
    }
}
