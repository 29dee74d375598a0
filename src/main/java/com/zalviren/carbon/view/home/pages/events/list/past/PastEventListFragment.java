/*
 * Shows past events in a two-column vertical grid with no snap helper. onPreInit injects the
 * presenter through the events component, and createPresenter then hands that presenter to
 * EventListFragment. The fragment is its own presenter view, and it closes the screen rather than
 * showing an empty or error state.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalviren.carbon.databinding.FragmentPastEventListBinding;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.adapter.PastEventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class PastEventListFragment extends
        EventListFragment<
                FragmentPastEventListBinding,
                PastEventListAdapter,
                PastEventListView,
                PastEventListPresenter>
        implements PastEventListView {

    @Inject
    protected PastEventListPresenter presenter30;


    @Override
    @NonNull
    public FragmentPastEventListBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentPastEventListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Comes after super.onPreInit, so the events component the base class provides is used for
        // injection.
        getEventsComponent().inject(this);
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    public boolean isScrolled() {
        // Always reports not scrolled.
        return false;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // noinspection WrongConstant
        return new GridLayoutManager(getBaseActivity2(), 2, getOrientation(), isReverseLayout());
    }

    @Override
    protected SnapHelper createSnapHelper() {
        // Null means no snap helper is used for this grid.
        return null;
    }

    @Override
    protected PastEventListView getPresenterView() {
        return this;
    }

    @Override
    protected PastEventListPresenter createPresenter() {
        return presenter30;
    }

    @Override
    protected PastEventListAdapter createAdapter() {
        return new PastEventListAdapter(itemClickListener);
    }

    @Override
    public void showNoData() {
        // An empty list closes the screen instead of showing an empty state.
        finishScreen();
    }

    @Override
    public void showEmptyError() {
        // Closes the screen in the same way.
        finishScreen();
    }

    /**
     * The builder
     */
    public static class Builder extends EventListBuilder<Builder, PastEventListFragment> {

        @Override
        protected Class<PastEventListFragment> getFragmentClass() {
            return PastEventListFragment.class;
        }
    }
}
