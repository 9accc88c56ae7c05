/*
 * Builds and submits a post or event aimed at a user, a business or an item, gathering text, at
 * most one image, hashtags, skills, contacts and optional event details into one
 * CreateActivityRequest. onCreate reads the target from the intent, shows the recipient's stored
 * picture, wires the buttons and, when opened with shared text or an image, prefills the editor
 * and may start a link preview. Each picker button starts a child screen with its own request
 * code, and onActivityResult writes the returned selection back into the fields and the request.
 * Chosen skills are written into the editor as # tags, and both skill methods rewrite its text
 * with the text watcher detached. Posting copies everything into the request, encodes the image,
 * and sends it off the main thread to the item or entity endpoint, with results handled back on
 * the main thread.
 */
package com.zaldelor.activities.explore

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.SkillsAdapter
import app.api.ApiService
import app.api.BusinessApi
import app.api.UserApi
import app.callbacks2.DismissCallback
import app.explore.listeners.CreateGalleryListener
import app.explore.listeners.CreateImageCallback
import app.explore.listeners.HideJsoupLayoutClickListener
import app.explore.listeners.PostTextWatcher
import app.explore.listeners.RemoveImageListener
import app.util.AppUtils
import app.util.GenericApis
import app.util.ImageUtils
import app.util.PreferenceStore
import app.util2.AppHelpers
import org.jsoup.Jsoup
import org.jsoup.helper.Validate
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import org.jsoup.helper.HttpConnection

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.network.ChooseContactsActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.request.CreateActivityRequest
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityEventDetail
import com.zaldelor.model.response.tags.HashTag
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.io.Serializable
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Handles its own button clicks through onClick; the gallery, remove-image, text-watcher and
 * preview-close listeners are separate classes that are given this instance.
 */
class CreateActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built in onCreate and used for both post endpoints, so it must not be read before onCreate
     * runs.
     */
    lateinit var searchSchemaService: ApiService;
    lateinit var userId: String
    lateinit var userToken: String
    /**
     * Read from the "entityId" extra; it is force-unwrapped when posting, on success and when
     * opening the tag picker, so those paths need it set.
     */
    var entityId: String? = null //of the user or Business
    /**
     * Null or empty means entity-level posting; any other value routes the post to
     * createItemActivity and picks the item screen label.
     */
    var itemId: String? = null //If item
    /**
     * Only USER changes behaviour here (screen label and recipient lookup); any other value, or
     * null, takes the business path. It is force-unwrapped in the success callback.
     */
    var nodeType: NodeTypeEnum? = null
    /**
     * Created on the first valid post and reused with show() on later attempts.
     */
    var progressDialog: Dialog? = null
    /**
     * Used only by the preview task to parse datePublished values; Z reads a numeric zone offset
     * such as -0800, and Locale.US keeps parsing independent of the device locale.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    /**
     * Alias of this screen, passed wherever a Context or Activity is needed, including from the
     * inner preview task.
     */
    var activity: Activity = this

    /**
     * Default Realm opened when the screen is constructed; here it is only read in onCreate for
     * the recipient picture.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Replaced wholesale by the tag picker result (request code 2); only each entry's tagId is
     * sent, converted to Long.
     */
    var selectedHashTags: MutableSet<HashTag> = HashSet()
    /**
     * Replaced wholesale by the contacts picker result (request code 3); each id is converted to
     * Long when posting.
     */
    var selectedContacts: MutableSet<ProfileNode> = HashSet()
    val gson: Gson = Gson()
    /**
     * Holds the shared URL only when the shared text is a single token; otherwise it stays empty.
     */
    var sourceUrl: String = ""
    /**
     * Accumulates state over the screen's lifetime: event results change its type, title and
     * detail before posting fills the rest.
     */
    var activityRequest: CreateActivityRequest = CreateActivityRequest()
    /**
     * Filled once in onCreate with the user id, token and app id.
     */
    val requestParams = HashMap<String, Any>()


    // ********* SKILLS ********** //
    lateinit var skillAdapter: SkillsAdapter
    /**
     * Length of the editor text after the last programmatic rewrite; both skill methods reset it
     * after reattaching the watcher.
     */
    var previousTextLength = 0
    /**
     * Kept as a field so the skill methods can detach and reattach the same PostTextWatcher
     * instance around their own setText calls.
     */
    lateinit var textWatcher: TextWatcher
    /**
     * Applied to activity_master after a skill is inserted.
     */
    lateinit var fullLayoutParams: RelativeLayout.LayoutParams
    /**
     * Full width and a 100 dp tall height, converted to pixels for this device.
     */
    lateinit var thumbnailLayoutParams: RelativeLayout.LayoutParams


    // ********* IMAGE ********** //
    lateinit var imageSliderDialog: ImageSliderDialog
    /**
     * String form of the chosen image URI; null means no image, which matters for validation,
     * upload and whether the cropped-image layout is shown.
     */
    var selectedImageUri: String? = null


    /**
     * Request defaults and listeners are set before the shared URL or image branch at the end,
     * which may start the preview task or show the image at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create)

        val preferenceStore = PreferenceStore(activity)
        userId = preferenceStore.getUserId()
        userToken = preferenceStore.getUserToken()
        val deviceId: String = preferenceStore.getDeviceId()
        requestParams["userId"] = userId
        requestParams["userToken"] = PreferenceStore(activity).getUserToken()!!
        requestParams["appId"] = GoCheckApplication.getInstance().appId!!
        GenericApis.jsonBody(gson.toJson(requestParams))

        // Each service comes from AppHelpers.createApiService and is cast to its interface; only
        // searchSchemaService is kept as a field.
        searchSchemaService = AppHelpers.createApiService(activity, ApiService::class.java,
                "RetrofitFactory.createRetrofit(cont\u2026chemaService::class.java)") as ApiService
        val businessApiService = AppHelpers.createApiService(activity, BusinessApi::class.java,
                "RetrofitFactory.createRetrofit(cont\u2026ssApiService::class.java)") as BusinessApi
        val userApiService = AppHelpers.createApiService(activity, UserApi::class.java,
                "RetrofitFactory.createRetrofit(cont\u2026erApiService::class.java)") as UserApi

        entityId = intent.getStringExtra("entityId")
        if (intent.hasExtra("nodeType")) {
            // When the nodeType extra is present but holds null, the string extra nodeTypeValue is
            // used instead and must then be present.
            nodeType = intent.getSerializableExtra("nodeType") as NodeTypeEnum?
            if (nodeType == null) {
                val valueStr = intent.getStringExtra("nodeTypeValue")
                // Locale.ENGLISH keeps upper-casing independent of the device locale, so "user"
                // always becomes "USER"; valueOf then needs an exact constant name.
                nodeType = NodeTypeEnum.valueOf(valueStr!!.toUpperCase(Locale.ENGLISH))
            }
        }
        itemId = intent.getStringExtra("itemId")

        // The label checks USER before itemId, so a user target that also has an itemId is still
        // labelled as a user; a null nodeType falls through to the item or business label.
        if (nodeType === NodeTypeEnum.USER) {
            setScreenInfo("User Create Activity", "UserId: ".plus(entityId))
        } else if (itemId != null && !itemId!!.isEmpty()) {
            setScreenInfo("Item Create Activity", "ItemId: ".plus(itemId.toString()))
        } else {
            setScreenInfo("Business Create Activity", "BusinessId: ".plus(entityId))
        }

        // ****** Initialize Activity Request ******//
        activityRequest.activityType = ActivityTypeEnum.POST
        // The request starts as a POST with an empty title; only an event result switches it to
        // EVENT and sets a title.
        activityRequest.userId = userId
        activityRequest.userToken = userToken
        activityRequest.activityTitle = ""

        // ********* IMAGE ********** //
        imageSliderDialog = ImageSliderDialog(activity, null, null, null)
        // Cleared here; the imageUri branch at the end of onCreate may set it again.
        selectedImageUri = null

        // The recipient picture comes from the local Realm copy of the user or business by id; a
        // missing row loads an empty path. Non-user targets are drawn with the EDUCATION entity
        // type.
        if (nodeType === NodeTypeEnum.USER) {
            val userQuery = AppHelpers.queryWithRealm(realm, realm, User::class.java)
            userQuery.equalTo("id", entityId)
            val realmUserData: User? = userQuery.findFirst()
            val userImage = if (realmUserData == null) "" else realmUserData.profilePic
            AppUtils.loadImageWithOptions(activity, findViewById<CircleImageView>(R.id.recepient_image), userImage, EntityTypeEnum.USER, true)
        } else {
            val businessQuery = AppHelpers.queryWithRealm(realm, realm, RealmBusinessFollowNode::class.java)
            businessQuery.equalTo("id", entityId)
            val realmBusinessFollowNode: RealmBusinessFollowNode? = businessQuery.findFirst()
            val userImage = if (realmBusinessFollowNode == null) "" else realmBusinessFollowNode.profilePic
            AppUtils.loadImageWithOptions(activity, findViewById<CircleImageView>(R.id.recepient_image), userImage, EntityTypeEnum.EDUCATION, true)
        }
        fullLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        thumbnailLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPxInt(100, activity))

        // Both listeners are constructed with this activity.
        findViewById<LinearLayout>(R.id.camera_select).setOnClickListener(CreateGalleryListener(this@CreateActivity))
        findViewById<AppCompatImageView>(R.id.remove_image_button).setOnClickListener(RemoveImageListener(this@CreateActivity))

        // ********* SKILLS ********** //
        val response = GetSkillsListResponse(0, "", ArrayList())
        // The adapter starts with an empty skill list; its selectedSkills is what gets posted, and
        // its skillSet is pruned against the editor text.
        skillAdapter = SkillsAdapter(activity, response)
        val mLayoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.hashtags_listview).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.hashtags_listview).adapter = skillAdapter
        // The same instance is removed and re-added by updateTextWithSkills and insertSkillTag.
        textWatcher = PostTextWatcher(this@CreateActivity)
        findViewById<EditText>(R.id.create_post_edittext).addTextChangedListener(textWatcher)

        // These six views share onClick, which dispatches on the view id.
        findViewById<AppCompatImageView>(R.id.cancel_button).setOnClickListener(this)
        findViewById<TextView>(R.id.post_button).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tag_create_post_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.skill_layout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.calendar_create_event_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.contacts_activty_button).setOnClickListener(this)

        // ********* URL ********** //
        if (intent.hasExtra("webUrl")) {
            // Both extras are force-unwrapped, so webText must accompany webUrl.
            val webText = intent.getStringExtra("webText")!!
            val webUrl = intent.getStringExtra("webUrl")!!

            // Trimming with it <= ' ' strips spaces and control characters at both ends; the
            // appended newline starts the user's own text on a fresh line.
            findViewById<EditText>(R.id.create_post_edittext).setText(webText.trim { it <= ' ' }.plus("\n"))
            // A preview runs only when the shared text is one token, e.g. a bare link qualifies
            // while "read this" followed by a link does not.
            if (!webText.trim { it <= ' ' }.contains(" ")) {
                sourceUrl = webUrl
                // The prefix check also admits https; other schemes keep sourceUrl but get no
                // preview.
                if (webUrl.startsWith("http")) {
                    UrlPreviewTask(webUrl).execute()
                }
            }
        } else if (intent.hasExtra("imageUri")) {
            // The shared image is shown at once; showCroppedImage chooses how to load it from its
            // prefix.
            selectedImageUri = intent.getStringExtra("imageUri")
            showCroppedImage()
        }
    }

    override fun onBackPressed() {
        AppUtils.hideKeyboard(activity)
        // Set before super.onBackPressed finishes the screen, so the caller receives RESULT_OK
        // even when nothing was posted.
        setResult(RESULT_OK)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(view: View) {
        // Applied to every click before dispatch, including cancel and the pickers.
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.cancel_button -> {
                finish()
                AppUtils.animateRightToLeft(activity)
            }
            R.id.post_button -> {
                AppUtils.hideKeyboard(activity)
                var isValid = true
                // A post needs an image or non-empty text; the text is not trimmed, so whitespace
                // alone passes.
                if (selectedImageUri == null && findViewById<EditText>(R.id.create_post_edittext).text.toString().isEmpty()) {
                    AppUtils.showToast(activity, "Activity cannot be empty")
                    isValid = false
                }
                // The request fields below are filled even when validation failed, but nothing is
                // sent in that case.
                activityRequest.activityDescription = findViewById<EditText>(R.id.create_post_edittext).text.toString()
                val hashTagSet = ArrayList<Long>()
                for (hashTag in this.selectedHashTags) {
                    hashTagSet.add(hashTag.tagId.toLong())
                }
                activityRequest.setTagSet(hashTagSet)

                // ********* SKILL ********** //
                val activitySkillSet = HashSet<String>()
                // Uses the first component of each selected Skill; the values go into a set, so
                // duplicates collapse.
                for (skill in skillAdapter.selectedSkills) {
                    activitySkillSet.add(skill.component1())
                }
                activityRequest.setActivitySkillIds(activitySkillSet)

                // ********* CONTACTS ********** //
                val contacts = ArrayList<Long>()
                for (contact in this.selectedContacts) {
                    contacts.add(contact.id.toLong())
                }
                activityRequest.setContactSet(contacts)

                if (isValid) {
                    val postButton: TextView = findViewById(R.id.post_button)
                    // Disabled for the whole request; only onError turns it back on.
                    postButton.isEnabled = false

                    // The first post creates the dialog with a dismiss callback that runs
                    // onBackPressed; later attempts reuse it.
                    if (progressDialog == null) {
                        progressDialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
                            override fun onDismiss() {
                                activity.onBackPressed()
                            }
                        })
                    } else {
                        progressDialog!!.show()
                    }

                    val activityPhotosList = ArrayList<String>()
                    // Only the one selected image is Base64-encoded via ImageUtils; without an
                    // image an empty list is sent.
                    if (selectedImageUri != null) {
                        val imageUtils = ImageUtils()
                        val base64Image = imageUtils.encodeImage(contentResolver, selectedImageUri)
                        activityPhotosList.add(base64Image)
                    }
                    activityRequest.setActivityPhotos(activityPhotosList)

                    // A fresh observer is built on each tap, since a DisposableCompletableObserver
                    // accepts a single subscription.
                    val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            setResult(RESULT_OK)
                            AppUtils.showToast(activity, "Successfully Posted")
                            // entityId and nodeType are force-unwrapped here, so a successful post
                            // needs both set. CLEAR_TOP with SINGLE_TOP reuses an existing
                            // MyActivities instance in the task and removes screens above it
                            // instead of stacking a new one.
                            val intent = MyActivities.createIntent(activity, entityId!!, UserRoleEnum.OWNER, nodeType!!, itemId)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            // The dialog is dismissed before leaving; onBackPressed then sets
                            // RESULT_OK and finishes this screen.
                            progressDialog!!.dismiss()
                            onBackPressed()
                        }

                        // Re-enables the post button so the user can retry; the request keeps the
                        // values already filled in.
                        override fun onError(e: Throwable) {
                            AppUtils.showToast(activity, "Something went wrong. Please try after sometime")
                            progressDialog!!.dismiss()
                            val postButton: TextView = findViewById(R.id.post_button)
                            postButton.isEnabled = true
                        }
                    }

                    // A null or empty itemId posts at entity level; otherwise the item endpoint
                    // gets both ids. subscribeOn(io) runs the call off the main thread and
                    // observeOn delivers the callbacks on it, where they touch views.
                    if (itemId == null || itemId!!.isEmpty()) {
                        searchSchemaService.createActivity(entityId!!, activityRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback)
                    } else {
                        searchSchemaService.createItemActivity(entityId!!, itemId!!, activityRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback)
                    }
                }
            }
        // ********* Event ********** //
            R.id.calendar_create_event_layout -> {
                // The current title and event detail are passed so the venue screen opens
                // prefilled; its result returns with request code 4.
                val activityTitle = activityRequest.activityTitle
                val activityEventDetail = activityRequest.activityEventDetail
                val intent = Intent(activity, ChooseEventVenueActivity::class.java)
                if (!activityTitle.isNullOrEmpty()) {
                    intent.putExtra("eventTitle", activityTitle)
                }
                if (activityEventDetail != null) {
                    intent.putExtra("eventDetail", activityEventDetail)
                }
                startActivityForResult(intent, 4)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.skill_layout -> {
                // Passes the current skill selection so the filter screen starts from it; the
                // result returns with request code 5.
                startActivityForResult(FilterSelectorsActivity.createIntent(activity, SkillTypeEnum.ACADEMIC_SKILL, skillAdapter.selectedSkills, null, null, null, 10, false), 5)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.tag_create_post_layout -> {
                // The tag picker gets the current tags plus entityId, which must be set, and
                // itemId; the result returns with request code 2.
                startActivityForResult(ChooseActivityTags.createIntent(activity, selectedHashTags as Serializable, entityId!!, itemId), 2)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.contacts_activty_button -> {
                // The current contacts are passed as the starting selection; the result returns
                // with request code 3.
                val intent = Intent(activity, ChooseContactsActivity::class.java)
                intent.putExtra("selectedContacts", selectedContacts as Serializable)
                startActivityForResult(intent, 3)
                AppUtils.animateLeftToRight(activity)
            }
        }
    }

    /**
     * Super is not called, so results are handled only here and by imageSliderDialog.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result reaches the image dialog first, whatever its code or outcome; the branches
        // below act only on RESULT_OK.
        imageSliderDialog.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // ********* HashTags ********** //
                if (data != null) {
                    // Unchecked cast; the returned set replaces the old one rather than merging
                    // with it.
                    this.selectedHashTags = data.getSerializableExtra("selectedTags") as MutableSet<HashTag>

                    // The badge shows the set size when the set is non-empty, e.g. three tags show
                    // "3", and is hidden otherwise.
                    if (!this.selectedHashTags.isEmpty()) {
                        val tagCount = findViewById<TextView>(R.id.tag_count_text)
                        tagCount.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tag_count_text).text = this.selectedHashTags.size.toString()
                    } else {
                        val tagCount = findViewById<TextView>(R.id.tag_count_text)
                        tagCount.visibility = View.GONE
                    }
                }
            } else if (requestCode == 3) {
                // ********* Contacts ********** //
                if (data != null) {
                    // Unchecked cast, replacing rather than merging, with the same badge rule as
                    // for tags.
                    this.selectedContacts = data.getSerializableExtra("selectedContacts") as MutableSet<ProfileNode>
                    if (!this.selectedContacts.isEmpty()) {
                        val contactCount = findViewById<TextView>(R.id.contacts_count_text)
                        contactCount.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.contacts_count_text).text = this.selectedContacts.size.toString()
                    } else {
                        val contactCount = findViewById<TextView>(R.id.contacts_count_text)
                        contactCount.visibility = View.GONE
                    }
                }
            } else if (requestCode == 5 && data != null) {
                // ********* Skills ********** //
                skillAdapter.selectedSkills = data.getSerializableExtra("selectedSkills") as MutableSet<Skill>
                // Rewrites the current text against the new selection, dropping from skillSet and
                // selectedSkills any skill whose name no longer appears in it.
                val createPostEditText = findViewById<EditText>(R.id.create_post_edittext)
                updateTextWithSkills(createPostEditText.getText().toString())
            }

            // With data, the venue screen's detail and title turn the request into an EVENT and
            // show the calendar marker; a RESULT_OK without data clears the detail and reverts to
            // POST, while the title is kept.
            if (requestCode == 4) {

                // ********* Event ********** //
                if (data != null) {
                    activityRequest.activityEventDetail = data.getSerializableExtra("eventDetail") as ActivityEventDetail
                    activityRequest.activityTitle = data.getStringExtra("eventTitle")
                    activityRequest.activityType = ActivityTypeEnum.EVENT
                    val notificationCalendar = findViewById<ImageView>(R.id.notification_calendar)
                    notificationCalendar.visibility = View.VISIBLE
                } else {
                    activityRequest.activityEventDetail = null
                    activityRequest.activityType = ActivityTypeEnum.POST
                    val notificationCalendar = findViewById<ImageView>(R.id.notification_calendar)
                    notificationCalendar.visibility = View.GONE
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 126 is handled; an empty grantResults array, as after an interrupted
        // request, or a denial leaves the gallery closed.
        if (requestCode == 126) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Opens the gallery with an empty preselection list and a CreateImageCallback
                // bound to this screen.
                imageSliderDialog.showAdminGallery(ArrayList(), CreateImageCallback(this@CreateActivity))
            }
        }
    }

    // ************* SKILLS ******************//
    fun updateTextWithSkills(text: String) {
        // Detached first so the setText calls below do not re-enter PostTextWatcher.
        findViewById<EditText>(R.id.create_post_edittext).removeTextChangedListener(textWatcher)

        // Prunes skills whose name is no longer a substring of the text, from skillSet and
        // selectedSkills alike; e.g. with text "love #Java" and skillSet {#Java, #Kotlin}, #Kotlin
        // is removed from both. The iterator allows removal during the loop.
        val it = skillAdapter.skillSet.iterator()
        while (it.hasNext()) {
            val skill = it.next()
            if (!text.contains(skill.skillName)) {
                it.remove()
                skillAdapter.selectedSkills.remove(skill)
            }
        }

        // highlightSkills returns HTML for the pruned set, which is parsed back into styled text
        // below.
        val formattedText = skillAdapter.highlightSkills(text)

        // The cursor is saved before setText, which replaces the content and its selection.
        val cursorPosition = findViewById<EditText>(R.id.create_post_edittext).selectionStart
        // fromHtml with flags exists from API 24; this check sends API 24 itself down the
        // one-argument path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            findViewById<EditText>(R.id.create_post_edittext).setText(Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY))
        } else {
            findViewById<EditText>(R.id.create_post_edittext).setText(Html.fromHtml(formattedText))
        }
        var newCursorPosition = cursorPosition
        // Clamped because the rewritten text can be shorter than before; e.g. a cursor at 20 with
        // a new length of 12 moves to 12.
        if (findViewById<EditText>(R.id.create_post_edittext).length() < cursorPosition) {
            newCursorPosition = findViewById<EditText>(R.id.create_post_edittext).length()
        }
        findViewById<EditText>(R.id.create_post_edittext).setSelection(newCursorPosition)
        findViewById<EditText>(R.id.create_post_edittext).addTextChangedListener(textWatcher)

        // Recorded after the watcher is back, so its next change is measured against the rewritten
        // text's length.
        previousTextLength = findViewById<EditText>(R.id.create_post_edittext).text.length
    }

    fun insertSkillTag(skill: Skill) {
        // Detached for the same reason as in updateTextWithSkills, and reattached at the end.
        findViewById<EditText>(R.id.create_post_edittext).removeTextChangedListener(textWatcher)

        val cursorPosition = findViewById<EditText>(R.id.create_post_edittext).selectionStart
        val text = findViewById<EditText>(R.id.create_post_edittext).text.toString()
        // The skill is added only while selectedSkills holds at most 10 entries before the add;
        // the suggestion list is then emptied. The text below is rewritten either way.
        if (skillAdapter.selectedSkills.size <= 10) {
            // The name is changed in place on the passed object, e.g. "Machine Learning" becomes
            // "#Machine_Learning".
            skill.skillName = "#" + skill.skillName.replace(" ", "_")
            skillAdapter.selectedSkills.add(skill)
            skillAdapter.skillSet.add(skill)
            skillAdapter.skillsResponse.skills!!.clear()
        }
        var position = cursorPosition
        var prevPosition = cursorPosition
        // prevPosition marks where the kept tail begins: the cursor when it sits on a space or
        // newline, otherwise the nearer of the next space or newline, or the cursor when neither
        // follows.
        if (cursorPosition < text.length && (text[cursorPosition] == ' ' || text[cursorPosition] == '\n')) {
            prevPosition = cursorPosition
        } else {
            var nextPosition = text.indexOf(" ", cursorPosition)
            val nextSpace = text.indexOf("\n", cursorPosition)
            if (nextSpace < nextPosition && nextSpace != -1) {
                nextPosition = nextSpace
            }
            if (nextPosition == -1) {
                nextPosition = cursorPosition
            }
            prevPosition = nextPosition
        }

        val textAfter = text.substring(prevPosition)
        // At the very end of the text the backward search starts one character earlier, e.g. "hi
        // #ja" with the cursor at 6 searches from 5, finds 3 and keeps "hi ". A '#' must exist at
        // or before this index.
        val finalCursorPosition = if (position >= text.length) text.length - 1 else position
        val textBefore = text.substring(0, text.lastIndexOf("#", finalCursorPosition))

        val editText = textBefore + skill.skillName
        val formattedText = skillAdapter.highlightSkills(editText + textAfter)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            findViewById<EditText>(R.id.create_post_edittext).setText(Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY))
        } else {
            findViewById<EditText>(R.id.create_post_edittext).setText(Html.fromHtml(formattedText))
        }

        // Places the cursor right after the inserted tag, measured on the plain-text prefix.
        findViewById<EditText>(R.id.create_post_edittext).setSelection(editText.length)

        // Restores the full-size layout, hides the suggestion list and shows the image preview
        // again if an image is selected.
        val largeParams = findViewById<RelativeLayout>(R.id.activity_master)
        largeParams.layoutParams = fullLayoutParams
        findViewById<EditText>(R.id.create_post_edittext).setScroller(null)
        val listView = findViewById<RecyclerView>(R.id.hashtags_listview)
        listView.visibility = View.GONE
        if (selectedImageUri != null) {
            val cropRelativeLayout = findViewById<RelativeLayout>(R.id.cropped_image_layout)
            cropRelativeLayout.visibility = View.VISIBLE
        }
        findViewById<EditText>(R.id.create_post_edittext).addTextChangedListener(textWatcher)
        // Same bookkeeping as at the end of updateTextWithSkills.
        previousTextLength = findViewById<EditText>(R.id.create_post_edittext).text.length
    }

    // ************* URL ******************//
    @SuppressLint("StaticFieldLeak")
    inner class UrlPreviewTask(private val url: String) : AsyncTask<Void, Void, Void>() {
        /** The screen this preview belongs to, for its click listeners. */
        val createActivity: CreateActivity get() = this@CreateActivity
        /**
         * These fields are written in doInBackground and read in onPostExecute; AsyncTask makes
         * the background writes visible there. Any that stay null or empty hide their view.
         */
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var siteName: String? = null
        var host: String? = null
        var faviconUrl: String? = null
        /**
         * Stays 0 when no parsable datePublished is found, which hides the posted-time view.
         */
        var publishedTime: Long = 0

        /**
         * Any IOException, including a failed fetch, ends extraction early and keeps only the
         * fields set before it.
         */
        override fun doInBackground(vararg params: Void): Void? {
            try {
                // The first connection only supplies the URL back as a string from its request;
                // the second connection carries the headers and performs the GET.
                val connection = Jsoup.connect(url) as HttpConnection
                connection.request().ignoreContentType(true)
                val connection2 = Jsoup.connect(connection.request().url().toExternalForm()) as HttpConnection
                connection2.request().header("Accept-Encoding", "gzip, deflate")
                connection2.request().header("Content-Type", "application/x-javascript; charset=utf-8")

                Validate.notNull("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:50.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36 Gecko/20100101 Firefox/50.0", "User agent must not be null")
                connection2.request().header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:50.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36 Gecko/20100101 Firefox/50.0")

                val document = connection2.get()

                // host is set only after the fetch succeeds, and it seeds siteName.
                host = URL(url).host
                siteName = host

                // og:site_name overrides host even when its content is empty; only then is
                // twitter:site used, with its first character dropped, e.g. "@example" becomes
                // "example".
                val ogSiteName = document.head().select("meta[property='og:site_name']").first()
                if (ogSiteName != null) {
                    siteName = ogSiteName.attr("content")
                }
                if (siteName.isNullOrEmpty()) {
                    val twitterSiteName = document.head().select("meta[property='twitter:site']").first()
                    if (twitterSiteName != null) {
                        var tsiteName = twitterSiteName.attr("content")
                        siteName = tsiteName.substring(1)
                    }
                }
                val bo = document.body()
                // datePublished is looked up in the body only; a parse failure is logged and
                // publishedTime stays 0.
                val itempropContent = bo.select("meta[itemprop='datePublished']").first()
                if (itempropContent != null) {
                    try {
                        val mDate = dateFormat.parse(itempropContent.attr("content"))
                        publishedTime = mDate.time
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                }
                // The title falls back from og:title to the title element, then to a meta
                // name=title, whose attr gives an empty string when no element has it.
                val ogTitle = document.head().select("meta[property='og:title']").first()
                if (ogTitle != null) {
                    title = ogTitle.attr("content")
                }
                if (title.isNullOrEmpty()) {
                    title = document.title()
                    if (title.isNullOrEmpty()) {
                        title = document.select("meta[name=title]").attr("content")
                    }
                }

                // Same fallback pattern: og:description first, then meta name=description.
                val ogDescription = document.head().select("meta[property='og:description']").first()
                if (ogDescription != null) {
                    description = ogDescription.attr("content")
                }
                if (description.isNullOrEmpty()) {
                    description = document.select("meta[name=description]").attr("content")
                }

                // Image order: og:image, then a head meta whose content ends in .jpeg, .jpg or
                // .png, then a head link href with those endings, then a thumbnail URL built from
                // the YouTube id of the page URL; the meta and link values are made absolute via
                // the abs: prefix.
                val ogImage = document.head().select("meta[property='og:image']").first()
                if (ogImage != null) {
                    imageUrl = ogImage.attr("content")
                }
                if (imageUrl.isNullOrEmpty()) {
                    val imageUrlObject = document.head().select("meta[content~=.*\\.(jpeg|jpg|png)\$]").first()
                    if (imageUrlObject != null) {
                        imageUrl = imageUrlObject.attr("abs:content")
                    }
                }

                if (imageUrl.isNullOrEmpty()) {

                    val youtubeUrlObject = document.head().select("link[href~=.*\\.(jpeg|png|jpg)\$]").first()
                    if (youtubeUrlObject != null) {
                        imageUrl = youtubeUrlObject.attr("abs:href")
                    }
                }
                if (imageUrl.isNullOrEmpty()) {

                    val videoId = AppUtils.extractYouTubeId(url)
                    if (videoId != null && !videoId.isEmpty()) {
                        imageUrl = "http://img.youtube.com/vi/$videoId/hqdefault.jpg"
                    }
                }
                // Favicon order: a link href containing ".ico" (made absolute), then a meta content
                // ending in ".ico", which is not made absolute.
                val faviconObject = document.head().select("link[href~=.*\\.ico]").first()
                if (faviconObject != null) {
                    faviconUrl = faviconObject.attr("abs:href")
                }
                if (faviconUrl.isNullOrEmpty()) {
                    val faviconUrlObject = document.head().select("meta[content~=.*\\.(ico)\$]").first()
                    if (faviconUrlObject != null) {
                        faviconUrl = faviconUrlObject.attr("content")
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Runs on the main thread and returns early when the screen is finishing, so no views are
         * touched after that.
         */
        override fun onPostExecute(aVoid: Void?) {
            if (activity.isFinishing) return

            // A known publish time is shown relative to now via AppUtils.timeAgo.
            if (publishedTime != 0L) {

                val sourcePostedTime = findViewById<TextView>(R.id.source_posted_time)
                sourcePostedTime.visibility = View.VISIBLE
                findViewById<TextView>(R.id.source_posted_time).text = AppUtils.timeAgo(publishedTime)
            } else {
                val sourcePostedTime = findViewById<TextView>(R.id.source_posted_time)
                sourcePostedTime.visibility = View.GONE
            }

            // Source name, favicon or preview image shown
            var isVisible = false
            if (siteName != null && !(siteName?.isEmpty()!!)) {
                val sourceName = findViewById<TextView>(R.id.source_name)
                sourceName.visibility = View.VISIBLE
                findViewById<TextView>(R.id.source_name).text = siteName
                isVisible = true
            } else {
                val sourceName = findViewById<TextView>(R.id.source_name)
                sourceName.visibility = View.GONE
            }

            if (faviconUrl != null && !faviconUrl!!.isEmpty()) {
                val sourceImage = findViewById<CircleImageView>(R.id.source_image)
                sourceImage.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(activity, findViewById<CircleImageView>(R.id.source_image), faviconUrl, EntityTypeEnum.DEFAULT, true)
                isVisible = true
            } else {
                val sourceImage = findViewById<CircleImageView>(R.id.source_image)
                sourceImage.visibility = View.GONE
            }

            if (imageUrl != null && !imageUrl!!.isEmpty()) {
                val webImage = findViewById<DynamicImageView>(R.id.web_image)
                webImage.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(activity, findViewById<DynamicImageView>(R.id.web_image), imageUrl, EntityTypeEnum.DEFAULT, true)
                isVisible = true
            } else {
                val webImage = findViewById<DynamicImageView>(R.id.web_image)
                webImage.visibility = View.GONE
            }

            // isTitleVisible matters only when neither a description nor the host is shown.
            var isTitleVisible = false
            if (title != null && !title!!.isEmpty()) {
                val webTitle = findViewById<TextView>(R.id.web_title)
                webTitle.visibility = View.VISIBLE
                findViewById<TextView>(R.id.web_title).text = title
                isTitleVisible = true
            } else {
                val webTitle = findViewById<TextView>(R.id.web_title)
                webTitle.visibility = View.GONE
            }
            // Title, description or host shown
            var isInfoVisible = true
            // The host stands in for a missing description; e.g. if the fetch failed before host
            // was set, every field stays null, both flags end false and the whole card is hidden.
            if (description != null && !description!!.isEmpty()) {
                val webDescription = findViewById<TextView>(R.id.web_description)
                webDescription.visibility = View.VISIBLE
                findViewById<TextView>(R.id.web_description).text = description
            } else if (host != null && !(host?.isEmpty()!!)) {
                val webDescription = findViewById<TextView>(R.id.web_description)
                webDescription.visibility = View.VISIBLE
                findViewById<TextView>(R.id.web_description).text = host
            } else {
                val webDescription = findViewById<TextView>(R.id.web_description)
                webDescription.visibility = View.GONE
                isInfoVisible = isTitleVisible
            }
            if (isInfoVisible) {
                val webinfo: RelativeLayout = findViewById(R.id.web_info)
                webinfo.visibility = View.VISIBLE
            } else {

                val webinfo: RelativeLayout = findViewById(R.id.web_info)
                webinfo.visibility = View.GONE
            }

            // The card is hidden only when no info and no source name, favicon or image was shown.
            if (!isInfoVisible && !isVisible) {
                val jsoupMaster = findViewById<CardView>(R.id.jsoup_master)
                jsoupMaster.visibility = View.GONE
            } else {
                val jsoupMaster = findViewById<CardView>(R.id.jsoup_master)
                jsoupMaster.visibility = View.VISIBLE
            }
            // The close button's listener is built from this task, which exposes the screen
            // through createActivity.
            val removeJsoup: AppCompatImageView = findViewById(R.id.remove_jsoup)
            removeJsoup.setOnClickListener(HideJsoupLayoutClickListener(this))
        }
    }



    // ************* IMAGE ******************//
    fun showCroppedImage() {
        // Does nothing without a selected image; otherwise it shows the layout, loads the image by
        // its URI prefix, reveals the remove button and plays the animation.
        if (selectedImageUri != null) {
            val cropRelativeLayout = findViewById<RelativeLayout>(R.id.cropped_image_layout)
            cropRelativeLayout.visibility = View.VISIBLE
            // file: and /mnt values are decoded to a bitmap on the calling thread through
            // MediaStore; a failed read is logged and the view keeps its previous content.
            if (selectedImageUri.toString().startsWith("file:")) {
                try {
                    findViewById<DynamicImageView>(R.id.image_create_post).setImageBitmap(MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(selectedImageUri)))
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else if (selectedImageUri.toString().startsWith("/mnt")) {
                try {
                    val image = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(selectedImageUri))
                    findViewById<DynamicImageView>(R.id.image_create_post).setImageBitmap(image)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else if (selectedImageUri.toString().startsWith("content:")) {
                // content: URIs go straight to the view and http values through the shared loader;
                // any other prefix shows the layout without a new image.
                findViewById<DynamicImageView>(R.id.image_create_post).setImageURI(Uri.parse(selectedImageUri))
            } else if (selectedImageUri.toString().startsWith("http")) {
                AppUtils.loadImageWithOptions(activity, findViewById<DynamicImageView>(R.id.image_create_post), selectedImageUri, EntityTypeEnum.DEFAULT, true)
            }

            // The remove button becomes visible whenever an image is selected, whatever its
            // prefix.
            val removeImageButton = findViewById<AppCompatImageView>(R.id.remove_image_button)
            removeImageButton.visibility = View.VISIBLE

            // Create popup animation
            val pop_in = AnimationUtils.loadAnimation(this, R.anim.pop_in)
            val pop_out = AnimationUtils.loadAnimation(this, R.anim.pop_out)
            val normal = AnimationUtils.loadAnimation(this, R.anim.normal)
            // AnimationSet(true) shares one interpolator and starts its children together, so any
            // staggering comes from offsets inside the animation resources.
            val sequence_anim = AnimationSet(true).apply {
                addAnimation(pop_in)
                addAnimation(pop_out)
                addAnimation(normal)
            }

            findViewById<DynamicImageView>(R.id.image_create_post).startAnimation(sequence_anim)

        }
    }

}
