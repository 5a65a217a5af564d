/*
 * Builds each model from its row by reflection and fills only int, long and String fields, where
 * LitePal also reads types such as boolean, double and Date.
 */
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for LitePal's FluentQuery: a where clause with its arguments, an order, and find.
 */
public class FluentQuery {
    private final String[] conditions;
    private String order;

    public FluentQuery(String... conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T extends LitePalSupport> List<T> find(Class<T> type) {
        List<T> list = new ArrayList<>();
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        try (Cursor c = LitePal.getDatabase().query(LitePalSupport.table(type), null, conditions[0], args, null, null, order)) {
            while (c.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                for (Field f : LitePalSupport.fields(type)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    if (f.getType() == int.class) {
                        f.setInt(model, c.getInt(i));
                    } else if (f.getType() == long.class) {
                        f.setLong(model, c.getLong(i));
                    } else {
                        f.set(model, c.getString(i));
                    }
                }
                model.setBaseObjId(c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
