/*
 * Builds and sends device registration, login and logout requests to the Netcore push endpoints.
 * getInstance lazily creates one shared registrar, which owns a RequestBuilder, a
 * StoreForwardQueue and the NotificationDb. register reads the stored token, saves it to the
 * database, refreshes the builder and hands a pn_register message to EventSender. login and logout
 * build their bodies with the builder and pass them to enqueue, which wraps each one in a queue
 * request and has the queue's executor run it. Exceptions on these paths are caught and dropped.
 */
package app2;

import android.content.Context;

import app.message.PushMessage;
import app.netcore.SdkPrefs;
import app.netcore.UrlBuilder;
import app2.events.EventSender;
import app.storage.NotificationDb;
import app.storage.ResponseCallback;
import app.storage.StoreForwardQueue;

import in.netcore.smartechfcm.enums.RequestType;

import org.json.JSONObject;

public class PushRegistrar {
    public static final String TAG = "i$d";
    /**
     * Null until the first getInstance call; later calls return this instance whatever context
     * they pass.
     */
    public static PushRegistrar instance;
    public RequestBuilder builder;
    public StoreForwardQueue queue;
    public NotificationDb notificationDb;

    public Context appContext;

    public PushRegistrar(Context context) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // an Activity it was created from.
        this.appContext = context.getApplicationContext();
        this.builder = new RequestBuilder(context);
        this.queue = new StoreForwardQueue();
        this.notificationDb = NotificationDb.getInstance(context);
    }

    public static PushRegistrar getInstance(Context paramContext) {
        if (instance == null) instance = new PushRegistrar(paramContext);
        return instance;
    }

    /**
     * A null message is dropped silently; login and logout pass null when building the body
     * failed.
     */
    public final void enqueue(Context paramContext, RequestType paramRequestType, PushMessage paramPushMessage) {
        if (paramPushMessage != null) {
            try {
                StoreForwardQueue storeForwardQueue = this.queue;
                NotificationDb notificationDb = this.notificationDb;
                ResponseCallback callback = new Dispatcher.DispatchCallback(paramContext, paramPushMessage, paramRequestType);
                // wrap the message in a queue request and let the queue's executor run it
                StoreForwardQueue.Request2 task = storeForwardQueue.new Request2(paramPushMessage);
                task.callback = callback;
                task.storage = notificationDb;
                // The task is added before execute, so the queue already holds it when the
                // executor runs the queue object itself.
                storeForwardQueue.queue.add(task);
                storeForwardQueue.executor.execute(storeForwardQueue);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Registers this device's push token (stored by MessagingCore.storeRegistrationId) and the
     * current identity with Netcore (pn_register); nothing is sent while no token is stored.
     */
    public void registerForPush() {
        register(this.appContext);
    }

    public void register(Context paramContext) {
        try {
            String regId = SdkPrefs.getInstance(paramContext).getRegId();
            // With no stored token, it returns before touching the database or the network.
            if (regId == null) return;
            NotificationDb.getInstance(paramContext).saveToken(regId);
            // Refreshing first makes the body use the current identity, app id, old token and
            // attribution parameters rather than the values cached at construction.
            this.builder.refresh(paramContext);
            PushMessage message = this.builder.buildRegister(paramContext, regId);
            // Unlike login and logout, the register message goes to EventSender instead of through
            // enqueue.
            EventSender.send(paramContext, 0, RequestType.REGISTER, message);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * No refresh runs here, so the body carries whatever identity the builder last cached.
     */
    public void login(Context paramContext) {
        try {
            RequestBuilder requestBuilder = this.builder;
            JSONObject jSONObject = requestBuilder.baseRequest(RequestType.LOGIN);
            PushMessage pushMessage = null;
            try {
                jSONObject = requestBuilder.addQueryParams(paramContext, jSONObject);
                jSONObject.put("eventid", String.valueOf(22));
                pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_login"), jSONObject.toString());
            } catch (Exception e) {
                e.getMessage();
            }
            enqueue(paramContext, RequestType.LOGIN, pushMessage);
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    public void logout(Context paramContext) {
        try {
            RequestBuilder requestBuilder = this.builder;
            JSONObject jSONObject = requestBuilder.baseRequest(RequestType.LOGOUT);
            PushMessage pushMessage = null;
            try {
                jSONObject = requestBuilder.addQueryParams(paramContext, jSONObject);
                jSONObject.put("eventid", String.valueOf(23));
                pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_logout"), jSONObject.toString());
            } catch (Exception e) {
                e.getMessage();
            }
            // If building threw above, pushMessage is still null here and enqueue sends nothing.
            enqueue(paramContext, RequestType.LOGOUT, pushMessage);
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    /**
     * Hands the queued requests on: once a request is stored, StoreForwardQueue sends it with the
     * DispatchCallback's context and request type.
     */
    public static class Dispatcher {
        public static final String TAG = "Dispatcher";

        public static class DispatchCallback implements ResponseCallback {
            public final Context context;
            public final PushMessage message;
            public final RequestType requestType;

            public DispatchCallback(Context context, PushMessage message, RequestType requestType) {
                this.context = context.getApplicationContext();
                this.message = message;
                this.requestType = requestType;
            }
        }
    }
}
