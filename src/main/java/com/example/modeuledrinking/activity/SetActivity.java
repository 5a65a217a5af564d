/*
 * Screen for drinking settings that combines a daily hydration target, stored in shared
 * preferences under "waveTarget", with a calendar whose selected day drives a list of reminders
 * read from DBManager. The selected date is held only in the calendaractivity_choosedate label.
 * The add button, the delete dialog and onActivityResult all recover it by stripping the "当前日期："
 * prefix, so that prefix must stay identical everywhere. A successful return from
 * AgendaAddActivity reloads the list, and a confirmed delete removes the schedule and the database
 * row before reloading. Launched with flag 4, only the target section stays visible.
 */
package com.example.modeuledrinking.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.db.SharedPreferencesDB;
import com.example.applibrary.dialog.MyDialogTwoButton;
import com.example.applibrary.dialog.interfac.DialogOnClick;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.adapter.AgendaAdapter;
import com.example.modeuledrinking.db.AgendaDBInfo;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.sys.Schedule;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class SetActivity extends MyBaseActivity {
    TextView calendaractivity_choosedate, calendaractivity_hint,calendaractivity_target,calendaractivity_set;
    LinearLayout calendaractivity_settarget;
    EditText calendaractivity_targetinput;
    Miui10Calendar calendaractivity_calendar;
    RecyclerView calendaractivity_recyclerview;
    /**
     * Read from the "flag" extra in init, defaulting to 0; only the value 4 changes what is shown.
     */
    int intentFlag;
    AgendaAdapter agendaAdapter;
    List<AgendaDBInfo> listAgenda = new ArrayList<>();
    /**
     * The agenda the delete dialog acts on, set on each row tap before the dialog is shown.
     */
    AgendaDBInfo delectAgenda;
    MyDialogTwoButton myDialogTwoButton;
    SharedPreferences sharedPreferences;
    /**
     * True while the target is being edited; each tap on calendaractivity_set flips it.
     */
    boolean isInput;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_calendaractivity;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        action_title_text.setText("补水设置");
        intentFlag = getIntent().getIntExtra("flag", 0);
        calendaractivity_settarget=findViewById(R.id.calendaractivity_settarget);
        calendaractivity_targetinput=findViewById(R.id.calendaractivity_targetinput);
        calendaractivity_target=findViewById(R.id.calendaractivity_target);
        calendaractivity_set=findViewById(R.id.calendaractivity_set);
        calendaractivity_settarget.setVisibility(View.VISIBLE);
        action_title_add.setVisibility(View.VISIBLE);
        calendaractivity_choosedate = findViewById(R.id.calendaractivity_choosedate);
        calendaractivity_calendar = findViewById(R.id.calendaractivity_calendar);
        calendaractivity_hint = findViewById(R.id.calendaractivity_hint);
        calendaractivity_recyclerview = findViewById(R.id.calendaractivity_recyclerview);

        // Builds agendaAdapter before the calendar listener is registered, because that listener
        // calls setUpdata, which dereferences agendaAdapter.
        setAdapter();

        calendaractivity_calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        calendaractivity_calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // Joda's LocalDate toString gives the ISO yyyy-MM-dd form, and that same string is
                // both shown in the label and passed to the database lookup.
                String date = localDate + "";
                calendaractivity_choosedate.setText("当前日期：" + date);
                setUpdata(date);
            }
        });

        action_title_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 500 ms of the previous one so a double tap cannot open two
                // add screens; mLastClick is inherited from the base activity.
                if (System.currentTimeMillis() - mLastClick <= 500) return;
                mLastClick = System.currentTimeMillis();
                Intent intent = new Intent(SetActivity.this, AgendaAddActivity.class);
                intent.putExtra("date", calendaractivity_choosedate.getText().toString().replace("当前日期：", ""));
                // Request code 100 is matched in onActivityResult to refresh the list after a
                // save.
                startActivityForResult(intent, 100);
            }
        });

        calendaractivity_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isInput){
                    isInput=false;
                }else {
                    isInput=true;
                }
                // Edit mode shows the input and hides the label; leaving it shows the label again
                // and runs the save below.
                calendaractivity_set.setText(isInput?"完成":"设置");
                calendaractivity_targetinput.setVisibility(isInput?View.VISIBLE:View.GONE);
                calendaractivity_target.setVisibility(!isInput?View.VISIBLE:View.GONE);
                if(!isInput){
                    String data=calendaractivity_targetinput.getText().toString();
                    int target=0;
                    // Empty input saves 0, which the next launch shows as "no target set". Input
                    // beyond int range saves nothing: a toast, and the tap goes back to edit mode.
                    try{
                        if(data.length()>0)target=Integer.parseInt(data);
                    }catch (NumberFormatException e){
                        toast("补水目标超出范围");
                        v.performClick();
                        return;
                    }
                    if(sharedPreferences==null){
                        sharedPreferences=SharedPreferencesDB.getPreferences();
                    }
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putInt("waveTarget",target);
                    // commit writes synchronously, so the value is stored before the label is
                    // updated.
                    editor.commit();
                    // Clears the field so the next edit starts empty; entering 2000, for example,
                    // stores 2000 and shows "2000 (ml)".
                    calendaractivity_targetinput.setText("");
                    calendaractivity_target.setText(target+" (ml)");
                }
            }
        });
        if(sharedPreferences==null){
            sharedPreferences=SharedPreferencesDB.getPreferences();
        }
        int waveTarget=sharedPreferences.getInt("waveTarget",0);
        // A stored 0, which is also the default when the key is missing, shows the "not set" text
        // instead of "0 (ml)".
        calendaractivity_target.setText(waveTarget==0?"未设置补水目标":waveTarget+" (ml)");


        // INVISIBLE keeps the hidden views occupying their layout space, and hiding the add button
        // means nothing here can open AgendaAddActivity.
        if (intentFlag == 4) {//flag为4时只显示补水目标设置
            action_title_add.setVisibility(View.INVISIBLE);
            calendaractivity_choosedate.setVisibility(View.INVISIBLE);
            calendaractivity_calendar.setVisibility(View.INVISIBLE);
            calendaractivity_hint.setVisibility(View.INVISIBLE);
            calendaractivity_recyclerview.setVisibility(View.INVISIBLE);
            findViewById(R.id.calendaractivity_week).setVisibility(View.INVISIBLE);
        }

    }

    private void setAdapter() {
        calendaractivity_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        agendaAdapter = new AgendaAdapter(new AgendaAdapter.OnChooseListener() {
            @Override
            public void onChooseClick(AgendaDBInfo agendaDBInfo) {
                // The dialog's callback is built once, so operate reads this field rather than a
                // captured parameter to act on the most recently tapped row.
                delectAgenda = agendaDBInfo;
                if (myDialogTwoButton == null) {
                    // Created on first use and reused afterwards; later taps only replace the
                    // message text.
                    myDialogTwoButton = new MyDialogTwoButton(SetActivity.this, "您是否要删除所有‘" + agendaDBInfo.getTitle() + "'提醒？", new DialogOnClick() {
                        @Override
                        public void operate() {
                            // Removes the scheduled reminders by title first, then the stored row,
                            // then reloads the list for the date still shown in the label.
                            Schedule.deleteSchedule(SetActivity.this, delectAgenda.getTitle());
                            DBManager.getDbManager().delectAgenda(delectAgenda);
                            setUpdata(calendaractivity_choosedate.getText().toString().replace("当前日期：", ""));
                            toast("删除成功！");
                        }
                    });
                } else {
                    myDialogTwoButton.setMsg("您是否要删除所有‘" + agendaDBInfo.getTitle() + "'提醒？");
                }
                myDialogTwoButton.show();
            }
        });
        calendaractivity_recyclerview.setAdapter(agendaAdapter);
    }

    private void setUpdata(String date) {
        // Clears the current list before the swap; when the query returns null, the cleared list
        // stays in place and the adapter receives an empty list.
        listAgenda.clear();
        List<AgendaDBInfo> list = DBManager.getDbManager().getAgendas(date);
        // The hint depends only on whether the result is null, so a non-null empty list still
        // shows the "当前提醒" text.
        if (list != null) {
            listAgenda = list;
            calendaractivity_hint.setText("当前提醒");
            calendaractivity_hint.setTextColor(Color.parseColor("#421AE6"));
        } else {
            calendaractivity_hint.setText("今日无提醒");
            calendaractivity_hint.setTextColor(Color.parseColor("#FF5151"));
        }
        agendaAdapter.setDataList(listAgenda);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the add screen refreshes; a cancelled one leaves the list
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setUpdata(calendaractivity_choosedate.getText().toString().replace("当前日期：", ""));
        }
    }
}
