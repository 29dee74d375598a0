/*
 * Shows a lobby block's items in a two-column grid, in one of two forms chosen by the builder's
 * hidden flag. In the hidden form the list is cut to four items, the subtitle view acts as a
 * show-more link and nested scrolling is off. Clicking that link opens a new nested
 * GridLobbyItemListFragment with hidden(false), which lists everything. Injection and view wiring
 * follow the same pattern as the carousel list, through EventLandingFragment's subcomponent.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyItemListBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class GridLobbyItemListFragment : BaseLobbyItemListFragment<FragmentLobbyItemListBinding>(), GridLobbyItemListView {

	@Inject
	lateinit var presenterLobbyItemList: GridLobbyItemListPresenter
	//region SONAR
	private var eventLandingSubComponent: EventLandingSubComponent? = null
	private val eventLandingComponent: EventLandingSubComponent
		get() {
			if (eventLandingSubComponent == null) {
				eventLandingSubComponent = EventLandingFragment.getComponent()
			}
			return eventLandingSubComponent!!
		}
	//endregion
	override fun onPreInit() {
		super.onPreInit()
		// Must follow super.onPreInit; presenterLobbyItemList is lateinit and stays unset until
		// this runs.
		eventLandingComponent.lobby(LobbyModule()).inject(this)
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, att: Boolean): FragmentLobbyItemListBinding {
		return FragmentLobbyItemListBinding.inflate(inflater, container, att)
	}

	override fun createMultiStateLayout(): MultiStateFrameLayout {
		return binding.multiStateLayout
	}

	override fun createContainerView(): ViewGroup {
		return binding.frameLayout
	}

	override fun createTitleView(): TextView {
		return binding.titleText
	}

	override fun createEmptyView(): TextView {
		return binding.subtitleText
	}

	override fun getEmptyViewVisibility(): Int {
		// Visible because the subtitle doubles as the show-more link, though setItems may still
		// hide it.
		return View.VISIBLE
	}

	override fun createRecycler(): RecyclerView {
		val recyclerView = binding.recyclerView

		return recyclerView
	}

	override fun setItems(itemList: ArrayList<Item>) {
		if (hidden) {
			// At most four items are listed here; the rest is reached through the show-more view
			if (itemList.size > 4) {
				emptyView?.visibility = getEmptyViewVisibility()
				super.setItems(ArrayList(itemList.take(4)))
			} else {
				emptyView?.visibility = View.GONE
				super.setItems(itemList)
			}
		} else {
			// In the full-list form every item is passed through, and the subtitle's visibility is
			// not touched here.
			super.setItems(itemList)
		}
	}

	override fun createPresenter(): GridLobbyItemListPresenter {
		return presenterLobbyItemList
	}

	override fun getPresenterView(): GridLobbyItemListView {
		return this
	}

	override fun createLayoutManager(): GridLayoutManager {
		return GridLayoutManager(baseActivity2, 2)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		// Reads binding only after super.onCreateView has inflated it. Nested scrolling is off
		// while the list is embedded in hidden form and on in the full-list fragment.
		binding.recyclerView.isNestedScrollingEnabled = !hidden
		return view
	}

	/**
	 * Show more opens a new nested fragment with the same event, timezone, block and saved state but
	 * hidden(false), so setItems shows the whole list there.
	 */
	override fun onEmptyClick() {
		// The page title is carried over as the nested fragment's title.
		addFragmentToParent2(savedViewState, NestFragment.Builder()
				.setTitle(title)
				.setFragment(Builder()
						.setEventId(eventId)
						.setTimezone(timezone)
						.hidden(false)
						.blockId(blockId)
						.setSavedViewState(savedViewState).build2())
				.build2())
	}

	//region BUILDER
	class Builder : BaseLobbyItemListFragment.Builder<FragmentLobbyItemListBinding, GridLobbyItemListFragment>() {
		override fun getFragmentClass(): Class<GridLobbyItemListFragment> {
			return GridLobbyItemListFragment::class.java
		}
	}
//endregion
}
