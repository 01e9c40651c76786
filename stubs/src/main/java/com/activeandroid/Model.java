/*
 * Stand-in for ActiveAndroid's Model: a row of the table named by the class's @Table, keyed by the
 * column "Id". Fields are read from and written to the columns named by their @Column, through the
 * whole class chain; where two fields map one column, the subclass's field is the one saved.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {
    private static final String ID = "Id";

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /** Inserts the row when it has no Id yet, otherwise updates it; returns the Id. */
    public final Long save() {
        ContentValues values = new ContentValues();
        Set<String> seen = new HashSet<>();
        try {
            for (Field field : columnFields(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                if (!seen.add(name.toLowerCase())) continue;
                Object value = field.get(this);
                if (value == null) values.putNull(name);
                else if (value instanceof Integer) values.put(name, (Integer) value);
                else values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = Cache.getTableName(getClass());
        if (mId == null) {
            mId = Cache.openDatabase().insert(table, null, values);
        } else {
            Cache.openDatabase().update(table, values, ID + " = ?", new String[]{mId.toString()});
        }
        return mId;
    }

    /** Fills Id and every mapped field whose column is in the cursor (names compared exactly). */
    public final void loadFromCursor(Cursor cursor) {
        List<String> columns = Arrays.asList(cursor.getColumnNames());
        int idIndex = columns.indexOf(ID);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) mId = cursor.getLong(idIndex);
        try {
            for (Field field : columnFields(getClass())) {
                int index = columns.indexOf(field.getAnnotation(Column.class).name());
                if (index < 0) continue;
                if (field.getType() == int.class) field.setInt(this, cursor.getInt(index));
                else field.set(this, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Model) || mId == null) return false;
        Model other = (Model) obj;
        return mId.equals(other.mId)
                && Cache.getTableName(getClass()).equals(Cache.getTableName(other.getClass()));
    }

    @Override
    public int hashCode() {
        return 31 * Cache.getTableName(getClass()).hashCode() + (mId == null ? 0 : mId.hashCode());
    }
}
