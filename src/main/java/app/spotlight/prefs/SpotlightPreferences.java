package app.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the shared preferences of the spotlight view.
 */
public class SpotlightPreferences {

  public final SharedPreferences prefs;

  public SpotlightPreferences(Context context) {
    // The file name and MODE_PRIVATE decide where values live. Renaming the file leaves earlier
    // saved values unread.
    prefs = context.getSharedPreferences("spotlight_view_preferences", Context.MODE_PRIVATE);
  }

}
