/*
 * Provides the concrete agenda list screen, which shows all of an event's sessions. The fragment
 * injects its presenter from an agenda sub component and gives the layout's state frame and list
 * to the base agenda fragment. It also passes itself to the presenter as the view. The sub
 * component is either the one handed in by the Builder or one built from EventLandingFragment's
 * component with a new AgendaModule. createPresenter relies on onPreInit having run the injection
 * first, because the injected presenter is lateinit and throws if read before then.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaListBinding
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AgendaListFragment : BaseAgendaListFragment<FragmentAgendaListBinding, AgendaListView, AgendaListPresenter>(), AgendaListView {

    /**
     * Filled by subComponent.inject in onPreInit; createPresenter returns this same instance.
     */
    @Inject
    lateinit var presenterAgendaList: AgendaListPresenter

    // Reuses the sub component handed over by the builder, else creates one from the event landing component
    private val subComponent: AgendaSubComponent
        get() {
            var component: AgendaSubComponent? = getComponent()
            if (component == null) {
                component = EventLandingFragment.getComponent().agenda(AgendaModule())
                // Stores the new component so later reads reuse it instead of building another
                // one.
                setComponent(component)
            }
            // Never null here, because either the stored component or the newly created one has
            // been assigned.
            return component!!
        }

    override fun onPreInit() {
        super.onPreInit()
        subComponent.inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        // The binding's state frame serves as the multi-state container, with the agenda-specific
        // no-data text.
        val multiStateLayout = binding.stateFrame
        multiStateLayout.setNoDataIcon(-1)
        multiStateLayout.setNoDataText(R.string.agenda_list_no_data)
        return multiStateLayout
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAgendaListBinding {
        val binding = FragmentAgendaListBinding.inflate(inflater, container, attachToParent)
        return binding
    }

    override fun getPresenterView(): AgendaListView {
        return this
    }

    override fun createPresenter(): AgendaListPresenter {
        return presenterAgendaList
    }

    override fun getRecyclerView(): RecyclerView {
        val recyclerView = binding.list
        return recyclerView
    }

    /**
     * Only names the fragment class; every agenda setting comes from
     * BaseAgendaListFragment.Builder.
     */
    class Builder : BaseAgendaListFragment.Builder<AgendaListFragment.Builder, AgendaListFragment>() {
        override fun getFragmentClass(): Class<AgendaListFragment> {
            return AgendaListFragment::class.java
        }
    }
}
