/*
 * Base fragment that shows sessions in a horizontal list that snaps one item at a time and reloads
 * them through presenterHappeningNow on retry and on every resume after the first. After content
 * is shown, items are replaced or an item is updated, the container is shown or hidden depending
 * on whether any sessions remain. agendaState is set by Builder, restored through collectVariables
 * and returned as the header text. When it equals "MY_AGENDA", updateItem also drops sessions the
 * user no longer attends.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.base

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentView
import com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.HappeningNowAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

abstract class BaseHappeningNowFragment<ViewBindingType : ViewBinding> : BaseAgendaListFragment<ViewBindingType, HappeningNowFragmentView, HappeningNowFragmentPresenter>(), HappeningNowFragmentView {
    @Inject
    lateinit var presenterHappeningNow: HappeningNowFragmentPresenter

    /**
     * Written only by Builder.build2 and the restore setter from collectVariables; null until one
     * of them runs, in which case the "MY_AGENDA" checks never match.
     */
    private var agendaState: String? = null

    override fun getOrientation(): Int {
        return RecyclerView.HORIZONTAL
    }

    override fun createRecycler(): RecyclerView {
        val recyclerView = super.createRecycler()
        // Makes each fling or drag settle on exactly one item, so the horizontal list behaves like
        // pages.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        return recyclerView
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout? {
        return null
    }

    /**
     * Reuses the component already stored on the fragment; only when none is stored is
     * agendaComponent taken and stored, so later calls return that same one.
     */
    protected fun obtainAgendaComponent(): AgendaSubComponent? {
        var component: AgendaSubComponent? = getComponent()
        if (component == null) {
            component = agendaComponent
            setComponent(component)
        }
        return component
    }

    protected override fun createPresenter(): HappeningNowFragmentPresenter? {
        return presenterHappeningNow
    }

    /**
     * Shares the instance lock with updateItem, so a visibility change cannot interleave with an
     * update in progress.
     */
    @Synchronized
    open fun setLoadingVisible(visible: Boolean) {
        ViewUtils.setViewVisible(getContainer(), visible)
    }

    open fun onSessionClicked(item: Session) {
        telemetry.trackSessionTime(item, getComponentId())
    }

    override fun onResumeOnReturn2() {
        super.onResumeOnReturn2()
        onRetry()
    }

    override fun showNoData() {
        super.showNoData()
        setLoadingVisible(false)
    }

    override fun getHeaderText(): String? {
        return agendaState
    }

    @Synchronized
    override fun updateItem(session: Session, visible: Boolean): Boolean {
        // Starts from the base result; the branches below can only turn it to true, never back to
        // false.
        var execute: Boolean = super.updateItem(session, visible)
        // In "my agenda" a session that is no longer attended is dropped, a newly attended one triggers a reload
        if ("MY_AGENDA" == agendaState) {
            try {
                val isAttending: Boolean = SessionHelper.isAttending(session)
                // Example in "MY_AGENDA": an unattended session is removed and true is returned;
                // an attended one that the base call did not handle triggers a full reload
                // instead.
                if (!isAttending) {
                    adapter!!.removeItem(session)
                    execute = true
                } else if (isAttending && !execute) {
                    presenter!!.loadSessions()
                    execute = true
                }
            } catch (e: Exception) {
                // On failure execute keeps whatever value it had, and the visibility update below
                // still runs.
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        }
        // Container stays visible only while the adapter holds at least one session.
        setLoadingVisible(adapter!!.sessionCount > 0)
        return execute
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val holders: MutableList<VariableHolder> = super.collectVariables().toMutableList()
        // The setter casts the restored value to String, so a value of another type throws
        // ClassCastException.
        holders.add(VariableHolder(agendaState, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                agendaState = input as String
            }
        }))
        return holders
    }

    override fun onResume() {
        // Reloads only on later resumes, and before the base onResume runs.
        if (!isFirstResume) {
            onRetry()
        }
        super.onResume()
    }

    override fun showContent() {
        super.showContent()
        setLoadingVisible(true)
    }

    override fun replaceItems(baseItemList: ArrayList<Session>, visible: Boolean) {
        super.replaceItems(baseItemList, visible)
        setLoadingVisible(ListUtils.isNotEmpty(baseItemList))
    }

    override fun createAdapter(): AgendaAdapter {
        val adapter: AgendaAdapter = HappeningNowAdapter(object : BaseRecyclerAdapter.ItemClickListener<Session> {
            // Runs the default click handling, then onSessionClicked for telemetry, then
            // openClickListener, in that order.
            override fun onItemClicked2(item: Session) {
                super.onItemClicked2(item)
                onSessionClicked(item)
                openClickListener.onItemClicked2(item)
            }
        }, joinSessionClickListener, resolveTimezone(), initialLoad, liveStreamClickListener)
        // Lane settings are copied into the adapter once, when it is created.
        adapter.setLaneAvailable(isLaneAvailableFlag())
        adapter.setNoLaneActive(isNoLaneFlag)
        adapter.setSelectAllActive(isSelectAllFlag)
        adapter.setLaneList(getLaneTracks())
        return adapter
    }

    override fun onRetry() {
        super.onRetry()
        // Calls the injected presenter directly; it is the same instance that createPresenter
        // returns.
        presenterHappeningNow.loadSessions()
    }

    abstract class Builder<BuilderType, FragmentType : BaseHappeningNowFragment<*>> : BaseAgendaListFragment.Builder<Builder<BuilderType, FragmentType>, FragmentType>() {
        private var mAgendaState: String? = null
        fun withAgendaState(agendaState: String): Builder<BuilderType, FragmentType> {
            mAgendaState = agendaState
            return this
        }

        override fun build2(): FragmentType {
            // Built fragments are always kept out of the back stack and retain their state,
            // whatever the caller set before.
            setKeepInBackStack(false)
            setRetainState(true)
            val fragment: BaseHappeningNowFragment<*> = super.build2()
            // Copied after the base build, so a builder without withAgendaState leaves agendaState
            // null.
            fragment.agendaState = mAgendaState
            return fragment as FragmentType
        }
    }
}
