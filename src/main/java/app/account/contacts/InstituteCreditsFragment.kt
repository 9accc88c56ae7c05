/*
 * Shows a business's credit balance and transaction history, and lets the user recharge or promote
 * the business. onViewCreated requests the balance through loadCredits and the first transactions
 * page through genericApis, whose result goes to TransactionsCallback; later pages are fetched by
 * TransactionScrollListener and delivered by NextPageObserver. These helpers reach into the
 * fragment's public transactionsAdapter and disposables. A successful return from the recharge
 * screen reloads the balance.
 */
package app.account.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.ScreenTimingFragment
import app.adapters.TransactionHistoryAdapter
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.WrappedValueObserver
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.CreditsnBusinessActivity
import com.zaldelor.activities.business.RechargeFormActivity
import com.zaldelor.activities.common.PromoteBusinessActivity
import com.zaldelor.model.response.GetTransactionResponse
import com.zaldelor.model.response.Transaction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class InstituteCreditsFragment : ScreenTimingFragment(), View.OnClickListener {
    /**
     * Starts holding an empty response; TransactionsCallback replaces its page and
     * NextPageObserver appends later ones.
     */
    var transactionsAdapter: TransactionHistoryAdapter? = null
    /**
     * Read from the "businessId" argument in onCreateView, then sent with every request and passed
     * to the recharge and promote screens.
     */
    var businessId: String? = ""
    /**
     * Last balance as text from the credits response; empty until the first response arrives, and
     * it decides whether promote is allowed.
     */
    var  credits :String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        // 121 is the request code used when launching the recharge screen, so a successful
        // recharge refreshes the balance.
        if (resultCode == Activity.RESULT_OK && requestCode == 121) {

            loadCredits()
        }

    }

    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        when (v?.id) {

            R.id.promote -> {

                // Blocks promotion while no balance has arrived (empty) or the balance is zero or
                // below; for example "0" shows the toast and "15" opens the promote screen.
                if (credits.isEmpty() || credits.toLong() <= 0) {

                    AppUtils.showToast(
                        context,
                        "Insufficient Credits Please Recharge and try again"
                    )

                } else {

                    (activity as CreditsnBusinessActivity)
                        .let {
                            var instituteWebsiteFormActivity =
                                Intent(it, PromoteBusinessActivity::class.java)

                            instituteWebsiteFormActivity.putExtra("businessId", businessId!!)
                            startActivity(instituteWebsiteFormActivity)
                            AppUtils.animateLeftToRight(activity)

                        }
                }

            }


            R.id.rechrgeCreditButton -> {

                (activity as CreditsnBusinessActivity)
                    .let {
                        val intent = Intent(it, RechargeFormActivity::class.java)
                        intent.putExtra("businessId", businessId!!)
                        // Started for a result so onActivityResult can reload the balance once the
                        // recharge finishes.
                        startActivityForResult(intent, 121)


                        AppUtils.animateLeftToRight(activity)
                    }


            }


        }
    }

    companion object {
        val TAG = InstituteCreditsFragment::class.java.simpleName
    }

    /**
     * Created in onCreateView and used right away in onViewCreated, so it is set before any
     * request is made.
     */
    lateinit var genericApis: GenericApis


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setScreenName("Institute Credits ", null)
        val layoutUI = inflater.inflate(R.layout.fragment_institute_credits, container, false)


        genericApis = GenericApis(activity as Activity)


        // The fragment must be created with a "businessId" string argument; without it, this line
        // throws.
        businessId = arguments!!.getString("businessId")!!

        return layoutUI
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        loadCredits()
        // The credits request has not answered yet, so this shows whatever credits already holds;
        // the success handler in loadCredits fills it in later.
        requireView().findViewById<TextView>(R.id.creditsText)?.text = credits
        requireView().findViewById<TextView>(R.id.rechrgeCreditButton).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.promote)?.setOnClickListener(this)
        // Bound with an empty list so the RecyclerView has an adapter before the first page
        // arrives.
        transactionsAdapter = TransactionHistoryAdapter(
            activity as Activity,
            GetTransactionResponse(
                ArrayList<Transaction>(),
                ""
            )
        )
        requireView().findViewById<RecyclerView>(R.id.transactionalRecyclerview)?.let {
            it.layoutManager = LinearLayoutManager(context)

        }
        requireView().findViewById<RecyclerView>(R.id.transactionalRecyclerview)?.let {


            it.adapter = transactionsAdapter


        }

        requireView().findViewById<RecyclerView>(R.id.transactionalRecyclerview)?.let {

            it.setHasFixedSize(false)

        }

        requireView().findViewById<RecyclerView>(R.id.transactionalRecyclerview)?.let {

            // With nested scrolling off, the outer NestedScrollView scrolls the whole page, which
            // is why paging listens to that view instead of the list.
            it.setNestedScrollingEnabled(false)

        }



        val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.nested_scroll)


        nestedScrollView.setOnScrollChangeListener(
            TransactionScrollListener(
                this
            )
        )

        // Loads the first transactions page; TransactionsCallback fills the adapter and switches
        // between the list and the empty-state text.
        disposables.add(genericApis.getTransactions(businessId!!, TransactionsCallback(this)))

        reportLoadTime()
    }

    /**
     * Builds a JSON body from the user credentials held by genericApis, posts it for this
     * business, and on success stores the response's text in credits and the label. It uses view?.
     * because the reply may come after the view is gone. Errors leave the old balance in place.
     */
    private fun loadCredits() {
        val id = businessId!!
        val obj = JSONObject()
        try {
            obj.put("userId", genericApis.userId)
            obj.put("userToken", genericApis.userToken)
            obj.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.appendValue("getCreditsAPI ", obj)
        disposables.add(
            genericApis.businessApiService.getCredits(
                id,
                obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WrappedValueObserver(genericApis, object : ResultCallback {
                    override fun onSuccess(t: Any) {
                        credits = t.toString()
                        view?.findViewById<TextView>(R.id.creditsText)?.text = credits
                    }

                    override fun onError(e: Throwable) {
                        e.message
                    }
                }))
        )

    }


}
