/*
 * Contract for a day cell of a calendar strip. It exposes its Day, says whether that day is today
 * (optionally in a given time zone id), and toggles whether selection is active.
 */
package com.zalviren.carbon.model.entity;

import com.drarerex.frame.model.Day;
import com.drarerex.frame.model.SelectionItemCallback;

/**
 * A selectable day of a calendar strip.
 */
public interface CalendarItemCallback extends SelectionItemCallback {
    Day getDay();

    boolean isToday();

    boolean isToday(String timeZoneId);

    void setSelectionActive(boolean selectionActive);
}
