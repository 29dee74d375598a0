package com.zalviren.carbon.model.entity;

/**
 * A row of the filter popup: a lane with its colour, tag and the number of entries it matches.
 */
public interface FilterPopupItem extends FilterItem {
    String getColor();

    String getTag();

    int getCount();

    void setCount(int count);
}
