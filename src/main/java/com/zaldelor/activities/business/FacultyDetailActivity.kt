/*
 * Shows one member's profile (picture, name, status, designation, qualification and about text)
 * from Intent extras and lets owners or admins edit and save the three text fields. createIntent
 * packs the business id, optional item id, member and role; onCreate reads them back, fills the
 * views and hides or disables fields by role. Tapping update makes onClick validate the two
 * required fields, copy the inputs into selectedMember and send it to the item members or the
 * business members endpoint, depending on whether an item id was given. Each request is subscribed
 * on the io scheduler, observed on the main thread, and kept in disposables until onDestroy.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.business.callbacks.FacultyDetailCallback
import app.util.AppUtils
import app.core.util.BusinessMembersObserver
import app.util.GenericApis
import app.core.util.ItemMembersObserver
import app.util.PreferenceStore
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Member
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.business.AddMemberRequest
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own click listener for the back and update views, registered at the end of
 * onCreate.
 */
class FacultyDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Path value for both save requests, read from the "businessId" extra and unwrapped with !!
     * when a request is built.
     */
    internal var businessId: String? = null
    /**
     * Built in onCreate before any request; onClick takes the user id, token, gson and both API
     * services from it.
     */
    internal lateinit var genericApis: GenericApis
    /**
     * Non-empty selects the item members request and the Faculty Detail heading; null or empty
     * selects the business members request and the Member Detail heading.
     */
    private var itemId: String? = null
    /**
     * Deserialized from the "memberDetail" extra; onCreate and onClick dereference it with !!, so
     * a missing extra throws.
     */
    var selectedMember: Member? = null

    private val activity = this@FacultyDetailActivity
    /**
     * Holds the subscription of every save request so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs the default back handling first, then hides the keyboard and plays the right-to-left
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> onBackPressed()
            R.id.update -> {
                // Both required fields are checked without returning early, so a tap with both
                // empty marks both with an error; valid records whether any check failed.
                var valid = true

                val designationField = findViewById<TextInputEditText>(R.id.designation_edittext)
                if(designationField.text.toString().isEmpty()) {
                    designationField.error = "Designation cannot be empty"
                    valid = false
                } else {
                    // A field that passes is written into selectedMember at once, even when the
                    // other field fails and nothing is sent.
                    selectedMember!!.designation = designationField.text.toString()
                }

                val qualificationField = findViewById<TextInputEditText>(R.id.qualification_edittext)
                if(qualificationField.text.toString().isEmpty()) {
                    qualificationField.error = "Qualification cannot be empty"
                    valid = false
                } else {
                    selectedMember!!.qualification = qualificationField.text.toString()
                }

                // The about text is optional and copied unchecked, empty string included.
                selectedMember!!.memberInfo = findViewById<EditText>(R.id.profile_info_edittext).text.toString()
                if(valid) {
                    val callback = FacultyDetailCallback(this@FacultyDetailActivity)
                    // Both endpoints receive a set holding just this one member.
                    val members = HashSet<Member>()
                    members.add(selectedMember!!)
                    if(!itemId.isNullOrEmpty()) {
                        val apis = genericApis
                        val business = businessId!!
                        val item = itemId!!
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("appId", apis.appId)
                            requestObject.put("userId", apis.userId)
                            requestObject.put("userToken", apis.userToken)
                            // Gson turns the set into JSON text, which is parsed into a JSONArray
                            // so it nests as an array rather than as a quoted string.
                            requestObject.put("members", JSONArray(apis.gson.toJson(members)))
                        } catch (e: JSONException) {
                            // A failed put is only printed; the request still goes out with
                            // whatever fields were added.
                            e.printStackTrace()
                        }
                        val debugMessage = "addItemMembers $requestObject"
                        // subscribeWith returns the observer itself, which is what gets added to
                        // disposables.
                        val disposable = apis.itemApiService.addItemMembers(business, item,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ItemMembersObserver(apis, callback))
                        disposables.add(disposable)
                    } else {
                        val apis = genericApis
                        val business = businessId!!
                        // Here the body is a typed request object rather than hand-built JSON.
                        val request = AddMemberRequest()
                        request.appId = ""
                        request.userId = apis.userId
                        request.userToken = apis.userToken
                        request.members = members
                        val debugMessage = "addBusinessMembers $request"
                        val disposable = apis.businessApiService.addBusinessMembers(business, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(BusinessMembersObserver(apis, callback))
                        disposables.add(disposable)
                    }
                }
            }
        }
    }

    /**
     * genericApis and the extras are read before any view setup, since the views below read
     * selectedMember.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faculty_detail)

        genericApis = GenericApis(activity)

        businessId = intent.getStringExtra("businessId")
        itemId = intent.getStringExtra("itemId")
        if(intent.hasExtra("memberDetail")) {
            selectedMember = intent.getSerializableExtra("memberDetail") as Member
        }
        // The role is read only when a member extra exists; otherwise USER applies, which gives
        // the read-only layout.
        val userRole = if(intent.hasExtra("memberDetail")) {
            intent.getSerializableExtra("userRole") as UserRoleEnum
        } else {
            UserRoleEnum.USER
        }

        val aboutDescEditText = findViewById<EditText>(R.id.profile_info_edittext)
        aboutDescEditText.hint = "Short summary about ${selectedMember!!.memberNode.name}..."

        // Non-empty itemId gives the Faculty Detail heading with the item id as screen info, else
        // Member Detail with the business id.
        if(!itemId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.heading).setText(R.string.Faculty_Detail)
            setScreenInfo("Faculty Detail", "ItemId: ${itemId!!}")
        } else {
            findViewById<TextView>(R.id.heading).setText(R.string.Member_Detail)
            setScreenInfo("Team Member Detail", "BusinessId: ${businessId!!}")
        }

        val profileImageView = findViewById<CircleImageView>(R.id.profile_image)
        AppUtils.loadImageWithOptions(activity, profileImageView, selectedMember!!.memberNode.profilePic, EntityTypeEnum.USER, true)

        val profileName = findViewById<TextView>(R.id.profile_name)
        profileName.text = selectedMember!!.memberNode.name

        val profileStatusView = findViewById<TextView>(R.id.profile_status)
        profileStatusView.text = selectedMember!!.memberNode.statusMessage

        // Each optional field follows one rule: a stored value is shown; an empty one is hidden
        // with its divider for roles other than OWNER and ADMIN, and left visible and empty for
        // those two so it can be filled in. Example: role USER with null designation hides
        // designation_input and designation_line.
        if(!selectedMember!!.designation.isNullOrEmpty()) {
            val designationField = findViewById<TextInputEditText>(R.id.designation_edittext)
            designationField.setText(selectedMember!!.designation)
        } else if(userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
            findViewById<TextInputLayout>(R.id.designation_input).visibility = View.GONE
            findViewById<View>(R.id.designation_line).visibility = View.GONE
        }

        if(!selectedMember!!.qualification.isNullOrEmpty()) {
            val qualificationField = findViewById<TextInputEditText>(R.id.qualification_edittext)
            qualificationField.setText(selectedMember!!.qualification)
        } else if(userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
            findViewById<TextInputLayout>(R.id.qualification_input).visibility = View.GONE
            findViewById<View>(R.id.qualification_line).visibility = View.GONE
        }

        if(!selectedMember!!.memberInfo.isNullOrEmpty()) {
            val profileInfo = findViewById<EditText>(R.id.profile_info_edittext)
            profileInfo.setText(selectedMember!!.memberInfo)
        } else if(userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
            findViewById<TextView>(R.id.about_heading).visibility = View.GONE
            findViewById<LinearLayout>(R.id.about_layout).visibility = View.GONE
        }

        // Only OWNER and ADMIN see the update button and get editable fields; every other role
        // gets disabled inputs.
        if(userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
            findViewById<TextView>(R.id.update).visibility = View.GONE
            findViewById<TextInputEditText>(R.id.designation_edittext).isEnabled = false
            findViewById<TextInputEditText>(R.id.qualification_edittext).isEnabled = false
            findViewById<EditText>(R.id.profile_info_edittext).isEnabled = false
            AppUtils.hideKeyboard(activity)
        } else {
            findViewById<TextView>(R.id.update).visibility = View.VISIBLE
            findViewById<TextInputEditText>(R.id.designation_edittext).isEnabled = true
            findViewById<TextInputEditText>(R.id.qualification_edittext).isEnabled = true
            findViewById<EditText>(R.id.profile_info_edittext).isEnabled = true
        }

        // The member is stored as a tag keyed by the view's own id, and the listener reads it back
        // from that tag.
        profileImageView.setTag(profileImageView.id, selectedMember)
        profileImageView.setOnClickListener { v ->
            val member = v.getTag(v.id) as Member
            val profileNode = member.memberNode
            // Only the USER node type reacts to the tap; any other type does nothing.
            when(profileNode.nodeType) {
                NodeTypeEnum.USER.value -> {
                    val senderId = PreferenceStore(activity).getUserId()
                    // The tapped member is compared with the stored user id to tell the viewer's
                    // own profile from someone else's.
                    if(senderId == profileNode.id) {
                        AppUtils.hideKeyboard(activity)
                        val intent =MenuActivity.createIntent(activity, MenuType.PROFILE).apply {
                            // CLEAR_TOP with SINGLE_TOP reuses an existing menu activity in the
                            // task instead of stacking a new one.
                            this.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        startActivity(intent)
                        AppUtils.animateLeftToRight(activity)
                    } else {
                        // Only id, node type, name, picture and status are copied into the new
                        // ProfileNode passed to the profile screen.
                        val item = ProfileNode().apply {
                            this.id = profileNode.id
                            this.nodeType = profileNode.nodeType
                            this.name = profileNode.name
                            this.profilePic = profileNode.profilePic
                            this.statusMessage = profileNode.statusMessage
                        }
                        startActivity(ProfileDetailActivity.createProfileIntent(activity, item))
                        AppUtils.animateLeftToRight(activity)
                    }
                }
            }
        }

        // Both views go through onClick, which dispatches on the view id.
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.update).setOnClickListener(this)
    }

    override fun onDestroy() {
        // Disposing before super stops pending requests from delivering results to this activity
        // after it is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, businessId: String?, itemId: String?, member: Member?, userRole: UserRoleEnum): Intent {
            return Intent(activity, FacultyDetailActivity::class.java).apply {
                this.putExtra("businessId", businessId)
                this.putExtra("memberDetail", member)
                this.putExtra("userRole", userRole)
                if(!itemId.isNullOrEmpty()) {
                    this.putExtra("itemId", itemId)
                }
            }
        }
    }
}
