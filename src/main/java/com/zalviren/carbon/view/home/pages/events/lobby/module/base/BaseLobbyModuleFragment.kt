/*
 * Base for lobby module fragments that carry a block id and an enabled flag, expose a lazily
 * created lobby dependency component, and report their outcome to a listener. A subclass's Builder
 * copies its settings into the fragment in build2. collectVariables registers blockId and enabled
 * with the base fragment so they can be written back later; the completion subject, state setter
 * and component live only on the instance. Both finish and onBlockFailed go through
 * notifyBlockState, which pairs the fragment tag with a numeric state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.BaseFragmentPresenter
import io.reactivex.rxjava3.subjects.CompletableSubject

abstract class BaseLobbyModuleFragment<
        ViewBindingType: ViewBinding,
        ViewType: BaseLobbyModuleView>: BaseFragment<ViewBindingType, ViewType, BaseFragmentPresenter<ViewType>>(), BaseLobbyModuleView {
    private var containerView: View? = null
    protected var enabled: Boolean = true
    protected var blockId: Long = -1L
    private var stateSetter: OnAsyncSetter<BlockViewStateHolder>? = null

    private var lobbyComponent: LobbySubComponent? = null

    /**
     * Completed by finish(); when it is null, no completion is signalled.
     */
    private var completionSubject: CompletableSubject? = null

    abstract fun createContainerView(): ViewGroup

    override fun setupLayouts(rootView: View): View {
        val returnedView = super.setupLayouts(rootView)

        // Runs after super.setupLayouts; until this assignment containerView is null, and
        // showContent skips it.
        containerView = createContainerView()

        return returnedView
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val list = super.collectVariables()

        list.addVariable(blockId) { blockId = it }
        list.addVariable(enabled) { enabled = it }

        return list
    }

    protected val component: LobbySubComponent
        get() {
            var current = lobbyComponent
            if (current == null) {
                // Created on first read and cached, so every later read returns the same
                // subcomponent unless build2 preset one.
                current = EventLandingFragment.getComponent().lobby(
                    LobbyModule()
                )
                lobbyComponent = current
            }

            return current
        }

    override fun showContent() {
        super.showContent()
        containerView?.visibility = View.VISIBLE
    }

    abstract class Builder<ViewBindingType: ViewBinding, ViewT : BaseLobbyModuleView,
            T : BaseLobbyModuleFragment<ViewBindingType, ViewT>>: BaseFragment.CoreBuilder<Builder<ViewBindingType, ViewT, T>, T>() {
        private var blockId: Long = -1L
        private var completionSubject: CompletableSubject? = null
        private var component: LobbySubComponent? = null
        /**
         * Defaults to false, unlike the fragment's own default of true, so a fragment built
         * without calling enabled() ends up disabled.
         */
        private var enabled = false
        private var stateSetter: OnAsyncSetter<BlockViewStateHolder>? = null

        fun blockId(blockId: Long): Builder<ViewBindingType, ViewT, T> {
            this.blockId = blockId
            return this
        }

        fun completionSubject(completionSubject: CompletableSubject?): Builder<ViewBindingType, ViewT, T> {
            this.completionSubject = completionSubject
            return this
        }

        fun enabled(enabled: Boolean): Builder<ViewBindingType, ViewT, T> {
            this.enabled = enabled
            return this
        }

        fun stateSetter(stateSetter: OnAsyncSetter<BlockViewStateHolder>?): Builder<ViewBindingType, ViewT, T> {
            this.stateSetter = stateSetter
            return this
        }

        override fun build2(): T {
            // These are configured on the base builder before super.build2() creates the fragment;
            // the fields below are then copied onto that instance.
            setRetainState(true)
            setKeepInBackStack(false)
            val fragment = super.build2()
            fragment.blockId = blockId
            fragment.completionSubject = completionSubject
            fragment.lobbyComponent = component
            fragment.enabled = enabled
            fragment.stateSetter = stateSetter

            return fragment
        }
    }

    override fun finish() {
        // The subject is signalled before the state is reported to the setter.
        completionSubject?.onComplete()
        notifyBlockState(0)
    }

    open fun onBlockFailed() {
        notifyBlockState(4)
        finishScreen()
    }

    @Synchronized
    private fun notifyBlockState(state: Int) {
        // Without a fragment tag or a setter the state is dropped silently; the tag is the only
        // identifier placed in the holder.
        val tag = tag
        if (tag != null) {
            val setter = stateSetter
            if (setter != null) {
                setter.onValue(BlockViewStateHolder(tag, state))
            }
        }
    }
}
