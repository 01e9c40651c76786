/*
 * Stand-in for ActiveAndroid's From: builds SELECT ... FROM table [WHERE] [GROUP BY] [ORDER BY]
 * [LIMIT], binds the where arguments as text parameters, runs it on the app's SQLite database and
 * turns the rows into objects of the Model class.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDistinct;
    private String mWhere;
    private final List<String> mArguments = new ArrayList<>();
    private String mGroupBy;
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> type, boolean distinct) {
        mType = type;
        mDistinct = distinct;
    }

    public From where(String clause) {
        mWhere = clause;
        mArguments.clear();
        return this;
    }

    /**
     * Each argument is bound as its toString text, so a Boolean binds as "true" or "false".
     * ActiveAndroid's From first turns a Boolean into 1 or 0.
     */
    public From where(String clause, Object... args) {
        where(clause);
        for (Object arg : args) mArguments.add(arg == null ? null : arg.toString());
        return this;
    }

    public From groupBy(String groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query("SELECT " + (mDistinct ? "DISTINCT " : "") + "*" + tail())) {
            Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Model model = constructor.newInstance();
                model.loadFromCursor(cursor);
                list.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + mType.getName(), e);
        }
        return list;
    }

    public <T extends Model> T executeSingle() {
        mLimit = "1";
        List<T> list = execute();
        return list.isEmpty() ? null : list.get(0);
    }

    public int count() {
        try (Cursor cursor = query("SELECT COUNT(*)" + tail())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public boolean exists() {
        try (Cursor cursor = query("SELECT EXISTS(SELECT 1" + tail() + ")")) {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    private String tail() {
        StringBuilder sql = new StringBuilder(" FROM ").append(Cache.getTableName(mType));
        if (mWhere != null) sql.append(" WHERE ").append(mWhere);
        if (mGroupBy != null) sql.append(" GROUP BY ").append(mGroupBy);
        if (mOrderBy != null) sql.append(" ORDER BY ").append(mOrderBy);
        if (mLimit != null) sql.append(" LIMIT ").append(mLimit);
        return sql.toString();
    }

    private Cursor query(String sql) {
        return Cache.openDatabase().rawQuery(sql, mArguments.toArray(new String[0]));
    }
}
