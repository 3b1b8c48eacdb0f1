package com.norterix.orderscramble.mvp.model.entity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One cell of the date picker's month grid. A day cell holds its date; a padding cell (built with the
 * neighbouring month's day number) is empty and never clickable. startEnd marks the range ends: -1 the
 * start date, 1 the end date, 0 any other day; checked marks the days inside the range.
 * Dates travel as request strings, "yyyy-MM-dd 00:00:00", the form of the history query's date bounds.
 */
public class DateEntity {
    private Date date;
    private boolean checked;
    private boolean clickable;
    private boolean empty;
    private int startEnd;
    private int emptyNumber;

    public DateEntity() {
    }

    /**
     * A padding cell showing day emptyNumber of the previous or next month.
     */
    public DateEntity(int emptyNumber) {
        // A padding cell is never clickable, and updateSelectable leaves it untouched.
        this.empty = true;
        this.clickable = false;
        this.emptyNumber = emptyNumber;
    }

    /**
     * "2020-01-05 00:00:00" gives "2020-01-05"; a string without a time is returned as it is.
     */
    public static String getNormalDate(String requestString) {
        if (requestString == null) {
            return "";
        }
        // Only the text before the first space is kept, e.g. " 2020-01-05 00:00:00" gives
        // "2020-01-05" after the trim.
        return requestString.trim().split(" ")[0];
    }

    /**
     * A new formatter is built per call because SimpleDateFormat is not thread-safe. The digits in
     * the pattern are literal, so any time of day formats as "00:00:00".
     */
    private static SimpleDateFormat requestFormat() {
        // Locale.US keeps ASCII digits whatever the device language, so the strings compare and
        // parse the same everywhere.
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.US);
    }

    /**
     * Marks this day as start (-1), end (1), inside the range (checked) or outside it, for the range
     * start..end given as request strings. Padding cells are left alone.
     */
    public void updateSelectable(String startRequestString, String endRequestString) {
        if (empty || date == null) {
            return;
        }
        String day = getRequestString();
        String start = getNormalDate(startRequestString);
        String end = getNormalDate(endRequestString);
        String self = getNormalDate(day);
        // Start is tested before end, so when start and end are the same day that day gets -1.
        if (self.equals(start)) {
            startEnd = -1;
            checked = true;
        } else if (self.equals(end)) {
            startEnd = 1;
            checked = true;
        } else {
            startEnd = 0;
            // String order matches date order because yyyy-MM-dd is zero-padded: "2020-01-10" >
            // "2020-01-05". The ends are excluded here because they were matched above.
            checked = self.compareTo(start) > 0 && self.compareTo(end) < 0;
        }
    }

    /**
     * This day as "yyyy-MM-dd 00:00:00", or "" for a cell without a date.
     */
    public String getRequestString() {
        return date == null ? "" : requestFormat().format(date);
    }

    public boolean isToday() {
        if (date == null || empty) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        // Same year plus same day of year means the same calendar day, in the device's default
        // time zone.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The day of the month as text, e.g. "5"; "" for a cell without a date.
     */
    public String getDateDay() {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return String.valueOf(day.get(Calendar.DAY_OF_MONTH));
    }

    public int getEmptyNumber() {
        return emptyNumber;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getStartEnd() {
        return startEnd;
    }

    public void setStartEnd(int startEnd) {
        this.startEnd = startEnd;
    }
}
