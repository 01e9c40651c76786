/*
 * Stand-in for ActiveAndroid's Cache: holds the one SQLite database of the app. On first open the
 * database is made from the assets file DATABASE_SQL (schema and content, statements ending in ";"
 * at the end of a line).
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Table;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Cache {
    private static final String DATABASE_NAME = "ielts.db";
    private static final String DATABASE_SQL = "database.sql";

    private static SQLiteOpenHelper sHelper;

    private Cache() {
    }

    static synchronized void initialize(final Context context) {
        if (sHelper != null) sHelper.close();
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : readSql(context).split(";[ \\t\\r]*\\n")) {
                    if (!statement.trim().isEmpty()) db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (sHelper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        return sHelper.getWritableDatabase();
    }

    /** The @Table name of the class, or its simple name when it has none. */
    public static String getTableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static String readSql(Context context) {
        try (InputStream in = context.getAssets().open(DATABASE_SQL)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + DATABASE_SQL, e);
        }
    }
}
