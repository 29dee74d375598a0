package com.zalviren.carbon.model.base;

/**
 * A row of a people list; the list item type picks its view.
 */
public interface ListItem {
    int getListItemType();

    void setListItemType(int listItemType);
}
