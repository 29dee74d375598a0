/*
 * Wraps a calendar Day as a selectable calendar cell. The selected state lives on the Day itself,
 * so setSelected changes the Day that may be shared with others. The selection-mode flag is kept
 * on this wrapper only. Equality and hashing use the Day's DateTime, and isToday compares the day
 * with today's date in a given time zone.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.CalendarHelper;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.utils.DateHelper;

import java.time.LocalDate;
import java.util.Objects;

import org.joda.time.DateTime;

public class CalendarItem implements CalendarItemCallback {
    private Day day;
    private boolean isSelectionActive;

    public CalendarItem(Day day) {
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarItem && Objects.equals(((CalendarItem) o).getDay().getDateTime(), getDay().getDateTime());
    }

    @Override
    public Day getDay() {
        return day;
    }

    /**
     * A null DateTime hashes to -1. This matches equals, where two null DateTimes compare equal
     * through Objects.equals.
     */
    @Override
    public int hashCode() {
        DateTime dateTime = getDay().getDateTime();
        return dateTime != null ? dateTime.hashCode() : -1;
    }

    @Override
    public boolean isSelected() {
        return day.isSelected();
    }

    @Override
    public boolean isSelectionActive() {
        return isSelectionActive;
    }

    @Override
    public boolean isToday() {
        return isToday(DateHelper.getTimeZoneId());
    }

    @Override
    public boolean isToday(String timeZoneId) {
        LocalDate localDate = CalendarHelper.todayLocalDate(timeZoneId);
        return CalendarHelper.toLocalDate(getDay()).isEqual(localDate);
    }

    public void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void setSelected(boolean selected) {
        day.setSelected(selected);
    }

    @Override
    public void setSelectionActive(boolean selectionActive) {
        isSelectionActive = selectionActive;
    }
}
