/*
 * Long-press handler that copies the URL held in the pressed view's tag to the clipboard and
 * confirms with a toast, using the message holder's activity for both.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.AppUtils;

public class UrlCopyListener implements View.OnLongClickListener {

    public final ChatAdapter.MessageHolder holder;

    public UrlCopyListener(ChatAdapter.MessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) holder.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The view's tag must be a String, otherwise the cast fails.
        ClipData clip = ClipData.newPlainText("Url", (String) view.getTag());
        clipboard.setPrimaryClip(clip);
        AppUtils.showToast(holder.activity, "Copied");
        // Returning false leaves the long press unconsumed, so other long-click handling can still
        // run.
        return false;
    }
}
