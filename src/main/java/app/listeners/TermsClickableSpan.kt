/*
 * Clickable text span on the login screen that opens the terms and conditions page in
 * GocheckWebViewActivity, passing the address as the weblink extra, and draws its text underlined.
 */
package app.listeners

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zaldelor.activities.common.LoginActivity
import com.zaldelor.activities.login.GocheckWebViewActivity

class TermsClickableSpan(val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(v: View?) {
        // Inside apply, self and startActivity resolve against the login activity.
        activity.apply {
            val intent = Intent(self, GocheckWebViewActivity::class.java)
            intent.putExtra("weblink",
                    "https://www.app.example/terms-conditions")
            startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
