package com.drarerex.frame.model;

/**
 * Selection state of a list item, as read and written by BaseSelectionRecyclerAdapter.
 */
public interface SelectionItemCallback {

    boolean isSelected();

    void setSelected(boolean selected);

    /**
     * False for rows that cannot be selected; the adapter gives them no selection click handler.
     */
    boolean isSelectionActive();
}
