/*
 * Screen for creating a tag, called a network in its messages, under the entity described by the
 * TagInfo extra it is started with. onCreate reads the stored user credentials and builds three
 * Retrofit services. It then asks the user, business or item endpoint for recommended tags, chosen
 * from that TagInfo, and hands the reply to an observer that is given the activity. Typing in the
 * name field filters the suggestion adapter, the three type buttons switch the selected
 * visibility, and Create sends the matching create request through the same three-way choice.
 * Every Rx subscription goes into one CompositeDisposable that onDestroy disposes, and
 * showErrorSnackbar turns a failed call into an on-screen message.
 */
package com.zaldelor.activities.network

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.TagSuggestionAdapter as RecommendedTagsAdapter
import app.api.RetrofitFactory
import app.api.BusinessApi as BusinessApiService
import app.api.ItemApi as ItemApiService
import app.api.UserApi as UserApiService
import app.network.callbacks.CreateBusinessTagCallback as CreateBusinessTagObserver
import app.network.callbacks.CreateBusinessTagWithSubEntityCallback as CreateItemTagObserver
import app.network.callbacks.CreateTagCallback as CreateTagObserver
import app.network.callbacks.RecommendedTagsCallback as RecommendedTagsObserver
import app.util.AppUtils
import app.util.PreferenceStore as HelperClass
import app.util2.AppHelpers
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.request.CreateTagRequest
import com.zaldelor.model.request.business.CreateBusinessTagRequest
import com.zaldelor.model.response.RecommendedTagsResponse
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_create_network.*

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class CreateNetworkActivity : BaseActivity(), View.OnClickListener {
    /**
     * Self reference passed as the Context for dialogs, toasts, the preference store, Retrofit and
     * the adapter.
     */
    var activity: Activity = this
    /** The same screen as a plain Context holder, for the tag-creation callbacks. */
    val context: Activity
        get() = activity
    /**
     * Holds TagTypeEnum.value of the selected type, and labelOf turns it back into a type when a
     * request is built. It is null until onCreate calls updateTagTypeViews(PUBLIC).
     */
    var tagType: String? = null
    var suggestionAdapter: RecommendedTagsAdapter? = null
    /**
     * Both dialogs are kept so that opening one can dismiss the other and onDestroy can dismiss
     * whichever is still showing.
     */
    var publicTooltipDialog: BottomSheetDialog? = null
    var privateTooltipDialog: BottomSheetDialog? = null
    var gson: Gson = Gson()
    lateinit var userId: String
    lateinit var userToken: String
    /**
     * JSON of userId, userToken and appId, built once in onCreate; only the business and item
     * recommendTags calls send it.
     */
    lateinit var requestBody: RequestBody
    /**
     * Null only until onCreate reads the extra; if the extra is absent the activity finishes
     * before any listener is set, which the later !! uses rely on.
     */
    var tagInfo: TagInfo? = null
    lateinit var businessApiService: BusinessApiService
    lateinit var itemApiService: ItemApiService
    lateinit var userApiService: UserApiService
    /**
     * Sent as the moderator set in each of the three create requests.
     */
    var tagModerators: MutableSet<String> = HashSet()
    /**
     * Key/value pairs collected in onCreate and serialised by Gson into requestBody.
     */
    private val params = HashMap<String, Any>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Reads the Boolean tag that setupHelpTooltip stores: true (landscape) opens a new public
     * dialog and dismisses the private one, false does the reverse. The cast throws if the tag was
     * never set, so setupHelpTooltip must run before the first click.
     */
    var helpClickListener: View.OnClickListener? = View.OnClickListener{
        if(it.tag as Boolean) {
            publicTooltipDialog = BottomSheetDialog(activity)
            publicTooltipDialog!!.setContentView(View.inflate(activity, R.layout.item_tooltip_tag_help, null))
            publicTooltipDialog!!.show()
            privateTooltipDialog?.dismiss()
        } else {
            publicTooltipDialog?.dismiss()
            privateTooltipDialog = BottomSheetDialog(activity)
            privateTooltipDialog!!.setContentView(View.inflate(activity, R.layout.item_tooltip_tag_help, null))
            privateTooltipDialog!!.show()
        }

    }

    /**
     * Called from onCreate and again from onConfigurationChanged so the tag always reflects the
     * current orientation when help is tapped.
     */
    fun setupHelpTooltip() {
        help.tag = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        help.setOnClickListener(helpClickListener)
    }

    /**
     * Passing true hides the prompt text, the suggestion list and its divider; passing false shows
     * all three.
     */
    fun setSuggestionsVisible(isVisible: Boolean) {
        if(isVisible) {
            do_mean.visibility = View.GONE
            suggestion_recyclerview.visibility = View.GONE
            suggestion_recyclerview_line.visibility = View.GONE
        } else {
            do_mean.visibility = View.VISIBLE
            suggestion_recyclerview.visibility = View.VISIBLE
            suggestion_recyclerview_line.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the value, then redraws all three options: the selected icon gets the gocheck_blue
     * filter and "#26c6da" text, and the other two get gocheck_black and "#4e4e4e".
     */
    fun updateTagTypeViews(tagType: TagTypeEnum) {
        this.tagType = tagType.value

        when(tagType) {
            TagTypeEnum.PUBLIC -> {
                public_image.setImageResource(R.drawable.public_tag)
                public_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_blue))
                private_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                private_image.setImageResource(R.drawable.private_tag)
                protected_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                protected_image.setImageResource(R.drawable.protected_tag)
                public_text.setTextColor(Color.parseColor("#26c6da"))
                private_text.setTextColor(Color.parseColor("#4e4e4e"))
                protected_text.setTextColor(Color.parseColor("#4e4e4e"))
            }

            TagTypeEnum.PRIVATE -> {
                public_image.setImageResource(R.drawable.public_tag)
                public_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                private_image.setImageResource(R.drawable.private_tag)
                private_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_blue))
                protected_image.setImageResource(R.drawable.protected_tag)
                protected_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                public_text.setTextColor(Color.parseColor("#4e4e4e"))
                private_text.setTextColor(Color.parseColor("#26c6da"))
                protected_text.setTextColor(Color.parseColor("#4e4e4e"))
            }

            else -> {
                public_image.setImageResource(R.drawable.public_tag)
                public_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                private_image.setImageResource(R.drawable.private_tag)
                private_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                protected_image.setImageResource(R.drawable.protected_tag)
                protected_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_blue))
                public_text.setTextColor(Color.parseColor("#4e4e4e"))
                private_text.setTextColor(Color.parseColor("#4e4e4e"))
                protected_text.setTextColor(Color.parseColor("#26c6da"))
            }
        }
    }

    /**
     * A result for request code 100 closes this screen with RESULT_OK for the caller, whatever
     * resultCode came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 100) {
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so the transition is applied as the activity finishes.
        AppUtils.animateRightToLeft(activity)
    }


    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        // The !! throws if a null view is ever passed in.
        when (v!!.id) {
            R.id.public_tag -> {
                updateTagTypeViews(TagTypeEnum.PUBLIC)
                tagType = TagTypeEnum.PUBLIC.value
            }

            R.id.private_tag -> {
                updateTagTypeViews(TagTypeEnum.PRIVATE)
                tagType = TagTypeEnum.PRIVATE.value
            }

            R.id.protected_tag -> {
                updateTagTypeViews(TagTypeEnum.PROTECTED)
                tagType = TagTypeEnum.PROTECTED.value
            }

            R.id.cancel -> {
                onBackPressed()
            }

            // Only the exact text "Network Name" and the empty string are rejected, both with the
            // same toast; the text is not trimmed, so " " passes and is sent as the name.
            R.id.create -> {
                if(tag_name_textview.text.toString() != "Network Name") {
                    if(tag_name_textview.text.toString() != "") {
                        // User node: the user API keyed by userId, with the sub-entity id sent as
                        // the profession id.
                        if(tagInfo!!.getNodeType() == NodeTypeEnum.USER) {
                            val createTagRequest = CreateTagRequest()
                            createTagRequest.setUserToken(userToken)
                            createTagRequest.setTagName(tag_name_textview.text.toString())
                            createTagRequest.setTagType(TagTypeEnum.labelOf(tagType))
                            createTagRequest.setProfessionId(tagInfo!!.getTagSubEntityId())
                            createTagRequest.setTagCategory(tagInfo!!.getTagSubEntityType())
                            createTagRequest.setTagModerator(tagModerators)

                            // The observer receives this activity to report the outcome; keeping
                            // the subscription in compositeDisposable lets onDestroy cancel it.
                            compositeDisposable.add(userApiService.createTag(userId, createTagRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(CreateTagObserver(this)))
                        } else if (tagInfo!!.getTagSubEntityId().isNullOrEmpty()) {
                            val createTagRequest = CreateBusinessTagRequest()
                            createTagRequest.setUserId(userId)
                            createTagRequest.setUserToken(userToken)
                            createTagRequest.setTagName(tag_name_textview.text.toString())
                            createTagRequest.setTagType(TagTypeEnum.labelOf(tagType))
                            createTagRequest.setTagCategory(tagInfo!!.getTagSubEntityType())
                            createTagRequest.setItemId("")
                            createTagRequest.setTagModerator(tagModerators)
                            createTagRequest.setTagNegates(HashSet<String>())
                            createTagRequest.setTagPermits(HashSet<String>())
                            compositeDisposable.add(businessApiService.createTag(tagInfo!!.getTagEntityId(), createTagRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(CreateBusinessTagObserver(this)))
                        } else {
                            val createTagRequest = CreateBusinessTagRequest()
                            createTagRequest.setUserId(userId)
                            createTagRequest.setUserToken(userToken)
                            createTagRequest.setTagName(tag_name_textview.text.toString())
                            createTagRequest.setTagType(TagTypeEnum.labelOf(tagType))
                            createTagRequest.setTagCategory(tagInfo!!.getTagSubEntityType())
                            createTagRequest.setItemId(tagInfo!!.getTagSubEntityId())
                            createTagRequest.setTagModerator(tagModerators)
                            createTagRequest.setTagNegates(HashSet<String>())
                            createTagRequest.setTagPermits(HashSet<String>())
                            compositeDisposable.add(itemApiService.createTag(tagInfo!!.getTagEntityId(), tagInfo!!.getTagSubEntityId(), createTagRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(CreateItemTagObserver(this)))
                        }
                    } else {
                        AppUtils.showToast(activity, "Select valid Network Name")
                    }
                } else {
                    AppUtils.showToast(activity, "Select valid Network Name")
                }
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the orientation flag that decides which help dialog opens.
        setupHelpTooltip()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Create Network"

        calledActivity = activity
        // Must come before any synthetic view property is touched, since those look up views in
        // this layout.
        setContentView(R.layout.activity_create_network)

        // userId and userToken fill the lateinit fields that every request below and in onClick
        // depends on.
        val helperClass = HelperClass(activity)
        userId = helperClass.userId
        userToken = helperClass.userToken
        val deviceId: String = helperClass.deviceId
        params["userId"] = userId
        params["userToken"] = HelperClass(activity).userToken!!
        params["appId"] = GoCheckApplication.getInstance().appId!!

        // Serialised once here and reused unchanged by both the business and the item
        // recommendTags calls.
        requestBody = AppHelpers.createRequestBody(gson.toJson(params))

        // Each service comes from its own createRetrofit call.
        businessApiService = RetrofitFactory.createRetrofit(activity).create(BusinessApiService::class.java)
        itemApiService = RetrofitFactory.createRetrofit(activity).create(ItemApiService::class.java)
        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApiService::class.java)

        // The safe cast treats an extra of the wrong type like a missing one; finish plus return
        // skips all setup, so no listener is ever registered with tagInfo null.
        tagInfo = intent.getSerializableExtra("tagInfo") as? TagInfo
        if(tagInfo == null) {
            finish()
            return
        }
        // Created with empty tag lists and an empty category so the adapter exists, and its filter
        // can be called, before any recommendation reply arrives.
        suggestionAdapter = RecommendedTagsAdapter(activity, RecommendedTagsResponse().apply {

                setRecommendedTags(arrayListOf())
                setStandardTags(arrayListOf())
                setTagCategory("")
            })

        suggestion_recyclerview.layoutManager = LinearLayoutManager(suggestion_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
        suggestion_recyclerview.adapter = suggestionAdapter
        suggestion_recyclerview.isNestedScrollingEnabled = false

        // One observer instance serves whichever of the three endpoints is chosen below.
        val recommendedTagsCallback = RecommendedTagsObserver(this)

        // Same three-way choice as the create button: user node, entity without sub-entity id, or
        // entity with sub-entity id.
        if(tagInfo!!.getNodeType() == NodeTypeEnum.USER) {
            // The user endpoint gets its own body carrying tagCategory and professionId instead of
            // the shared requestBody.
            val tagParam = HashMap<String, String>()
            tagParam["userToken"] = userToken
            tagParam["appId"] = GoCheckApplication.getInstance().appId!!
            tagParam["tagCategory"] = tagInfo!!.getTagSubEntityType()
            tagParam["professionId"] = tagInfo!!.getTagSubEntityId()
            val tagJson = gson.toJson(tagParam)
            val tagRequestBody = AppHelpers.createRequestBody(tagJson)
            compositeDisposable.add(userApiService.recommendTags(userId, tagRequestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(recommendedTagsCallback))
        }
        else if (tagInfo!!.getTagSubEntityId().isNullOrEmpty())
            compositeDisposable.add(businessApiService.recommendTags(tagInfo!!.getTagEntityId(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(recommendedTagsCallback))
        else
            compositeDisposable.add(itemApiService.recommendTags(tagInfo!!.getTagEntityId(), tagInfo!!.getTagSubEntityId(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(recommendedTagsCallback))

        // Public is the starting selection; this also sets tagType, so Create always has a type to
        // send.
        updateTagTypeViews(TagTypeEnum.PUBLIC)

        profession_text.text = tagInfo!!.getTagEntityName()

        // The sub-entity line is hidden when there is no sub-entity name, and left as laid out
        // otherwise.
        if (tagInfo!!.getTagSubEntityName().isNullOrEmpty()){
            sub_profession.visibility = View.GONE
        }else {
            sub_profession.text = tagInfo!!.getTagSubEntityName()
        }
        tag_name_textview.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // count is the number of characters inserted by this edit, not the field length:
            // deleting one character gives 0 and shows suggested_network, while typing or pasting
            // "abc" gives 1 or 3 and shows do_you_mean.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                suggestionAdapter!!.filter.filter(s)
                do_mean.setText(
                        when (count) {
                            0 -> R.string.suggested_network
                            else -> R.string.do_you_mean
                        }
                )
            }
        })
        // Sets the orientation tag before the help button can be clicked.
        setupHelpTooltip()


        cancel.setOnClickListener(this)
        create.setOnClickListener(this)
        public_tag.setOnClickListener(this)
        private_tag.setOnClickListener(this)
        protected_tag.setOnClickListener(this)

        recordLoadTime()
    }

    /**
     * Dismissing the dialogs keeps their windows from outliving the activity; disposing the
     * composite cancels pending requests so no observer acts on a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        publicTooltipDialog?.dismiss()
        privateTooltipDialog?.dismiss()
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Class name, usable as a log tag.
         */
        val TAG: String = CreateNetworkActivity::class.java.simpleName

        /**
         * Builds a message from the failure and shows it on the activity's root view. IOException
         * gives the no-connection text; HttpException gives the "error" field of the JSON error
         * body; anything else falls through to the generic text.
         */
        @JvmStatic
        fun showErrorSnackbar(activity: CreateNetworkActivity, t: Throwable, otherText: String) {
            var errorMessage = ""
            try {
                when (t) {
                    is IOException -> {
                        errorMessage = "No internet connection!"
                    }
                    is HttpException -> {
                        // Kotlin assert only checks when JVM assertions are enabled; if the error
                        // body is null, the !! below throws instead, the generic catch takes it,
                        // and the message stays empty.
                        assert(t.response()?.errorBody() != null)
                        errorMessage = JSONObject(t.response()?.errorBody()!!.string()).getString("error")
                    }
                    else -> {
                        errorMessage = ""
                    }
                }
            } catch (e: IOException) {
                // handle failure to read error
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Fallback for every case that left the message empty, for example an HTTP error body
            // without an "error" key, which raises JSONException and yields "Unknown error
            // occurred!  " followed by the throwable's message.
            if(TextUtils.isEmpty(errorMessage)) {
                errorMessage = "Unknown error occurred!" + "  " + t.message
            }

            t.printStackTrace()
            val logMessage = otherText + " " + Unit
            // LENGTH_INDEFINITE with no action, so the bar stays until it is dismissed or replaced
            // by another snackbar.
            var snackbar = Snackbar.make(activity.root, "" + errorMessage, Snackbar.LENGTH_INDEFINITE)
            val sbView: View = snackbar.getView()
            // Looks up the Material snackbar's own text view by id to recolour its message yellow.
            val textView: TextView = sbView.findViewById<View>(com.zaldelor.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.YELLOW)
            snackbar.show()
        }
    }
}
