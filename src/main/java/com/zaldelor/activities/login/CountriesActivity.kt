/*
 * Lets the user pick a country from a list passed in the intent and returns the choice to the
 * caller. onCreate reads the "countryList" and "countrySelected" extras and builds a
 * CountryAdapter from them. Each keystroke in the search field filters that adapter. A tap puts
 * the tapped Country into the result intent with RESULT_OK and finishes. Without a list the
 * activity finishes at once, and onResume scrolls to the preselected country or to position 0.
 */
package com.zaldelor.activities.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import app.adapters.CountryAdapter
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.model.`object`.Country
import kotlinx.android.synthetic.main.activity_countries.*

class CountriesActivity : AppCompatActivity() {

    // Built in onCreate only when a country list is present; onResume reads it with !!.
    var adapter: CountryAdapter? = null
    private val activity: Activity = this@CountriesActivity
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_countries)

        var country: Country? = null
        var countries: List<Country>? = null
        val countryObj = intent.getSerializableExtra("countrySelected")
        if (countryObj != null && countryObj is Country) {
            country = countryObj
        }
        val obj = intent.getSerializableExtra("countryList")

        if (obj != null && obj is List<*>) {
            // Only the List type is checked here; its elements are first checked when the click
            // handler casts one to Country.
            countries = obj as List<Country>?
        }

        if (countries != null) {
            adapter = CountryAdapter(activity, countries, country)
            list_view.adapter = adapter
            list_view.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->
                AppUtils.disableTemporarily(view)
                AppUtils.hideKeyboard(activity)
                val contact = adapter!!.items.get(position) as Country
                if (country_name.text.toString() == contact.countryName) {
                    country_name.setTextColor(Color.GREEN)
                }
                // A fresh Intent carries only the chosen Country back, under the same
                // "countrySelected" key that was used for the input.
                val intent = Intent()
                intent.putExtra("countrySelected", contact)
                setResult(RESULT_OK, intent)
                finish()
            }

            inputSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    if (adapter != null)
                        // Each change passes the whole current text to the filter, not just the
                        // changed characters.
                        adapter!!.filter.filter(cs.toString())
                }

                override fun afterTextChanged(arg0: Editable) {

                }
            })

            cancel_list.setOnClickListener {
                onBackPressed()
            }
        } else {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        val contact = adapter!!.selectedCountry
        // Stays 0, the top of the list, when the adapter has no selected country.
        var index = 0
        if (contact != null) {
            index = adapter!!.items.indexOf(contact)
        }
        list_view.verticalScrollbarPosition = index
        list_view.setSelection(index)
    }
}
