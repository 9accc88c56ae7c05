/*
 * A clickable text span for chat links. It plays YouTube links in the app's player screen and
 * opens every other link through CustomTabLinkOpener. The host ChatAdapter supplies the activity
 * used for either path, and the tapped widget is passed to disableTemporarily before routing.
 */
package app.adapters;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.util.AppUtils;
import app.util.CustomTabLinkOpener;

import com.zaldelor.activities.common.YouTubePlayerActivity;

public class LinkSpan extends ClickableSpan {
    public final URLSpan span;
    public final ChatAdapter host;

    public LinkSpan(ChatAdapter host, URLSpan span) {
        this.host = host;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.disableTemporarily(widget);

        // Get the YouTube video ID from the link
        span.getURL();
        String videoId = AppUtils.extractYouTubeId(span.getURL());

        // A null or empty id means no YouTube id was extracted, so the link goes to the custom tab
        // opener instead.
        if (videoId != null && !videoId.isEmpty()) {
            // Start the YouTube player activity
            host.activity.startActivity(YouTubePlayerActivity.createIntent(host.activity, videoId));
            AppUtils.animateLeftToRight(host.activity);
        } else {
            CustomTabLinkOpener tabLinkOpener = new CustomTabLinkOpener(host.activity);
            tabLinkOpener.openLink(span.getURL());
        }
    }

}
