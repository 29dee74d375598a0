/*
 * Provides the concrete happening-now screen: it inflates its own binding and passes the list and
 * frame from that binding to the shared base fragment.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.databinding.FragmentHappeningNowBinding
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment

@StabilityInferred(parameters = 1)
class HappeningNowFragment : BaseHappeningNowFragment<FragmentHappeningNowBinding>() {


    override fun onPreInit() {
        super.onPreInit()
        // Injection runs after the base pre-init step, and the !! throws if no agenda component is
        // available.
        obtainAgendaComponent()!!.inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentHappeningNowBinding {
        return FragmentHappeningNowBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): HappeningNowFragmentView {
        // The fragment itself serves as the presenter's view.
        return this
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.tilesList
    }

    override fun getContainer(): FrameLayout {
        return binding.frame
    }

    /**
     * The builder only supplies the fragment class; all other setup comes from the base builder.
     */
    @StabilityInferred(parameters = 1)
    class Builder : BaseHappeningNowFragment.Builder<Builder, HappeningNowFragment>() {
        override fun getFragmentClass() = HappeningNowFragment::class.java
    }
}
