/*
 * Shows today's date, the millilitres drunk today and that total's share of a stored daily target
 * on a wave view, and opens the calendar, settings and drinking screens from its views. initView
 * binds the views, writes the date and calls upData, which sums today's records from DBManager and
 * reads the target from shared preferences. Every screen except the calendar is started for a
 * result, so returning from one of them runs onActivityResult, which calls upData again to refresh
 * the numbers.
 */
package com.example.modeuledrinking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.applibrary.base.BaseFragment;
import com.example.applibrary.custom.waveview.WaveView;
import com.example.applibrary.db.SharedPreferencesDB;
import com.example.applibrary.utils.DateUtils;
import com.example.modeuledrinking.activity.CalendarActivity;
import com.example.modeuledrinking.activity.DrinkingActivity;
import com.example.modeuledrinking.activity.SetActivity;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.db.DrinkingDBInfo;

import java.math.BigDecimal;
import java.util.List;

public class FirstPageFragment extends BaseFragment implements View.OnClickListener {
    SharedPreferences sharedPreferences;

    ImageView firstpage_rl, firstpage_set;
    TextView firstpage_date, firstpage_fulfill, firstpage_target;
    WaveView firstpage_waveview;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firstpage;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        firstpage_rl = view.findViewById(R.id.firstpage_rl);
        firstpage_set = view.findViewById(R.id.firstpage_set);
        firstpage_date = view.findViewById(R.id.firstpage_date);
        firstpage_waveview = view.findViewById(R.id.firstpage_waveview);
        firstpage_fulfill = view.findViewById(R.id.firstpage_fulfill);
        firstpage_target = view.findViewById(R.id.firstpage_target);

        firstpage_rl.setOnClickListener(this);
        firstpage_set.setOnClickListener(this);
        firstpage_waveview.setOnClickListener(this);
        firstpage_target.setOnClickListener(this);

        today();
        upData();
    }
    private void today(){
        // The yyyy-MM-dd pattern splits on dashes into exactly three parts, used in order as year,
        // month and day.
        String[] s1 = DateUtils.getNowDateTime("yyyy-MM-dd").split("-");
        firstpage_date.setText("今天 "+ s1[0] + "年" + s1[1] + "月" + s1[2] + "日");
    }
    /**
     * Time of the last accepted click; onClick drops any click within 500 ms of it, so a quick
     * double tap opens only one screen.
     */
    long mLastClick;
    @Override
    public void onClick(View view) {
        if ((System.currentTimeMillis() - mLastClick) <= 500) {
            return;
        }
        mLastClick = System.currentTimeMillis();

        // The int passed as the "flag" extra tells the started screen which view opened it: 1
        // calendar, 2 settings icon, 3 wave view, 4 target text.
        if(view.getId() == R.id.firstpage_rl){
            startIntent(CalendarActivity.class, 1);
        }else if(view.getId() == R.id.firstpage_set){
            startIntent(SetActivity.class, 2);
        }else if(view.getId() == R.id.firstpage_waveview){
            startIntent(DrinkingActivity.class, 3);
        }else if(view.getId() == R.id.firstpage_target){
            startIntent(SetActivity.class, 4);
        }
    }

    private void startIntent(Class c, int flag){
        Intent intent = new Intent(getContext(), c);
        intent.putExtra("flag", flag);
        // Only flags other than 1 are started for a result with request code 1111, and a result is
        // what triggers the refresh in onActivityResult.
        if(flag != 1){
            startActivityForResult(intent, 1111);
        }else{
            startActivity(intent);
        }
    }

    private void upData(){
        // Amounts are stored as strings and parsed back here; a null list leaves the total at 0.
        List<DrinkingDBInfo> l = DBManager.getDbManager().getDrinkings(DateUtils.getNowDateTime("yyyy-MM-dd"));
        int waterYield = 0;
        if (l != null){
            for (DrinkingDBInfo d : l){
                waterYield += Integer.parseInt(d.getWaterYield());
            }
        }

        // Fetched lazily on the first refresh and then reused.
        if(sharedPreferences == null){
            sharedPreferences = SharedPreferencesDB.getPreferences();
        }
        // A target of 0, which is also the default when none is stored, takes the else branch, so
        // no division by zero happens.
        int target = sharedPreferences.getInt("waveTarget", 0);
        int p = 0;
        if(target != 0){
            // Integer division truncates: 1500 ml against a 2000 ml target gives 150000 / 2000 =
            // 75, while 10 ml gives 0, which is shown as "<1%".
            p = waterYield * 100 / target;
            firstpage_waveview.setWaterProgress(p);
            String s = "";
            if(p > 100){
                s = ">100%";
            }else if(p < 1) {
                s = "<1%";
            }else{
                s = p + "%";
            }
            firstpage_waveview.setBiLi(s);
            firstpage_target.setText("目标\n" + target + " (ml)");
        }else {
            firstpage_waveview.setWaterProgress(p);
            firstpage_waveview.setBiLi("无目标");
            firstpage_target.setText("目标\n未设置");
        }

        firstpage_fulfill.setText("完成\n" + waterYield + " (ml)");

    }

    /**
     * Runs for any request or result code, and recomputes the totals from the database.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        upData();
    }

    /**
     * Rounds f half up to four decimal places through BigDecimal, so 0.12345678 becomes the float
     * nearest 0.1235.
     */
    private float floatKeepTwo(float f){
        BigDecimal b = new BigDecimal(f);
        return b.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
