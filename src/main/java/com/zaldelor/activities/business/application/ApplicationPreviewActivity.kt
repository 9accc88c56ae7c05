/*
 * Shows a preview of a submitted application and loads its details when the launching intent
 * carries a serialized ApplicationAuthInfo under "applicationAuthInfo". The request runs on an IO
 * thread and its result comes back on the main thread to a ResponseObserver, which passes it to an
 * InfoCallback. That observer is kept in a CompositeDisposable that onDestroy clears. Leaving the
 * screen, by system back or the back view, plays a right-to-left transition.
 */
package com.zaldelor.activities.business.application

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.ApplicationAuthInfo
import app.util.AppUtils
import app.util.GenericApis
import app.util.ResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_application_preview.*

class ApplicationPreviewActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmField
        val TAG: String = ApplicationPreviewActivity::class.java.simpleName
    }

    private val activity: Activity = this

    // Holds the running request's observer so onDestroy can cancel it; clear() disposes the
    // observer but leaves the container usable.
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed, so the transition applies to the finish that call has
        // just started.
        AppUtils.animateRightToLeft(activity)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                // Sends the back view through onBackPressed so it gets the same transition as the
                // system back.
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application_preview)

        // Without this extra no request is made; if the extra holds another type, the cast throws
        // a ClassCastException.
        if (intent.hasExtra("applicationAuthInfo")) {
            getApplicationDetails(intent.getSerializableExtra("applicationAuthInfo") as ApplicationAuthInfo)
        }

        back.setOnClickListener(this)
        update.setOnClickListener(this)
        call.setOnClickListener(this)
        email.setOnClickListener(this)
        contact_us.setOnClickListener(this)
    }

    private fun getApplicationDetails(applicationAuthInfo: ApplicationAuthInfo) {
        val genericApis = GenericApis(activity)
        val callback = InfoCallback()
        val message = "getSubmitInfoAPI $applicationAuthInfo"
        // subscribeOn moves the network call onto an IO thread, and observeOn delivers its result
        // on the main thread.
        val request = genericApis.searchSchemaService.getApplicationInfo(applicationAuthInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ResponseObserver(genericApis, callback)
        request.subscribe(observer)
        // Keep the subscription as a disposable
        disposables.add(observer)
    }
}
