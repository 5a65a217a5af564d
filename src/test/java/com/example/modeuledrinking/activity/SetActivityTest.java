/*
 * Tests the settings screen and reminder adding. Flag 2 shows a day calendar with that day's
 * reminders and the daily target editor; flag 4 hides the calendar and the add button.
 * AgendaAddActivity checks the title, the start time and calendar permission before it writes the
 * event through the calendar provider and finishes. The tests count provider rows directly to see
 * what reached the calendar.
 */
package com.example.modeuledrinking.activity;

import static com.example.modeuledrinking.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.example.applibrary.db.SharedPreferencesDB;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.Start;
import com.example.modeuledrinking.Views;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    /**
     * Fixed once per class load; tomorrow's date keeps any picked time in the future.
     */
    private static final LocalDate TOMORROW = new LocalDate().plusDays(1);

    @Before
    public void setUp() {
        Start.launch();
    }

    private static SetActivity open(int flag) {
        // The flag extra picks the screen's mode; 2 and 4 are used here.
        return Robolectric.buildActivity(SetActivity.class, new Intent().putExtra("flag", flag)).setup().get();
    }

    private static int count(Uri uri) {
        // Counts all rows the provider holds at uri.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Fills in AgendaAddActivity for the date and saves, picking 09:05 unless hour is negative.
     */
    private static AgendaAddActivity add(Intent intent, String title, int hour) {
        AgendaAddActivity screen = Robolectric.buildActivity(AgendaAddActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.agendaaddactivity_title)).setText(title);
        ((EditText) screen.findViewById(R.id.agendaaddactivity_sm)).setText("一杯");
        // A negative hour leaves the picker as the screen set it.
        if (hour >= 0) {
            TimePicker time = screen.findViewById(R.id.agendaaddactivity_time);
            time.setHour(hour);
            time.setMinute(5);
        }
        // The title bar's other button saves.
        screen.findViewById(R.id.action_title_other).performClick();
        return screen;
    }

    private static Intent addFor(LocalDate date) {
        // The date extra in yyyy-MM-dd form, the same form SetActivity passes.
        return new Intent().putExtra("date", date.toString());
    }

    private static void grant() {
        // Grants both calendar permissions that PermissionUtils checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    @Test
    public void setsTheDailyTarget() {
        SetActivity screen = open(2);
        assertEquals("未设置补水目标", text(screen, R.id.calendaractivity_target));
        // The first tap switches to editing and turns the button into 完成; the second tap saves the
        // input.
        screen.findViewById(R.id.calendaractivity_set).performClick();
        assertEquals("完成", text(screen, R.id.calendaractivity_set));
        ((EditText) screen.findViewById(R.id.calendaractivity_targetinput)).setText("2000");
        screen.findViewById(R.id.calendaractivity_set).performClick();
        assertEquals(2000, SharedPreferencesDB.getPreferences().getInt("waveTarget", 0));
        // A fresh screen reads the saved target back.
        assertEquals("2000 (ml)", text(open(2), R.id.calendaractivity_target));

        screen.findViewById(R.id.calendaractivity_set).performClick();
        ((EditText) screen.findViewById(R.id.calendaractivity_targetinput)).setText("99999999999");
        screen.findViewById(R.id.calendaractivity_set).performClick();
        assertEquals("补水目标超出范围", ShadowToast.getTextOfLatestToast());
        assertEquals("完成", text(screen, R.id.calendaractivity_set));
        assertEquals(2000, SharedPreferencesDB.getPreferences().getInt("waveTarget", 0));
        ((EditText) screen.findViewById(R.id.calendaractivity_targetinput)).setText("");
        // Saving an empty input stores 0, the no-target value, and leaves editing.
        screen.findViewById(R.id.calendaractivity_set).performClick();
        assertEquals(0, SharedPreferencesDB.getPreferences().getInt("waveTarget", -1));
        assertEquals("设置", text(screen, R.id.calendaractivity_set));
    }

    @Test
    public void targetOnlyMode() {
        SetActivity screen = open(4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.calendaractivity_settarget).getVisibility());
        // INVISIBLE rather than GONE, so the layout keeps their space.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.calendaractivity_calendar).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.action_title_add).getVisibility());
    }

    @Test
    public void addsListsAndDeletesAReminder() {
        grant();
        SetActivity screen = open(2);
        assertEquals("当前日期：" + new LocalDate(), text(screen, R.id.calendaractivity_choosedate));
        // Tomorrow may fall in the next month, which pickDay handles.
        Views.pickDay(screen, TOMORROW);
        assertEquals("今日无提醒", text(screen, R.id.calendaractivity_hint));
        screen.findViewById(R.id.action_title_add).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The add screen gets the picked day, not today.
        assertEquals(TOMORROW.toString(), intent.getStringExtra("date"));

        // The title has a space; the list and dialog later show 喝水 with the space removed.
        AgendaAddActivity adding = add(intent, "喝 水", 9);
        assertEquals("提醒添加成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(adding.isFinishing());
        // One event and one reminder reach the calendar provider.
        assertEquals(1, count(Events.CONTENT_URI));
        assertEquals(1, count(Reminders.CONTENT_URI));
        // Passing the result back makes the screen reload tomorrow's reminders.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
        assertEquals("当前提醒", text(screen, R.id.calendaractivity_hint));
        View row = Views.row(screen, R.id.calendaractivity_recyclerview, 0);
        assertEquals("喝水", text(row, R.id.item_agenda_title));
        // 09:05 was picked on tomorrow's date, with seconds at zero.
        assertEquals(TOMORROW + " 09:05:00", text(row, R.id.item_agenda_time));

        row.findViewById(R.id.item_agenda_bg).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting by title covers every reminder with that title.
        assertEquals("您是否要删除所有‘喝水'提醒？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs queued main-thread work so the dismiss takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel keeps the reminder.
        assertEquals("当前提醒", text(screen, R.id.calendaractivity_hint));
        row.findViewById(R.id.item_agenda_bg).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("今日无提醒", text(screen, R.id.calendaractivity_hint));
        assertNull(Views.row(screen, R.id.calendaractivity_recyclerview, 0));
        // Confirming removed the calendar event as well as the list row.
        assertEquals(0, count(Events.CONTENT_URI));
        // Going to today and back reloads tomorrow from storage, which must be empty too.
        Views.pickDay(screen, new LocalDate());
        Views.pickDay(screen, TOMORROW);
        assertEquals("今日无提醒", text(screen, R.id.calendaractivity_hint));
    }

    @Test
    public void reminderChecks() {
        // A title of only spaces counts as empty.
        add(addFor(TOMORROW), "  ", 9);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        add(addFor(TOMORROW), "喝水", -1);
        assertEquals("开始必须大于当前时间", ShadowToast.getTextOfLatestToast());
        // Both cases give the same message, so clearing the toasts makes the next check prove that
        // a new one appeared.
        ShadowToast.reset();
        // Yesterday at 23:05 is in the past.
        add(addFor(new LocalDate().minusDays(1)), "喝水", 23);
        assertEquals("开始必须大于当前时间", ShadowToast.getTextOfLatestToast());
        // The input is valid, but no permission was granted in this test, so nothing is written
        // and the screen stays open.
        AgendaAddActivity refused = add(addFor(TOMORROW), "喝水", 9);
        assertEquals("请到设置中开启允许权限", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        assertEquals(0, count(Events.CONTENT_URI));
        // The screen opens on today and shows no reminders.
        assertEquals("今日无提醒", text(open(2), R.id.calendaractivity_hint));
    }
}
