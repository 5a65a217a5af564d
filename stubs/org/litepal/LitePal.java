package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.FluentQuery;

/**
 * Stands in for LitePal: the models live in the app's SQLite database litepal.db.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    static void init(Context c) {
        context = c.getApplicationContext();
        database = null;
    }

    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * conditions[0] is the where clause, the rest its arguments.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
