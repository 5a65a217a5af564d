/*
 * Lets the user pick a time on the day passed in the "date" extra and save a titled hydration
 * reminder for it. The time picker's listener builds chooseTime from that day plus HH:mm:00. The
 * save button checks the title, checks that a time was picked and lies in the future, and checks
 * read/write permission. It then calls Schedule.addSchedule and stores an AgendaDBInfo through
 * DBManager. On success it returns RESULT_OK and finishes.
 */
package com.example.modeuledrinking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.applibrary.base.BaseActivity;
import com.example.applibrary.utils.DateUtils;
import com.example.applibrary.utils.PermissionUtils;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.db.AgendaDBInfo;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.sys.Schedule;

public class AgendaAddActivity  extends MyBaseActivity {

    TextView action_title_other;
    EditText agendaaddactivity_title, agendaaddactivity_sm;
    TimePicker agendaaddactivity_time;

    /**
     * chooseTime stays empty until the picker is moved, so saving without touching it is rejected
     * with the same message as a past time. sDate is parsed as yyyy-MM-dd further down.
     */
    String chooseTime = "", sDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_agendaaddactivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Runs after super.init, so it replaces the base class's transparent bar and white title.
        action_title_bg.setBackgroundColor(Color.parseColor("#4f000000"));
        action_title_text.setText("补水提醒");
        action_title_text.setTextColor(Color.parseColor("#1296db"));

        action_title_add.setVisibility(View.GONE);


        action_title_other = findViewById(R.id.action_title_other);

        agendaaddactivity_title = findViewById(R.id.agendaaddactivity_title);
        agendaaddactivity_sm = findViewById(R.id.agendaaddactivity_sm);
        agendaaddactivity_time = findViewById(R.id.agendaaddactivity_time);

        action_title_other.setVisibility(View.VISIBLE);
        action_title_other.setText("保存");
        action_title_other.setTextColor(Color.parseColor("#421AE6"));

        sDate = getIntent().getStringExtra("date");

        action_title_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All spaces are stripped before the empty check, so a title of only spaces is
                // rejected, and the saved title contains no spaces.
                String sTitle = agendaaddactivity_title.getText().toString().replace(" ", "");
                String sSm = agendaaddactivity_sm.getText().toString();
                if (sTitle.equals("")) {
                    toast("标题不能为空");
                } else {
                    if (chooseTime.equals("")) {
                        toast("开始必须大于当前时间");
                    } else {
                        // Epoch millis of the chosen moment, used both for the future check and as
                        // the reminder's begin time.
                        long l = DateUtils.getDateToLong(DateUtils.getDateTime(chooseTime));
                        if (System.currentTimeMillis() > l) {
                            toast("开始必须大于当前时间");
                        } else {
                            // Checked before anything is written, so without permission neither
                            // the schedule nor the database entry is created.
                            if (!PermissionUtils.readWritePermission(BaseActivity.getContext())) {
                                toast("请到设置中开启允许权限");
                            } else {
                                Schedule.addSchedule(AgendaAddActivity.this, sTitle, sSm, l, 0);
                                AgendaDBInfo agendaDBInfo = new AgendaDBInfo();
                                // Stores the day itself, parsed from sDate alone, separately from
                                // the exact begin time.
                                agendaDBInfo.setDate(DateUtils.getDateToLong(DateUtils.getDateTime(sDate, "yyyy-MM-dd")));
                                agendaDBInfo.setBeginTime(l);
                                agendaDBInfo.setTitle(sTitle);
                                agendaDBInfo.setDescription(sSm);
                                agendaDBInfo.setRemind(0);
                                agendaDBInfo.setTime(chooseTime);
                                DBManager.getDbManager().addAgenda(agendaDBInfo);
                                toast("提醒添加成功！");
                                // RESULT_OK with an empty Intent tells the caller that a reminder
                                // was added.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        }
                    }
                }
            }
        });

        agendaaddactivity_time.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // Hour and minute are zero-padded, so 9 and 5 give "09:05:00" after the date.
                String sh = hourOfDay + "";
                if (hourOfDay < 10) {
                    sh = "0" + hourOfDay;
                }
                String sm = minute + "";
                if (minute < 10) {
                    sm = "0" + minute;
                }
                chooseTime = sDate + " " + sh + ":" + sm + ":00";

            }
        });

    }
}
