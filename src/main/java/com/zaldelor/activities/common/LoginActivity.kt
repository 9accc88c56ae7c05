/*
 * Runs the sign-in screen, which offers Facebook, Google and Truecaller as the ways to sign in and
 * turns the result of each into one call to the server's login endpoint. A click goes to onClick.
 * onClick checks the network, records the chosen provider in pendingLoginType and starts that
 * provider's flow. The provider's answer comes back through onActivityResult or an SDK callback.
 * It is then turned into a token or a signed profile and passed to callGoCheckLoginApi. On success
 * the server response decides the next screen: claim profile, signup or home. Realm, the Rx
 * disposables and the provider sessions are released here (in onDestroy, or by signOutOfProvider
 * once the server answers).
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.listeners.PlayerIdHandler
import app.listeners.ProfileRequestCallback
import app.listeners.SignupInfoCallback
import app.listeners.TermsClickableSpan
import app.listeners.TrueCallerVerificationListener
import app.util.AppUtils
import app.util.GenericApis
import app.util.OtpVerifyObserver
import app.util.PreferenceStore
import app.location.tracking.NetworkSpeedChecker

import app.permissions.PermissionUtils
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.widget.LoginButton
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.NetcoreAttribute
import com.zaldelor.R
import com.zaldelor.activities.login.ClaimProfileActivity
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.enumeration.LoginTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.response.VerifyOTPResponse
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.onesignal.OneSignal
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TrueSDK
import com.truecaller.android.sdk.TrueSdkScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * All login controls share this activity as their click listener, so onClick tells them apart by
 * view id.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate and used both to build the Google sign-in intent and to revoke and sign
     * out after the server answers.
     */
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Collects analytics user properties across the sign-in (name, email, login type, user
     * status), which are sent in one batch through Amplitude.identify on success.
     */
    val netcoreAnalytics = Identify()

    /**
     * Created lazily on the first login call and reused for later calls.
     */
    var progressDialog: Dialog? = null

    /**
     * Created in onCreate. onActivityResult feeds it results only while the pending login type is
     * Facebook.
     */
    private var callbackManager: CallbackManager? = null

    private var verifyOtpResponse: VerifyOTPResponse? = null
    private var facebookToken: String? = null
    private var countryCode: String? = null
    /**
     * The provider of the most recent server login call, which signOutOfProvider reads to choose
     * what to log out of.
     */
    private var loginType: LoginTypeEnum? = null
    /**
     * Filled from the Google account or the Truecaller profile. When the server reports a new
     * user, both this and userEmail must be non-empty to skip fetching signup info.
     */
    var userName: String? = null
    var userEmail: String? = null
    private var userPhone: String? = null
    /**
     * Set to true just before the Google and Facebook login calls. onError clears it and retries
     * once, so a second consecutive failure shows the toast instead of looping.
     */
    private var retryPending: Boolean = false
    /**
     * Chosen in onClick so that onActivityResult knows which SDK to hand the result to, whatever
     * the request code is.
     */
    private var pendingLoginType: LoginTypeEnum? = null

    /**
     * Formats the sign-up date in US-locale digits and the device's default time zone, for example
     * "2024-01-31 09:05" in that pattern's shape.
     */
    private val signUpDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /**
     * These three fields are filled by the Truecaller profile callback before the login call, and
     * sent only when the login type is TRUECALLER.
     */
    private var truePayload: String = ""
    private var trueSignature: String = ""
    private var trueSignatureAlgorithm: String = ""

    val self: Activity = this
    /**
     * The Realm instance is opened when the activity is constructed and closed in onDestroy, so it
     * must not be used after that.
     */
    val eventRelay = Realm.getDefaultInstance()
    /**
     * Holds every network subscription started here so that onDestroy can dispose of them all
     * together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Accumulates profile attributes from the providers and the login result, then is handed whole
     * to setNetcoreAttributes after a successful login.
     */
    private val netcoreAttributes: HashMap<NetcoreAttribute, Any> = HashMap()

    /**
     * Assigned in onCreate, so callGoCheckLoginApi must not run before onCreate has finished.
     */
    private lateinit var genericApis: GenericApis

    companion object {
        val LOG_TAG: String = LoginActivity::class.java.getSimpleName()
        /**
         * Request code shared by the permission check in navigateHome and the RSS_FEED branch of
         * onRequestPermissionsResult.
         */
        private const val RSS_FEED: Int = 205
        /**
         * Matched in onActivityResult only together with RESULT_OK. A cancelled Google sign-in is
         * ignored.
         */
        private const val RC_SIGN_IN: Int = 9001
        private const val CLAIM_PROFILE_REQUEST: Int = 9003
        /**
         * Matched in onActivityResult whatever the result code is. The credential is read only on
         * RESULT_OK with data present.
         */
        var CREDENTIAL_REQUEST_CODE = 9002

        @JvmStatic
        fun getStartIntent(
            activity: Activity
        ) : Intent {
            return Intent(activity, LoginActivity::class.java)
        }
    }


    /**
     * Builds a JSON login request from the provider token, or from the Truecaller payload, and
     * posts it asynchronously. The result comes back on the main thread through resultCallback,
     * which picks the next screen or retries once on error.
     */
    private fun callGoCheckLoginApi(authorisationCode: String?, type: LoginTypeEnum) {
        loginType = type
        // The first call creates the dialog and wires back press to onBackPressed. Later calls
        // show it again only when genericApis reports the device online.
        if(progressDialog == null) {
            progressDialog = AppUtils.showProgressDialog(self, self::onBackPressed)
        } else if (genericApis.isOnline) {
            progressDialog?.show()
        }

        // The Truecaller values are read into locals at call time and put into the JSON below only
        // for the TRUECALLER type.
        val payloadLocal = truePayload
        val signatureLocal = trueSignature
        val signatureAlgo = trueSignatureAlgorithm

        val resultCallback = object : ResultCallback {
            override fun onSuccess(obj: Any?) {
                // The cast allows null. The non-null assertions below then require the observer to
                // pass a non-null response on success.
                verifyOtpResponse = obj as VerifyOTPResponse?
                netcoreAnalytics.set("login_type", type.getloginType())

                // A non-empty userId means the server knows this user. A null or empty userId
                // sends the user to ClaimProfileActivity instead.
                if (!verifyOtpResponse!!.userId.isNullOrEmpty()) {
                    GoCheckApplication.getInstance().logScreenAction("Login Screen", "Login Success", verifyOtpResponse!!.userStatus)
                    val verifyOtpResponseLocal = verifyOtpResponse
                    if (verifyOtpResponseLocal != null) {

                        // The status check ignores case, so "success" and "Success" both pass. Any
                        // other status shows the login error toast and stays on this screen.
                        if (verifyOtpResponseLocal.otpStatus.toUpperCase(Locale.ENGLISH) == "SUCCESS") {
                            val prefs = PreferenceStore(self)
                            // The stored id is compared before setUserId overwrites it below. A
                            // stored id that differs from the server's userId wipes the whole
                            // Realm.
                            if (prefs.getUserId() != verifyOtpResponse!!.userId) {
                                // A different user logged in: clear the locally stored data
                                eventRelay.executeTransaction { realm -> realm.deleteAll() }
                            }
                            // Saving the new id here, before the signup branch, means that
                            // PreferenceStore(self).getUserId() at the RealmSignupRequest step
                            // returns this user's id.
                            prefs.setAopPrefsString(verifyOtpResponse!!.userToken)
                            prefs.setUserId(verifyOtpResponse!!.userId)
                            GoCheckApplication.getInstance().setUserIdentity(verifyOtpResponse!!.userId)
                            OneSignal.idsAvailable(
                                PlayerIdHandler(
                                    this@LoginActivity,
                                    prefs
                                )
                            )

                            // Only the exact string "EXISTING" counts as existing. For example,
                            // "NEW" records "New User" and stamps sign_up_date once, and setOnce
                            // keeps an earlier value if one was already set.
                            if (verifyOtpResponse!!.userStatus == "EXISTING") {
                                netcoreAnalytics.set("user_status", "Existing User")
                                netcoreAttributes[NetcoreAttribute.USER_STATUS] = "EXISTING"
                            } else {
                                netcoreAnalytics.set("user_status", "New User")
                                netcoreAnalytics.setOnce("sign_up_date", signUpDateFormat.format(Date()))
                                netcoreAttributes[NetcoreAttribute.USER_STATUS] = "NEW"
                            }
                            val netcore = Amplitude.getInstance()
                            netcore.identify(netcoreAnalytics)

                            val name = userName
                            // Name and email attributes are added only when both are known.
                            // Attributes set earlier, such as those from Truecaller, stay in the
                            // map either way.
                            if (name != null && userEmail != null) {
                                netcoreAttributes[NetcoreAttribute.NAME] = name
                                netcoreAttributes[NetcoreAttribute.EMAIL] = userEmail!!
                            }
                            GoCheckApplication.getInstance().setNetcoreAttributes(
                                netcoreAttributes
                            )


                            // This check is case-insensitive, unlike the "EXISTING" check above. A
                            // status of "Existing" would therefore be recorded as a new user in
                            // analytics, yet still fall through to navigateHome.
                            if ("new" == verifyOtpResponse!!.userStatus.toLowerCase(Locale.ENGLISH)) {
                                // If either name or email is missing, the signup info is fetched
                                // from the server and SignupInfoCallback handles what follows.
                                if (userEmail.isNullOrEmpty() || userName.isNullOrEmpty()) {
                                    // a new GenericApis: genericApis holds the session from before this sign-in
                                    val disposable = GenericApis(self).getSignupInfo(SignupInfoCallback(this@LoginActivity))
                                    // Held in the activity's container, disposed in onDestroy
                                    disposables.add(disposable)
                                } else {
                                    // Both name and email are known. The request is stored in
                                    // Realm under the just-saved userId with signupStatus false,
                                    // then passed to SignupActivity as an extra.
                                    val request = SignupRequest()
                                    request.email = userEmail
                                    request.name  = userName
                                    request.phone = userPhone
                                    request.signupStatus = false
                                    val signupRequest = RealmSignupRequest()
                                    signupRequest.updateSignupRequest(PreferenceStore(self).getUserId(), request)
                                    eventRelay.executeTransaction { realm -> realm.insertOrUpdate(signupRequest) }

                                    val intent =
                                        Intent(self, SignupActivity::class.java)
                                    intent.putExtra("SIGN_UP_REQUEST", request)
                                    startActivity(
                                        intent
                                    )
                                    AppUtils.animateLeftToRight(
                                        self
                                    )
                                    // The activity finishes, so the user cannot press back into
                                    // the login screen from signup.
                                    finish()
                                }
                            } else {
                                navigateHome()
                            }
                        } else {
                            AppUtils.showToast(self, "Login Error!")
                        }
                    } else {
                        Amplitude.getInstance().identify(netcoreAnalytics)
                    }

                    // Runs once the server has returned a userId, whichever branch ran above, and
                    // ends the provider session for the login type used.
                    signOutOfProvider()
                }   else {
                    // No userId was returned. ClaimProfileActivity is opened for a result with the
                    // response and the upper-cased country code, for example "in" becomes "IN".
                    // The result is handled under CLAIM_PROFILE_REQUEST.
                    val intent = Intent(self, ClaimProfileActivity::class.java)
                    intent.putExtra("otp_response", verifyOtpResponse!!)
                    intent.putExtra("country_code", countryCode!!.toUpperCase(Locale.ENGLISH))
                    startActivityForResult(intent, CLAIM_PROFILE_REQUEST)
                    AppUtils.animateLeftToRight(self)
                    GoCheckApplication.getInstance().logScreenAction("Login Screen", "moveToClaimProfile", "CLAIM PROFILE")
                }

                // The dialog is dismissed after either branch. The non-null assertion relies on
                // progressDialog having been created at the start of callGoCheckLoginApi.
                if (progressDialog?.isShowing!!) {
                    progressDialog?.dismiss()
                }
            }

            // On failure the provider session is signed out first. Then, if retryPending is set,
            // the same code and type are sent once more. Otherwise the low-connection toast is
            // shown.
            override fun onError(e: Throwable) {
                GoCheckApplication.getInstance().initNetcore()
                e.toString()
                GoCheckApplication.getInstance().logScreenAction(
                    "Login Screen",
                    "GoCheck Login",
                    "Failure"
                )
                signOutOfProvider()

                if (progressDialog?.isShowing!!) {
                    progressDialog?.dismiss()
                }

                // Clearing the flag before the recursive call limits retries to one. For example,
                // two failures in a row produce one retry and then the toast.
                if (retryPending) {
                    retryPending = false
                    callGoCheckLoginApi(authorisationCode, type)
                } else {
                    AppUtils.showToast(self, "Low internet connection, try again")
                }

            }

        }

        val jsonObject = JSONObject()

        try {
            jsonObject.put("appId", genericApis.appId)
            jsonObject.put("authorisationCode", authorisationCode)
            jsonObject.put("timeZoneId", TimeZone.getDefault().getID())
            jsonObject.put("deviceId", genericApis.deviceId)
            // The enum object is stored, so it is serialized with the enum's toString.
            jsonObject.put("loginType", type)

            if (type === LoginTypeEnum.TRUECALLER) {
                jsonObject.put("payload", payloadLocal)
                jsonObject.put("signature", signatureLocal)
                jsonObject.put("signatureAlgorithm", signatureAlgo)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        // The request runs on the io scheduler and the result is delivered on the main thread.
        // OtpVerifyObserver passes outcomes to resultCallback, and the disposable is kept for
        // onDestroy.
        disposables.add(genericApis.searchSchemaService.login(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OtpVerifyObserver(genericApis, resultCallback)))

    }

    /**
     * Opens the home menu and finishes only when the RSS_FEED permission check passes. Otherwise
     * nothing happens here, and onRequestPermissionsResult reacts under the same request code.
     */
    private fun LoginActivity.navigateHome() {
        if (PermissionUtils.checkPermissions(self, RSS_FEED)) {
            startActivity(MenuActivity.createIntent(self, MenuType.HOME))
            AppUtils.animateLeftToRight(self)
            finish()
        }
    }

    /**
     * Logs out of the provider named by loginType, the type of the last server login call.
     * Truecaller and a null type do nothing.
     */
    private fun signOutOfProvider() {
        when(loginType) {
            // This branch runs only if the Facebook callback manager exists, which onCreate
            // ensures.
            LoginTypeEnum.FACEBOOK -> if (callbackManager != null) {
                val loginManager = LoginManager.getInstance()
                loginManager.setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY)
                loginManager.logOut()
                LoginManager.getInstance().logOut()
            }

            LoginTypeEnum.GOOGLE -> {
                googleSignInClient?.let {
                    // Access is revoked first and then the client is signed out. Both calls go
                    // through the safe-call operator, so nothing happens if the client was never
                    // created.
                    val task = it.revokeAccess()
                    // Attach a no-op completion listener bound to this activity's lifecycle
                    task.addOnCompleteListener(self, NoOpCompleteListener.instance)
                }

                googleSignInClient?.signOut()
            }

            else -> {}
        }
    }

    /**
     * The result first goes to the SDK of the pending login type, whatever the request code is. It
     * is then handled by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (pendingLoginType == LoginTypeEnum.FACEBOOK) {
            // Dispatches to the callback registered for the request code
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        } else if (pendingLoginType == LoginTypeEnum.TRUECALLER) {
            // The Truecaller result is passed on only while the SDK reports itself usable, which
            // is the same condition under which onCreate wires the number buttons.
            if (TrueSDK.getInstance().isUsable) {
                TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data)
            }
        }

        if (resultCode == RESULT_OK && requestCode == RC_SIGN_IN) {
            data?.let {
                // A failed sign-in gives a failed task, whose getResult throws ApiException,
                // caught and logged below.
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(it)

                try {
                    // getResult returns the account or throws ApiException.
                    val account = task.getResult(ApiException::class.java)

                    // Name and email are taken only when non-empty, so an earlier value is never
                    // replaced with blank.
                    account?.apply {
                        account.displayName?.let {
                            if (!it.isNullOrEmpty()) {
                                netcoreAnalytics.set("name", it)
                                userName = it
                            }
                        }

                        account.email?.let {
                            if (!it.isNullOrEmpty()) {
                                netcoreAnalytics.set("email", it)
                                userEmail = it
                            }
                        }

                        // The server login needs the ID token that the sign-in options request.
                        // Without one, only the failure is logged and no server call is made.
                        if (!account.idToken.isNullOrEmpty()) {
                            // Set before the call so that one failed server login is retried
                            // automatically.
                            retryPending = true
                            callGoCheckLoginApi(account.idToken, LoginTypeEnum.GOOGLE)
                            GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.GOOGLE.getloginType() + " Login", "Success", null)
                        } else {
                            GoCheckApplication.getInstance().initNetcore()
                            GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.GOOGLE.getloginType() + " Login", "Failure", null)
                        }

                    }

                } catch (e: ApiException) {
                    e.statusCode
                    e.printStackTrace()
                    GoCheckApplication.getInstance().initNetcore()
                    GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.GOOGLE.getloginType() + " Login", "Failure", null)
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CLAIM_PROFILE_REQUEST) {
            // A successful claim ends the provider session and closes this screen. The isFinishing
            // and isDestroyed check avoids finishing twice.
            signOutOfProvider()
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        } else if (requestCode == CREDENTIAL_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                val credential = data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                // Starts Truecaller verification with the country code from onCreate and the
                // chosen credential's id. Both are asserted non-null.
                TrueSDK.getInstance().requestVerification(countryCode!!, credential!!.id, TrueCallerVerificationListener())
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            RSS_FEED -> {
                // An empty grant array, which can happen on an interrupted request, is treated as
                // a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateHome()
                } else {
                    // On denial a dialog is shown. The primary action goes home without the
                    // permission, and the secondary action runs navigateHome again, which
                    // re-checks the permission.
                    AppUtils.showConfirmDialog(
                        self,
                        "Permission necessary for better experience",
                        "Retry",
                        object : ViewCallback {
                            override fun onPrimary(view: View) {
                                startActivity(
                                    MenuActivity.createIntent(
                                        self, MenuType.HOME
                                    )
                                )
                                AppUtils.animateLeftToRight(self)
                                finish()
                            }

                            override fun onSecondary(view: View) {
                                navigateHome()
                            }
                        })
                }
            }
        }
    }

    /**
     * Each click briefly disables the clicked view, starts the network monitor, and goes on only
     * when a network is available and the measured quality is not POOR.
     */
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)

        GoCheckApplication.getInstance().startNetworkMonitor()
        if (NetworkSpeedChecker.isNetworkAvailable()
            && GoCheckApplication.getInstance().getConnectionQuality() !== ConnectionQuality.POOR
        ) {
            when (view.id) {
                R.id.facebook_login-> {
                    // The pending type is recorded first, so that the Facebook result reaching
                    // onActivityResult is forwarded to callbackManager.
                    pendingLoginType = LoginTypeEnum.FACEBOOK
                    GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.FACEBOOK.getloginType() + " Login", "Begin", null)
                    val loginButton = findViewById<LoginButton>(R.id.facebook_login)
                    val manager = callbackManager
                    val facebookCallback = object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            // Given a non-empty token, this requests the profile fields from the
                            // Graph API, which ProfileRequestCallback receives, and at the same
                            // time starts the server login with that token, allowing one retry.
                            facebookToken = loginResult.accessToken.token

                            if (!facebookToken.isNullOrEmpty()) {
                                val request = AccessToken.getCurrentAccessToken()

                                val callback = ProfileRequestCallback(
                                    this@LoginActivity
                                )

                                val accessTokenRequest = GraphRequest.newMeRequest(request, callback)

                                val parameters = Bundle()
                                parameters.putString("fields", "id, name, link, email, picture")
                                accessTokenRequest.parameters = parameters
                                accessTokenRequest.executeAsync()

                                retryPending = true

                                callGoCheckLoginApi(facebookToken, LoginTypeEnum.FACEBOOK)
                                GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.FACEBOOK.getloginType() + " Login", "Success", null)

                                // The Facebook SDK is logged out right after the server call is
                                // started. signOutOfProvider does the same again once the server
                                // answers.
                                LoginManager.getInstance().logOut()
                            }
                        }

                        // A cancellation logs the event and re-initialises Netcore but makes no
                        // server call.
                        override fun onCancel() {
                            GoCheckApplication.getInstance().initNetcore()
                            GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.FACEBOOK.getloginType() + " Login", "Cancelled", null)
                        }

                        override fun onError(exception: FacebookException) {
                            GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.FACEBOOK.getloginType() + " Login", "Failure", null)
                        }
                    }

                    // Callback registration, under the Login request code that onActivityResult
                    // dispatches
                    loginButton.registerCallback(manager, facebookCallback)
                }
                R.id.google_login -> {
                    pendingLoginType = LoginTypeEnum.GOOGLE
                    GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.GOOGLE.getloginType() + " Login", "Begin", null)
                    // The intent is null if the client was not built. Results come back under
                    // RC_SIGN_IN.
                    val signInIntent: Intent? = googleSignInClient?.signInIntent
                    startActivityForResult(signInIntent, RC_SIGN_IN)
                }
                R.id.phone_no_button, R.id.number_layout -> {
                    pendingLoginType = LoginTypeEnum.TRUECALLER
                    GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.TRUECALLER.getloginType() + " Login", "Begin", null)
                    // Asks Truecaller for the profile. The answer arrives in trueProfileCallback,
                    // and its activity result is forwarded in onActivityResult.
                    TrueSDK.getInstance().getUserProfile(this)
                }
            }
        } else {
            AppUtils.showToast(self, "Low internet connection, try again")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = "Login Screen"
        calledActivity = self

        setContentView(R.layout.activity_login_activty_new)
        // Created before any click handler or SDK callback that calls callGoCheckLoginApi can run.
        genericApis = GenericApis(self)

        val ss = SpannableString("By continuing, you agree to Terms & Conditions")
        // "By continuing, you agree to " is 28 characters long, so the span covers index 28 to the
        // end, which is exactly "Terms & Conditions".
        ss.setSpan(UnderlineSpan(), 28, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(TermsClickableSpan(this@LoginActivity), 28, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.terms_conditions).text = ss

        // Clickable spans receive taps only when a LinkMovementMethod is set on the TextView.
        findViewById<TextView>(R.id.terms_conditions).movementMethod = LinkMovementMethod.getInstance()

        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Uses the network's ISO country code and falls back to "IN" when it is empty. The code is
        // upper-cased before it goes to ClaimProfileActivity.
        countryCode = if (manager.getNetworkCountryIso() != null && manager.getNetworkCountryIso().length != 0)
            manager.getNetworkCountryIso()
        else
            "IN"

        // The label is replaced by casting the button's first child to TextView. If that child
        // were some other view, the cast would throw.
        val tv = findViewById<SignInButton>(R.id.google_login).getChildAt(0) as TextView
        tv.setText(R.string.google)

        // API levels above N use the flags overload, and N and below use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.gocheck_text).text = Html.fromHtml(getString(R.string.gocheck_title), Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.gocheck_text).text = Html.fromHtml(getString(R.string.gocheck_title))
        }

        // Must exist before onClick registers the Facebook callback and before onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create()


        findViewById<LoginButton>(R.id.facebook_login).setPermissions(listOf("public_profile, email"))

        // Sign-in options: defaults plus the email scope and an ID token for the server client id
        val serverClientId = getString(R.string.server_client_id)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(serverClientId)
            .build()


        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // When the profile is shared, the signed payload, signature and algorithm are stored
        // before the login call with an empty authorisation code, so the server receives them.
        // Gender, phone, email and name then go into the attributes and fields.
        val trueProfileCallback = object : ITrueCallback {
            override fun onSuccessProfileShared(profile: TrueProfile) {
                truePayload = profile.payload
                trueSignature = profile.signature
                trueSignatureAlgorithm = profile.signatureAlgorithm

                callGoCheckLoginApi("", LoginTypeEnum.TRUECALLER)

                profile.gender?.let {
                    netcoreAttributes[NetcoreAttribute.GENDER] = it
                }

                netcoreAttributes[NetcoreAttribute.MOBILE] = profile.phoneNumber
                userPhone = profile.phoneNumber


                profile.email?.let {
                    netcoreAttributes[NetcoreAttribute.EMAIL] = it
                    userEmail = profile.email
                }

                // Only non-blank name parts are joined. For example, "A" and "B" give "A B", "A"
                // with a blank last name gives "A", and two blank parts give an empty string.
                userName = listOf(profile.firstName, profile.lastName).filter { !it.isNullOrBlank() }.joinToString(" ")

                netcoreAttributes[NetcoreAttribute.NAME] = userName!!
            }

            // Every Truecaller error type is logged as "Cancelled".
            override fun onFailureProfileShared(trueException: TrueError) {
                trueException.errorType
                GoCheckApplication.getInstance().logEventWithAction(LoginTypeEnum.TRUECALLER.getloginType() + " Login", "Cancelled", null)
            }

            override fun onVerificationRequired() {
            }
        }

        val trueScope = TrueSdkScope.Builder(this, trueProfileCallback)
            .consentMode(4)
            .consentTitleOption(0)
            .footerType(1)
            .build()

            // The SDK is initialised before the isUsable check below and before any click calls
            // getUserProfile.
            TrueSDK.init(trueScope)

        findViewById<LoginButton>(R.id.facebook_login).setOnClickListener(this)
        findViewById<SignInButton>(R.id.google_login).setOnClickListener(this)

        // The number controls get click handlers only when Truecaller is usable. Otherwise the
        // card is hidden.
        if (TrueSDK.getInstance().isUsable) {
            findViewById<CardView>(R.id.number_layout).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.phone_no_button).setOnClickListener(this)
        } else {
            findViewById<CardView>(R.id.number_layout).visibility = View.GONE
        }

        recordLoadTime()
    }

    override fun onDestroy() {
        // Disposing stops any in-flight login or signup-info callback from running on the
        // destroyed activity. The Realm instance opened at construction is closed here.
        disposables.dispose()
        eventRelay.close()
        super.onDestroy()
    }
}
