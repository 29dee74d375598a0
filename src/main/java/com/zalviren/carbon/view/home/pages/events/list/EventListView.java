/*
 * Adds carousel needs to the paginated list view: scrolling to a position, exposing the
 * RecyclerView, and reporting whether the user has scrolled.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

public interface EventListView extends BasePaginatedListFragmentView<Event> {
    void scrollToPosition(int position);

    RecyclerView getRecyclerView();

    boolean isScrolled();
}
