// A stand-in for androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout:percentlayout),
// which can't be had here. The app only finds it in layouts and shows or hides it, so it is a plain
// RelativeLayout: the layout_*Percent attributes are not read (children keep their own sizes).
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
