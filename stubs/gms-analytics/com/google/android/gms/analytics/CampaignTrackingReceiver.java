// A stand-in for play-services-analytics' CampaignTrackingReceiver
// (com.google.android.gms.analytics.CampaignTrackingReceiver), which can't be had here: the served
// play-services-analytics 17.0.0 no longer has it. Nothing is sent: like the real receiver it only
// takes the campaign from an INSTALL_REFERRER broadcast, and it records it so it can be read back.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    /** The referrer strings received, oldest first (the app makes a new receiver per broadcast). */
    public static final List<String> referrers = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !INSTALL_REFERRER.equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            referrers.add(referrer);
        }
    }
}
