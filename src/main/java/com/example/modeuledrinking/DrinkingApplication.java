package com.example.modeuledrinking;

import android.app.Application;

import com.example.applibrary.db.SharedPreferencesDB;

/**
 * The app's Application: keeps the application context for the library's preferences and starts
 * the module through its ApplicationPort.
 */
public class DrinkingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesDB.init(this);
        new MyApplication().init(this);
    }
}
