/*
 * Hides the jsoup_master card on the CreateActivity reached through the UrlPreviewTask, after
 * briefly disabling the clicked view.
 */
package app.explore.listeners

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.explore.CreateActivity

  class HideJsoupLayoutClickListener(val host: CreateActivity.UrlPreviewTask) : View.OnClickListener {
        override fun onClick(v: View) {
            AppUtils.disableTemporarily(v)
            // Assigning the CardView to a FrameLayout compiles because CardView extends
            // FrameLayout.
            val layout: FrameLayout =
                host.createActivity.findViewById<CardView>(R.id.jsoup_master)
            layout.visibility = View.GONE
        }

    }
