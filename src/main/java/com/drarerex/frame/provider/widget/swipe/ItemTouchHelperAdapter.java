/*
 * Adapter hooks called by ItemTouchHelperCallback: onItemMove on each drag step, and on a swipe
 * onItemRemoved followed by onItemSwiped with the swipe direction.
 */
package com.drarerex.frame.provider.widget.swipe;

public interface ItemTouchHelperAdapter {

	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
    default boolean onItemSwiped(int fromPosition, int toPosition) {
		return true;
	}

	void onItemMove(int fromPosition, int toPosition);

	boolean onItemRemoved(int fromPosition);

}
