/*
 * Shows a two-column grid of business categories, each built from a label, an icon and a
 * `BusinessTypeEnum` value, and hands them to `BusinessListAdapter`. Back presses cancel the
 * screen. An OK result for request code 1 is passed up to the caller and closes this screen.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import app.adapters.BusinessListAdapter
import app.util.AppUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.BusinessTypeEnum
import com.zaldelor.model.`object`.Business

import kotlinx.android.synthetic.main.activity_choose_business.*

class ChooseBusinessTypeActivity: BaseActivity() {
     // Holds this activity so it can be passed as the Context to the layout manager, the adapter
     // and the `AppUtils` calls.
     private val activity =this


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_business)


        // The order of the adds sets the order in the grid: Education in the first cell, Business
        // in the second.
        val arrayBusiness :ArrayList<Business> = ArrayList()

        arrayBusiness.add(
            Business(
                "Education",
                R.drawable.gc_institute_black,BusinessTypeEnum.EDUCATION.value
            )
        )
        arrayBusiness.add(
            Business(
                "Business",
                R.drawable.gc_business,BusinessTypeEnum.OTHER.value
            )
        )

        card_recycler_view.setHasFixedSize(true)
        // With two columns, both entries share a single row.
        card_recycler_view.layoutManager = GridLayoutManager(activity,2)
        card_recycler_view.adapter = BusinessListAdapter(activity,arrayBusiness)
        // The safe call skips wiring when the layout has no `back` view, instead of throwing.
        back?.setOnClickListener {
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK for request code 1 is forwarded. A cancel or any other code leaves this
        // screen open so the user can pick again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }

    }
}
