/*
 * Shows upcoming events using the generic EventListAdapter and the binding's stateFrame layout.
 * Orientation, layout manager, snap helper and scroll state are not overridden here, so
 * EventListFragment decides them. onPreInit injects the presenter, which createPresenter then
 * returns, and an empty or failed list closes the screen.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.databinding.FragmentUpcomingEventListBinding;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class UpcomingEventListFragment extends
        EventListFragment<
                FragmentUpcomingEventListBinding,
                EventListAdapter,
                UpcomingEventListView,
                UpcomingEventListPresenter>
        implements UpcomingEventListView {

    @Inject
    protected UpcomingEventListPresenter presenter31;

    @Override
    @NonNull
    public FragmentUpcomingEventListBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup container,
                                                           boolean attachToRoot) {
        return FragmentUpcomingEventListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Comes after super.onPreInit so the events component is available for injection.
        getEventsComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateFrame;
    }

    @Override
    protected UpcomingEventListView getPresenterView() {
        return this;
    }

    @Override
    protected UpcomingEventListPresenter createPresenter() {
        return presenter31;
    }

    @Override
    protected EventListAdapter createAdapter() {
        // Wires itemClickListener from the base fragment into the adapter.
        return new EventListAdapter(itemClickListener);
    }

    @Override
    public void showNoData() {
        // No data closes the screen instead of showing an empty state.
        finishScreen();
    }

    @Override
    public void showEmptyError() {
        // An empty error closes the screen too.
        finishScreen();
    }

    /**
     * The builder
     */
    public static class Builder extends EventListBuilder<Builder, UpcomingEventListFragment> {

        @Override
        protected Class<UpcomingEventListFragment> getFragmentClass() {
            return UpcomingEventListFragment.class;
        }
    }
}
