/*
 * Wraps a Joda DateTime as a calendar day for display and selection. Equality and hashing use only
 * the start of the day, and the text helpers render month, weekday and number parts. Formatting
 * without an explicit language uses the language saved through LocaleManager for the FrameApp
 * instance. The selected flag is mutable state kept apart from equality.
 */
package com.drarerex.frame.model;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.LocaleManager;

import java.util.Locale;

import org.joda.time.DateTime;

public class Day {
    private final DateTime dateTime;

    private boolean selected;
    private String pattern = "MMMM YYYY";

    public Day(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public DateTime getEndOfDay() {
        return dateTime.withTime(23, 59, 59, 99);
    }

    public DateTime getStartOfDay() {
        return dateTime.withTimeAtStartOfDay();
    }

    public String format() {
        return formatWithPattern("");
    }

    /**
     * An empty pattern keeps the stored one, so formatWithPattern("d MMM") followed by format()
     * renders both with "d MMM". A format() call with no earlier pattern uses "MMMM YYYY".
     */
    public String formatWithPattern(String pattern) {
        if (!pattern.isEmpty()) {
            this.pattern = pattern;
        }
        return dateTime.toString(this.pattern,Locale.forLanguageTag(LocaleManager.getSavedLanguage(FrameApp.getInstance())));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Day day = (Day) o;
        return getStartOfDay().equals(day.getStartOfDay());
    }

    public String getDayOfMonthText() {
        return String.valueOf(dateTime.getDayOfMonth());
    }

    public String getShortWeekday() {
        return getShortWeekday(LocaleManager.getSavedLanguage(FrameApp.getInstance()));
    }

    public String getShortWeekday(String language) {
        return dateTime.toString("EEE", Locale.forLanguageTag(language)).toUpperCase();
    }

    @Override
    public int hashCode() {
        return getStartOfDay().hashCode();
    }

    public String getFullWeekday() {
        return getFullWeekday(LocaleManager.getSavedLanguage(FrameApp.getInstance()));
    }

    public String getFullWeekday(String language) {
        return dateTime.toString("EEEE", Locale.forLanguageTag(language)).toUpperCase();
    }

    public String getYearText() {
        return String.valueOf(dateTime.getYear());
    }

    public String getDayOfYearText() {
        return String.valueOf(dateTime.getDayOfYear());
    }

    public String getMonthText() {
        return String.valueOf(dateTime.getMonthOfYear());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
