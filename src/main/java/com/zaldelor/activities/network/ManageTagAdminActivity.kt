/*
 * Lets the user view and change the moderators of a tag. onCreate reads the tag, business and item
 * from the intent and fetches the tag's details from one of three services; onClick opens a
 * contact chooser, whose result arrives in onActivityResult. selectedAdmins (profiles) and
 * adminIds (their ids) are kept in step, and each profile gets a removable row in
 * share_admin_layout. The update button sends adminIds to the item or business moderator endpoint,
 * and the screen finishes when that request completes.
 */
package com.zaldelor.activities.network

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.util2.AppHelpers
import app.callbacks2.CompletionCallback
import app.network.callbacks.ModeratorsCallback
import app.util.AppUtils
import app.util.TagDetailsObserver as BusinessTagDetailsObserver
import app.util.CompletionCallbackProfile
import app.util.CompletionForwardingObserver
import app.util.GenericApis
import app.util.TagDetailsObserver as ItemTagDetailsObserver
import app.util.TagDetailsObserver
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.TagInfo
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ManageTagAdminActivity : BaseActivity(), View.OnClickListener {
    /**
     * businessId and itemId come from the launching intent and may be null; the business and item
     * calls dereference businessId with !!, while itemId only decides which endpoint is used.
     */
    var businessId: String? = null
    var itemId: String? = null
    var tagInfo: TagInfo? = null
    /**
     * Ids of the chosen moderators; this is the set serialized into tagModerator when the user
     * presses update.
     */
    var adminIds: MutableSet<String>? = null
    /**
     * Profiles behind adminIds, used to draw rows and handed to the chooser; the chooser's result
     * replaces this set as a whole.
     */
    var selectedAdmins: MutableSet<ProfileNode>? = null
    lateinit var genericApis: GenericApis
    var activity: Activity = this
    /**
     * Holds only the tag-details fetch started in onCreate and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Network Admin"
        calledActivity = activity
        setContentView(R.layout.activity_manage_tag_admin)
        genericApis = GenericApis(activity)
        selectedAdmins = HashSet()
        adminIds = HashSet()
        businessId = intent.getStringExtra("businessId")
        itemId = intent.getStringExtra("itemId")
        // The extra is read as optional, but every branch below dereferences tagInfo with !!, so
        // launching without "tagInfo" throws a NullPointerException.
        if (intent.hasExtra("tagInfo")) {
            tagInfo = intent.getSerializableExtra("tagInfo") as TagInfo
        }
        // A single callback instance is handed to whichever observer the branch below picks.
        val moderatorsCallback = ModeratorsCallback(this)
        // Branch order decides the endpoint: a USER tag takes the user service even when itemId is
        // set, a null or empty itemId selects the business service, and anything else selects the
        // item service. Example: nodeType not USER and itemId "" leads to the business call keyed
        // by businessId.
        if (tagInfo!!.nodeType === NodeTypeEnum.USER) {
            val tagId: String = tagInfo!!.tagId
            val json = JSONObject()
            try {
                // The user endpoint takes the user id in its path, so this body, unlike the other
                // two, carries no userId.
                json.put("userToken", genericApis.userToken)
                json.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.concatJson("getTagDetailsAPI ", json)
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the observer may touch views.
            disposables.add(
                genericApis.userApiService.getTagDetails(
                    genericApis.userId, tagId,
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(TagDetailsObserver(genericApis, moderatorsCallback))
            )
        } else if (itemId.isNullOrEmpty()) {
            val tagId: String = tagInfo!!.tagId
            val json: JSONObject = JSONObject()
            try {
                json.put("userId", genericApis.userId)
                json.put("userToken", genericApis.userToken)
                json.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.concatJson("getBusinessTagDetailsAPI ", json)
            disposables.add(
                genericApis.businessApiService.getTagDetails(
                    businessId!!, tagId,
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(BusinessTagDetailsObserver(genericApis, moderatorsCallback))
            )
        } else {
            val tagId: String = tagInfo!!.tagId
            val json: JSONObject = JSONObject()
            try {
                json.put("userId", genericApis.userId)
                json.put("userToken", genericApis.userToken)
                json.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.concatJson("getItemTagDetailsAPI ", json)
            disposables.add(
                genericApis.itemApiService.getTagDetails(
                    businessId!!, itemId!!, tagId,
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ItemTagDetailsObserver(genericApis, moderatorsCallback))
            )
        }
        // All three buttons share this activity as listener and are told apart by view id in
        // onClick.
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.add_admin).setOnClickListener(this)
        findViewById<TextView>(R.id.update).setOnClickListener(this)
    }

    /**
     * Inflates one moderator row, fills in picture, name and status, and appends it to
     * share_admin_layout; a null profile adds nothing.
     */
    fun addAdminRow(profileNode: ProfileNode?) {
        if (profileNode != null) {
            val adminRow = LayoutInflater.from(activity)
                .inflate(R.layout.moderator_row_item, LinearLayout(activity), false)
            adminRow.findViewById<ImageView>(R.id.follow_contact_repost).setImageResource(R.drawable.cancel_rounded)
            // The remove icon carries the profile as its plain tag and its own row under the
            // R.string.holder key, so the click handler can reach both from the clicked view
            // alone.
            adminRow.findViewById<ImageView>(R.id.follow_contact_repost).tag = profileNode
            adminRow.findViewById<ImageView>(R.id.follow_contact_repost).setTag(R.string.holder, adminRow)
            AppUtils.loadImageWithOptions(
                activity,
                adminRow.findViewById<CircleImageView>(R.id.profile_image),
                profileNode.profilePic,
                EntityTypeEnum.USER,
                true
            )
            (adminRow.findViewById<View>(R.id.profile_name) as TextView).text = profileNode.name
            (adminRow.findViewById<View>(R.id.profile_status) as TextView).text =
                profileNode.statusMessage
            (findViewById<View>(R.id.share_admin_layout) as LinearLayout).addView(adminRow)
            (adminRow.findViewById<View>(R.id.follow_contact_repost) as ImageView).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val profile: ProfileNode = v.tag as ProfileNode
                        val row = v.getTag(R.string.holder) as View
                        // Removal matches by ProfileNode equality and by id, keeping both sets in
                        // step with the rows on screen.
                        selectedAdmins!!.remove(profile)
                        adminIds!!.remove(profile.id)
                        findViewById<LinearLayout>(R.id.share_admin_layout).removeView(row)
                    }
                })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the chooser launch in onClick; other results, cancelled results
        // and results without "selectedContacts" leave the screen unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode == 1 && data.hasExtra(
                "selectedContacts"
            )
        ) {
            // The returned set replaces the current selection outright rather than being merged
            // into it.
            selectedAdmins =
                data.getSerializableExtra("selectedContacts") as MutableSet<ProfileNode>
            // Clearing the container first keeps rows from being duplicated when the chooser is
            // opened more than once.
            findViewById<LinearLayout>(R.id.share_admin_layout).removeAllViews()
            if (selectedAdmins!!.isNotEmpty()) {
                findViewById<View>(R.id.no_admins_allocated_text).visibility =
                    View.GONE
            } else {
                findViewById<View>(R.id.no_admins_allocated_text).visibility =
                    View.VISIBLE
            }
            // The ids are rebuilt from the returned profiles; each profile adds its id and a row.
            adminIds!!.clear()
            // Example: a result holding two profiles leaves adminIds with two ids and the
            // container with two rows, and the placeholder text is hidden.
            for (profileNode in selectedAdmins!!) {
                val userId: String = profileNode.id
                adminIds!!.add(userId)
                addAdminRow(profileNode)
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super cancels a tag-details fetch still pending, so its observer is not
        // called after the activity is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition runs after super, once the activity has started finishing.
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
            R.id.add_admin -> {
                val intent = Intent(activity, ChooseContactsActivity::class.java)
                // The current selection goes out under the same key that onActivityResult reads
                // back.
                intent.putExtra("selectedContacts", selectedAdmins!! as Serializable)
                startActivityForResult(intent, 1)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.update -> {
                // Both update branches share this callback: success finishes the activity and an
                // error keeps it open.
                val completionCallback: CompletionCallback = object : CompletionCallback {
                    override fun onComplete() {
                        finish()
                    }
                    override fun onError(e: Throwable) {
                        // The error is shown to the user and the screen stays open
                        Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
                // Only itemId chooses the update endpoint; nodeType is not consulted here, so a
                // USER tag without an item goes to the business service.
                if (!itemId.isNullOrEmpty()) {
                    val tagId: String = tagInfo!!.tagId
                    val json: JSONObject = JSONObject()
                    try {
                        json.put("appId", genericApis.appId)
                        json.put("userId", genericApis.userId)
                        json.put("userToken", genericApis.userToken)
                        // JSONArray is built from the id set, e.g. ids {"a","b"} give ["a","b"] in
                        // the set's iteration order; an empty set sends [].
                        json.put("tagModerator", JSONArray(adminIds!!))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.concatJson("updateItemTagModeratorsApi ", json)
                    // This is a fresh CompositeDisposable that is not kept anywhere, so onDestroy
                    // does not cancel the update request.
                    CompositeDisposable().add(
                        genericApis.itemApiService.updateTagModerators(
                            businessId!!, itemId!!, tagId,
                            json.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CompletionForwardingObserver(genericApis, completionCallback))
                    )
                } else {
                    val tagId: String = tagInfo!!.tagId
                    val json: JSONObject = JSONObject()
                    try {
                        json.put("appId", genericApis.appId)
                        json.put("userId", genericApis.userId)
                        json.put("userToken", genericApis.userToken)
                        json.put("tagModerator", JSONArray(adminIds!!))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.concatJson("updateTagModeratorsApi ", json)
                    // Same body as the item branch, sent to the business service keyed only by
                    // businessId and tagId.
                    CompositeDisposable().add(
                        genericApis.businessApiService.updateTagModerators(
                            businessId!!,
                            tagId,
                            json.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CompletionCallbackProfile(genericApis, completionCallback))
                    )
                }
                // The screen closes once the request completes; a failure is shown to the user.
            }
        }
    }
}
