/*
 * Click listener that holds a SlidingFilterPanel and calls its hide() on every click; the panel
 * attaches it to its background view.
 */
package app.search.listeners;

import android.view.View;

public class PanelClickListener implements View.OnClickListener {
    public final SlidingFilterPanel panel;

    public PanelClickListener(SlidingFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.hide();
    }
}
