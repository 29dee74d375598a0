/*
 * Shows event search results as a vertical, endlessly scrolling list and turns user actions into
 * presenter calls. A subclass supplies the presenter, usually injected through getSearchComponent.
 * Taps on a row's join image go to joinEvent or requestAccess, and dialogs for join codes, invite
 * emails and errors send their input back to the presenter. The builder turns on state retention
 * and sets the invite-only flag on the built fragment, and collectVariables registers that flag
 * with the base so it can be set again. Empty states are built from two text spans, and the first
 * span depends on that flag.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent
import com.zalviren.carbon.databinding.FragmentEventListLineBinding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.zalviren.carbon.view.home.pages.events.search.adapter.SearchEventAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

abstract class SearchResultListFragment : EventListFragment<FragmentEventListLineBinding, SearchEventAdapter, SearchResultView, SearchResultPresenter>(), SearchResultView {

    /**
     * Set by a builder or created lazily by getSearchComponent; it stays null until one of these
     * runs.
     */
    private var subComponent: SearchSubComponent? = null
    private var inviteOnly = false
    /**
     * The keyboard is hidden first, then the event is routed by its pass type.
     */
    private val joinItemClickListener: BaseRecyclerAdapter.ItemClickListener<Event> = object : BaseRecyclerAdapter.ItemClickListener<Event> {
        override fun onItemClicked2(item: Event) {
            KeyboardUtils.hideSoftKeyboard2(baseActivity2)
            handleJoinClick(item)
        }
    }

    private fun handleJoinClick(event: Event) {
        val passType = event.passType
        Logger.debug(tag, "onButtonJoinClick() called passType: $passType")
        // Only the exact values single and many join directly, and any other value goes to
        // requestAccess. For example, a pass type of Single with a capital S would request access.
        if (passType == "single" || passType == "many") {
            presenter.joinEvent(event)
        } else {
            presenter.requestAccess(event)
        }
    }

    // evaluated on each access, the builder sets inviteOnly after construction
    @get:StringRes
    private val emptyMessageRes: Int
        get() = if (inviteOnly) R.string.w4 else R.string.v4

    private fun createEmptyView(): View {
        // Inflated against stateLayout for its layout params but not attached;
        // createMultiStateLayout adds it itself.
        val view = LayoutInflater.from(context).inflate(R.layout.M2, stateLayout, false)

        val message = view.findViewById<TextView>(R.id.Ub)
        // The text is cleared before appending, so the two spans make up the whole message: the
        // bold line chosen by emptyMessageRes, a newline, then a plain line, both in the same
        // color.
        message.text = null
        message.append(TextUtilsFrame.colorSpan(ResourceHelper.getString(emptyMessageRes), ResourceHelper.getColor(R.color.l), Typeface.BOLD))
        message.append("\n")
        message.append(TextUtilsFrame.colorSpan(ResourceHelper.getString(R.string.u4), ResourceHelper.getColor(R.color.l), null))

        view.findViewById<View>(R.id.j4).visibility = View.GONE

        return view
    }

    override fun showEventLanding(event: Event) {
        EventHelper.showEventCodeDialog(event, object : EventCodeDialogFragment.JoinButtonListener {
            override fun onCodeSubmitted(joinCode: String?) {
                Logger.debug(tag, "onJoinClicked() called with: input = [$joinCode]")
                presenter.submitJoinCode(event, joinCode)
            }
        })
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun createRecycler(): RecyclerView {
        val recycler = super.createRecycler()
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is hidden once when a drag starts, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftKeyboard2(baseActivity2)
                }
            }
        })
        return recycler
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val multiStateFrameLayout = binding.contentLayout
        // Each state gets its own inflated view instead of sharing one, and both read inviteOnly
        // at the moment of this call.
        multiStateFrameLayout.addState(createEmptyView(), 4)
        multiStateFrameLayout.addState(createEmptyView(), 1)
        return multiStateFrameLayout
    }

    override fun isEndlessScrollEnabled(): Boolean {
        return true
    }

    @Synchronized
    override fun appendItems(baseItemList: ArrayList<Event>) {
        super.appendItems(baseItemList)
        Logger.debug(tag, "addItemList() called with: baseItemList = [$baseItemList]")
    }

    override fun createSnapHelper(): SnapHelper? {
        return null
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    protected fun getSearchComponent(): SearchSubComponent {
        // Uses the subcomponent the builder set when there is one, otherwise creates and caches
        // one from eventsComponent. The !! is needed because subComponent is a mutable property,
        // and it holds because the field was just set.
        if (subComponent == null) {
            subComponent = eventsComponent.addSearch(SearchModule())
        }
        return subComponent!!
    }

    override fun inflateBinding(inflater: LayoutInflater,
                                container: ViewGroup,
                                attachToRoot: Boolean): FragmentEventListLineBinding {
        return FragmentEventListLineBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): SearchResultView {
        return this
    }

    /**
     * The inviteOnly parameter shadows the field and is passed to every edit-text dialog,
     * including reopened ones.
     */
    override fun showEmailInvitation(eventId: Long, title: String, message: String, inviteOnly: Boolean) {
        EventHelper.showInviteOnlyDialog(
                dialogManager,
                title,
                message,
                { v ->
                    Logger.debug(tag, "onClick() update_profile called with: v = [$v]")
                    // The first action asks the presenter to reload instead of submitting
                    // anything.
                    presenter.refresh()
                },
                { v ->
                    Logger.debug(tag, "onClick() request_access called with: v = [$v]")
                    val listener = object : ActionItem.OnEditTextInputPostListener {
                        override fun onTextSubmitted(email: String) {
                            KeyboardUtils.hideSoftKeyboard2(baseActivity2)
                            // The cleaned text, not the raw input, is both validated and sent to
                            // submitInviteEmail.
                            val trimmedEmail = TextUtilsFrame.removeWhitespace(email)
                            if (EmailChecker.isValid(trimmedEmail)) {
                                presenter.submitInviteEmail(eventId, trimmedEmail)
                            } else {
                                showToastRes(R.string.T5)
                                // On invalid input a toast is shown and the same dialog is
                                // reopened with this listener, so the user can retry any number of
                                // times.
                                EventHelper.showEditTextDialog(dialogManager, inviteOnly, this)
                            }
                        }
                    }
                    EventHelper.showEditTextDialog(dialogManager, inviteOnly, listener)
                })
    }

    override fun createAdapter(): SearchEventAdapter {
        return SearchEventAdapter(itemClickListener, joinItemClickListener)
    }

    protected fun setInviteOnly(inviteOnly: Boolean) {
        this.inviteOnly = inviteOnly
    }

    protected fun setSubComponent(subComponent: SearchSubComponent?) {
        this.subComponent = subComponent
    }

    override fun showErrorMessage(title: String, message: String) {
        EventHelper.showInfoDialog(dialogManager, title, message)
    }

    override fun closeScreen() {
        // Inside HomeActivity the fragment is closed with a back press; in any other host the
        // whole activity finishes.
        if (baseActivity2 is HomeActivity) {
            pressActivityBack()
        } else {
            finishActivity()
        }
    }

    override fun collectVariables(): List<VariableHolder> {
        // Adds the current inviteOnly value with a setter that casts the stored value back to
        // Boolean, so the base class can apply it again through setInviteOnly.
        val variables: MutableList<VariableHolder> = super.collectVariables()
        variables.add(VariableHolder(
                inviteOnly,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        setInviteOnly(input as Boolean)
                    }
                }))
        return variables
    }

    @Synchronized
    override fun setItems(baseItemList: ArrayList<Event>) {
        super.setItems(baseItemList)
        Logger.debug(tag, "fillItemList() called with: baseItemList = [$baseItemList]")
    }

    override fun showEventRegistrationDialog(event: Event) {
        // The overview fragment is added to this fragment's container and is marked invite-only
        // when EventHelper reports a community event; the id is converted to Long.
        addFragmentToParent2(
                containerViewId,
                EventOverviewFragment.Builder()
                        .setEvent(event)
                        .setEventId(event.id.toLong())
                        .setInviteOnly(EventHelper.isCommunityEvent(event))
                        .setEventsSubComponent(eventsComponent)
                        .build2())
    }

    override fun createScrollListener(): EndlessScrollListener {
        // Returns the scroll listener the base class already holds instead of making a new one.
        return scrollListener
    }

    /**
     * Uses a self-type parameter so setters return the concrete builder; the unchecked casts hold
     * only when BuilderT is that subclass.
     */
    abstract class ResultBuilder<BuilderT : ResultBuilder<BuilderT, *>, SearchResultListFragmentT : SearchResultListFragment> : BaseFragment.CoreBuilder<BuilderT, SearchResultListFragmentT>() {

        private var searchSubComponent: SearchSubComponent? = null
        private var inviteOnly = false

        fun searchSubComponent(searchSubComponent: SearchSubComponent): BuilderT {
            this.searchSubComponent = searchSubComponent
            return this as BuilderT
        }

        protected fun getSearchSubComponent(): SearchSubComponent? {
            return searchSubComponent
        }

        fun inviteOnly(inviteOnly: Boolean): BuilderT {
            this.inviteOnly = inviteOnly
            return this as BuilderT
        }

        override fun build2(): SearchResultListFragmentT {
            // Retention is set before the base builds the fragment, and inviteOnly is pushed onto
            // the fragment afterwards through setInviteOnly.
            setRetainState(true)
            val fragment: SearchResultListFragmentT = super.build2()
            fragment.setInviteOnly(inviteOnly)
            return fragment
        }
    }
}
