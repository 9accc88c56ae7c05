/*
 * Shows the profiles a verified-OTP response offers for claiming, and lets the user skip claiming
 * instead. onCreate reads the VerifyOTPResponse and country code from the intent and hands the
 * claimable profiles to ClaimNodeAdapter. The skip button calls skipClaim with the response's
 * claimId on an IO thread and delivers the new response to handleOtpResponse on the main thread.
 * On success handleOtpResponse stores the token and user id, then fetches sign-up info for new
 * users or opens the home menu once the permission check with request code 205 passes.
 * Subscriptions share one CompositeDisposable, which onDestroy disposes along with the Realm
 * instance.
 */
package com.zaldelor.activities.login

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ClaimNodeAdapter
import app.auth.callbacks.ClaimProfileSignupCallback
import app.auth.callbacks.PlayerIdListener
import app.auth.callbacks.UserFlagTransaction
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.GenericApis
import app.util.VerifyOtpObserver
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.MenuType
import com.zaldelor.model.response.VerifyOTPResponse
import com.onesignal.OneSignal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_claim_profile.*
import io.realm.Realm
import app.permissions.PermissionUtils
import java.util.Locale

class ClaimProfileActivity : BaseActivity(), View.OnClickListener {

    lateinit var adapter: ClaimNodeAdapter
  /**
   * Set only when the "otp_response" extra is a VerifyOTPResponse; both onCreate and the skip
   * handler read it with !!.
   */
  private var verifyOTPResponse: VerifyOTPResponse? = null
    private val activity: Activity = this@ClaimProfileActivity
    lateinit var genericApis: GenericApis
    var countryCode: String? = null
    /**
     * Realm instance opened when the activity object is constructed and closed in onDestroy;
     * handleOtpResponse writes to it.
     */
    val eventBus = Realm.getDefaultInstance()
    /**
     * Collects the skip-claim observer and the sign-up-info subscription so that onDestroy can
     * cancel whichever is still running.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Claim Profile"
        calledActivity = activity
        setContentView(R.layout.activity_claim_profile)
        genericApis = GenericApis(activity)
        val result = intent.getSerializableExtra("otp_response")
      if (result is VerifyOTPResponse)
        verifyOTPResponse = result
      countryCode = intent.getStringExtra("country_code")

      // countryCode is null when the intent has no "country_code" extra and is passed on
      // unchanged.
      adapter = ClaimNodeAdapter(activity, verifyOTPResponse!!.claimableProfiles, countryCode)
        claim_recyclerview.layoutManager = LinearLayoutManager(activity)
        claim_recyclerview.adapter = adapter

        back_button.setOnClickListener(this)
        skip.setOnClickListener(this)

        recordLoadTime()
    }

    override fun onClick(v: View?) {
    if (v?.id == R.id.skip) {
      val claimObservable = genericApis.searchSchemaService.skipClaim(verifyOTPResponse!!.claimId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
      // VerifyOtpObserver is also a Disposable, since it is added to disposables below, so a skip
      // request still pending when the screen closes is cancelled in onDestroy.
      val observer = VerifyOtpObserver(genericApis, object : ResultCallback {
        override fun onSuccess(response: Any?) {
          response.toString()
          handleOtpResponse(response as VerifyOTPResponse)
        }

        override fun onError(error: Throwable) {
          error.message
        }
      })
      claimObservable.subscribe(observer)
      disposables.add(observer)
    } else if (v?.id == R.id.back_button) {
      onBackPressed()
    }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Disposing first stops any late callback from reaching handleOtpResponse and calling
        // executeTransaction on the Realm closed next.
        disposables.dispose()
        eventBus.close()
        super.onDestroy()
    }

    /**
     * Request code 205 is the same one openHome passes to PermissionUtils.checkPermissions; other
     * codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Granted: openHome repeats the check and navigates when it passes.
            205 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              openHome()
            } else {
                // Denied, or an empty result array: the primary button goes home without checking
                // again, while the secondary one calls openHome and so repeats the check.
                AppUtils.showConfirmDialog(activity, "Permission necessary for better experience", "Retry", object : ViewCallback {
                  override fun onPrimary(tag: View) {
                    startActivity(MenuActivity.createIntent(activity, MenuType.HOME))
                    AppUtils.animateLeftToRight(activity)
                    finish()
                  }

                  override fun onSecondary(tag: View) {
                    openHome()
                  }

                })
            }
        }
    }

  /**
   * Navigates only when checkPermissions returns true; otherwise it returns without doing
   * anything, and the next step comes from onRequestPermissionsResult with code 205.
   */
  private fun openHome() {
    if (PermissionUtils.checkPermissions(activity, 205)) {
      startActivity(MenuActivity.createIntent(activity, MenuType.HOME))
      AppUtils.animateLeftToRight(activity)
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  private fun handleOtpResponse(response: VerifyOTPResponse) {

    GoCheckApplication.getInstance().logScreenAction("Login Screen", "User Sign Up", response.userStatus)
    // Comparison ignores case, so "success" and "Success" both match; the English locale keeps the
    // case mapping independent of the device locale, such as the Turkish dotted i.
    if (response.otpStatus.toUpperCase(Locale.ENGLISH) == "SUCCESS") {
      setResult(Activity.RESULT_OK)
      val resolver = PreferenceStore(activity)
      // The transaction runs only when the incoming id differs from the stored one, so it must
      // come before userId is overwritten two lines below.
      if (resolver.userId != response.userId) {
        eventBus.executeTransaction(UserFlagTransaction(response))
      }
      resolver.aopPrefsString = response.userToken
      resolver.userId = response.userId
      GoCheckApplication.getInstance().setUserIdentity(response.userId)

      // PlayerIdListener gets the preference store that was just updated with the new token and
      // id.
      OneSignal.idsAvailable(PlayerIdListener(this, resolver))

      // New users have to finish their sign-up first
      if (response.userStatus.toLowerCase(Locale.ENGLISH) == "new") {
        // a new GenericApis: the one of onCreate holds the session from before this sign-in
        disposables.add(GenericApis(activity).getSignupInfo(ClaimProfileSignupCallback(this)))
      } else {
        openHome()
      }
    } else {
      AppUtils.showToast(activity, "Login Error!")
    }
  }
}
