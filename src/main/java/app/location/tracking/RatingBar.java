/*
 * Builds a nine-segment rating widget from the rating_bar layout; tapping a segment colours the
 * segments before its index and shows a half-step rating. The displayed text holds the rating:
 * highlightBars writes it and getRating parses it back. The second constructor also sends each
 * tapped rating to the server, with a RatingSubmitter handling the reply.
 */
package app.location.tracking;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.GenericApis;

import com.zaldelor.R;
import com.zaldelor.model.realmobj.RealmRecentInstitute;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RatingBar {
  public final String[] barColors = {"#cb202d", "#de1d0f", "#ff7800", "#ffba00", "#edd614",
      "#9acd32", "#5ba829", "#3f7e01", "#1B5E20"};
  public final View root;
  public final View[] bars;
  public final TextView ratingText;
  public final Activity activity;

  public RatingBar(Activity activity) {
    this.activity = activity;
    LayoutInflater layoutInflater = LayoutInflater.from(activity);
    // The throwaway LinearLayout only supplies layout params during inflation; attachToRoot is
    // false, so root stays detached for the caller to add.
    root = layoutInflater.inflate(R.layout.rating_bar, new LinearLayout(activity), false);
    ratingText = root.findViewById(R.id.rating_text);
    ratingText.setText("");
    bars = new View[9];

    for (int i = 0; i < 9; i++) {
      // Looks segments up by the ids bar1 to bar9, so the layout must define all nine or
      // findViewById returns null.
      bars[i] = root.findViewById(
          activity.getResources().getIdentifier("bar" + (i + 1), "id", activity.getPackageName()));
      bars[i].setBackgroundResource(R.drawable.transparent_background);
      bars[i].setOnClickListener(view -> {
        AppUtils.disableTemporarily(view);
        String tagNum = (String) view.getTag();
        // Each segment's tag must be a numeric string; it becomes the number of coloured segments.
        int value = Integer.parseInt(tagNum);
        highlightBars(value);
      });
    }
  }

  public RatingBar(Activity activity, RealmRecentInstitute institute, RatingSavedListener callback) {
    this.activity = activity;
    RealmRecentInstitute instituteCopy = new RealmRecentInstitute(institute);
    LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
    root = layoutInflater.inflate(R.layout.rating_bar, new LinearLayout(this.activity), false);
    ratingText = root.findViewById(R.id.rating_text);
    ratingText.setText("");
    bars = new View[9];

    for (int i = 0; i < 9; i++) {
      bars[i] = root.findViewById(this.activity.getResources().getIdentifier("bar" + (i + 1), "id",
          this.activity.getPackageName()));
      bars[i].setBackgroundResource(R.drawable.transparent_background);
      bars[i].setOnClickListener(view -> {
        AppUtils.disableTemporarily(view);
        String tagNum = (String) view.getTag();
        int value = Integer.parseInt(tagNum);
        highlightBars(value);
        // send the chosen rating to the server when a listener is given
        if (callback != null) {
          // Runs after highlightBars, so getRating reads the rating just tapped.
          new GenericApis(this.activity).updateRating(instituteCopy.getBusinessId(), getRating(),
              new RatingSubmitter(this, instituteCopy, callback));
        }
      });
    }
  }

  // helper methods
  public void reset() {
    // The casts need each segment's background to be a GradientDrawable.
    for (int pos = 0; pos < 9; pos++) {
      ((GradientDrawable) bars[pos].getBackground()).setColor(Color.parseColor("#dfe5ea"));
    }
    ratingText.setText("");
  }

  public double getRating() {
    double number = 0.0;
    String numStr = ratingText.getText().toString();
    // An empty text, as after construction or reset, yields 0.0 instead of a parse failure.
    if (!numStr.equals("")) {
      number = Double.parseDouble(ratingText.getText().toString());
    }
    return number;
  }

  public void setRating(double rating) {
    if (Double.isNaN(rating)) {
      rating = 0.0;
    }
    // Inverse of the text formula in highlightBars: e.g. 2.5 gives 4, which displays 2.5 again
    // with four coloured segments; 0 gives -1, which shows 0 and colours none.
    int initBars = (int) (2.0 * rating - 1);
    highlightBars(initBars);
  }

  public final void highlightBars(int firstBarIndex) {
    // Locale.US forces a dot decimal separator, so getRating can parse the text back with
    // Double.parseDouble.
    DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
    // Shows (n + 1) / 2, e.g. 4 shows 2.5 and 9 shows 5.
    ratingText.setText(format.format((((double) firstBarIndex * 1) + 1.0) / 2));
    for (int pos = 0; pos < 9; pos++) {
      if (pos < firstBarIndex) {
        ((GradientDrawable) bars[pos].getBackground()).setColor(Color.parseColor(barColors[pos]));
      } else {
        ((GradientDrawable) bars[pos].getBackground()).setColor(Color.parseColor("#dfe5ea"));
      }
    }
  }

  public interface RatingSavedListener {

    void onRatingSaved(RealmRecentInstitute institute);
  }
}
