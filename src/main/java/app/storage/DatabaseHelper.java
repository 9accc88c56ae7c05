/*
 * Creates and migrates the local SQLite schema of three tables: a queue of stored-forward
 * requests, received notifications keyed by their id, and a token pair. onCreate builds the
 * version-3 schema in one pass, while onUpgrade adds the columns that later versions introduced to
 * databases made by versions 1 and 2.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade with
     * the stored value as oldVersion when it is lower.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "smartech";

    public static final String TAG = DatabaseHelper.class.getSimpleName();

    public DatabaseHelper(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /* @note First time - Create all the db tables and related columns
     * @param SQLiteDatabase db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any exception stops the remaining CREATE statements and is caught here without being
        // passed on to the caller.
        try {
            String storeForwardTable = "CREATE TABLE storeForward (_id INTEGER PRIMARY KEY AUTOINCREMENT, Url VARCHAR(255) ,JsonData VARCHAR(500),Status INTEGER DEFAULT 0)";
            db.execSQL(storeForwardTable);

            String smtNotificationTable = "CREATE TABLE smt_notification(tr_id TEXT PRIMARY KEY,message TEXT,deliver_time TEXT,status TEXT,identity TEXT DEFAULT '')";
            db.execSQL(smtNotificationTable);

            String smt_token = "CREATE TABLE smt_token(token TEXT,old_token TEXT)";
            db.execSQL(smt_token);
        } catch (Exception e) {
            String message = e.getMessage();


        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cases fall through, so upgrading from 1 runs both ALTERs and upgrading from 2 runs
        // only the Status one; if the first ALTER throws, the method returns before trying the
        // second.
        switch (oldVersion) {
            case 1:
                try {
                    db.execSQL("ALTER TABLE smt_notification ADD COLUMN identity TEXT DEFAULT ''");
                } catch (Exception e) {
                    String message = e.getMessage();
                    return;
                }

            case 2:

                try {
                    db.execSQL("ALTER TABLE storeForward ADD COLUMN Status INTEGER DEFAULT 0");
                } catch (Exception e) {
                    String message = e.getMessage();

                }
                break;
        }
    }
}
