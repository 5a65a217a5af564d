/*
 * Draws a single month grid, rebuilt after each arrow tap or day tap, where NCalendar's calendars
 * page between months by swiping.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * Stands in for NCalendar's BaseCalendar: one month as a grid of days, Sunday first, over its
 * name with arrows to the previous and next month. Today is selected at start; tapping a day
 * selects it and tells the listener.
 */
public class BaseCalendar extends LinearLayout {
    private final TextView title;
    private final GridLayout grid;
    private LocalDate month;
    private LocalDate selected = new LocalDate();
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(arrow("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(arrow(">", 1));
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        addView(bar);
        showMonth(selected);
    }

    /**
     * Single selection is the only mode this calendar has.
     */
    public void setSelectedMode(SelectedModel selectedModel) {
    }

    /**
     * Tells the listener the selected day at once, and again on each tap.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        select(selected);
    }

    private TextView arrow(String text, final int months) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTag(months);
        arrow.setPadding(32, 16, 32, 16);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(month.plusMonths(months));
            }
        });
        return arrow;
    }

    private void showMonth(LocalDate day) {
        month = day.withDayOfMonth(1);
        title.setText(month.toString("yyyy-MM"));
        grid.removeAllViews();
        for (int i = month.getDayOfWeek() % 7; i > 0; i--) {
            grid.addView(new TextView(getContext()), cell());
        }
        for (LocalDate d = month; d.getMonthOfYear() == month.getMonthOfYear(); d = d.plusDays(1)) {
            final LocalDate date = d;
            TextView v = new TextView(getContext());
            v.setText(String.valueOf(d.getDayOfMonth()));
            v.setTag(d);
            v.setGravity(Gravity.CENTER);
            v.setPadding(0, 16, 0, 16);
            if (d.equals(selected)) {
                v.setBackgroundColor(0xFF1296DB);
                v.setTextColor(Color.WHITE);
            }
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(date);
                }
            });
            grid.addView(v, cell());
        }
    }

    private static GridLayout.LayoutParams cell() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }

    private void select(LocalDate day) {
        selected = day;
        showMonth(day);
        if (listener != null) {
            listener.onCalendarChange(this, day.getYear(), day.getMonthOfYear(), day);
        }
    }
}
