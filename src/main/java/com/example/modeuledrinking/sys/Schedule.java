/*
 * Writes reminders through the Android calendar provider. addSchedule finds or creates a calendar,
 * inserts an event into it, then inserts an alert reminder tied to the new event's id.
 * deleteSchedule removes events by title. These provider calls need the calendar read and write
 * permissions.
 */
package com.example.modeuledrinking.sys;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * Reminders as events with alarms in the device's calendar.
 */
public class Schedule {
    /**
     * Name, account and owner of the local calendar that is made when the device has none.
     */
    private static final String ACCOUNT = "drinking";

    /**
     * Adds an hour-long event at beginTime to the device's first calendar, with an alert remind
     * minutes before it.
     */
    public static void addSchedule(Context context, String title, String description, long beginTime, int remind) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        // Looked up before the event is built, so the first add on a device without calendars also
        // creates one.
        event.put(Events.CALENDAR_ID, calendarId(resolver));
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, beginTime);
        // One hour later: 60 × 60 × 1000 = 3,600,000 ms.
        event.put(Events.DTEND, beginTime + 60 * 60 * 1000);
        // The provider requires a time zone for an event; the device's default is used.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(Events.HAS_ALARM, 1);
        Uri uri = resolver.insert(Events.CONTENT_URI, event);
        ContentValues reminder = new ContentValues();
        // The reminder points at the event by the id at the end of the inserted event's URI.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
        reminder.put(Reminders.MINUTES, remind);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        resolver.insert(Reminders.CONTENT_URI, reminder);
    }

    /**
     * Deletes every event with that title.
     */
    public static void deleteSchedule(Context context, String title) {
        // Matching is by exact title across all calendars, so events with the same title from
        // other sources are removed too.
        context.getContentResolver().delete(Events.CONTENT_URI, Events.TITLE + " = ?", new String[]{title});
    }

    /**
     * The device's first calendar, or a new local one when it has none.
     */
    private static long calendarId(ContentResolver resolver) {
        try (Cursor c = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            // Takes whichever calendar the provider lists first; the cursor is null when the query
            // fails.
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.NAME, ACCOUNT);
        calendar.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        calendar.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        calendar.put(Calendars.CALENDAR_COLOR, 0xFF1296DB);
        calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        calendar.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        calendar.put(Calendars.VISIBLE, 1);
        calendar.put(Calendars.SYNC_EVENTS, 1);
        calendar.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar needs the sync-adapter flag with the same account name and type as
        // the row.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        return ContentUris.parseId(resolver.insert(uri, calendar));
    }
}
