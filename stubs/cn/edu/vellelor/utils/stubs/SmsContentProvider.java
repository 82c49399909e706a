/*
 * Stand-in for the device's SMS content provider (content://sms/...): one in-memory SQLite table
 * with the columns SMSUtils.getSMS reads. The path inbox holds type 1, sent type 2, and no path
 * every row. Register it with Robolectric.setupContentProvider(SmsContentProvider.class, "sms").
 */
package cn.edu.vellelor.utils.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Keeps SMS rows in one in-memory table; unlike the device provider, query ignores the caller's
 * selection and arguments, and delete and update change nothing and return 0.
 */
public class SmsContentProvider extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, person TEXT,"
                + " body TEXT, date INTEGER, type INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String box = uri.getLastPathSegment();
        String type = "inbox".equals(box) ? "1" : "sent".equals(box) ? "2" : null;
        if (type == null) {
            return database.query("sms", projection, null, null, null, null, sortOrder);
        }
        return database.query("sms", projection, "type = ?", new String[]{type}, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert("sms", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
