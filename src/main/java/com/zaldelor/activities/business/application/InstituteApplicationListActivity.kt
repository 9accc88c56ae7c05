/*
 * Shows a searchable, filterable, paged list of applications for a business, or for a single item
 * of that business when an item id is passed. onCreate reads the extras and builds one shared
 * GetEnquiryRequest. The search box, status cards, date pickers, admission-year picker and program
 * panel all edit that request. loadEnquiries sends it and replaces the adapter's first page, and
 * the adapter's load-more callback fetches later pages from the next-page URL it holds. Filter
 * controls only edit the request; a reload happens on Apply, on the filter icon, or when search
 * text triggers one.
 */
package com.zaldelor.activities.business.application

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.util2.AppHelpers
import app.business.prospects.UserEnquiryAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.business.enquiry.EnquiryListObserver
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.EnquiriesObserver
import app.util.GenericApis
import app.recycler.animation.VerticalScaleItemAnimator
import app.recycler.animation.scale.ScaleInAnimatorAdapter
import app.location.tracking.SlidingFilterPanel

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.VerifictionStatusEnumLocal
import com.zaldelor.model.request.GetEnquiryRequest
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.zaldelor.model.response.business.Item.ItemNode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_institute_applications.*

class InstituteApplicationListActivity : BaseActivity(), View.OnClickListener {

    
    var activity: Activity = this@InstituteApplicationListActivity
    private lateinit var genericApis: GenericApis
    // Set only from the business_id extra. Both load paths in loadEnquiries unwrap it with !!, so
    // starting without that extra makes the first load throw.
    private var businessId: String ?= null
    var adapter: UserEnquiryAdapter ?= null
    // Starts as an empty placeholder page (empty list, empty next URL, zero count) so the adapter
    // can be built before any reply. Each successful load replaces it.
    private var enquiriesResponse: GetEnquiriesResponse ?= null
    // True while main_filter is collapsed. toggleFilter flips it as soon as an animation starts,
    // not when the animation ends.
    private var filterHidden = true
    // One request object that every filter control mutates and every reload resends. Search text,
    // status, dates, year and itemId persist from one load to the next.
    var enquiryRequest: GetEnquiryRequest ?= null
    // Decides which load path loadEnquiries takes. It is set from the item_id extra or from the
    // program panel, and cleared by program_name_cancel.
    private var itemId: String ?= null
    private var programSelector: SlidingFilterPanel?= null
    // Mirrors enquiryRequest.verificationStatus, so the card colours can be redrawn and taps on
    // the already selected card ignored.
    private var verificationStatus: VerifictionStatusEnumLocal?= null
    // Both calendars hold the time of creation and are only read, as the initial day shown by the
    // start and end pickers.
    val startCalendar = Calendar.getInstance()
    val endCalendar = Calendar.getInstance()
    private var searchWatcher: TextWatcher?= null
    // Day/month/year with a fixed US locale, so labels use ASCII digits whatever the device
    // language.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo(
                "Institute Application List", null
        )
        setContentView(R.layout.activity_institute_applications)
        genericApis = GenericApis(activity!!)
        // A business id turns on the program filter row and builds the sliding panel scoped to
        // that business.
        if (intent.hasExtra("business_id")) {
            businessId = intent.getStringExtra("business_id")
            program_name_text.visibility = View.VISIBLE
            program_heading.visibility = View.VISIBLE
            program_name.visibility = View.VISIBLE
            program_name_divider.visibility = View.VISIBLE
            programSelector = SlidingFilterPanel(activity!!,program_filter,businessId!!)
            programSelector!!.panelMarginDp = 0
        }

        // Checked after business_id, so when both extras are present the program row is hidden
        // again and its panel cannot be opened.
        if (intent.hasExtra("item_id")) {
            itemId = intent.getStringExtra("item_id")
            program_name_text.visibility = View.GONE
            program_heading.visibility = View.GONE
            program_name.visibility = View.GONE
            program_name_divider.visibility = View.GONE
        }

        enquiryRequest = GetEnquiryRequest()
        // An empty search text means the first load is not narrowed by text.
        enquiryRequest!!.setSearchText("")


        // Starts with no status, which also colours the All card as selected.
        updateStatusFilter(null)

        // Runs before the adapter exists, while the callbacks in loadEnquiries unwrap adapter. It
        // therefore relies on the reply arriving later on the main thread, after this method
        // returns.
        loadEnquiries()

        enquiriesResponse = GetEnquiriesResponse()
        enquiriesResponse!!.itemEnquiries = ArrayList()
        enquiriesResponse!!.nextPageURL = ""
        enquiriesResponse!!.count = 0
        adapter = UserEnquiryAdapter(activity, enquiriesResponse)
        // Wraps the real adapter so rows scale in from 90% size.
        val mAdapter = ScaleInAnimatorAdapter(adapter, 0.9f)
        //Set the duration
        mAdapter.setDuration(800)
        owner_application_recyclerview.itemAnimator = (VerticalScaleItemAnimator())
        owner_application_recyclerview.layoutManager = LinearLayoutManager(activity)
        owner_application_recyclerview.adapter = mAdapter
        // Follows the server-supplied next-page URL with a 20000 ms (20 s) timeout and hands the
        // page to EnquiryListObserver. A null or empty URL means the last page was reached, so
        // only the loading row is removed.
        adapter!!.loadMoreListener = ActionCallback {
            val nextPageUrl: String? = adapter!!.getNextPageUrl()
            if (!nextPageUrl.isNullOrEmpty()) {
                val disposable: Disposable = RetrofitFactory.createRetrofitWithTimeout(activity!!,
                        20000L)
                        .create(EntityQueryApi::class.java)
                        .getEnquiries(nextPageUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(EnquiryListObserver(this@InstituteApplicationListActivity))
                CompositeDisposable().add(disposable)
            } else {
                adapter!!.removeLoadingItem()
            }
        }
        // The keyboard's search action applies the typed text, shows a loading row, reloads and
        // hides the keyboard. Returning true consumes that action; any other action is left to the
        // system.
        inputSearch.setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    enquiryRequest!!.setSearchText(v!!.text.toString())
                    adapter!!.addLoadingItem()
                    loadEnquiries()
                    AppUtils.hideKeyboard(activity!!)
                    return true
                }
                return false
            }
        })
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reloads when text was only removed (count 0, including search_clear) or the last
                // character is a space. Typing "ann" does not reload, "ann " does, and a backspace
                // does. When count is 0 the || short-circuits, so an empty string is never
                // indexed.
                if (count == 0 || (s[s.length - 1] == ' ')) {
                    adapter!!.addLoadingItem()
                    enquiryRequest!!.setSearchText(s.toString())
                    loadEnquiries()
                }
            }

            // Typing into the search box collapses the filter panel if it is open.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    if (!filterHidden) {
                        toggleFilter()
                    }
                }
            }
        }
        inputSearch.addTextChangedListener(searchWatcher)
        back_button.setOnClickListener(this)
        search_clear.setOnClickListener(this)
        filter_image.setOnClickListener(this)
        reset.setOnClickListener(this)
        apply.setOnClickListener(this)
        start_date_child_ll.setOnClickListener(this)
        end_date_child_ll.setOnClickListener(this)
        pending.setOnClickListener(this)
        verified.setOnClickListener(this)
        declined.setOnClickListener(this)
        all.setOnClickListener(this)
        admission_year.setOnClickListener(this)
        admission_year_arrow.setOnClickListener(this)
        admission_year_cancel.setOnClickListener(this)
        program_name_arrow.setOnClickListener(this)
        program_name.setOnClickListener(this)
        program_name_cancel.setOnClickListener(this)
    }

    // Detaches the watcher before the activity is torn down.
    override fun onDestroy() {
        if (inputSearch != null && searchWatcher != null) {
            inputSearch.removeTextChangedListener(searchWatcher)
        }
        super.onDestroy()
    }

    // Stores the status in both the request and the field, then recolours the four cards. The
    // chosen card gets a green background with accent text, and the rest get an accent background
    // with black text. Nothing is reloaded here.
    private fun updateStatusFilter(status: VerifictionStatusEnumLocal?) {
        enquiryRequest!!.verificationStatus = status
        verificationStatus = status
        if (status == null) {
            all.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.gocheck_green))
            all_text.setTextColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
            pending.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
            pending_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
            verified.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
            verified_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
            declined.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
            declined_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
        } else {
            // A status other than these three leaves the card colours unchanged but still shows
            // the filter marker.
            when (status) {
                VerifictionStatusEnumLocal.PENDING -> {
                    all.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    all_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    pending.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.gocheck_green))
                    pending_text.setTextColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    verified.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    verified_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    declined.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    declined_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                }
                VerifictionStatusEnumLocal.VERIFIED -> {
                    all.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    all_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    pending.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    pending_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    verified.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.gocheck_green))
                    verified_text.setTextColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    declined.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    declined_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                }
                VerifictionStatusEnumLocal.DECLINED -> {
                    all.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    all_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    pending.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    pending_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    verified.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                    verified_text.setTextColor(ContextCompat.getColor(activity!!,R.color.gocheck_black))
                    declined.setCardBackgroundColor(ContextCompat.getColor(activity!!,R.color.gocheck_green))
                    declined_text.setTextColor(ContextCompat.getColor(activity!!,R.color.colorAccent))
                }
            }
            // Only a non-null status shows notification_filter. Choosing All leaves the marker as
            // it was.
            notification_filter.visibility = View.VISIBLE
        }
    }

    // Sends the shared request and, on success, replaces the adapter's first page with the reply.
    // The header depends on the count. With 0 the header is hidden and the empty view shown. With
    // 1 a singular text is used. With 37 the header reads "Total 37 Applicants".
    fun loadEnquiries() {
        val observer: ResultCallback = object : ResultCallback {
            override fun onSuccess(any: Any?) {
                enquiriesResponse = any as GetEnquiriesResponse
                adapter!!.setFirstPage(enquiriesResponse)
                if (enquiriesResponse!!.count == 0L) {
                    header.visibility = View.GONE
                    header.setText(R.string.No_Applicants)
                    no_applications.visibility = View.VISIBLE
                } else if (enquiriesResponse!!.count == 1L) {
                    header.visibility = View.VISIBLE
                    header.setText(R.string.One_Applicant)
                    no_applications.visibility = View.GONE
                } else {
                    header.visibility = View.VISIBLE
                    header.text = String.format("Total %d Applicants", enquiriesResponse!!.count)
                    no_applications.visibility = View.GONE
                }
                owner_application_recyclerview.visibility = View.VISIBLE
                no_internet_screen.visibility = View.GONE
            }

            // Every error removes the loading row, but only an IOException swaps the list for the
            // no-internet screen. The retry listener is set again on each error, replacing the
            // previous one, and retries with the same request.
            override fun onError(e: Throwable) {
                e.message
                adapter!!.removeLoadingItem()
                if (e is IOException) {
                    header.visibility = View.GONE
                    owner_application_recyclerview.visibility = View.GONE
                    no_internet_screen.visibility = View.VISIBLE
                }
                no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                    adapter!!.addLoadingItem()
                    loadEnquiries()
                }
            }
        }
        // With no item, the business-wide helper receives the observer directly. With an item, the
        // request is filled with the helper's credentials and the business id, then sent to the
        // item endpoint, and EnquiriesObserver wraps the same observer.
        if (itemId.isNullOrEmpty()) {
            val disposable: Disposable = genericApis.getBusinessEnquiries(enquiryRequest!!, businessId!!, observer)
            CompositeDisposable().add(disposable)
        } else {
            val request = enquiryRequest!!
            val business = businessId!!
            val item = itemId!!
            request.setAppId(genericApis.appId)
            request.setUserId(genericApis.userId)
            request.setUserToken(genericApis.userToken)
            request.setDeviceId(genericApis.deviceId)
            request.setBusinessId(business)
            // Smaller pages on a poor connection
            request.setPageLimit(if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
            "getItemEnquiresApi $request"
            val disposable: Disposable = genericApis.itemApiService.getEnquiries(business, item, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(EnquiriesObserver(genericApis, observer))
            CompositeDisposable().add(disposable)
        }
    }

    // Opening makes the panel visible before sliding it down and redraws the status cards when the
    // animation starts. Closing slides it up and hides it only when the animation ends, so the
    // panel stays visible while it moves.
    private fun toggleFilter() {
        if (filterHidden) {
            filterHidden = false
            main_filter.visibility = View.VISIBLE
            val anim: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
            main_filter.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    updateStatusFilter(verificationStatus)
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        } else {
            filterHidden = true
            val anim: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
            main_filter.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    main_filter.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    // Finishes through the default back handling first, then runs the keyboard and transition
    // helpers.
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity!!)
        AppUtils.animateRightToLeft(activity!!)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The start picker opens on startCalendar's day, and the chosen day goes to
            // StartDatePickerListener.
            R.id.start_date_child_ll -> {
                val startDP =
                        DatePickerDialog(activity!!,
                                AlertDialog.THEME_HOLO_LIGHT,
                                StartDatePickerListener(this),
                                startCalendar[Calendar.YEAR],
                                startCalendar[Calendar.MONTH],
                                startCalendar[Calendar.DAY_OF_MONTH])

                AppHelpers.showDatePicker(startDP.datePicker, "startDP.datePicker", startDP)
            }
            // The end picker works the same way, with endCalendar and EndDatePickerListener.
            R.id.end_date_child_ll -> {
                val endDP =
                        DatePickerDialog(activity!!,
                                AlertDialog.THEME_HOLO_LIGHT,
                                EndDatePickerListener(this),
                                endCalendar[Calendar.YEAR],
                                endCalendar[Calendar.MONTH],
                                endCalendar[Calendar.DAY_OF_MONTH])
                AppHelpers.showDatePicker(endDP.datePicker, "endDP.datePicker", endDP)
            }
            R.id.back_button -> onBackPressed()
            R.id.search_clear -> inputSearch.setText("")
            // Reloads with the current request and toggles the panel, so opening the filter also
            // refreshes the list.
            R.id.filter_image -> {
                adapter!!.addLoadingItem()
                loadEnquiries()
                toggleFilter()
            }
            // Each status card ignores a tap when it is already the selected status. The identity
            // check is enough because enum constants are singletons.
            R.id.pending -> if (VerifictionStatusEnumLocal.PENDING !== verificationStatus) {
                updateStatusFilter(VerifictionStatusEnumLocal.PENDING)
            }
            R.id.verified -> if (VerifictionStatusEnumLocal.VERIFIED !== verificationStatus) {
                updateStatusFilter(VerifictionStatusEnumLocal.VERIFIED)
            }
            R.id.declined -> if (VerifictionStatusEnumLocal.DECLINED !== verificationStatus) {
                updateStatusFilter(VerifictionStatusEnumLocal.DECLINED)
            }
            R.id.all -> if (verificationStatus != null) {
                updateStatusFilter(null)
            }
            // Clears status, both dates and the admission year (0 means unset) and restores their
            // labels. It does not reload or close the panel, and leaves the search text and
            // program untouched.
            R.id.reset -> {
                AppUtils.disableTemporarily(v)
                updateStatusFilter(null)
                enquiryRequest!!.apply {
                    enquiryStart = 0
                    start_date_text.setText(R.string.Start_from)
                    enquiryEnd = 0
                    end_date_text.setText(R.string.End_to)
                    admissionYear = 0
                    admission_year_text.setText(R.string.select_admission_year)
                    admission_year_cancel.visibility = View.GONE
                    admission_year_arrow.visibility = View.VISIBLE
                }
            }
            // Reloads with the edited request, then toggles, which closes the panel since Apply
            // sits inside it.
            R.id.apply -> {
                AppUtils.disableTemporarily(v)
                adapter!!.addLoadingItem()
                loadEnquiries()
                toggleFilter()
            }
            // The year picker spans five years back to ten years ahead of the current year and
            // starts on the current year. If the current year is Y, the range is Y-5 to Y+10. The
            // listener used is the one from app.business.enquiry, not the inner class below.
            R.id.admission_year, R.id.admission_year_arrow -> {
                admission_year_arrow.visibility = View.GONE
                admission_year_cancel.visibility = View.VISIBLE
                val maxYear = Calendar.getInstance()[Calendar.YEAR] + 10
                val minYear = Calendar.getInstance()[Calendar.YEAR] - 5
                val selectedYear = Calendar.getInstance()[Calendar.YEAR]
                val admissionYearPickerListener = app.business.enquiry.AdmissionYearPickerListener(this)
                AppUtils.showNumberPickerDialog(activity!!, "Select Year", maxYear, minYear, selectedYear, admissionYearPickerListener)
            }
            // Clears the admission year back to 0 and restores the arrow.
            R.id.admission_year_cancel -> {
                admission_year_arrow.visibility = View.VISIBLE
                admission_year_cancel.visibility = View.GONE
                admission_year_text.setText(R.string.Select_Admission_Year)
                enquiryRequest!!.admissionYear = 0
            }
            // Needs the panel built from business_id. Picking a program stores its id in both
            // itemId and the request, so the next load takes the item endpoint. The pick only
            // marks the filter active; it does not reload.
            R.id.program_name, R.id.program_name_arrow -> programSelector!!.show(null, null,null,
                    object : SlidingFilterPanel.OnItemSelectedListener {
            override fun onItemSelected(item: ItemNode?) {
                AppUtils.hideKeyboard(activity!!)
                program_name_text.text = item!!.getItemName()
                itemId = item.getItemId()
                enquiryRequest!!.itemId = itemId
                program_name_arrow.visibility = View.GONE
                program_name_cancel.visibility = View.VISIBLE
                notification_filter.visibility = View.VISIBLE
            }
        })
            // Clearing the program sets itemId to null, so the next load goes back to the
            // business-wide path.
            R.id.program_name_cancel -> {
                program_name_text.setText(R.string.select_program)
                program_name_arrow.visibility = View.VISIBLE
                program_name_cancel.visibility = View.GONE
                itemId = null
                enquiryRequest!!.itemId = null
            }
        }
    }

    // Writes the picked day both as the start label and as enquiryStart in epoch milliseconds.
    inner class StartDatePickerListener(activity: Activity) : OnDateSetListener {
       
        private val activity: Activity

        init {
            this.activity = activity
        }

        override fun onDateSet(datePicker: DatePicker,
                               year: Int,
                               month: Int,
                               dayOfMonth: Int) {
            // DatePicker months are zero-based, as GregorianCalendar takes them. The label and the
            // request both stand for local midnight of the picked day.
            start_date_text.text = dateFormat.format(GregorianCalendar(year, month, dayOfMonth).time)
            enquiryRequest!!.enquiryStart = GregorianCalendar(year, month, dayOfMonth).timeInMillis
        }
    }

    // enquiryEnd is also local midnight at the start of the picked day. Picking the same day for
    // start and end therefore gives equal values.
    inner class EndDatePickerListener(activity: Activity) : OnDateSetListener {

        private val activity: Activity

        init {
            this.activity = activity
        }

        override fun onDateSet(datePicker: DatePicker,
                               year: Int,
                               month: Int,
                               dayOfMonth: Int) {
            end_date_text.text = dateFormat.format(GregorianCalendar(year, month, dayOfMonth).time)
            enquiryRequest!!.enquiryEnd = GregorianCalendar(year, month, dayOfMonth).timeInMillis
        }
    }

    // Updates the label and admissionYear on every value change of the picker, storing the year as
    // a Long.
    inner class AdmissionYearPickerListener constructor(activity : Activity) : NumberPicker.OnValueChangeListener{
        
        private var activity : Activity? = null

        init {
            this.activity = activity
        }

        override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
            admission_year_text.text = newVal.toString()
            enquiryRequest!!.admissionYear = newVal.toLong()
        }

    }

    companion object {
        val TAG: String = InstituteApplicationListActivity::class.java.simpleName

        /**
         * business_id is always set. item_id is added only when non-empty, so a null or empty item
         * id opens the business-wide list with the program filter shown.
         */
        fun createIntent(activity: Activity, businessId : String  ,itemId : String ? = null): Intent {
            val intent = AppHelpers.createExtraIntent(activity, InstituteApplicationListActivity::class.java, "business_id", businessId)
            if (!itemId.isNullOrEmpty()){
                intent.putExtra("item_id",itemId)
            }
            return intent
        }
    }
}
