/*
 * Shows one lobby block's image in a fragment through a Compose network image. onPreInit injects
 * the presenter, onViewCreated asks it to load the block named by blockId, and the presenter
 * answers through updateViewState with a ViewState. Cover images are boxed to a fixed 2:1 ratio
 * and stretched to fit it, while other images fill the width. collectVariables adds a setter so
 * blockId can be assigned from outside before the load starts.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentLobbyImageBinding
import com.zalviren.carbon.provider.widget.CarbonNetworkImage
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import javax.inject.Inject

class LobbyImageFragment :
    BaseLobbyModuleFragment<FragmentLobbyImageBinding, LobbyImageView>(),
    LobbyImageView {

    @Inject
    lateinit var imagePresenter: LobbyImagePresenter

    /**
     * Width divided by height, so a 360dp wide cover image is drawn 180dp tall.
     */
    private val aspectRatio = 2f

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentLobbyImageBinding {
        return FragmentLobbyImageBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): LobbyImageView {
        return this
    }

    override fun createPresenter(): LobbyImagePresenter {
        return imagePresenter
    }

    override fun onPreInit() {
        super.onPreInit()
        // Must run before imagePresenter is read, because reading a lateinit property before it is
        // assigned throws.
        component.inject(this)
    }

    override fun updateViewState(viewState: LobbyImageView.ViewState) {
        // Starts as the empty modifier, and only the cover branch adds the ratio constraint.
        var modifier: Modifier = Modifier

        // Cover images are drawn at a fixed aspect ratio, other images fill the width
        val contentScale: ContentScale = if (viewState.isCoverImage) {
            modifier = modifier.aspectRatio(aspectRatio)
            // FillBounds stretches the image to the 2:1 box without keeping the image's own
            // proportions.
            ContentScale.FillBounds
        } else {
            ContentScale.FillWidth
        }

        // Each call sets fresh content, so the last state delivered is the one shown.
        binding!!.composeView.setContent {
            val accessibilityImageUrlHolder = AccessibilityImageUrlHolder(
                viewState.imageUrl,
                viewState.imageAltText,
                viewState.imageIsDecorative
            )

            CarbonNetworkImage(
                modifier = modifier,
                accessibilityImageUrlHolder = accessibilityImageUrlHolder,
                scale = contentScale,
                placeholderRes = R.drawable.image_placeholder,
                errorRes = R.drawable.image_placeholder
            )
        }

        finish()
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        // Registers the current blockId together with a setter that expects the incoming value to
        // be a Long.
        variables.add(VariableHolder(this.blockId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                blockId = input as Long
            }
        }))
        return variables
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load uses whatever blockId holds by the time the view exists.
        imagePresenter.executeBlock(this.blockId)
    }

    override fun createContainerView(): ViewGroup {
        return binding!!.frame
    }

    /**
     * Gives the base builder the concrete fragment class to create.
     */
    class Builder : BaseLobbyModuleFragment.Builder<FragmentLobbyImageBinding, LobbyImageView, LobbyImageFragment>() {
        override fun getFragmentClass(): Class<LobbyImageFragment> =
                LobbyImageFragment::class.java
    }
}
