/*
 * Checks the record calendar screen. It opens on today and lists today's drinks with type, amount
 * and an eight-character time; picking a day a month back shows the empty hint and no rows.
 */
package com.example.modeuledrinking.activity;

import static com.example.modeuledrinking.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.example.modeuledrinking.HomeTest;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.Start;
import com.example.modeuledrinking.Views;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void showsTheRecordsOfTheChosenDate() {
        // Launching the app first sets up storage and registers the calendar provider.
        Start.launch();
        HomeTest.drink(350);
        CalendarActivity screen = Robolectric.setupActivity(CalendarActivity.class);
        assertEquals("当前日期：" + new LocalDate(), text(screen, R.id.calendaractivity_choosedate));
        assertEquals("补水记录", text(screen, R.id.calendaractivity_hint));
        View row = Views.row(screen, R.id.calendaractivity_recyclerview, 0);
        assertEquals("白水", text(row, R.id.item_record_type));
        assertEquals("350 ml", text(row, R.id.item_record_liang));
        // HH:mm:ss, as addDrinking stamps it, is eight characters.
        assertEquals(8, text(row, R.id.item_record_date).length());

        LocalDate other = new LocalDate().minusMonths(1);
        // pickDay turns back a month first when that day is not shown.
        Views.pickDay(screen, other);
        assertEquals("当前日期：" + other, text(screen, R.id.calendaractivity_choosedate));
        assertEquals("无补水记录", text(screen, R.id.calendaractivity_hint));
        // An empty day leaves the list with no child rows.
        assertNull(Views.row(screen, R.id.calendaractivity_recyclerview, 0));
    }
}
