package com.example.modeuledrinking.db;

import com.example.applibrary.utils.DateUtils;

import org.litepal.LitePal;

import java.util.List;

/**
 * The module's storage of drinks and reminders. The lists it gives are null when a date has none.
 */
public class DBManager {
    private static DBManager dbManager;

    public static DBManager getDbManager() {
        if (dbManager == null) {
            dbManager = new DBManager();
        }
        return dbManager;
    }

    /**
     * Stamps the record with today's date, the key that getDrinkings asks with, and the time of
     * saving.
     */
    public void addDrinking(DrinkingDBInfo d) {
        d.setDate(DateUtils.getNowDateTime("yyyy-MM-dd"));
        d.setTime(DateUtils.getNowDateTime("HH:mm:ss"));
        d.save();
    }

    public List<DrinkingDBInfo> getDrinkings(String date) {
        return orNull(LitePal.where("date = ?", date).order("id").find(DrinkingDBInfo.class));
    }

    public void addAgenda(AgendaDBInfo a) {
        a.save();
    }

    /**
     * date is "yyyy-MM-dd"; the reminders store the start of that day in milliseconds.
     */
    public List<AgendaDBInfo> getAgendas(String date) {
        long day = DateUtils.getDateToLong(DateUtils.getDateTime(date, "yyyy-MM-dd"));
        return orNull(LitePal.where("date = ?", String.valueOf(day)).order("beginTime").find(AgendaDBInfo.class));
    }

    public void delectAgenda(AgendaDBInfo a) {
        a.delete();
    }

    private static <T> List<T> orNull(List<T> list) {
        return list.isEmpty() ? null : list;
    }
}
