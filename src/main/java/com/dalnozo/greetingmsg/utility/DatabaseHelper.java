/*
 * Wraps a SQLite file holding one table of eight text columns for ad ids. insertAdIds adds a row,
 * deleteAdIds empties the table, and getAdConfig returns a cursor over every row, which the caller
 * must close. Rows accumulate unless deleteAdIds runs before each insert.
 */
package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the ad ids of the last server answer, one row per entry, columns in insertAdIds's order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE = "ad_ids";

    public DatabaseHelper(Context context) {
        // Schema version 1 with no cursor factory; onCreate runs only when the database file does
        // not exist yet.
        super(context, "greetingmsg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (admob_banner TEXT, admob_inter TEXT, admob_banner1 TEXT,"
                + " admob_inter1 TEXT, fb_banner TEXT, fb_inter TEXT, fb_banner1 TEXT, fb_inter1 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertAdIds(String admobBanner, String admobInter, String admobBanner1, String admobInter1,
                            String fbBanner, String fbInter, String fbBanner1, String fbInter1) {
        // The values are bound to ? parameters in column order, so a quote inside an id cannot
        // break the statement.
        getWritableDatabase().execSQL("INSERT INTO " + TABLE + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{admobBanner, admobInter, admobBanner1, admobInter1, fbBanner, fbInter, fbBanner1, fbInter1});
    }

    public void deleteAdIds() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public Cursor getAdConfig() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE, null);
    }
}
