/*
 * Shows the signed-in user's credit balance, a share link ending in their user name, and a
 * transaction history list, and lets them copy the link, open the invite screen or request a
 * credit redemption. onCreate reads the user from Realm, then starts the credits request and the
 * transaction fetch. Each subscription goes into `disposables`, which onDestroy disposes so late
 * responses are cancelled. `credits` and `verified` are set in onCreate and read later by the
 * redeem branch of onClick; `credits` arrives asynchronously and stays 0 until then. The adapter
 * starts empty and is reached by the scroll listener and transaction callback through the
 * companion getter.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.CreditsScrollListener
import app.callbacks.CreditsTransactionCallback
import app.adapters.TransactionHistoryAdapter
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.util.ActionCompletionObserver as CompletionObserver
import app.util.GenericApis
import app.util.PreferenceStore as HelperClass
import app.util.WrappedValueSingleObserver
import app.util.AppUtils.animateLeftToRight
import app.util.AppUtils.animateRightToLeft
import app.util.AppUtils.disableTemporarily
import app.util.AppUtils.hideKeyboard
import app.util.AppUtils.showConfirmDialog
import app.util.AppUtils.showToast as toast
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.response.GetTransactionResponse
import com.zaldelor.model.response.Transaction
import com.zaldelor.model.response.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_gocheck_credits.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class GocheckCreditsActivity : BaseActivity(), View.OnClickListener {

    /**
     * The activity itself, passed wherever a Context is needed.
     */
    val context = this
    /**
     * Stays 0 until a credits response succeeds, so a redeem tap before that shows the
     * minimum-credits toast.
     */
    private var credits: Long = 0
    private lateinit var genericApis: GenericApis
    private lateinit var url: String
    private lateinit var userId: String
    private lateinit var transactionsAdapter: TransactionHistoryAdapter
    /**
     * Copied from the stored User in onCreate; decides whether redeem sends the request or asks
     * the user to update their mobile number.
     */
    private var verified = false
    /**
     * Collects every subscription started here so they can all be cancelled at once.
     */
    val disposables = CompositeDisposable()

    companion object {
        val TAG: String = GocheckCreditsActivity::class.java.simpleName

        // Lets the scroll and transaction listeners reach the adapter.
        @JvmStatic
        fun getTransactionsAdapter(activity: GocheckCreditsActivity): TransactionHistoryAdapter {
            return activity.transactionsAdapter
        }
    }

    override fun onDestroy() {
        // Disposing cancels requests still in flight, so their callbacks do not update views of a
        // finished activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        hideKeyboard(context)
        super.onBackPressed()
        animateRightToLeft(context)
    }

    override fun onClick(view: View) {
        disableTemporarily(view)
        when (view.id) {
            R.id.back -> onBackPressed()
            R.id.redeemButton -> {
                // The threshold is inclusive: 100 credits passes and 99 does not. The button is
                // hidden at 0, so balances from 1 to 99 reach the toast.
                if (credits >= 100) {
                    if (verified) {
                        val redeemCallback = object : CompletionCallback {
                            override fun onComplete() {
                                toast(context, "Registered Redeem Request ")
                            }

                            override fun onError(throwable: Throwable) {
                                throwable.message
                            }
                        }
                        // Same body as the credits request: appId and userToken as JSON, sent with
                        // the auth header.
                        val redeemRequest = JSONObject()
                        try {
                            redeemRequest.put("appId", genericApis.appId)
                            redeemRequest.put("userToken", genericApis.userToken)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val redeemDisposable = genericApis.userApiService.requestRedeemCredits(genericApis.authHeader,
                                redeemRequest.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(CompletionObserver(genericApis, redeemCallback))
                        // Tracked so leaving the screen cancels a pending redeem request.
                        disposables.add(redeemDisposable)
                    } else {
                        // Only the secondary action does anything; it opens the profile editor
                        // with its flag set to true.
                        showConfirmDialog(context, "Update Mobile No. to process your request", "Update",
                                object : ViewCallback {
                                    override fun onPrimary(view: View) {

                                    }

                                    override fun onSecondary(view: View) {
                                        startActivity(EditProfileActivityNew.createIntent(context, true))
                                    }
                                })
                    }
                } else {
                    toast(context, "Need atleast 100 credits to redeem")
                }
            }
            R.id.promoUrlLayout -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the link built in onCreate; clicks are dispatched only after onCreate
                // returns, so `url` is set by then.
                val clip = ClipData.newPlainText("Url", url)
                clipboard.setPrimaryClip(clip)
                toast(context, "Copied")
            }
            R.id.inviteButton -> {
                startActivity(Intent(context, InviteAndEarnActivity::class.java))
                animateLeftToRight(context)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gocheck_credits)
        genericApis = GenericApis(context)
        // Read once here and reused for the transaction fetch at the end of onCreate.
        userId = HelperClass(context).userId
        back.setOnClickListener(this)
        redeemButton.setOnClickListener(this)
        promoUrlLayout.setOnClickListener(this)
        inviteButton.setOnClickListener(this)
        heading.text = "Acme Credits"
        // The User fields are copied into `verified` and `url` before the instance is closed, so
        // no later code touches the managed object.
        val realm = Realm.getDefaultInstance()
        val user = realm.where(User::class.java)
                .equalTo("id", HelperClass(context).userId).findFirst()
        verified = user?.isVerified!!
        url = "http://www.share-link.example/" + ShareType.USER.type + "/" + user!!.userName
        realm.close()
        promoUrl.text = url
        val creditsCallback = object : ResultCallback {
            override fun onError(throwable: Throwable) {
                throwable.message
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: Any) {
                // For example, a result of 250 shows "250" and makes the redeem button visible,
                // while 0 hides it.
                credits = success as Long
                creditsText.text = "" + credits.toString()
                redeemButton.visibility = if (credits > 0) View.VISIBLE else View.GONE
            }
        }
        val creditsRequest = JSONObject()
        try {
            creditsRequest.put("appId", genericApis.appId)
            creditsRequest.put("userToken", genericApis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val creditsDisposable = genericApis.userApiService.getCredits(genericApis.authHeader,
                creditsRequest.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WrappedValueSingleObserver(genericApis, creditsCallback))
        disposables.add(creditsDisposable)
        // The adapter starts with an empty list and an empty string; CreditsTransactionCallback
        // fills it when transactions arrive.
        val transactions = ArrayList<Transaction>()
        val response = GetTransactionResponse(transactions, "")
        transactionsAdapter = TransactionHistoryAdapter(context, response)
        transactionalRecyclerview?.layoutManager = LinearLayoutManager(context)
        transactionalRecyclerview?.adapter = transactionsAdapter
        transactionalRecyclerview?.setHasFixedSize(false)
        // Nested scrolling is turned off so the outer nested_scroll does the scrolling, and its
        // changes reach CreditsScrollListener.
        transactionalRecyclerview?.isNestedScrollingEnabled = false
        val onScrollChangeListener = CreditsScrollListener(activity = this@GocheckCreditsActivity)
        nested_scroll.setOnScrollChangeListener(onScrollChangeListener)
        // The transaction fetch is tracked with the other subscriptions.
        disposables.add(genericApis.getTransactions(userId, CreditsTransactionCallback(this)))
    }
}
