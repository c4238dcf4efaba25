/*
 * Immutable value holding a chosen year, month and day, each set once in the constructor and read
 * through getters; nothing checks their ranges.
 */
package com.calravel.chaguli.mvp.events;

/**
 * A picked date; month counts from 1.
 */
public class DateSetEvent {
    private final int year;
    private final int month;
    private final int day;

    public DateSetEvent(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
