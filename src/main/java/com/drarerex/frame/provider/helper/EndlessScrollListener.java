/*
 * Scroll listener that calls the subclass's onLoadMore when a RecyclerView can no longer scroll
 * forward. Loading is armed when the user starts dragging and takes the value of
 * loadEnabledWhenIdle once scrolling stops. Each qualifying onScrolled call posts one onLoadMore
 * to the view's message queue.
 */
package com.drarerex.frame.provider.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private boolean loadEnabled;
    /**
     * Value copied into loadEnabled each time scrolling becomes idle; it starts false.
     */
    private boolean loadEnabledWhenIdle;

    protected EndlessScrollListener() {
    }

    /**
     * Exceptions from onLoadMore are logged and swallowed, so a failing load cannot crash the
     * posted task.
     */
    private void runLoadMore() {
        try {
            onLoadMore();
        } catch (Exception e) {
            Logger.errorWithThrowable("EndlessScrollListener", "run: ", e);
        }
    }

    private synchronized void postLoadMore(RecyclerView rv) {
        // Posting defers onLoadMore until the scroll callback has returned, and runs it on the
        // view's thread.
        rv.post(() -> runLoadMore());
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Each scroll event that finds the end posts its own call, so onLoadMore can run several
        // times for one gesture.
        if (loadEnabled) {

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            // load more once the list can't scroll further in its direction
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {

                    if (!recyclerView.canScrollHorizontally(1)) {
                        postLoadMore(recyclerView);
                    }

                } else {
                    if (!recyclerView.canScrollVertically(1)) {
                        postLoadMore(recyclerView);
                    }
                }
            } else {
                // Layout managers other than LinearLayoutManager are treated as vertical.
                if (!recyclerView.canScrollVertically(1)) {
                    postLoadMore(recyclerView);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.loadEnabled = this.loadEnabledWhenIdle;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.loadEnabled = true;
        }
    }

    public abstract void onLoadMore();
}
