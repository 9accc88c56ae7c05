/*
 * Uploads one stored forward row, named by id in the input data, to a URL from the input data. Row
 * status 1 marks it running during the POST. On HTTP 200 the row is deleted. Any other outcome, or
 * the worker being stopped, sets the status back to 0 so the row can be retried.
 */
package in.netcore.smartechfcm.workmanager;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.storage.NotificationDb;
import app.useragent.HttpClient;
import app.netcore.HttpResult;
import app.netcore.SdkUtils;

public class SlaveDBEventUploadWorker extends Worker {

    public NotificationDb database;
    /**
     * Holds -1 when no row is claimed. It is reset after a successful delete so a later onStopped
     * does not release a row that is gone.
     */
    public long rowId = -1;

    public SlaveDBEventUploadWorker(Context context, WorkerParameters param) {
        super(context, param);
    }

    /**
     * If WorkManager stops the job partway through, the claimed row is set back to status 0
     * instead of staying marked running.
     */
    @Override
    public void onStopped() {
        try {
            releaseRow(rowId);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public ListenableWorker.Result doWork() {
        try {
            Context context = getApplicationContext();
            String apiUrl = getInputData().getString("workmanager_task_url");
            Object data = getInputData().getKeyValueMap().get("workmanager_task_db_row_id");
            // The id must arrive as a Long. Any other type falls back to -1, which releaseRow
            // ignores.
            rowId = data instanceof Long ? (Long)data : -1L;


            database = NotificationDb.getInstance(context);

            String apiData = database.getJsonData(rowId);
            // An empty payload means nothing to send, so the job ends as Success without touching
            // the row's status.
            if (apiData.isEmpty())
                return new ListenableWorker.Result.Success();

            // The offline check comes before the row is marked running, so an offline attempt only
            // resets the status and fails.
            if (!SdkUtils.isNetworkAvailable(context)) {
                Log.w("SlaveDBEventUploadWorker", "Network not available");
                releaseRow(rowId);
                return new ListenableWorker.Result.Failure();
            }

            database.updateForwardStatus(String.valueOf(rowId),1);//Status=1 Running

            HttpResult result = HttpClient.post(context,apiUrl,apiData);

            if (result.statusCode == 200) {
                if (database.deleteForward(rowId) > 0) {
                    rowId = -1;
                }
                return new ListenableWorker.Result.Success();
            } else {
                releaseRow(rowId);
                return new ListenableWorker.Result.Failure();
            }
        } catch (Exception e) {
            releaseRow(rowId);
            e.getMessage();
        }
        return new ListenableWorker.Result.Failure();
    }

    /**
     * Ids of zero or below are skipped, so -1 never causes a database write.
     */
    public final void releaseRow(long id) {
        if (id > 0) {
            database.updateForwardStatus(String.valueOf(id),0);//Status=0 For Retry
        }
    }
}
