/*
 * Handles the server reply to a rating update for one institute. On success it stores the bar's
 * current rating on the institute, writes it to the default Realm and notifies the listener inside
 * that transaction. On failure while some network is connected, it deletes the institute's stored
 * record and still notifies the listener; with no connection it does nothing.
 */
package app.location.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks2.CompletionCallback;

import com.zaldelor.model.realmobj.RealmRecentInstitute;

import app.util2.AppHelpers;

import io.realm.Realm;
import io.realm.RealmQuery;

public class RatingSubmitter implements
    CompletionCallback {

  public final RatingBar ratingBar;
  public final RatingBar.RatingSavedListener callback;
  public final RealmRecentInstitute institute;

  public RatingSubmitter(RatingBar ratingBar, RealmRecentInstitute institute, RatingBar.RatingSavedListener callback) {
    this.ratingBar = ratingBar;
    this.institute = institute;
    this.callback = callback;
  }

  public static void
  deleteRecentInstitute(RealmRecentInstitute institute, Realm realm) {
    RealmQuery<RealmRecentInstitute> query = AppHelpers.queryWithRealm(realm, realm,
        RealmRecentInstitute.class);
    // Matches on businessId, so only the first stored record with that id is deleted; a missing
    // record is a no-op.
    query.equalTo("businessId", institute.getBusinessId());
    RealmRecentInstitute instituteFromDb = query.findFirst();
    if (instituteFromDb != null) {
      instituteFromDb.deleteFromRealm();
    }
  }

  @Override public void onComplete() {
    institute.setUserRating(ratingBar.getRating());
    // try-with-resources closes the Realm instance after the transaction.
    try (Realm db = Realm.getDefaultInstance()) {
      db.executeTransaction(realm -> {
        realm.insertOrUpdate(institute);
        callback.onRatingSaved(institute);
      });
    }
  }

  @Override public void onError(Throwable throwable) {
    String message = throwable.getMessage();
    ConnectivityManager cm =
        (ConnectivityManager) ratingBar.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean isConnected = false;
    if (cm != null) {
      // Any network in the CONNECTED state counts as online.
      NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
      if (networkInfos != null) {
        for (NetworkInfo info : networkInfos) {
          if (info.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
            break;
          }
        }
      }
    }
    if (isConnected) { // means connected to the network but some error occurred
      try (Realm db = Realm.getDefaultInstance()) {
        db.executeTransaction(realm -> deleteRecentInstitute(institute, realm));
      }

      // The listener must be non-null; RatingBar only creates this submitter when one is given.
      callback.onRatingSaved(institute);
    }
  }
}
