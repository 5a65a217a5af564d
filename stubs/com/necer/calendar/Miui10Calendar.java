package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for NCalendar's Miui10Calendar: the month calendar of BaseCalendar.
 */
public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
