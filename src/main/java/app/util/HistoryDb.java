/*
 * Stores short lists of recent strings in an SQLite database, one table per list, each created on
 * first insert with the string as its primary key. insertRecord uses REPLACE, so re-adding an
 * existing string deletes the old row and inserts a new one with a higher rowid, moving that
 * string to the newest position. queryRecent reads a table in rowid order and returns up to six
 * entries, newest first, and clearTable empties a table. getInstance hands out one shared helper
 * built on the application context.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

public class HistoryDb extends SQLiteOpenHelper {


    public static HistoryDb instance;

    public HistoryDb(Context context) {
        // The application context keeps the shared helper from holding an activity; "history.db"
        // is opened at schema version 1.
        super(context.getApplicationContext(), "history.db", null, 1);
    }

    public static synchronized HistoryDb getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDb(context);
        }
        return instance;
    }

    /**
     * Nothing is created up front; insertRecord creates each table the first time it is used.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    // Returns at most six of the newest entries, newest first; an empty table gives an empty list.
    public ArrayList<String> queryRecent(String tableName) {
        ArrayList<String> entries = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The table name is pasted into the SQL; a table that does not exist yet makes the
            // query throw, which is logged and gives an empty list.
            // Ordered by rowid, the insertion order, whichever index the query is served from.
            cursor = getWritableDatabase().rawQuery("select rowid,RESTORE_NAME from " + tableName + " order by rowid", null);
            if (cursor == null || cursor.getCount() == 0) {
                return entries;
            }
            cursor.moveToFirst();
            do {
                entries.add(cursor.getString(1));
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jfy", "e.message=" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList<String> result = new ArrayList<>();
        // Walks from the end of the rowid-ordered list; the size check lets the result reach six
        // items, e.g. ten rows give rows 10 down to 5.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (result.size() <= 5) {
                result.add(entries.get(i));
            } else {
                return result;
            }
        }
        return result;
    }

    public long insertRecord(String tableName, String val) {
        // Runs before every insert, so any new table name works without separate setup.
        getWritableDatabase().execSQL(
                "CREATE TABLE IF NOT EXISTS " + tableName + " (RESTORE_NAME TEXT NOT NULL, PRIMARY KEY (RESTORE_NAME) );");
        String insertSql = "replace into " + tableName + "(RESTORE_NAME)values(?)";
        try {
            SQLiteStatement stmt = getWritableDatabase().compileStatement(insertSql);
            stmt.bindString(1, val);
            // Returns the rowid of the inserted row, or -1 when the statement fails.
            return stmt.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Deletes all rows but keeps the table; returns the number of rows removed, or -1 when the
     * statement fails, for example when the table was never created.
     */
    public int clearTable(String tableName) {
        String sql = "delete from " + tableName;
        try {
            return getWritableDatabase().compileStatement(sql).executeUpdateDelete();
        } catch (Exception e) {
            return -1;
        }
    }

}
