package com.example.modeuledrinking;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.joda.time.LocalDate;

/**
 * What the tests read off and tap on the screens.
 */
public class Views {

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Row i of the list as laid out now, or null when the list has fewer rows.
     */
    public static View row(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /**
     * Taps day on the screen's calendar, turning to its month first when it shows another.
     */
    public static void pickDay(Activity activity, LocalDate day) {
        View calendar = activity.findViewById(R.id.calendaractivity_calendar);
        if (calendar.findViewWithTag(day) == null) {
            calendar.findViewWithTag(day.isAfter(new LocalDate()) ? 1 : -1).performClick();
        }
        calendar.findViewWithTag(day).performClick();
    }
}
