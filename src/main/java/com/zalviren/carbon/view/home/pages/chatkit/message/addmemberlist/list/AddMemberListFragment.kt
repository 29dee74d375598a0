/*
 * Shows the user's connections as a selectable list for adding members to a chat group, with a
 * search box, a member counter and an add button. The presenter, injected from a chat component,
 * loads the rows. The adapter asks selectedIds whether each row is checked and reports clicks to
 * toggleSelection, which updates the button and the counter. Search text is debounced and handed
 * to the adapter's filter. The add button returns the selected ids with the request code through
 * the hosting activity.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentAddParticipantListBinding
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter.ParticipantAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddMemberListFragment : BaseListFragment<FragmentAddParticipantListBinding,
        Connection,
        RecyclerView,
        ParticipantAdapter,
        AddMemberListView,
        AddMemberListPresenter>(), AddMemberListView {

    @Inject
    lateinit var presenter: AddMemberListPresenter

    /**
     * Set by Builder.build2. When it is null, obtainChatComponent falls back to
     * MessageListToolbarFragment's component.
     */
    private var chatComponent: ChatSubComponent? = null

    /**
     * Ids, as strings, of members already in the group. The presenter reads them through
     * AddMemberListView to drop those connections from the list, and they count toward the member
     * limit.
     */
    override val addedParticipants: MutableList<String> = mutableListOf()

    /**
     * List of added group member id
     */
    private val selectedIds: MutableSet<Long> = HashSet()

    /**
     * With 1, the counter shows one extra member and the total must stay below 100; with any other
     * value, exactly 100 is allowed.
     */
    private var formMode: Int = 1
    private var requestCode = -1



    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean) =
            FragmentAddParticipantListBinding.inflate(inflater, container, attachToRoot)

    /**
     * Injection fills presenter, which createPresenter returns; reading that lateinit
     * before injection throws.
     */
    override fun onPreInit() {
        super.onPreInit()
        // inject itself with the chat component
        obtainChatComponent().inject(this)
    }

    /**
     * Returns the kept chat component, or takes the one of MessageListToolbarFragment and keeps it
     */
    private fun obtainChatComponent(): ChatSubComponent {
        // The first call caches the component, so later calls reuse the same instance.
        return chatComponent ?: MessageListToolbarFragment.obtainChatComponent().also {
            chatComponent = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        binding.addButton.setOnClickListener(doneClickListener)
    }

    override fun decorateView(rootView: View): View {
        // The add button starts disabled and the counter shows zero selected until the first
        // click. The !! throws if the base method returns null.
        return super.decorateView(rootView).also {
            binding.addButton.isEnabled = false
            updateCounter(0)
        }!!
    }


    /**
     * Selected plus already added, e.g. 3 selected with 2 added gives 5.
     */
    @Synchronized
    private fun countWithAdded(count: Int) = count + addedParticipants.size

    /**
     * Clears first, so a second call replaces the list rather than appending to it.
     */
    private fun replaceParticipants(list: List<String>) {
        addedParticipants.clear()
        addedParticipants.addAll(list)
    }

    @Synchronized
    private fun updateCounter(selectedSize: Int) {
        // Example: 3 selected and 2 added show 6 in form mode 1 and 5 in other modes, against the
        // fixed limit of 100.
        val addedCount = countWithAdded(selectedSize)
        binding.emptyText.text = ResourceHelper.getFormattedString(R.string.an_message_group_member_limit,
            ResourceHelper.getStringRes(R.string.an_suggested), if (formMode == 1) {
                addedCount + 1 // form mode 1 counts one more member
            } else {
                addedCount
            }, 100)
    }


    /**
     * Listening for keyboard event to trigger filtering proccess
     */
    private fun setupSearchView() {
        // The listener is installed when subscribeWith subscribes, and every submit or text change
        // is emitted. The 250 ms debounce drops a query that is followed by another within that
        // window, so only the last one of a burst reaches onQueryChanged on the main thread.
        addDisposable(
            Observable.create { emitter: ObservableEmitter<String> ->
                binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning true marks both events as handled by this listener.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // close the keyboard on submit
                        KeyboardUtils.hideSoftKeyboard2(getBaseActivity2())
                        emitter.onNext(query)
                        return true
                    }

                    override fun onQueryTextChange(query: String): Boolean {
                        emitter.onNext(query)
                        return true
                    }
                })
            }
                .debounce(250, TimeUnit.MILLISECONDS) /// Filter over natural typing time
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(s: String) {
                        onQueryChanged(s)
                    }

                    override fun onComplete() {
                        Logger.debug(tag, "onComplete() called")
                    }

                    override fun onError(e: Throwable) {
                        Logger.errorWithThrowable(tag, "onError: ", e)
                    }
                }))
    }

    @Synchronized
    private fun onQueryChanged(s: String) {
        filterAdapter(s, adapter)
    }

    @Synchronized
    private fun filterAdapter(query: String, inputAdapter: ParticipantAdapter) {
        Logger.debug(tag, "filterList() called with: query = [$query], inputAdapter = [$inputAdapter]")
        // When allHaveVisibleText rejects the query, the filter gets an empty string instead.
        inputAdapter.filter.filter(if (TextUtilsFrame.allHaveVisibleText(query)) query else "")
    }

    @Synchronized
    private fun toggleSelection(connection: Connection) {
        // Adds the id when absent and removes it when present, so two clicks on the same row
        // cancel out.
        if (!selectedIds.contains(connection.id)) {
            selectedIds.add(connection.id)
        } else {
            selectedIds.remove(connection.id)
        }

        // Redraws every row so the adapter's validate callback reports the new checked state.
        adapter.notifyDataSetChanged()

        val currentCount = selectedIds.size
        // Example: with 99 already added, selecting 1 gives 100. That disables the button in form
        // mode 1, but other modes still allow it; 101 disables it in every mode.
        val addedCount = countWithAdded(currentCount)

        //Enable the add button, if atleast 1 item is selected and the member limit is kept
        //In form mode 1 addedCount must stay below 100, otherwise it may reach 100
        binding.addButton.isEnabled = (currentCount > 0
                && if (formMode == 1) addedCount < 100 else addedCount <= 100)


        //Show current number of selected item
        updateCounter(currentCount)
    }

    /**
     * Handles the done click and hands the selected ids over
     */
    private val doneClickListener = View.OnClickListener { view: View? ->
        Logger.debug(tag, "onFabDoneClick() called")
        // Only the ids in selectedIds are returned, converted to strings, e.g. 42 becomes "42".
        // Their order follows the HashSet's iteration, not the click order.
        val result: Array<String> = selectedIds.toTypedArray().map { it.toString() }.toTypedArray()
        val resultIntent = Intent()
        resultIntent.putExtra("participantList", result)
        resultIntent.putExtra("requestCode", requestCode)
        baseActivity2.finishWithIntent(resultIntent)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout? {
        val stateLayout = binding.stateFrame
        stateLayout.setNoDataIcon(-1)
        stateLayout.setNoDataText(R.string.an_message_no_contacts)
        return stateLayout
    }

    override fun getPresenterView(): AddMemberListView {
        return this
    }

    override fun createPresenter(): AddMemberListPresenter? {
        return presenter
    }

    override fun createAdapter(): ParticipantAdapter {
        // The first callback lets the adapter ask, row by row, whether that connection's id is
        // selected; the second routes row clicks into toggleSelection.
        return ParticipantAdapter(object : OnAsyncGetter<Boolean, Connection> {
            override fun validate(input: Connection): Boolean {
                return selectedIds.contains(input.id)
            }
        }, object : BaseRecyclerAdapter.ItemClickListener<Connection> {
            override fun onItemClicked2(item: Connection) {
                Logger.debug(tag, "onItemClicked() called with: item = [$item]")
                //Do select items here
                this@AddMemberListFragment.toggleSelection(item)
            }
        })
    }

    override fun createRecycler(): RecyclerView {
        return binding.list
    }


    class Builder : BaseFragment.CoreBuilder<Builder, AddMemberListFragment>() {
        private var chatComponent: ChatSubComponent? = null
        private var addedParticipants: List<String> = arrayListOf()
        private var formMode: Int = 1
        private var requestCode = -1

        override fun getFragmentClass(): Class<AddMemberListFragment> =
            AddMemberListFragment::class.java

        /**
         * Recieve chat component instance from parent to prevent create a new one again
         *
         * @param chatSubComponent component holder from MessageListToolbarFragment by using [MessageListToolbarFragment.obtainChatComponent]
         */
        fun setChatComponent(chatSubComponent: ChatSubComponent): Builder {
            chatComponent = chatSubComponent
            return this
        }

        fun setAddedParticipants(addedParticipantIds: List<String>): Builder {
            addedParticipants = addedParticipantIds
            return this
        }

        fun setFormMode(formMode: Int): Builder {
            this.formMode = formMode
            return this
        }

        fun setRequestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        /**
         * The values are set on the instance after the base build2 returns it. replaceParticipants
         * copies the elements, so later changes to the builder's list do not reach the fragment.
         */
        override fun build2(): AddMemberListFragment {
            return super.build2()!!.apply {
                this.chatComponent = this@Builder.chatComponent
                this.replaceParticipants(this@Builder.addedParticipants)
                this.formMode = this@Builder.formMode
                this.requestCode = this@Builder.requestCode
            }
        }


    }
}
