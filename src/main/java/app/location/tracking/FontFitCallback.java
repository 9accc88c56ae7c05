/*
 * Size callback for a FontFitTextView that holds the view and one RectF created at construction
 * for bounds.
 */
package app.location.tracking;

import android.graphics.RectF;

import com.zaldelor.utils.customviews.FontFitTextView;

public class FontFitCallback implements FontFitTextView.SizeCallback {
  public final FontFitTextView view;
  public final RectF bounds;

  public FontFitCallback(FontFitTextView view) {
    this.view = view;
    bounds = new RectF();
  }

}
