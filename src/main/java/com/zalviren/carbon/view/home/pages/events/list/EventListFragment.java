/*
 * Provides a horizontal, snapping event carousel on top of a paginated list fragment. A click
 * hides the soft keyboard and forwards the event to the presenter's openEvent. A scroll listener
 * records whether the user has ever scrolled. The events subcomponent either comes from the
 * builder or is created lazily from HomeActivity's controller component.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment;

public abstract class EventListFragment<ViewBindingType extends ViewBinding, EventListAdapterT extends BaseEventListAdapter<?>, EventListViewT extends EventListView, EventListPresenterT
        extends EventListPresenter<EventListViewT>> extends BasePaginatedListFragment<ViewBindingType, Event, RecyclerView, EventListAdapterT, EventListViewT, EventListPresenterT> implements EventListView {
    /**
     * Stays null until the builder injects it or getEventsComponent first creates it.
     */
    protected EventsSubComponent eventsComponent;
    /**
     * Set true on the first scroll-state change and never reset, so it means "scrolled at least
     * once" for this fragment instance.
     */
    private boolean scrolled;
    protected BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener;
    public EventListFragment() {
        // Created in the constructor so the listener exists before any adapter asks for it, and it
        // reads presenter only when a click happens.
        itemClickListener = new BaseRecyclerAdapter.ItemClickListener<Event>() {

            @Override
            public void onItemClicked2(Event item) {
                // The keyboard is hidden before navigating, so it cannot stay open over the opened
                // event.
                KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
                presenter.openEvent(item);
            }
        };
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected RecyclerView createRecycler() {
        RecyclerView recycler = getRecyclerView();
        SnapHelper snapHelper = createSnapHelper();
        // A subclass can return null from createSnapHelper to turn snapping off, and this check
        // keeps attachToRecyclerView from running on null.
        if (snapHelper != null)
            snapHelper.attachToRecyclerView(recycler);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change, including the change to idle, counts as a scroll.
                scrolled = true;
            }
        });
        return recycler;
    }

    @Override
    public boolean isScrolled() {
        return scrolled;
    }

    @Override
    public boolean isEndlessScrollEnabled() {
        // The list pages from the paginated base class, but this carousel turns off endless
        // scrolling.
        return false;
    }

    protected final EventsSubComponent getEventsComponent() {
        // Reuses an injected or earlier-built subcomponent, so each fragment builds at most one of
        // its own.
        if (eventsComponent == null)
            eventsComponent = HomeActivity.getHomeControllerComponent().events(new EventsModule());
        return eventsComponent;
    }

    /**
     * Snaps the nearest item into place after a fling, and subclasses may override it or return
     * null to disable snapping.
     */
    protected SnapHelper createSnapHelper() {
        return new LinearSnapHelper();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returns null, so event rows get no item decoration from this class.
        return null;
    }

    protected void setEventsComponent(EventsSubComponent eventsComponent) {
        this.eventsComponent = eventsComponent;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions past the end are ignored: with 5 items, position 5 does nothing and position 4
        // scrolls smoothly.
        if (adapter.getItemCount() > position)
            getRecyclerView().smoothScrollToPosition(position);
    }

    public static abstract class EventListBuilder<BuilderT extends EventListBuilder, EventListFragmentT extends EventListFragment>
            extends BaseFragment.CoreBuilder<BuilderT, EventListFragmentT> {
        private EventsSubComponent eventsComponent;

        @Override
        public EventListFragmentT build2() {
            EventListFragmentT fragment = super.build2();
            // When the builder's setter was never called, this passes null, which leaves lazy
            // creation in getEventsComponent to supply the component.
            fragment.setEventsComponent(eventsComponent);
            return fragment;
        }

        public BuilderT setEventsComponent(EventsSubComponent eventsComponent) {
            this.eventsComponent = eventsComponent;
            // Unchecked cast to the concrete builder type, so chained calls keep returning the
            // subclass builder.
            return (BuilderT) this;
        }
    }
}
