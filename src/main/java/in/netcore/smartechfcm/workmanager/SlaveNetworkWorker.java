/*
 * Sends one queued request for a NotificationDb row to a URL from the input data. REGISTER and
 * UPDATE requests take their payload from the input data. Every other type reads the payload from
 * the stored row. Notification open and delivered payloads get a worker tag first. On HTTP 200 the
 * row is deleted, and a REGISTER response also updates the stored expiredFlag. Failures and stops
 * set the row back to status 0.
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
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;

import in.netcore.smartechfcm.enums.RequestType;

import org.json.JSONObject;

public class SlaveNetworkWorker extends Worker {

    public NotificationDb database = null;
    /**
     * -1 means no row is held. The field is reset after a successful delete so onStopped and the
     * catch block skip the release.
     */
    public Long rowId = -1L;

    public SlaveNetworkWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    /**
     * A stop from WorkManager releases the row for retry, as a failed send does.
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
            String apiData = getInputData().getString("workmanager_task_data");
            Object rowIdValue = getInputData().getKeyValueMap().get("workmanager_task_db_row_id");
            rowId = rowIdValue instanceof Long ? (Long)rowIdValue : -1L;

            Object typeValue = getInputData().getKeyValueMap().get("workmanager_task_type");
            // A missing or non-Integer type becomes -1, which matches no code and so takes the
            // stored-payload path.
            int type = typeValue instanceof Integer ? (Integer)typeValue : -1;


            database = NotificationDb.getInstance(context);

            String status = database.getStatus(rowId);
            // A row whose status reads "0" ends the job as Success without any request being sent.
            if (status.equalsIgnoreCase("0")) {
                return new ListenableWorker.Result.Success();
            }


            String modifiedApiData = "";
            String apiDataFromDb = database.getJsonData(rowId);

            // REGISTER is 0 and UPDATE is 10; only these two send the payload carried in the input
            // data.
            if ((RequestType.REGISTER.getCode() == type) || (RequestType.UPDATE.getCode() == type)) {
                modifiedApiData = appendWorkerTag(apiData, rowId, type);

            } else {
                modifiedApiData = appendWorkerTag(apiDataFromDb, rowId, type);

                // The tag is applied before this check, but an empty stored payload still ends the
                // job as Success with nothing posted.
                if (apiDataFromDb.isEmpty()) {
                    return new ListenableWorker.Result.Success();
                }
            }

            if (!SdkUtils.isNetworkAvailable(context)) {
                releaseRow(rowId);
                Log.w("SlaveNetworkWorker", "Network not available");
                return new ListenableWorker.Result.Failure();
            }
            HttpResult result = HttpClient.post(context,apiUrl,modifiedApiData);
            if (result.statusCode == 200) {
                if (type == RequestType.REGISTER.getCode()) {
                    JSONObject jsonObject = new JSONObject(result.body);
                    // panelStatus defaults to 1 when the response lacks it. For example,
                    // {"panelStatus":0} stores expiredFlag 0, and {} stores 1.
                    int panelStatus = jsonObject.optInt("panelStatus", 1);
                    SdkPrefs.getInstance(context);
                    SdkPrefs.preferences
                            .edit()
                            .putInt("expiredFlag", panelStatus)
                            .apply();
                }
                if (database.deleteForward(rowId) > 0) {
                    rowId = -1L;
                }
                return new ListenableWorker.Result.Success();
            } else {
                releaseRow(rowId);
                return new ListenableWorker.Result.Failure();
            }
        } catch (Exception e) {
            e.getMessage();
            releaseRow(rowId);
        }
        return new ListenableWorker.Result.Failure();
    }

    /**
     * Only NOTIFICATION_OPEN (6) and NOTIFICATION_DELIVERED (9) payloads are changed. A "worker"
     * key is added, for example "Network-->17" for row 17. If the payload does not parse as JSON
     * it is returned unchanged.
     */
    public final String appendWorkerTag(String apiData, long rowId, int type) {
        if (type == RequestType.NOTIFICATION_OPEN.getCode() || type == RequestType.NOTIFICATION_DELIVERED.getCode()) {
            try {
                JSONObject jsonObject = new JSONObject(apiData);
                jsonObject.put("worker", "Network-->" + rowId);
                apiData = jsonObject.toString();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return apiData;
    }


    /**
     * Ids of zero or below are skipped, so a released or never-read row id of -1 causes no
     * database write.
     */
    public final void releaseRow(long id) {
        if (id > 0) {
            database.updateForwardStatus(String.valueOf(id),0);
        }
    }
}
