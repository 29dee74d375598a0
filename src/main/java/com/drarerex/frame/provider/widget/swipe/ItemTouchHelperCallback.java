/*
 * An ItemTouchHelper callback for drag reordering and swipe-to-delete on view holders that
 * implement ItemTouchHelperViewHolder; any other holder cannot move. Drag steps go to
 * adapter.onItemMove, and a finished swipe calls onItemRemoved and then onItemSwiped. While
 * swiping, drawSwipe2 either translates the holder's foreground view, or paints a red background
 * with a delete icon behind the whole row. Selection and clearing call the holder's hooks and
 * apply the default UI util to the foreground view.
 */
package com.drarerex.frame.provider.widget.swipe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    protected final String tag = getClass().getSimpleName();
    private final Paint backgroundPaint;
    private final ItemTouchHelperAdapter adapter;
    private final boolean longPressDragEnabled;
    private final boolean itemSwipeEnabled;
    private final Bitmap deleteIcon;
    private final int iconMargin;
    /**
     * The icon is drawn only once the absolute swipe offset exceeds this value, which equals the
     * icon margin.
     */
    private final int swipeThreshold;
    /**
     * Both flags are read only in getMovementFlags, where they choose swipe directions, not drag
     * directions. Nothing in this class changes them from true.
     */
    private boolean dragUpEnabled = true;
    private boolean dragDownEnabled = true;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter,
                                   boolean longPressDragEnabled,
                                   boolean itemSwipeEnabled) {
        this.adapter = adapter;
        this.longPressDragEnabled = longPressDragEnabled;
        this.itemSwipeEnabled = itemSwipeEnabled;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);

        this.iconMargin = ResourceHelper.getDimensionPixelSize2(R.dimen.b);
        // The icon is decoded once here and reused on every frame.
        deleteIcon = BitmapFactory.decodeResource(ResourceHelper.getResources(), R.drawable.c);
        swipeThreshold = iconMargin;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            // A draggable holder can always be dragged both up and down.
            final int dragFlags = itemViewHolder.isDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;

            int swipeFlags = 0;
            if (itemViewHolder.isSwipeable()) {
                // dragUpEnabled and dragDownEnabled both true give START and END; only
                // dragUpEnabled gives END; only dragDownEnabled gives START; neither gives 0, so
                // no swipe.
                if (dragUpEnabled) {
                    swipeFlags = dragDownEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : ItemTouchHelper.END;
                } else if (dragDownEnabled) {
                    swipeFlags = ItemTouchHelper.START;
                }
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // Returning 0 turns off both drag and swipe for this holder.
            return 0;
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returns true for every step, so the adapter alone decides how to reorder. Positions can
        // be RecyclerView.NO_POSITION if a holder is not bound at that moment.
        adapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        // The removal is reported first. Both return values are ignored, and swipeDir is passed in
        // the parameter named toPosition.
        adapter.onItemRemoved(adapterPosition);
        adapter.onItemSwiped(adapterPosition, swipeDir);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            View foregroundView = itemViewHolder.getForegroundView();
            if (foregroundView != null) {
                // Resets the foreground view's translation before the holder clears its active
                // state.
                getDefaultUIUtil().clearView(foregroundView);
            }
            itemViewHolder.onItemClear2();
        }
        super.clearView(recyclerView, viewHolder);
    }

    private boolean drawSwipe2 (@NonNull Canvas canvas,
                                @NonNull RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

        Logger.debug(tag,
            "drawSwipe() called with: canvas = [" + canvas + "], recyclerView = [" + recyclerView +
                "], viewHolder = [" + viewHolder + "], dX = [" + dX + "], dY = [" + dY +
                "], actionState = [" + actionState + "], isCurrentlyActive = [" +
                isCurrentlyActive + "]");


        // Only swipes are painted here; for drags the method returns true and super does the
        // default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            View foregroundView;
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                foregroundView = ((ItemTouchHelperViewHolder) viewHolder).getForegroundView();
            } else {
                foregroundView = null;
            }

            // With a foreground view, only that view is translated. Returning false stops super
            // from also moving the whole item view, so whatever sits behind the foreground stays
            // visible.
            if (foregroundView != null) {
                getDefaultUIUtil().onDraw(canvas,
                    recyclerView,
                    foregroundView,
                    dX, dY,
                actionState,
                    isCurrentlyActive);
                return false;
            } else {

                // Right swipe: the red box spans from the row's left edge to x = dX. With a row
                // top of 200, bottom of 300 and an icon 48 px high, the icon is drawn at y = 200 +
                // (300 - 200 - 48) / 2 = 226, offset iconMargin from the left.
                if (dX > 0) {
                    canvas.drawRect(itemView.getLeft(),
                        itemView.getTop(),
                        dX,
                        itemView.getBottom(),
                        backgroundPaint);

                    if (Math.abs(dX) > swipeThreshold) {
                        canvas.drawBitmap(deleteIcon,
                            (float) itemView.getLeft() + iconMargin,
                            itemView.getTop() + ((float) itemView.getBottom() -
                                itemView.getTop() -
                                deleteIcon.getHeight()) /
                                2,
                            backgroundPaint);
                    }
                } else {
                    // A left swipe, including dX = 0, paints from right + dX to the right edge and
                    // right-aligns the icon iconMargin inside that edge; dX = 0 gives a zero-width
                    // box.
                    canvas.drawRect(itemView.getRight() + dX,
                        itemView.getTop(),
                        itemView.getRight(),
                        itemView.getBottom(),
                        backgroundPaint);

                    if (Math.abs(dX) > swipeThreshold) {
                        canvas.drawBitmap(deleteIcon,
                            (float) itemView.getRight() -
                                iconMargin -
                                deleteIcon.getWidth(),
                            itemView.getTop() + ((float) itemView.getBottom() -
                                itemView.getTop() -
                                deleteIcon.getHeight()) /
                                2,
                            backgroundPaint);
                    }
                }
            }
        }

        // true tells the caller to run super, which translates the whole item view by dX.
        return true;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {


        // drawSwipe2 runs for both draw passes, so without a foreground view the box and icon are
        // painted under the children and again over them.
        if (drawSwipe2(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas canvas,
                                @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (drawSwipe2(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)) {
            super.onChildDrawOver(canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            // The holder hooks run only when a drag or swipe starts, not when the state returns to
            // idle.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                View foregroundView = itemViewHolder.getForegroundView();
                if (foregroundView != null) {
                    getDefaultUIUtil().onSelected(foregroundView);
                }
                itemViewHolder.onItemSelected2();
            }


        }

        // Always called, so ItemTouchHelper's own selection handling runs for every holder.
        super.onSelectedChanged(viewHolder, actionState);
    }
}
