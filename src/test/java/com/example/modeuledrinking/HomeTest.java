/*
 * Robolectric tests of the home page under the app's own Application. Stored drinks and the target
 * in preferences drive the date, done, target and percent texts, and taps open the calendar,
 * settings and drinking screens with a flag extra. drink and target are shared helpers that other
 * tests use to seed data.
 */
package com.example.modeuledrinking;

import static com.example.modeuledrinking.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.applibrary.db.SharedPreferencesDB;
import com.example.modeuledrinking.activity.CalendarActivity;
import com.example.modeuledrinking.activity.DrinkingActivity;
import com.example.modeuledrinking.activity.SetActivity;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.db.DrinkingDBInfo;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Saves a plain-water record of ml through DBManager, so it is stamped with today's date and
     * counts in today's totals.
     */
    public static void drink(int ml) {
        DrinkingDBInfo d = new DrinkingDBInfo();
        d.setName("白水");
        d.setImageId(R.mipmap.heshui_type_baishui);
        d.setWaterYield(ml + "");
        DBManager.getDbManager().addDrinking(d);
    }

    static void target(int ml) {
        // commit writes synchronously, so a screen launched right after reads the new target.
        SharedPreferencesDB.getPreferences().edit().putInt("waveTarget", ml).commit();
    }

    private static String share(Activity home) {
        // The wave view's content description holds its centre text, the percent of target.
        return home.findViewById(R.id.firstpage_waveview).getContentDescription().toString();
    }

    @Test
    public void moduleStartSetsUpStorage() {
        // Checks that the manifest Application ran, which set up SharedPreferencesDB and the
        // module before the test body.
        assertEquals(DrinkingApplication.class, RuntimeEnvironment.getApplication().getClass());
        drink(200);
        assertEquals("200", DBManager.getDbManager().getDrinkings(new LocalDate().toString()).get(0).getWaterYield());
        // A day with no records gives null, not an empty list.
        assertNull(DBManager.getDbManager().getDrinkings(new LocalDate().plusDays(1).toString()));
    }

    @Test
    public void homeShowsTodayAgainstTarget() {
        target(2000);
        drink(100);
        drink(200);
        Activity home = Start.launch();
        assertEquals("今天 " + new LocalDate().toString("yyyy年MM月dd日"), text(home, R.id.firstpage_date));
        assertEquals("完成\n300 (ml)", text(home, R.id.firstpage_fulfill));
        assertEquals("目标\n2000 (ml)", text(home, R.id.firstpage_target));
        // 300 ml of a 2000 ml target is 15%.
        assertEquals("15%", share(home));
    }

    @Test
    public void shareOfTarget() {
        // With no stored target the wave reads 无目标 and the target box reads 未设置.
        assertEquals("无目标", share(Start.launch()));
        assertEquals("目标\n未设置", text(Start.launch(), R.id.firstpage_target));
        target(2000);
        drink(10);
        // 10 of 2000 is 0.5%, shown as <1%; adding 2100 makes 2110, which is over 100%.
        assertEquals("<1%", share(Start.launch()));
        drink(2100);
        assertEquals(">100%", share(Start.launch()));
    }

    @Test
    public void homeOpensScreensAndDropsQuickTaps() {
        Activity home = Start.launch();
        FirstPageFragment page = (FirstPageFragment) home.getFragmentManager().findFragmentById(android.R.id.content);
        // The first tap opens the calendar; the second, on settings, comes too soon after and
        // starts nothing.
        home.findViewById(R.id.firstpage_rl).performClick();
        home.findViewById(R.id.firstpage_set).performClick();
        Intent calendar = shadowOf(home).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(1, calendar.getIntExtra("flag", 0));
        assertNull(shadowOf(home).getNextStartedActivity());

        int[] ids = {R.id.firstpage_set, R.id.firstpage_waveview, R.id.firstpage_target};
        Class<?>[] screens = {SetActivity.class, DrinkingActivity.class, SetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Resetting the last-click time lets each tap pass the quick-tap guard.
            page.mLastClick = 0;
            home.findViewById(ids[i]).performClick();
            IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Flags run 2, 3 and 4 for settings, drinking and target, while the calendar got 1.
            assertEquals(i + 2, started.intent.getIntExtra("flag", 0));
        }
    }

    @Test
    public void homeReloadsWhenDrinkingReturns() {
        target(1000);
        Activity home = Start.launch();
        home.findViewById(R.id.firstpage_waveview).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        DrinkingActivity drinking = Robolectric.buildActivity(DrinkingActivity.class, intent).setup().get();
        // Picks the first drink type and 500 ml, saves, then goes back, which returns RESULT_OK.
        Views.row(drinking, R.id.drinkingactivity_recyclerview, 0).findViewById(R.id.item_drinktype_ll).performClick();
        drinking.findViewById(R.id.drinkingactivity_add500).performClick();
        drinking.findViewById(R.id.drinkingactivity_addrecord).performClick();
        drinking.findViewById(R.id.action_title_goback).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(drinking).getResultCode());
        // Handing the result to home must reload today's total: 500 of 1000 is 50%.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(drinking).getResultIntent());
        assertEquals("完成\n500 (ml)", text(home, R.id.firstpage_fulfill));
        assertEquals("50%", share(home));
    }
}
