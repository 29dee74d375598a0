package com.drarerex.frame.model;

/**
 * A list item that keeps its own selection flag and is always selectable. It starts unselected.
 */
public abstract class BaseSelectableItem implements SelectionItemCallback {

    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelectionActive() {
        return true;
    }
}
