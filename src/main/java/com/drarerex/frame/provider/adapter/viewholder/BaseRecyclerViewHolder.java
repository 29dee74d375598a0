/*
 * A RecyclerView view holder that tells touch handling, through ItemTouchHelperViewHolder, whether
 * its item may be swiped or dragged, and logs the select and clear callbacks. Both flags start
 * true, and drag can be turned off per holder with setDragEnabled.
 */
package com.drarerex.frame.provider.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperViewHolder;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    /**
     * Taken from the runtime class, so subclasses log under their own simple name.
     */
    protected final String tag = getClass().getSimpleName();

    private boolean swipeEnabled = true;
    private boolean dragEnabled = true;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean isSwipeable() {
        return swipeEnabled;
    }

    @Override
    public void onItemSelected2() {
        Logger.debug(tag, "onItemSelected() called");
    }

    @Override
    public void onItemClear2() {
        Logger.debug(tag, "onItemClear() called");
    }

    @Override
    public boolean isDraggable() {
        return dragEnabled;
    }

    /**
     * isDraggable reads this field on every call, so a change applies to every later query for
     * this holder.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
