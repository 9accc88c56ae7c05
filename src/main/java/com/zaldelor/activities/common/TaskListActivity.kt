/*
 * Shows the signed-in user's outstanding profile tasks as tappable rows and sends the user to the
 * matching edit screen for each one. fetchTaskStatus asks GenericApis for a UserProgressStatus.
 * populateTasks rebuilds the row container from that status's task list, and the pending contact,
 * education, profession and skill tasks are then recorded in the local Realm task record for the
 * user id from PreferenceStore. A row tap starts an edit screen with request code 111, and a
 * successful return from it sets isUpdated and fetches again. onBackPressed hands isUpdated back
 * to the caller in the "IS_UPDATED" extra.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks2.DismissCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.UserTask
import com.zaldelor.enumeration.UserTask.*
import com.zaldelor.model.realmobj.RealmLocalTaskList
import com.zaldelor.model.response.UserProgressStatus
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

class TaskListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var genericApis: GenericApis
    /**
     * Assigned in onCreate and attached to each row by populateTasks; it reads the UserTask stored
     * in the row's tag.
     */
    private var itemClickListener : View.OnClickListener? = null

    /**
     * Created on the first successful activity result and reused after that; a fetch dismisses it
     * whether it succeeds or fails.
     */
    private var progressDialog :Dialog?= null
    /**
     * Set once an edit screen started with request code 111 returns RESULT_OK, and never reset
     * while the activity lives.
     */
    private var isUpdated :Boolean = false
    private val thisActivity: TaskListActivity = this
    /**
     * Holds every fetch subscription so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Passed to the progress dialog so dismissing it triggers no further action.
        private object NoOpDismissListener : DismissCallback {
            override fun onDismiss() {}
        }

        @JvmStatic
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, TaskListActivity::class.java)
        }

        @SuppressLint("SetTextI18n")
        private fun TaskListActivity.populateTasks(status: UserProgressStatus) {
            findViewById<LinearLayout>(R.id.container).removeAllViews()
            for (task in status.userTaskList) {
                val item = View.inflate(thisActivity, R.layout.home_row_item, null)
                val image = item.findViewById<ImageView>(R.id.image)
                // Rows on this screen show text only.
                image.visibility = View.GONE
                val txtHeading = item.findViewById<TextView>(R.id.heading)
                val txtDescription = item.findViewById<TextView>(R.id.description)
                // The click listener reads this tag back to choose the edit screen.
                item.tag = task
                var isValid = true
                when (task) {
                    PROFILE_NAME -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Profile Name", txtDescription, "description", "How do you want everyone to mention you?")
                    PROFILE_PIC -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Profile Picture", txtDescription, "description", "Set your first impression!!!")
                    PROFILE_INFO -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Profile Info", txtDescription, "description", "Let everyone know, what's on your mind...")
                    USER_MOBILE -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Contact Information", txtDescription, "description", "Stay updated, let opportunity knock your door")
                    USER_EMAIL -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Email", txtDescription, "description", "Stay updated, let opportunity knock your door")
                    USER_EDUCATION -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Educational Details", txtDescription, "description", "A strong academics get you higher career opportunity")
                    USER_GENDER -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Gender Info", txtDescription, "description", "Help us personalise your experience")
                    USER_DOB -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Date of Birth", txtDescription, "description", "Help us assist you with appropriate opportunities")
                    USER_PROFESSION -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update Professional Details", txtDescription, "description", "Let everyone know what are you good at?")
                    USER_SKILL -> AppHelpers.setTwoTexts(txtHeading, "heading", "Update your Skills", txtDescription, "description", "Get access to skill-based articles, news, educational courses, job opportunities, etc.")
                    else -> isValid = false
                }
                if (isValid) {
                    item.setOnClickListener(itemClickListener)
                    findViewById<LinearLayout>(R.id.container).addView(item)
                }
            }
        }
    }

    fun fetchTaskStatus() {
        // The returned disposable is tracked so onDestroy can dispose it.
        val disposable = genericApis.getUserProgressStatus(object : ResultCallback {
            override fun onError(e: Throwable) {
                // Dismissing here keeps the spinner from staying up after a failed request.
                progressDialog?.dismiss()
                AppUtils.showToast(thisActivity, "Could not load tasks")
            }

            override fun onSuccess(result: Any) {
                // The cast throws ClassCastException if the API hands back any other type.
                val progressStatus = result as UserProgressStatus
                populateTasks(progressStatus)
                progressDialog?.dismiss()

                // Default Realm instance opened for this update and closed at the end of the
                // callback.
                val realm = Realm.getDefaultInstance()
                val query = AppHelpers.queryWithRealm(realm, realm, RealmLocalTaskList::class.java)
                query.equalTo("userId", PreferenceStore(thisActivity).userId)
                var realmLocalTaskList = query.findFirst()
                // There is no stored record for this user yet, so a new one keyed by the current
                // user id is started.
                if (realmLocalTaskList == null) {
                    realmLocalTaskList = RealmLocalTaskList(PreferenceStore(
                            thisActivity).userId)
                }else{
                    // Builds a fresh instance from the stored record before changing it.
                    realmLocalTaskList = RealmLocalTaskList(realmLocalTaskList)
                }
                // Each listed pending task clears its flag. Flags are only ever set to false here,
                // so a task absent from the list keeps its stored value. Name, picture, info,
                // gender and date-of-birth tasks are not mirrored locally.
                for (task in progressStatus.userTaskList) {
                    when (task) {
                        USER_MOBILE -> realmLocalTaskList.setHasMobile(false)
                        USER_EMAIL -> realmLocalTaskList.setHasEmail(false)
                        USER_EDUCATION -> realmLocalTaskList.setHasEducationInfo(false)
                        USER_PROFESSION -> realmLocalTaskList.setHasProfessionInfo(false)
                        USER_SKILL -> realmLocalTaskList.setHasExpertise(false)
                        else -> {}
                    }
                }
                // insertOrUpdate replaces any stored record that has the same key.
                realm.executeTransaction(object : Realm.Transaction {
                    override fun execute(transactionRealm: Realm) {
                        realm.insertOrUpdate(realmLocalTaskList)
                    }
                })
                realm.close()
            }
        })
        disposables.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful return shows the progress dialog, creating it the first time and
        // reshowing it afterwards.
        if (resultCode == Activity.RESULT_OK) {
            if (progressDialog == null) {
                progressDialog = AppUtils.showProgressDialog(thisActivity, NoOpDismissListener)
            } else (progressDialog as Dialog).show()
            // 111 is the request code that every row click uses.
            if (requestCode == 111) {
                // Reports RESULT_OK now; onBackPressed later replaces this with a result that
                // carries the IS_UPDATED extra.
                setResult(Activity.RESULT_OK)
                isUpdated = true
                fetchTaskStatus()
            }
        }
    }

    override fun onBackPressed() {
        val data = Intent()
        // Always sent with RESULT_OK, so the caller relies on this flag to know whether an edit
        // screen returned successfully.
        data.putExtra("IS_UPDATED", isUpdated)
        setResult(Activity.RESULT_OK, data)
        AppUtils.hideKeyboard(thisActivity)
        super.onBackPressed()
        // Runs after super so the transition applies as this screen leaves.
        AppUtils.animateRightToLeft(thisActivity)
    }

    override fun onDestroy() {
        // Disposes every subscription still held from fetchTaskStatus before the activity is torn
        // down.
        disposables.clear()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // The toolbar back icon goes through the same path as the system back button, so
                // it also returns the IS_UPDATED result.
                R.id.back -> {
                    onBackPressed()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Task List",null)
        setContentView(R.layout.activity_task_list)

        genericApis = GenericApis(this)
        fetchTaskStatus()

        val toolbar = findViewById<View>(R.id.toolbarTask)
        val txtHeading = toolbar.findViewById<TextView>(R.id.heading)
        txtHeading.text = "Things to do"

        val ivBack= findViewById<View>(R.id.toolbarTask).findViewById<AppCompatImageView>(R.id.back)
        ivBack.setOnClickListener(this)

        // Maps each task to its edit screen. Name, picture, info, gender and date of birth open
        // EditProfileActivityNew with false, while mobile and email open it with true. Education,
        // profession and skill open ProfileDetailActivity. Every launch uses request code 111 so
        // that onActivityResult refetches.
        itemClickListener = View.OnClickListener { v ->
            when (v.tag as UserTask) {
                PROFILE_NAME,
                PROFILE_PIC,
                PROFILE_INFO,
                USER_GENDER,
                USER_DOB -> {
                    val intent = EditProfileActivityNew.createIntent(thisActivity, false)
                    startActivityForResult(intent,111)
                }
                USER_MOBILE,
                USER_EMAIL -> {
                    val intent = EditProfileActivityNew.createIntent(thisActivity, true)
                    startActivityForResult(intent,111)
                }
                USER_EDUCATION,
                USER_PROFESSION,
                USER_SKILL -> {
                    val intent = ProfileDetailActivity.createProfileIntent(thisActivity, null)
                    startActivityForResult(intent,111)
                    // Only the ProfileDetailActivity launch plays this slide animation.
                    AppUtils.animateLeftToRight(thisActivity)
                }
                else -> {}
            }
        }

        recordLoadTime()
    }

}
