/*
 * Lets the signed-in user edit their profile. It loads their stored User row and the first stored
 * geo point from Realm, fills the form, and builds up a UserProfileInfoRequest. Gender taps, the
 * date-of-birth switch, server-accepted user names and GPS lookups write into that request as they
 * happen; the text fields are copied in only when the update button passes validation. On save,
 * user properties go to Amplitude. A newly picked picture is uploaded through getImageUrl first;
 * otherwise updateProfile sends the request at once. On success the edited User is written back to
 * Realm and the activity finishes.
 */
package app.account.contacts

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.callbacks2.CompletionCallback
import app.callbacks2.FileCallback
import app.callbacks2.LocationCallback
import app.callbacks2.ResultCallback
import app.activities.pending.ScreenTimingFragment
import app.util.AppUtils
import app.util.BooleanResultObserver
import app.util.CompletionCallbackReport
import app.util.GenericApis
import app.util.ImageUtils
import app.util.PreferenceStore
import app.location.tracking.LocationTracker

import com.zaldelor.R
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.GenderEnum
import com.zaldelor.enumeration.ImageType
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.UserProfileInfoRequest
import com.zaldelor.model.response.User
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.material.textfield.TextInputEditText
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class EditProfileFragment : ScreenTimingFragment(), View.OnClickListener {
    /**
     * Opened when the fragment is constructed and closed in onDestroy, so each fragment instance
     * owns one Realm handle for its whole life.
     */
    private val realm: Realm? = Realm.getDefaultInstance()
    private lateinit var rootView: View
    private var userToken: String? = null
    private var userId: String? = null
    /**
     * Set only by the gallery callback in openGallery; on save it decides between uploading the
     * picture first and calling updateProfile directly.
     */
    private var imageChanged = false
    private var locationPicker: LocationTracker? = null
    private lateinit var genericApis: GenericApis
    /**
     * Stays null unless the host is EditProfileActivityNew; updateGenderColors casts it to
     * Context, so it must be set before the first gender refresh in onViewCreated.
     */
    private var parentActivity: Activity? = null
    var selectedImageUri: Uri? = null
    var imageSliderDialog: ImageSliderDialog? = null
    lateinit var userInfo: User
    /**
     * Starts as the stored date of birth; save rejects it when it is later than maxDobCalendar and
     * otherwise sends it as profileRequest.dob.
     */
    var dobMillis: Long? = null
    /**
     * Captured once at construction; the date picker opens on this day even if the screen stays
     * open past midnight.
     */
    private val today = Calendar.getInstance()
    /**
     * Holds the pending edits. Listeners fill gender, userName, isDobVisible, latlon and location
     * as the user acts, and the remaining text fields are added at save time.
     */
    var profileRequest: UserProfileInfoRequest? = null
    /**
     * Cutoff for the minimum age of 13, fixed when the view is created. A birth date later than
     * this instant fails validation, so someone turning 13 tomorrow is rejected.
     */
    var maxDobCalendar: Calendar? = null
    // The date being picked for the date of birth (FromDateSetListener).
    val fromCalendar: Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setScreenName("Edit Profile", null)
        rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        // Supplies appId, userId and userApiService for both the user-name check and the profile
        // update.
        genericApis = GenericApis(activity as Activity)
        if (activity is EditProfileActivityNew) parentActivity = activity as EditProfileActivityNew

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var realmObject: User? = null
        var locationObject: RealmGeoPoint? = null
        val callingActivity = requireActivity()
        imageSliderDialog = ImageSliderDialog(callingActivity, null, null, null)
        imageSliderDialog?.setAspectRatio(1, 1)

        val store = PreferenceStore(activity)
        userToken = store.aopPrefsString
        userId = store.userId
        if (realm != null) {
            realmObject = realm.where(User::class.java)
                    .equalTo("id", userId).findFirst()
            // Takes the first stored RealmGeoPoint, or a new point at 0.0, 0.0 when none is
            // stored, so the request always starts with some latlon.
            locationObject = realm.where(RealmGeoPoint::class.java).findAll().first(RealmGeoPoint(0.0, 0.0))
        }
        // The lookup may find no row for userId (or Realm may be null); the id is then filled from
        // preferences so later requests still carry it.
        userInfo = User(realmObject)
        if (userInfo.id == null || userInfo.id.isNullOrEmpty()) {
            userInfo.id = userId
        }
        maxDobCalendar = Calendar.getInstance()
        maxDobCalendar?.add(Calendar.YEAR, -13)
        profileRequest = UserProfileInfoRequest()
        profileRequest?.userToken = userToken
        // A null picture becomes an empty string in the request, so the field is always present.
        if (userInfo.profilePic != null) {
            val profileId = userInfo.profilePic
            profileRequest?.profilePic = userInfo.profilePic
        } else {
            profileRequest?.profilePic = ""
        }
        val location = locationObject!!.geoPoint
        profileRequest?.latlon = location

        // Any stored gender that matches neither MALE nor FEMALE falls back to MALE, both on
        // screen and in the request.
        if (userInfo.gender == GenderEnum.MALE.value) {
            updateGenderColors(GenderEnum.MALE)
            profileRequest?.gender = GenderEnum.MALE
        } else if (userInfo.gender == GenderEnum.FEMALE.value) {
            updateGenderColors(GenderEnum.FEMALE)
            profileRequest?.gender = GenderEnum.FEMALE
        } else {
            updateGenderColors(GenderEnum.MALE)
            profileRequest?.gender = GenderEnum.MALE
        }

        rootView.findViewById<CardView>(R.id.female)?.setOnClickListener {
            updateGenderColors(GenderEnum.FEMALE)
            profileRequest?.gender = GenderEnum.FEMALE
        }
        rootView.findViewById<CardView>(R.id.male)?.setOnClickListener {
            updateGenderColors(GenderEnum.MALE)
            profileRequest?.gender = GenderEnum.MALE
        }
        rootView.findViewById<TextInputEditText>(R.id.name_edittext)?.setText(userInfo.name)
        rootView.findViewById<TextInputEditText>(R.id.username_edittext)?.setText(userInfo.userName)
        // Seeds the request with the current name, so a save without a newly accepted name keeps
        // the old one.
        profileRequest?.userName = userInfo.userName
        rootView.findViewById<TextInputEditText>(R.id.status_edittext)?.maxEms = 40
        rootView.findViewById<TextInputEditText>(R.id.status_edittext)?.setText(userInfo.statusMessage)
        rootView.findViewById<TextInputEditText>(R.id.location_text)?.setText(userInfo.location)
        rootView.findViewById<EditText>(R.id.profile_info_edittext)?.setText(userInfo.info)
        // Formatted with dateFormat, for example "05 March 1990".
        rootView.findViewById<TextView>(R.id.dob_textview)?.text = dateFormat.format(Date(userInfo.dob))
        val profile = view.findViewById<CircleImageView>(R.id.profile_image)
        AppUtils.loadImageWithOptions(activity, profile, userInfo.profilePic, EntityTypeEnum.USER, true)
        dobMillis = userInfo.dob
        // The label set here uses the show/hide strings, while the switch listener uses the
        // visible/hidden ones, so the text can change wording after the first toggle.
        if (userInfo.isDobVisible) {
            rootView.findViewById<TextView>(R.id.dob_switch_text)?.setText(R.string.show_on_profile)
        } else {
            rootView.findViewById<TextView>(R.id.dob_switch_text)?.setText(R.string.hide_from_profile)
        }
        rootView.findViewById<Switch>(R.id.dob_switch)?.isChecked = userInfo.isDobVisible
        profileRequest?.isDobVisible = userInfo.isDobVisible


        /*Textwatcher for status message*/
        rootView.findViewById<TextInputEditText>(R.id.status_edittext)?.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                rootView.findViewById<TextView>(R.id.character_remaining)?.text = StringBuilder("").append((rootView.findViewById<AppCompatEditText>(R.id.status_edittext)?.text.toString().trim { it <= ' ' }.length / 30)).toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the typed length over 40, e.g. 12 characters gives "12/40"; this runs
                // after beforeTextChanged and replaces what it wrote.
                rootView.findViewById<TextView>(R.id.character_remaining)?.text = String.format("%d/%d", s.length, 40)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        /*TextWatcher for username edittext*/
        rootView.findViewById<TextInputEditText>(R.id.username_edittext)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Every keystroke shows the status icon. A name longer than 3 characters made only of
            // letters, digits, dots and underscores is checked on the server; anything shorter or
            // with other characters gets the cancel icon at once, and an empty field hides the
            // icon.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                rootView.findViewById<AppCompatImageView>(R.id.hasname_status)?.visibility = View.VISIBLE
                // For example "ab.c" (4 characters) is sent for checking, "abc" is too short, and
                // "ab c" fails the pattern because of the space.
                if (s.length > 3 && s.toString().matches("^[a-zA-Z0-9._]+$".toRegex())) {
                    val disposables = this@EditProfileFragment.disposables
                    val apis = genericApis
                    // Both values come from preferences in onViewCreated and must be present, or
                    // the non-null assertions throw here.
                    val currentUserId = userId!!
                    val token = userToken!!
                    val nameCheck = s.toString()
                    val callback = object : ResultCallback {
                        override fun onSuccess(result: Any?) {
                            // Only a true answer updates profileRequest.userName, so the saved
                            // name is the last one the server accepted, not the raw field text.
                            if (result as Boolean) {
                                rootView.findViewById<AppCompatImageView>(R.id.hasname_status)?.setImageResource(R.drawable.check_box_true)
                                profileRequest?.userName = nameCheck
                            } else {
                                rootView.findViewById<AppCompatImageView>(R.id.hasname_status)?.setImageResource(R.drawable.cancel_rounded)
                            }
                        }

                        override fun onError(e: Throwable) {
                            // A failed check leaves the status icon unchanged
                        }
                    }
                    // Request body is a JSON object with userToken, appId and nameCheck, sent as
                    // UTF-8 JSON.
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("userToken", token)
                        requestObject.put("appId", apis.appId)
                        requestObject.put("nameCheck", nameCheck)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val requestDescription = "hasUserNameAPI $requestObject"
                    // The network call runs on the IO scheduler and the callback runs on the main
                    // thread, where it can touch views; each keystroke starts its own call.
                    val observer = apis.userApiService.hasUserName(currentUserId,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(BooleanResultObserver(apis, callback))
                    // Kept in the fragment's disposables so the subscription can be disposed with
                    // them.
                    disposables.add(observer)
                    // The status icon is set once the availability check answers
                    return
                }

                if (s.isEmpty()) {
                    rootView.findViewById<AppCompatImageView>(R.id.hasname_status)?.visibility = View.GONE
                }

                rootView.findViewById<AppCompatImageView>(R.id.hasname_status)?.setImageResource(R.drawable.cancel_rounded)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        /*Switch dob*/
        rootView.findViewById<Switch>(R.id.dob_switch)?.setOnCheckedChangeListener { _, isChecked ->
            profileRequest?.isDobVisible = isChecked
            if (isChecked)
                rootView.findViewById<TextView>(R.id.dob_switch_text)?.text = getString(R.string.Visibleonprofile)
            else
                rootView.findViewById<TextView>(R.id.dob_switch_text)?.text = getString(R.string.Hiddenfromprofile)
        }
        rootView.findViewById<CircleImageView>(R.id.profile_image)?.setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.edit_button)?.setOnClickListener(this)
        rootView.findViewById<AppCompatImageView>(R.id.gps_location)?.setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.dob_textview)?.setOnClickListener(this)
        // Unlike the other lookups this one has no safe call, so the layout must contain dob_icon.
        rootView.findViewById<AppCompatImageView>(R.id.dob_icon).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.update_profile)?.setOnClickListener(this)

        // Called only after all fields are filled and all listeners are attached.
        reportLoadTime()
    }

    override fun onClick(view: View?) {
        when {
            // The date text and the calendar icon both open the same picker, whose result goes to
            // FromDateSetListener together with the date text view.
            view?.id == R.id.dob_textview || view?.id == R.id.dob_icon -> {
                val listener = FromDateSetListener(this, rootView.findViewById<TextView>(R.id.dob_textview)!!)
                val dialog = DatePickerDialog(requireActivity(), AlertDialog.THEME_HOLO_LIGHT, listener, today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))

                // This local cutoff repeats the 13-year rule but is computed at click time, so the
                // picker's limit can be slightly later than the field used in validation.
                val maxDobCalendar = Calendar.getInstance()
                maxDobCalendar.add(Calendar.YEAR, -13)

                dialog.datePicker.maxDate = maxDobCalendar.timeInMillis
                dialog.show()
            }

            // Every check runs before anything is sent, so all failing fields show their errors
            // together.
            view?.id == R.id.update_profile -> {
                var validationSuccess = true
                if (rootView.findViewById<TextInputEditText>(R.id.name_edittext)?.text.toString().isEmpty()) {
                    rootView.findViewById<TextInputEditText>(R.id.name_edittext)?.error = "Cannot be empty"
                    validationSuccess = false
                }
                if (rootView.findViewById<TextInputEditText>(R.id.username_edittext)?.text.toString().isEmpty()) {
                    rootView.findViewById<TextInputEditText>(R.id.username_edittext)?.error = "Cannot be empty"
                    validationSuccess = false
                } else if (rootView.findViewById<TextInputEditText>(R.id.username_edittext)?.text.toString().length <= 3) {
                    rootView.findViewById<TextInputEditText>(R.id.username_edittext)?.error = "Minimum 4 characters required"
                    validationSuccess = false
                }

                if (dobMillis!! > maxDobCalendar!!.timeInMillis) {
                    rootView.findViewById<TextView>(R.id.dob_textview)?.error = "Age should be above 13 years"
                    rootView.findViewById<TextView>(R.id.dob_textview)?.requestFocus()
                    validationSuccess = false
                }

                if (validationSuccess) {
                    // Each value is written to both the request and userInfo; userInfo is the copy
                    // later saved to Realm once the server confirms.
                    profileRequest?.name = rootView.findViewById<TextInputEditText>(R.id.name_edittext)?.text.toString()
                    userInfo.name = profileRequest?.name
                    userInfo.userName = profileRequest?.userName
                    profileRequest?.statusMessage = rootView.findViewById<TextInputEditText>(R.id.status_edittext)?.text.toString()
                    userInfo.statusMessage = profileRequest?.statusMessage
                    profileRequest?.location = rootView.findViewById<TextInputEditText>(R.id.location_text)?.text.toString()
                    userInfo.location = profileRequest?.location
                    profileRequest?.info = StringBuilder("").append(rootView.findViewById<EditText>(R.id.profile_info_edittext)?.text.toString()).toString()
                    // The device's default time zone id is sent with every update.
                    profileRequest?.timezoneId = Calendar.getInstance().timeZone.id
                    userInfo.info = profileRequest?.info
                    profileRequest?.dob = dobMillis!!
                    userInfo.dob = profileRequest!!.dob
                    userInfo.isDobVisible = profileRequest!!.isDobVisible
                    userInfo.gender = profileRequest?.gender?.value

                    val dob = Calendar.getInstance()
                    dob.timeInMillis = dobMillis!!
                    val today = Calendar.getInstance()
                    // Age is the year difference, less one if this year's birthday has not come.
                    // For example, born on 20 July and saved on 30 May thirty years later gives 29.
                    var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

                    // One year less while this year's birthday is still ahead
                    if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
                            (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                                    today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
                        age--
                    }

                    // The Identify object gathers name, gender and age and sends them in one
                    // identify call.
                    val analytics = Amplitude.getInstance()
                    val props = Identify()
                    // Each set goes under the "$set" operation of the user properties.
                    props.set("name", userInfo.name)
                    props.set("gender", userInfo.gender.capitalize())
                    props.set("age", age)
                    analytics.identify(props)

                    // With a new picture the upload runs first and ProfilePicCallback gets this
                    // fragment; otherwise the profile request goes out straight away.
                    if (imageChanged) {
                        val imageUtils = ImageUtils()
                        val base64Image = imageUtils.encodeImage(requireActivity().contentResolver, selectedImageUri.toString())
                        genericApis.getImageUrl(userId!!, ImageType.PROFILE, base64Image,
                                ProfilePicCallback(this))
                    } else updateProfile()
                    // RESULT_OK is set as soon as a call starts, before any answer;
                    // updateProfile's error path changes it to RESULT_CANCELED.
                    requireActivity().setResult(Activity.RESULT_OK)
                }
            }
            view?.id == R.id.selectImage || view?.id == R.id.profile_image -> openGallery()

            // A new LocationTracker is created on each tap and kept so onActivityResult can
            // forward request code 399 to it.
            view?.id == R.id.gps_location -> locationPicker = LocationTracker(requireActivity()
                    , object : LocationCallback {
                override fun onLocation(point: GeoPoint, name: String) {
                    // Both the coordinates and the place name go into the request, and the name is
                    // shown in the field that save reads back into location.
                    profileRequest?.latlon = point
                    profileRequest?.location = name
                    rootView.findViewById<TextInputEditText>(R.id.location_text)?.setText(name)
                }

                override fun onNamed(name: String, cityName: String) {}

                // onDone only shows a connectivity hint.
                override fun onDone() {
                    AppUtils.showToast(activity, "Please check internet connectivity")
                }
            })
        }
    }

    /**
     * Does nothing when imageSliderDialog is null; it is created in onViewCreated, so this must
     * run after that.
     */
    fun openGallery() {
        if (imageSliderDialog != null) {
            imageSliderDialog!!.showAdminGallery(ArrayList(), object : FileCallback {
                override fun onFile(uri: Uri, position: Int) {
                    selectedImageUri = uri
                    // Android P and later decode through ImageDecoder, older versions through
                    // MediaStore. On IOException the bitmap is null, so the image view is cleared,
                    // but imageChanged is still set and the URI is still used on save.
                    val bitmap: Bitmap? = try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source = ImageDecoder.createSource(requireActivity().contentResolver, selectedImageUri!!)
                            ImageDecoder.decodeBitmap(source) { _, _, _ -> }
                        } else
                            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, selectedImageUri)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    rootView.findViewById<CircleImageView>(R.id.profile_image)?.setImageBitmap(bitmap)
                    imageChanged = true
                }

                override fun onFiles(message: String, paths: List<String>) {}
            })
        }
    }

    /**
     * Sends profileRequest with the app id filled in. Success shows a toast, saves userInfo to
     * Realm with copyToRealmOrUpdate (insert, or update by primary key), plays the slide animation
     * and finishes the activity. Failure shows a toast and sets RESULT_CANCELED.
     */
    fun updateProfile() {
        val disposables = this.disposables
        val apis = genericApis
        // profileRequest is created in onViewCreated, so this must not run before the view exists.
        val request = profileRequest!!
        val callback = object : CompletionCallback {
            override fun onComplete() {
                AppUtils.showToast(activity, "Profile Updated")
                realm?.executeTransaction { t -> t.copyToRealmOrUpdate(userInfo) }
                AppUtils.animateRightToLeft(activity)
                requireActivity().finish()
            }

            override fun onError(e: Throwable) {
                // A failed update is reported to the user, and the result is reset
                AppUtils.showToast(activity, "Profile update failed. Please try again")
                activity?.setResult(Activity.RESULT_CANCELED)
            }
        }
        request.appId = apis.appId
        val requestDescription = "updateUserProfileInfoAPI $request"
        // The user id here comes from GenericApis, not from the fragment's userId read out of
        // preferences.
        val observer = apis.userApiService.updateUserProfileInfo(apis.userId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CompletionCallbackReport(apis, callback))
        disposables.add(observer)
    }

    /**
     * The chosen card gets the green background with accent text and icon; the other card gets
     * black text and icon on an accent background. The else branch paints the same as MALE.
     */
    private fun updateGenderColors(gender: GenderEnum) {
        when (gender) {
            GenderEnum.MALE -> {
                rootView.findViewById<TextView>(R.id.male_text)?.setTextColor(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<ImageView>(R.id.male_image)?.setColorFilter(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<CardView>(R.id.male)?.setCardBackgroundColor(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_green))
                rootView.findViewById<TextView>(R.id.female_text)?.setTextColor(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_black))
                rootView.findViewById<ImageView>(R.id.female_image)?.setColorFilter(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_black))
                rootView.findViewById<CardView>(R.id.female)?.setCardBackgroundColor(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
            }
            GenderEnum.FEMALE -> {
                rootView.findViewById<TextView>(R.id.male_text)?.setTextColor(ContextCompat.getColor(activity as Context, R.color.gocheck_black))
                rootView.findViewById<ImageView>(R.id.male_image)?.setColorFilter(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_black))
                rootView.findViewById<CardView>(R.id.male)?.setCardBackgroundColor(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<TextView>(R.id.female_text)?.setTextColor(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<ImageView>(R.id.female_image)?.setColorFilter(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<CardView>(R.id.female)?.setCardBackgroundColor(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_green))
            }
            else -> {
                rootView.findViewById<TextView>(R.id.male_text)?.setTextColor(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<ImageView>(R.id.male_image)?.setColorFilter(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
                rootView.findViewById<CardView>(R.id.male)?.setCardBackgroundColor(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_green))
                rootView.findViewById<TextView>(R.id.female_text)?.setTextColor(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_black))
                rootView.findViewById<ImageView>(R.id.female_image)?.setColorFilter(ContextCompat.getColor(parentActivity as Context, R.color.gocheck_black))
                rootView.findViewById<CardView>(R.id.female)?.setCardBackgroundColor(ContextCompat.getColor(parentActivity as Context, R.color.colorAccent))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        realm?.close()
        super.onDestroy()
    }

    override fun clearViews() {}

    /**
     * Every result goes to the image dialog, while only request code 399 also reaches the location
     * tracker, and only when one has been created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (imageSliderDialog != null) {
            imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 399 && locationPicker != null) {
            locationPicker!!.onActivityResult(requestCode)
        }
    }

    companion object {
        val TAG: String = EditProfileFragment::class.java.simpleName
        /**
         * Day, full month name and four-digit year in US English, shared by all instances.
         */
        val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.US)
    }
}
