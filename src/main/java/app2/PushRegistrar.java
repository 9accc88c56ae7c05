package app2;

import android.content.Context;

import app.message.PushMessage;
import app.netcore.NetcorePrefs;
import app.netcore.UrlBuilder;
import app.sender.EventSender;
import app.storage.NotificationDb;
import app.storage.ResponseCallback;
import app.storage.StoreForwardQueue;

import in.netcore.smartechfcm.enums.d;

import org.json.JSONObject;

public class PushRegistrar {
    public static final String TAG = "i$d";
    public static PushRegistrar instance;
    public RequestBuilder builder;
    public StoreForwardQueue queue;
    public NotificationDb prefs;

    public PushRegistrar(Context context) {
        this.builder = new RequestBuilder(context);
        this.queue = new StoreForwardQueue();
        this.prefs = NotificationDb.getInstance(context);
    }

    public static PushRegistrar getInstance(Context paramContext) {
        if (instance == null) instance = new PushRegistrar(paramContext);
        return instance;
    }

    public final void enqueue(Context paramContext, d paramRequestType, PushMessage paramPushMessage) {
        if (paramPushMessage != null) {
            try {
                StoreForwardQueue storeForwardQueue = this.queue;
                NotificationDb notificationDb = this.prefs;
                ResponseCallback callback = new ResponseCallback() {
                };
                // wrap the message in a queue task and let the queue's executor run it
                StoreForwardQueue.Task task = storeForwardQueue.new Task(paramPushMessage);
                task.callback = callback;
                task.notificationDb = notificationDb;
                storeForwardQueue.tasks.add(task);
                storeForwardQueue.executor.execute(storeForwardQueue);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public void register(Context paramContext) {
        try {
            String regId = NetcorePrefs.getInstance(paramContext).getRegId();
            if (regId == null) return;
            NotificationDb.getInstance(paramContext).saveToken(regId);
            this.builder.refresh(paramContext);
            PushMessage message = this.builder.buildRegister(paramContext, regId);
            EventSender.send(paramContext, 0, d.REGISTER, message);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void login(Context paramContext) {
        try {
            RequestBuilder requestBuilder = this.builder;
            JSONObject jSONObject = requestBuilder.baseRequest(d.LOGIN);
            PushMessage pushMessage = null;
            try {
                jSONObject = requestBuilder.addQueryParams(paramContext, jSONObject);
                jSONObject.put("eventid", String.valueOf(22));
                PushMessage pushMessage2 = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_login"), jSONObject.toString());
                pushMessage = pushMessage2;
            } catch (Exception e) {
                e.getMessage();
            }
            enqueue(paramContext, d.LOGIN, pushMessage);
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    public void logout(Context paramContext) {
        try {
            RequestBuilder requestBuilder = this.builder;
            JSONObject jSONObject = requestBuilder.baseRequest(d.LOGOUT);
            PushMessage pushMessage = null;
            try {
                jSONObject = requestBuilder.addQueryParams(paramContext, jSONObject);
                jSONObject.put("eventid", String.valueOf(23));
                PushMessage pushMessage2 = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_logout"), jSONObject.toString());
                pushMessage = pushMessage2;
            } catch (Exception e) {
                e.getMessage();
            }
            enqueue(paramContext, d.LOGOUT, pushMessage);
        } catch (Exception e2) {
            e2.getMessage();
        }
    }
}
