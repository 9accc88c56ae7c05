/*
 * Drains queued requests on whichever thread runs it, writing each request's message into the
 * storeForward table. After a successful insert it marks the row's Status as 1, puts the new row
 * id on the callback's message, empties that message's body and sends it through EventSender. A
 * run ends as soon as the queue is empty, so requests added afterwards wait for another run.
 */
package app.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app2.events.EventSender;
import app.message.PushMessage;
import app2.PushRegistrar.Dispatcher;
import app2.PushRegistrar.Dispatcher.DispatchCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class StoreForwardQueue implements Runnable {

    public LinkedBlockingQueue<Request2> queue = new LinkedBlockingQueue<>();
    public ExecutorService executor = Executors.newSingleThreadExecutor();


    @Override
    public void run() {
        while (true) {
            // poll does not block; null means the queue is empty, and the run returns instead of
            // waiting.
            Request2 request = queue.poll();

            if (request == null) {
                return;
            }

            ResponseCallback callback = request.callback;
            NotificationDb storage = request.storage;
            // A request with no storage is dropped, and its callback is never called.
            if (storage != null) {
                PushMessage entry = request.entry;
                String url = entry.id;
                String data = entry.body;
                long rowId;
                // Locks the same NotificationDb monitor its synchronized methods use, so this
                // insert cannot interleave with their open and close calls.
                synchronized (storage) {
                    try {
                        SQLiteDatabase db = storage.getDatabase();

                        ContentValues values = new ContentValues();
                        values.put("Url", url);
                        values.put("JsonData", data);

                        rowId = db.insert("storeForward", null, values);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        rowId = -1;
                    }
                }
                // insert returns -1 on failure; only a real row id gets Status 1, through a
                // separate call that also closes the database.
                if (rowId != -1) {
                    // update task status
                    storage.updateForwardStatus(String.valueOf(rowId), 1);
                }
                if (callback != null) {
                    // The callback must be a DispatchCallback; any other implementation throws
                    // ClassCastException here, which escapes run.
                    DispatchCallback dispatchCallback = (DispatchCallback) callback;
                    if (rowId != -1) {
                        dispatchCallback.message.recordId = rowId;
                        PushMessage message = dispatchCallback.message;
                        // The full body stays in the row's JsonData, and the sent message carries
                        // only recordId to locate it.
                        message.body = "";
                        EventSender.send(dispatchCallback.context, 0, dispatchCallback.requestType, message);
                        continue;
                    }
                    String tag = Dispatcher.TAG;
                }
            }
        }
    }

    /**
     * Pairs a message with an optional callback and storage, which the caller assigns after
     * construction; leaving storage null makes run skip the request.
     */
    public class Request2 {
        public PushMessage entry;
        public ResponseCallback callback;
        public NotificationDb storage;

        public Request2(PushMessage entry) {
            this.entry = entry;
        }
    }
}
