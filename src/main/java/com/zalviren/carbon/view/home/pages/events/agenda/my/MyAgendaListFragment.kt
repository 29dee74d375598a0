/*
 * Shows the user's own agenda as a list of sessions on top of BaseAgendaListFragment, supplying
 * its binding, recycler view, empty-state frame and presenter. onPreInit injects the presenter
 * through an agenda subcomponent, which is created from EventLandingFragment's component the first
 * time and stored for reuse. createPresenter hands back that injected instance. updateItem chooses
 * between asking the presenter to reload and inserting the session into the adapter locally.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaListBinding
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class MyAgendaListFragment :
    BaseAgendaListFragment<FragmentAgendaListBinding, MyAgendaListView, MyAgendaListPresenter>(),
    MyAgendaListView {
    @Inject
    lateinit var presenterMyAgendaList: MyAgendaListPresenter

    /**
     * Builds and stores a subcomponent only when none is stored, so later calls reuse the same
     * one.
     */
    private fun obtainComponent(): AgendaSubComponent {
        var component = getComponent()
        if (component == null) {
            component = EventLandingFragment.getComponent().agenda(AgendaModule())
            setComponent(component)
        }
        return component!!
    }

    override fun onPreInit() {
        super.onPreInit()
        // createPresenter reads the lateinit presenter field, so it throws if it is called before
        // this injection runs.
        obtainComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame.let {
            it.setNoDataIcon(-1)
            it.setNoDataText(R.string.g3)
            it
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAgendaListBinding {
        return FragmentAgendaListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): MyAgendaListView =
            this

    override fun createPresenter(): MyAgendaListPresenter {
        return presenterMyAgendaList
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.list
    }

    @Synchronized
    override fun updateItem(session: Session, isNewItemAdded: Boolean): Boolean {
        try {
            // A newly added session, or one the user is not attending, triggers a full reload
            // instead of a local edit.
            if (isNewItemAdded || !SessionHelper.isAttending(session)) {
                presenter.loadSessions()
            } else if (!super.updateItem(session, false)) {
                (adapter as AgendaAdapter).addItem(session, 0)
                presenter.updateSessions((adapter as AgendaAdapter).allItems)
            } else {
                // Returns false when the base class updated an existing row, and true after a
                // reload or an insertion.
                return false
            }
            return true
        } catch (e: Exception) {
            // Any exception is logged and reported as false.
            Logger.errorWithThrowable(tag, "updateItem: ", e)
        }
        return false
    }

    @StabilityInferred(parameters = 1)
    class Builder : BaseAgendaListFragment.Builder<Builder, MyAgendaListFragment>() {
        override fun getFragmentClass(): Class<MyAgendaListFragment> =
                MyAgendaListFragment::class.java
    }
}
