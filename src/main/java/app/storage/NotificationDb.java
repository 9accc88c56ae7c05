/*
 * Gives one shared object for reading and writing notifications, stored-forward rows and the
 * device token in the helper's database. Each instance method is synchronized on that object and
 * obtains the connection through getDatabase; most of them close it in a finally block through
 * closeDatabase. getInstance must run first, since it creates the static helper that getDatabase
 * uses. Failures are caught inside the methods and show up only as sentinel results such as -1,
 * -999, an empty string or an empty list.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.message.PushMessage;
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationDb {
    /**
     * Built once by the first getInstance call from the Context passed then; contexts passed on
     * later calls are ignored.
     */
    public static DatabaseHelper dbHelper;
    public static NotificationDb instance;

    /**
     * Last handle returned by getDatabase; closeDatabase closes this handle, so it must be set
     * before closeDatabase runs.
     */
    public SQLiteDatabase db;

    /**
     * Synchronized on the class, so two threads making the first call still create only one
     * instance and one helper.
     */
    public synchronized static NotificationDb getInstance(Context mContext) {
        if (instance == null) {
            instance = new NotificationDb();
            dbHelper = new DatabaseHelper(mContext);
        }

        return instance;

    }

    /**
     * Returns the new row id, -999 when a row with this collapseKey already exists, or -1 on any
     * other failure.
     */
    public synchronized long insertNotification(Context context, String collapseKey, JSONObject pushRequestEntry) {
        try {

            long r = SdkUtils.getCurrentTimeMillis();
            // Milliseconds become whole seconds, e.g. 1700000000123 gives 1700000000, stored as
            // the text "1700000000".
            long currentTimeStamp = r / 1000L;
            String time = String.valueOf(currentTimeStamp);
            String status = "unread";

            SQLiteDatabase db = getDatabase();

            ContentValues values = new ContentValues();
            values.put("tr_id", collapseKey);
            values.put("message", pushRequestEntry.toString());
            values.put("deliver_time", time);
            values.put("status", status);
            values.put("identity", SdkPrefs.getInstance(context).getIdentity());

            // Inserting Row

            long result = db.insertOrThrow("smt_notification", null, values);

            return result;
        } catch (SQLiteConstraintException e) {
            // insertOrThrow throws this when tr_id, the primary key, is already present, so -999
            // separates a repeated delivery from a general failure.
            Log.w("d", "Unique ID!");
            return -999;
        } catch (SQLiteException e) {
            String message = e.getMessage();
        } catch (Exception e) {
            String message = e.getMessage();


        } finally {
            closeDatabase();
        }

        // Reached only after the SQLiteException or general catch handled an error.
        return -1;
    }

    /**
     * Builds at most 50 PushMessage objects from stored-forward rows in the order the query
     * returns them; returns an empty list when there are no rows or the query fails.
     */
    public synchronized ArrayList<PushMessage> getPendingForwards() {

        ArrayList<PushMessage> entries = new ArrayList<>();

        Cursor cursor = null;

        try {
            SQLiteDatabase db = getDatabase();
            // The final argument is the SQL LIMIT, capping each call at 50 rows.
            cursor = db.query("storeForward", new String[]{"_id", "Url", "JsonData", "Status"}, null, null, null, null, null, "50");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String url = cursor.getString(cursor.getColumnIndex("Url"));
                    String json = cursor.getString(cursor.getColumnIndex("JsonData"));
                    int status = cursor.getInt(cursor.getColumnIndex("Status"));

                    entries.add(new PushMessage(url, json, id, status));
                }
            }
        } catch (SQLiteException e) {
            String message = e.getMessage();
            closeDatabase();

        } catch (Exception e) {
            String message = e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            closeDatabase();
        }

        return entries;
    }

    public synchronized String getJsonData(long record_id) {
        Cursor cursor = null;

        try {

            String recordId = String.valueOf(record_id);
            SQLiteDatabase database = getDatabase();

            String table = "storeForward";
            String[] projection = new String[]{"JsonData"};

            String selection = "_id=?";
            String[] selectionArgs = new String[]{recordId};

            cursor = database.query(table, projection, selection, selectionArgs, null,
                    null, null);


            // _id is the primary key, so the count is 0 or 1 and moveToLast lands on the single
            // matching row.
            if (cursor.getCount() > 0) {
                if (cursor.moveToLast()) {
                    String data = cursor.getString(cursor.getColumnIndex("JsonData"));
                    return data;
                }
            }

        } catch (Exception e) {
            String message = e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return "";

    }


    /**
     * Same lookup as getJsonData but for Status; the integer column is read through getString, so
     * a stored 1 comes back as "1", and a missing row gives "".
     */
    public synchronized String getStatus(long record_id) {
        Cursor cursor = null;

        try {

            String recordId = String.valueOf(record_id);
            SQLiteDatabase database = getDatabase();

            String table = "storeForward";
            String[] projection = new String[]{"Status"};

            String selection = "_id=?";
            String[] selectionArgs = new String[]{recordId};

            cursor = database.query(table, projection, selection, selectionArgs, null,
                    null, null);


            if (cursor.getCount() > 0) {
                if (cursor.moveToLast()) {
                    String data = cursor.getString(cursor.getColumnIndex("Status"));
                    return data;
                }
            }

        } catch (Exception e) {
            String message = e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return "";

    }

    /**
     * Returns the number of rows removed, 0 or 1 since _id is unique, or -1 when the delete
     * throws.
     */
    public synchronized int deleteForward(long _id) {

        try {


            String record_id = String.valueOf(_id);

            SQLiteDatabase database = getDatabase();

            String table = "storeForward";
            String whereClause = "_id = ?";
            String[] wehreArgs = new String[]{record_id};

            int number = database.delete(table, whereClause, wehreArgs);

            return number;
        } catch (SQLiteException e) {
            String message = e.getMessage();

            return -1;
        } catch (Exception e) {
            String message = e.getMessage();

            return -1;
        } finally {
            closeDatabase();
        }

    }

    /**
     * The key arrives as text, e.g. "42", and is bound to _id; the update count is discarded and
     * errors are caught here.
     */
    public synchronized void updateForwardStatus(String primaryKey, int status) {
        try {
            SQLiteDatabase database = getDatabase();

            ContentValues values = new ContentValues();
            values.put("Status", status);

            String table = "storeForward";
            String updateClause = "_id = ?";
            String[] whereArgs = new String[]{primaryKey};

            long response = database.update(table, values, updateClause, whereArgs);

        } catch (SQLiteException e) {
            String message = e.getMessage();
        } catch (Exception e) {
            String message = e.getMessage();
        } finally {
            closeDatabase();
        }
    }


    /**
     * Keeps one token row: on an empty table it inserts the token into both columns, and when a
     * different token arrives the current one moves to old_token. Example: row (A, A),
     * saveToken(B) gives (B, A); calling saveToken(B) again leaves it unchanged.
     */
    public synchronized void saveToken(String token) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();

            String[] tokenColumn = new String[]{"token", "old_token"};

            cursor = db.query("smt_token", tokenColumn, null, null, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String olderToken = cursor.getString(cursor.getColumnIndex("token"));
                String old_token = cursor.getString(cursor.getColumnIndex("old_token"));

                // A null token throws here; the general catch absorbs it and the row stays as it
                // was.
                boolean equals = token.equals(olderToken);
                if (!equals) {
                    ContentValues values = new ContentValues();
                    values.put("old_token", olderToken);
                    values.put("token", token);

                    String table = "smt_token";
                    // The table has no key column, so the row is found by its current pair of
                    // values.
                    String whereClause = "old_token = ? AND token = ? ";
                    String[] whereArgs = new String[]{old_token, olderToken};
                    int number = db.update(table, values, whereClause, whereArgs);
                }

            } else {
                insertToken(token);
            }

        } catch (SQLiteException e) {
            String message = e.getMessage();

        } catch (Exception e) {
            String message = e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            closeDatabase();
        }
    }

    /**
     * Both columns get the same value, so getOldToken returns this token until saveToken receives
     * a different one.
     */
    public final synchronized void insertToken(String token) {

        try {

            SQLiteDatabase db = getDatabase();

            ContentValues values = new ContentValues();
            values.put("token", token);
            values.put("old_token", token);

            long response = db.insert("smt_token", null, values);

        } catch (SQLiteException e) {
            String message = e.getMessage();
        } catch (Exception e) {
            String message = e.getMessage();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns old_token from the first row, or "" when the table is empty or the query fails.
     */
    public synchronized String getOldToken() {

        Cursor cursor = null;

        String old_token = "";
        try {
            SQLiteDatabase db = getDatabase();

            String[] tokenColumn = new String[]{"token", "old_token"};

            cursor = db.query("smt_token", tokenColumn, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                old_token = cursor.getString(cursor.getColumnIndex("old_token"));

            }

        } catch (SQLiteException e) {
            String message = e.getMessage();

        } catch (Exception e) {
            String message = e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            closeDatabase();
        }

        return old_token;
    }

    /**
     * Sets one status on every notification whose tr_id is in the list, running one UPDATE per
     * key; ids with no matching row change nothing, and an empty list returns before the database
     * is opened.
     */
    public synchronized void updateNotificationStatus(List<String> collapseKey, String status) {
        if (collapseKey.isEmpty()) {
            return;
        }
        try {

            SQLiteDatabase db = getDatabase();

            ContentValues values = new ContentValues();
            values.put("status", status);

            String table = "smt_notification";
            String updateClause = "tr_id = ?";

            // There is no transaction, so an exception on one key ends the loop and leaves the
            // earlier updates in place.
            for (int x = 0; x < collapseKey.size(); x++) {
                String identity = collapseKey.get(x);
                String[] whereClause = new String[]{identity};
                long response = db.update(table, values, updateClause, whereClause);
            }

        } catch (SQLiteException e) {
            String message = e.getMessage();
        } catch (Exception e) {
            String message = e.getMessage();
        } finally {
            closeDatabase();
        }

    }

    /**
     * Returns the status of the notification with this tr_id, or "" when there is no such row or
     * the query fails.
     */
    public synchronized String getNotificationStatus(String collapseKey) {

        String status = "";
        Cursor cursor = null;
        try {

            String order_by = "deliver_time DESC";

            String primaryKey = "tr_id = ?";
            String[] selections = new String[]{"tr_id", "message", "deliver_time", "status"};
            String[] primaryKeys = new String[]{collapseKey};

            SQLiteDatabase db = getDatabase();

            String table = "smt_notification";

            cursor = db.query(table, selections, primaryKey, primaryKeys,
                    null, null, order_by);

            if (cursor != null) {

                boolean moveToFirst = cursor.moveToFirst();
                if (moveToFirst) {
                    status = cursor.getString(cursor.getColumnIndex("status"));
                    return status;
                }
            }
        } catch (SQLiteException e) {
            String message = e.getMessage();
            return "";
        } catch (Exception e) {
            String message = e.getMessage();

            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return status;
    }

    /**
     * Each call asks the helper for its writable connection, which on first open runs onCreate or
     * onUpgrade; the handle is kept in db for closeDatabase.
     */
    public final synchronized SQLiteDatabase getDatabase() {
        db = dbHelper.getWritableDatabase();
        return db;
    }

    /**
     * Close database.
     */
    public final synchronized void closeDatabase() {
        // Requires an earlier getDatabase call; before one, db is null.
        db.close();
    }
}
