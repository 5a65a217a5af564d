/*
 * Shows a single-select calendar and lists the picked day's drinking records from DBManager in a
 * RecyclerView. Each selection change passes the day as text to setUpdata. setUpdata swaps the
 * adapter's list and sets a hint saying whether records exist.
 */
package com.example.modeuledrinking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.modeuledrinking.R;
import com.example.modeuledrinking.adapter.RecordAdapter;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.db.DrinkingDBInfo;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarActivity extends MyBaseActivity {

    TextView calendaractivity_choosedate, calendaractivity_hint;
    Miui10Calendar calendaractivity_calendar;
    RecyclerView calendaractivity_recyclerview;
    RecordAdapter recordAdapter;
    List<DrinkingDBInfo> listRecord = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_calendaractivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        action_title_text.setText("补水日历");

        calendaractivity_choosedate = findViewById(R.id.calendaractivity_choosedate);
        calendaractivity_calendar = findViewById(R.id.calendaractivity_calendar);
        calendaractivity_hint = findViewById(R.id.calendaractivity_hint);
        calendaractivity_recyclerview = findViewById(R.id.calendaractivity_recyclerview);

        // The adapter is set before the listener is registered, because setUpdata uses
        // recordAdapter as soon as a day is selected.
        setAdapter();
        calendaractivity_calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        calendaractivity_calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // LocalDate's toString gives ISO yyyy-MM-dd, the same form FirstPageFragment uses
                // to query getDrinkings.
                String date = localDate + "";
                calendaractivity_choosedate.setText("当前日期：" + date);
                setUpdata(date);
            }
        });

    }

    private void setAdapter(){
        calendaractivity_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recordAdapter = new RecordAdapter();
        calendaractivity_recyclerview.setAdapter(recordAdapter);
    }

    private void setUpdata(String s){
        // The list is emptied first, so when the query returns null the adapter receives an empty
        // list and shows nothing.
        listRecord.clear();
        List<DrinkingDBInfo> l = DBManager.getDbManager().getDrinkings(s);
        // Only a null result counts as no records; a non-null empty list still shows the "records"
        // hint in blue.
        if (l != null) {
            listRecord = l;
            calendaractivity_hint.setText("补水记录");
            calendaractivity_hint.setTextColor(Color.parseColor("#421AE6"));
        }else{
            calendaractivity_hint.setText("无补水记录");
            calendaractivity_hint.setTextColor(Color.parseColor("#FF5151"));
        }
        recordAdapter.setDataList(listRecord);

    }
}
