/*
 * Base for lobby blocks that list their children without endless scrolling or item decorations.
 * build2 copies the lobby id, block id, hidden flag and completion hooks onto the fragment.
 * onCreateView then reshapes the layout according to hidden, and onViewCreated asks the presenter
 * to load the block, which later names it through setBlockName. lobbyId, blockId, hidden and title
 * are registered in collectVariables for the base fragment to write back, while the completion
 * subject and state setter are held only by the instance. finish and onBlockFailed report a
 * numeric state together with the fragment tag through notifyBlockState.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import io.reactivex.rxjava3.subjects.CompletableSubject

abstract class BaseLobbyChildListFragment<
        ViewBindingType: ViewBinding,
        ChildType: LobbyBlockChildItem,
        ViewType: BaseLobbyChildListView<ChildType>>:
    BasePaginatedListFragment<
            ViewBindingType,
            ChildType,
            RecyclerView,
            BaseLobbyChildListAdapter<ChildType>,
            ViewType,
            BaseLobbyChildListPresenter<ChildType, ViewType>>(), BaseLobbyChildListView<ChildType> {
    protected var containerView: View? = null
    private var titleView: TextView? = null
    /**
     * Readable from outside the class, but assigned only in setupLayouts.
     */
    var emptyView: TextView? = null
        private set

    /**
     * Passed in parameter
     */
    var lobbyId: Long? = null
    /**
     * Nullable; it is passed to presenter.loadBlock as is, including null when the builder never
     * set it.
     */
    var blockId: Long? = null

    /**
     * Passed in parameter
     */
    var hidden: Boolean = false

    /**
     * Not set by the builder; it is filled by setBlockName and kept through collectVariables.
     */
    var title: String = ""
    private var completionSubject: CompletableSubject? = null
    private var stateSetter: OnAsyncSetter<BlockViewStateHolder>? = null

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun isEndlessScrollEnabled(): Boolean =
            false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view assigned in setupLayouts; a null emptyView simply gets no click listener.
        emptyView?.setOnClickListener { onEmptyClick() }

        // Loading starts only once the view exists, so callbacks such as setBlockName can reach
        // the title view.
        presenter.loadBlock(blockId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super.onCreateView, so the layout is adjusted on each view creation; any view
        // that is still null is skipped.
        updateLayout()

        return view
    }

    abstract fun createContainerView(): ViewGroup
    abstract fun createEmptyView(): TextView
    abstract fun createTitleView(): TextView?

    override fun setupLayouts(rootView: View): View {
        val returnedView = super.setupLayouts(rootView)

        containerView = createContainerView()
        emptyView = createEmptyView()
        titleView = createTitleView()

        return returnedView
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val list = super.collectVariables()

        list.addVariable(lobbyId) { lobbyId = it }
        list.addVariable(blockId) { blockId = it }
        list.addVariable(hidden) { hidden = it }
        list.addVariable(title) { title = it }

        return list
    }

    override fun setBlockName(name: String) {
        title = name
        // The field keeps the name even when there is no title view.
        titleView?.text = name
    }

    open fun onEmptyClick() {}

    override fun showContent() {
        super.showContent()
        containerView?.visibility = View.VISIBLE
    }

    fun onBlockFailed() {
        notifyBlockState(4)
        finishScreen()
    }

    protected open fun getEmptyViewVisibility(): Int {
        return View.VISIBLE
    }

    private fun updateLayout() {
        // When hidden is true, only the empty view's visibility is set, using the overridable
        // getEmptyViewVisibility. When it is false, the title and empty views are hidden and the
        // list views are stretched instead.
        if (hidden) {
            emptyView?.visibility = getEmptyViewVisibility()
        } else {
            titleView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            containerView?.let {
                val layoutParams = it.layoutParams
                if (layoutParams != null) {
                    // Reassigning the params, rather than only mutating them, makes the view
                    // request a new layout; a view with no params yet is left alone.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                }
                // Only the bottom padding is cleared; the other sides keep their values.
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
                it.setBackgroundColor(ResourceHelper.getColor(R.color.x))
            }
            stateLayout?.let {
                val layoutParams = it.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                }
            }
            recycler?.let {
                val layoutParams = it.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                }
            }
        }
    }

    abstract class Builder<ViewBindingType: ViewBinding, ChildType: LobbyBlockChildItem, ViewType: BaseLobbyChildListView<ChildType>, T : BaseLobbyChildListFragment<ViewBindingType, ChildType, ViewType>> :
        BaseFragment.CoreBuilder<Builder<ViewBindingType, ChildType, ViewType, T>, T>() {
        private var lobbyId: Long? = null
        private var blockId: Long? = null
        /**
         * The builder defaults leave lobbyId and blockId null and hidden false, so an unconfigured
         * fragment takes the stretched-list layout.
         */
        private var hidden = false

        private var completionSubject: CompletableSubject? = null
        private var stateSetter: OnAsyncSetter<BlockViewStateHolder>? = null

        fun lobbyId(lobbyId: Long?): Builder<ViewBindingType, ChildType, ViewType, T> {
            this.lobbyId = lobbyId
            return this
        }

        fun blockId(blockId: Long?): Builder<ViewBindingType, ChildType, ViewType, T> {
            this.blockId = blockId
            return this
        }

        fun completionSubject(completionSubject: CompletableSubject?): Builder<ViewBindingType, ChildType, ViewType, T> {
            this.completionSubject = completionSubject
            return this
        }

        fun stateSetter(stateSetter: OnAsyncSetter<BlockViewStateHolder>?): Builder<ViewBindingType, ChildType, ViewType, T> {
            this.stateSetter = stateSetter
            return this
        }

        fun hidden(hidden: Boolean): Builder<ViewBindingType, ChildType, ViewType, T> {
            this.hidden = hidden
            return this
        }

        override fun build2(): T {
            setRetainState(true)
            setKeepInBackStack(false)
            // super.build2() returns the fragment that these fields are copied onto; title is left
            // at its empty default.
            val fragment = super.build2()
            fragment.lobbyId = lobbyId
            fragment.blockId = blockId
            fragment.hidden = hidden
            fragment.completionSubject = completionSubject
            fragment.stateSetter = stateSetter

            return fragment
        }
    }

    override fun finish() {
        // State 0 is sent here and state 4 from onBlockFailed; the numbers are only passed through
        // into BlockViewStateHolder.
        completionSubject?.onComplete()
        notifyBlockState(0)
    }

    @Synchronized
    private fun notifyBlockState(state: Int) {
        // Drops the state silently when the fragment has no tag or no setter was given; the method
        // is synchronized on the fragment instance.
        val tag = tag
        if (tag != null) {
            val setter: OnAsyncSetter<BlockViewStateHolder>? = stateSetter
            if (setter != null) {
                setter.onValue(
                    BlockViewStateHolder(tag, state)
                )
            }
        }
    }

    override fun hasItems(): Boolean {
        // Reports the hidden flag, not the adapter's contents, to the base list fragment.
        return hidden
    }
}
