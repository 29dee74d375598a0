/*
 * Shows one event-lobby description block. On view creation it asks the presenter to load state
 * for blockId, and the presenter answers through updateViewState, which renders EventDescription
 * in a Compose view or calls onBlockFailed. The presenter is field-injected in onPreInit and
 * handed out by createPresenter, so that field must be injected before anything asks for the
 * presenter. The show-more action opens a second instance of this fragment for the same block,
 * built with enabled(false), inside a titled nested page.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentLobbyDescriptionBinding
import com.zalviren.carbon.provider.widget.EventDescription
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionView.ViewState
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.nest.NestFragment
import javax.inject.Inject

class LobbyDescriptionFragment
    : BaseLobbyModuleFragment<FragmentLobbyDescriptionBinding, LobbyDescriptionView>(), LobbyDescriptionView {

    @Inject
    lateinit var descriptionPresenter: LobbyDescriptionPresenter

    override fun onPreInit() {
        super.onPreInit()
        component.inject(this)
    }

    override fun getPresenterView(): LobbyDescriptionView = this

    // descriptionPresenter is lateinit, so calling this before component.inject has run throws
    // UninitializedPropertyAccessException.
    override fun createPresenter(): LobbyDescriptionPresenter = descriptionPresenter

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) = FragmentLobbyDescriptionBinding.inflate(inflater, container, attachToParent)

    override fun updateViewState(viewState: LobbyDescriptionView.ViewState) {
        if (viewState.isEnabled) {
            binding.composeView.setContent {
                CarbonTheme {
                    // The fragment's own enabled flag is passed through, along with the listener
                    // that opens the nested copy.
                    EventDescription(viewState, getShowMoreClickListener(), enabled)
                }
            }
        } else {
            onBlockFailed()
        }
    }

    // Opens the full description of this block in a nested page
    private fun getShowMoreClickListener(): OnAsyncSetter<Void?> = object : OnAsyncSetter<Void?> {
        override fun onDone() {
            // Builds a new LobbyDescriptionFragment for the same blockId with enabled(false) and
            // wraps it in a NestFragment titled with the description_title string.
            addFragmentToParent2(savedViewState, NestFragment.Builder()
                    .setFragment(Builder()
                            .blockId(blockId)
                            .enabled(false)
                            .build2())
                    .setTitle(ResourceHelper.getStringRes(R.string.description_title))
                    .build2())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only the bottom padding is zeroed when the fragment is not enabled; the other three
        // sides are kept. This runs after super.onCreateView so that the binding is read only
        // after the view has been created.
        if (!enabled) {
            binding.constraintLayout.setPadding(
                binding.constraintLayout.paddingLeft,
                binding.constraintLayout.paddingTop,
                binding.constraintLayout.paddingRight,
                0
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blockId of -1 means there is no block to load, so no presenter call is made and the
        // view stays without content.
        if (blockId != -1L) {
            descriptionPresenter.initializeViewState(blockId)
        }
    }

    // The constraint layout from the binding is returned as the container view.
    override fun createContainerView(): ViewGroup = binding.constraintLayout

    // Builder only supplies the fragment class. The show-more listener above uses it to create the
    // nested copy.
    class Builder : BaseLobbyModuleFragment.Builder<FragmentLobbyDescriptionBinding, LobbyDescriptionView, LobbyDescriptionFragment>() {
        override fun getFragmentClass() = LobbyDescriptionFragment::class.java
    }
}
