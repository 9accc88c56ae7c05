/*
 * Reads the pending forward rows from NotificationDb and waits five seconds. Each qualifying row
 * then gets a one-time SlaveDBEventUploadWorker job. A message's id is passed as the upload URL
 * and its timestamp as the row id. Jobs are enqueued as unique work named by that row id with the
 * KEEP policy, so a row that already has queued or running work is not queued again.
 */
package in.netcore.smartechfcm.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import app.message.PushMessage;
import app.storage.NotificationDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlaveDBSyncWorker extends Worker {

    public SlaveDBSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public ListenableWorker.Result doWork() {
        try {
            Context context = getApplicationContext();
            NotificationDb db = NotificationDb.getInstance(context);
            ArrayList<PushMessage> messages = db.getPendingForwards();
            Thread.sleep(5000);
            for (PushMessage msg : messages) {
                // Only rows with a positive timestamp, which serves as the row id, and a ttl other
                // than 1 are considered.
                if (msg.timestamp > 0 && msg.ttl != 1) {

                    Map<String, Object> workerData = new HashMap<>();
                    workerData.put("workmanager_task_url", msg.id);
                    workerData.put("workmanager_task_db_row_id", msg.timestamp);
                    Data inputData = new Data(workerData);
                    Data.toByteArrayInternal(inputData);

                    // A row whose body is blank or only whitespace is skipped even though its
                    // input data was already built.
                    if (msg.body.trim().isEmpty()) continue;

                    WorkRequest.Builder work = new OneTimeWorkRequest.Builder(SlaveDBEventUploadWorker.class);
                    work.setInputData(inputData);

                    OneTimeWorkRequest request = (OneTimeWorkRequest) work
                            .build();

                    WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                    List<OneTimeWorkRequest> requests = Collections.singletonList(request);
                    // The unique work name is the row id as text; for row 42 it is "42". KEEP
                    // leaves any existing job with that name in place rather than replacing it.
                    new WorkContinuationImpl(workManager, String.valueOf(msg.timestamp), ExistingWorkPolicy.KEEP, requests)
                            .enqueue();
                }
            }
        } catch (Exception e) {
            e.getMessage();
            return new ListenableWorker.Result.Failure();
        }
        return new ListenableWorker.Result.Success();
    }
}
