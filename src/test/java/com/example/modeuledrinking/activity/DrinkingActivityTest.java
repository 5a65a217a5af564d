/*
 * Tests the drink entry screen: picking a type from its list, changing the amount with the preset
 * and plus/minus buttons, and saving. Saving stores the record through DBManager under today's
 * date and resets the amount. Each test starts the app first so that storage and the provider are
 * ready.
 */
package com.example.modeuledrinking.activity;

import static com.example.modeuledrinking.Views.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.modeuledrinking.R;
import com.example.modeuledrinking.Start;
import com.example.modeuledrinking.Views;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.db.DrinkingDBInfo;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrinkingActivityTest {
    private DrinkingActivity screen;

    @Before
    public void setUp() {
        Start.launch();
        screen = Robolectric.setupActivity(DrinkingActivity.class);
    }

    private View type(int i) {
        // Row i of the drink type list after a forced layout.
        return Views.row(screen, R.id.drinkingactivity_recyclerview, i);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private String amount() {
        return text(screen, R.id.drinkingactivity_liang);
    }

    private void save() {
        // Clears the quick-tap guard's last time so this save is not dropped as a repeat.
        screen.mLastClick = 0;
        tap(R.id.drinkingactivity_addrecord);
    }

    @Test
    public void recordsADrink() {
        // Type 1 is coffee, as the saved name and image show below.
        type(1).findViewById(R.id.item_drinktype_ll).performClick();
        assertEquals(View.VISIBLE, type(1).findViewById(R.id.item_drinktype_check).getVisibility());
        tap(R.id.drinkingactivity_add250);
        tap(R.id.drinkingactivity_jia);
        // 250 from the preset plus 1 from the plus button.
        assertEquals("251", amount());
        save();
        assertEquals("本次记录保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", amount());
        List<DrinkingDBInfo> saved = DBManager.getDbManager().getDrinkings(new LocalDate().toString());
        assertEquals(1, saved.size());
        assertEquals("咖啡", saved.get(0).getName());
        assertEquals("251", saved.get(0).getWaterYield());
        assertEquals(R.mipmap.heshui_type_kafei, saved.get(0).getImageId());
    }

    @Test
    public void amountRules() {
        // Minus at 0 stays at 0.
        tap(R.id.drinkingactivity_jian);
        assertEquals("0", amount());
        tap(R.id.drinkingactivity_add150);
        type(0).findViewById(R.id.item_drinktype_ll).performClick();
        // Choosing a type while none is chosen keeps the amount.
        assertEquals("150", amount());
        type(4).findViewById(R.id.item_drinktype_ll).performClick();
        // Changing to another type resets the amount to 0 and moves the check mark.
        assertEquals("0", amount());
        assertEquals(View.GONE, type(0).findViewById(R.id.item_drinktype_check).getVisibility());
        assertEquals(View.VISIBLE, type(4).findViewById(R.id.item_drinktype_check).getVisibility());
        for (int i = 0; i < 101; i++) {
            tap(R.id.drinkingactivity_add500);
        }
        // 101 taps of 500 would make 50500; the amount stops at 50000 and a warning toast shows.
        assertEquals("50000", amount());
        assertEquals("阁下的水量好吓人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveChecks() {
        tap(R.id.drinkingactivity_add50);
        save();
        assertEquals("请选择补水类型", ShadowToast.getTextOfLatestToast());
        // Type 8 with 50 ml saves one record.
        type(8).findViewById(R.id.item_drinktype_ll).performClick();
        save();
        tap(R.id.drinkingactivity_add50);
        // A save right after the previous one, without clearing the guard, is dropped, so the
        // count stays at 1.
        tap(R.id.drinkingactivity_addrecord);
        assertEquals(1, DBManager.getDbManager().getDrinkings(new LocalDate().toString()).size());
        type(7).findViewById(R.id.item_drinktype_ll).performClick();
        save();
        // Switching to type 7 reset the amount to 0, so saving is refused.
        assertEquals("补水量必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DBManager.getDbManager().getDrinkings(new LocalDate().toString()).size());
    }
}
