/*
 * Handles install referrer broadcasts. It first forwards each intent to the analytics campaign
 * receiver. It then splits the referrer query string into key/value pairs, saves utm_term and
 * utm_content to preferences, and sends every recognized UTM pair to Amplitude as one identify
 * call.
 */
package com.zaldelor.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.PreferenceStore
import app.util2.AppHelpers
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.android.gms.analytics.CampaignTrackingReceiver

class InstallReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        CampaignTrackingReceiver().onReceive(context, intent)

        val preferenceStore = PreferenceStore(context)
        var userProperties: Identify? = null

        // Any other action leaves userProperties null, so nothing reaches Amplitude and only the
        // campaign receiver call has run.
        if (intent.action == "com.android.vending.INSTALL_REFERRER") {
            if (intent.extras == null) {
                return
            }

            val referrer = intent.extras!!.getString("referrer")
            referrer?.let {
                userProperties = Identify()
                // Trailing empty pieces are dropped, so "utm_source=x&" yields one part.
                val parts = it.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (parts.isNotEmpty()) {
                    for (param in parts) {

                        val pairs = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // Skips pieces without exactly one key and one value: "utm_term=" splits
                        // into one element and "a=b=c" into three, so both are ignored.
                        if (pairs.size != 2) {
                            continue
                        }

                        val key = pairs[0]
                        val value = pairs[1]

                        // Only the UTM parameters are stored as user properties
                        if (listOf("utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign").contains(key)) {
                            if (key == "utm_term") {
                                preferenceStore.prefs?.let {
                                    AppHelpers.savePreference(it, "share_type", value)
                                }
                            } else if (key == "utm_content") {
                                preferenceStore.prefs?.let {
                                    AppHelpers.savePreference(it, "share_id", value)
                                }
                            }
                            userProperties!!.set(key, value)
                        }
                        preferenceStore.shareId
                        preferenceStore.shareType
                    }
                }

            }
        }

        // Runs whenever a referrer string was present, even if no UTM key matched and the Identify
        // is empty.
        userProperties?.let {
            Amplitude.getInstance().identify(it)
            it.toString()
        }
    }

}
