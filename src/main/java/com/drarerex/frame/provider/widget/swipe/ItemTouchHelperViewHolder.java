package com.drarerex.frame.provider.widget.swipe;

import android.view.View;

/**
 * An interface to notify a view holder that it is currently being
 * interacted with in some way (eg. dragging or swiping).
 */
public interface ItemTouchHelperViewHolder {

  /**
   * Called when the {@link ItemTouchHelper} first registers an item as
   * being moved or swiped. Implementations should update the item view
   * to indicate it's active state.
   */
  void onItemSelected2();


  /**
   * Called when the {@link ItemTouchHelper} has completed the move or
   * swipe, and the active item state should be cleared.
   */
  void onItemClear2();

  /**
   * A non-null view is translated on its own and no red background is drawn. With null, the whole
   * item moves and the callback paints the background and icon.
   */
  default View getForegroundView() {
    return null;
  }

  /**
   * With false, the callback gives no swipe flags. isDraggable works the same way for drag flags.
   */
  boolean isSwipeable();

  boolean isDraggable();
}
