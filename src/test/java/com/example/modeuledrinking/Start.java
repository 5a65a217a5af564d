package com.example.modeuledrinking;

import android.app.Activity;
import android.provider.CalendarContract;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calendarstub.CalendarProvider;

/**
 * Starts the app under Robolectric, its host here: the Application from the manifest, the
 * calendar provider stand-in, then the launcher activity; prints what Home shows. The README
 * names the command; the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static Activity launch() {
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void home() {
        Activity home = launch();
        for (int id : new int[]{R.id.firstpage_date, R.id.firstpage_fulfill, R.id.firstpage_target}) {
            System.out.println(((TextView) home.findViewById(id)).getText().toString().replace('\n', ' '));
        }
        System.out.println("wave: " + home.findViewById(R.id.firstpage_waveview).getContentDescription());
    }
}
