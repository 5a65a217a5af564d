package com.example.applibrary.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one private preferences file. The Application hands over its context at start.
 */
public class SharedPreferencesDB {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences("applibrary", Context.MODE_PRIVATE);
    }
}
