/*
 * Shows a lobby block's items as a horizontal carousel that fits two items across the screen. The
 * shared list behaviour comes from BaseLobbyItemListFragment, and this class supplies the parts it
 * needs: the views from FragmentLobbyItemListBinding, a horizontal LinearLayoutManager, a
 * CarouselLobbyItemAdapter and the presenter. The presenter is injected in onPreInit through the
 * subcomponent held by EventLandingFragment, so that component must exist before this fragment
 * starts. The side padding set in createRecycler is read back by the adapter when it sizes each
 * item.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyItemListBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.adapter.CarouselLobbyItemAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.PagerSnapWithSpanCountHelper
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class CarouselLobbyItemListFragment : BaseLobbyItemListFragment<FragmentLobbyItemListBinding>(), CarouselLobbyItemListView {

	@Inject
	lateinit var presenterLobbyItemList: CarouselLobbyItemListPresenter
	//region SONAR
	private var eventLandingSubComponent: EventLandingSubComponent? = null
	private val eventLandingComponent: EventLandingSubComponent
		get() {
			// Fetched once and then cached; if getComponent returns null, the !! below throws a
			// NullPointerException.
			if (eventLandingSubComponent == null) {
				eventLandingSubComponent = EventLandingFragment.getComponent()
			}
			return eventLandingSubComponent!!
		}
	//endregion
	override fun onPreInit() {
		super.onPreInit()
		// Runs after super.onPreInit so the base setup is done first; presenterLobbyItemList is
		// lateinit and throws if it is read before this injection.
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
		// Unlike the grid list, the subtitle view stays hidden in the carousel.
		return View.GONE
	}

	override fun createRecycler(): RecyclerView {
		val recyclerView = binding.recyclerView
		// Start and end padding matter to the adapter: CarouselLobbyItemAdapter subtracts them
		// from the screen width before halving it, so changing this dimension changes the item
		// width.
		val itemMarginSize = ResourceHelper.getDimensionPixelSize2(R.dimen.carousel_lobby_item_list_padding)
		recyclerView!!.setPadding(itemMarginSize, recyclerView.paddingTop, itemMarginSize, recyclerView.paddingBottom)
		// The 2 matches the two items per screen that the adapter sizes for.
		val pagerSnapHelper = PagerSnapWithSpanCountHelper(2, false)
		pagerSnapHelper.attachToRecyclerView(recyclerView)
		return recyclerView
	}

	override fun setItems(itemList: ArrayList<Item>) = super.setItems(itemList)

	override fun createPresenter(): CarouselLobbyItemListPresenter {
		return presenterLobbyItemList
	}

	override fun getPresenterView(): CarouselLobbyItemListView {
		return this
	}

	override fun createAdapter(): CarouselLobbyItemAdapter {
		return CarouselLobbyItemAdapter(itemClickListener)

	}

	override fun createLayoutManager(): LinearLayoutManager {
		return LinearLayoutManager(baseActivity2, LinearLayoutManager.HORIZONTAL, false)
	}

	//region BUILDER
	class Builder : BaseLobbyItemListFragment.Builder<FragmentLobbyItemListBinding, CarouselLobbyItemListFragment>() {
		override fun getFragmentClass(): Class<CarouselLobbyItemListFragment> {
			return CarouselLobbyItemListFragment::class.java
		}
	}
//endregion
}
