/*
 * LitePal-mapped reminder row; DBManager finds a day's rows by matching date exactly and orders
 * them by beginTime.
 */
package com.example.modeuledrinking.db;

import org.litepal.crud.LitePalSupport;

/**
 * One reminder: date is the start of its day and beginTime its start, both in milliseconds.
 */
public class AgendaDBInfo extends LitePalSupport {
    private long id;
    /**
     * Midnight of the day in the default time zone, in milliseconds; getAgendas queries with this
     * exact value, so any other time of day would not match.
     */
    private long date;
    private long beginTime;
    private String title;
    private String description;
    private int remind;
    private String time;

    public void setDate(long date) {
        this.date = date;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
