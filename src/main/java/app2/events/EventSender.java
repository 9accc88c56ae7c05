package app2.events;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.message.PushMessage;
import app.netcore.SdkPrefs;

import in.netcore.smartechfcm.enums.RequestType;
import in.netcore.smartechfcm.worker.SlavePushAmpWorker;
import in.netcore.smartechfcm.workmanager.SlaveDBSyncWorker;
import in.netcore.smartechfcm.workmanager.SlaveNetworkWorker;

import java.util.concurrent.TimeUnit;

/**
 * Sends the SDK's requests (a PushMessage: id = the endpoint URL, body = the JSON, recordId = its
 * storeForward row when StoreForwardQueue stored it) through WorkManager:
 * send enqueues a SlaveNetworkWorker for one request; flush enqueues a SlaveDBSyncWorker, which
 * queues a SlaveDBEventUploadWorker for every stored row whose earlier post failed; the push-amp
 * poll (SlavePushAmpWorker) runs every paFrequency minutes while it is enabled.
 */
public class EventSender {
    public static final String SYNC_WORK = "SlaveDBSyncWorker";
    public static final String PUSH_AMP_WORK = "SlavePushAmpWorker";

    private static Context appContext;

    /** Keeps the application context, schedules the push-amp poll and sends what is still stored. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        try {
            schedulePushAmp(appContext, ExistingPeriodicWorkPolicy.KEEP);
        } catch (Exception e) {
            e.getMessage();
        }
        flush(appContext);
    }

    /**
     * Enqueues one request. REGISTER and UPDATE are posted from the input data; the other types
     * from their stored row (SlaveNetworkWorker).
     */
    public static void send(Context context, int attempt, RequestType type, PushMessage message) {
        if (message == null) return;
        try {
            Data input = new Data.Builder()
                    .putString("workmanager_task_url", message.id)
                    .putString("workmanager_task_data", message.body)
                    .putLong("workmanager_task_db_row_id", message.recordId)
                    .putInt("workmanager_task_type", type != null ? type.getCode() : -1)
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SlaveNetworkWorker.class)
                    .setInputData(input)
                    .build();
            workManager(context).enqueue(request);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** Sends again the stored requests whose earlier post failed (one sync at a time; a flush during one queues the next). */
    public static void flush(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) return;
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SlaveDBSyncWorker.class).build();
            workManager(ctx).enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, request);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** Stops the push-amp poll (the server disabled it, or a poll failed). */
    public static void cancel(Context context) {
        try {
            workManager(context).cancelUniqueWork(PUSH_AMP_WORK);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** Schedules the push-amp poll again with the stored frequency (paFrequency, minutes). */
    public static void reschedule(Context context) {
        try {
            schedulePushAmp(context, ExistingPeriodicWorkPolicy.REPLACE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private static void schedulePushAmp(Context context, ExistingPeriodicWorkPolicy policy) {
        SdkPrefs.getInstance(context);
        // WorkManager runs periodic work at most every 15 minutes
        int minutes = Math.max(15, SdkPrefs.preferences.getInt("paFrequency", 15));
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SlavePushAmpWorker.class, minutes, TimeUnit.MINUTES)
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                .build();
        workManager(context).enqueueUniquePeriodicWork(PUSH_AMP_WORK, policy, request);
    }

    /**
     * The app's WorkManager. The app has no manifest merger to add WorkManager's start-up provider,
     * so it is initialised here with the default configuration on first use.
     */
    static WorkManager workManager(Context context) {
        Context ctx = context.getApplicationContext();
        try {
            return WorkManager.getInstance(ctx);
        } catch (IllegalStateException notInitialised) {
            synchronized (EventSender.class) {
                try {
                    WorkManager.initialize(ctx, new Configuration.Builder().build());
                } catch (IllegalStateException alreadyInitialised) {
                    alreadyInitialised.getMessage();
                }
            }
            return WorkManager.getInstance(ctx);
        }
    }
}
