/*
 * Hosts `InstituteCreditsFragment` in the `container` view for the business named by the required
 * `BUSINESS_ID` extra. A fragment already tagged `CREDIT_FRAGMENT` is reused. Otherwise a new one
 * is created with the id as its `businessId` argument. Back presses play the exit animation.
 */
package com.zaldelor.activities.business

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.account.contacts.InstituteCreditsFragment
import app.util.AppUtils
import app.util.GenericApis

import com.zaldelor.BaseActivity
import com.zaldelor.R

import kotlinx.android.synthetic.main.activity_applied_entities.*

class CreditsnBusinessActivity : BaseActivity(){

    private val activity = this
    private var  businessId : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Credits Business Activity", null)
        setContentView(R.layout.activity_applied_entities)
        val genericApis = GenericApis(activity)

        // `!!` throws if the caller did not supply `BUSINESS_ID`. The extra is read before the
        // fragment is set up, because a new fragment needs it.
        businessId = intent.getStringExtra("BUSINESS_ID")!!
        container.visibility  = View.VISIBLE
        // After recreation, the fragment manager may already hold the tagged fragment with its
        // original arguments, so a duplicate is not built. The cast throws if a fragment of
        // another type holds this tag.
        var detailFragment: Fragment? = supportFragmentManager.findFragmentByTag("CREDIT_FRAGMENT") as InstituteCreditsFragment?
        if (detailFragment==null) {
            detailFragment = InstituteCreditsFragment()
            val bundle = Bundle()
            bundle.putSerializable("businessId", businessId)
            detailFragment.arguments = bundle
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Replacing under the same tag keeps the `findFragmentByTag` lookup above working on the
        // next `onCreate`.
        transaction.replace(R.id.container,detailFragment,"CREDIT_FRAGMENT")
        transaction.commit()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

}
