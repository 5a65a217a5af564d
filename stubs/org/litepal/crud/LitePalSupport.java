package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for LitePal's LitePalSupport: a model that saves itself to, and deletes itself from,
 * the table of its class. The table has a column per field and is created when first used; id is
 * the row's own key, given to the model when it is first saved.
 */
public class LitePalSupport {
    long baseObjId;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                values.put(f.getName(), v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = table(getClass());
        if (baseObjId == 0) {
            setBaseObjId(LitePal.getDatabase().insertOrThrow(table, null, values));
        } else {
            LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        }
        return true;
    }

    public int delete() {
        int rows = LitePal.getDatabase().delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * Keeps the row's key, and hands it to the model's own id field where it has one.
     */
    void setBaseObjId(long id) {
        baseObjId = id;
        try {
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            f.setLong(this, id);
        } catch (ReflectiveOperationException e) {
            // a model without an id field
        }
    }

    static String table(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
        }
        LitePal.getDatabase().execSQL(sql.append(")").toString());
        return type.getSimpleName();
    }

    static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("id")) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }
}
