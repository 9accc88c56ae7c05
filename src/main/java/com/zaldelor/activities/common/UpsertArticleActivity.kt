/*
 * Runs the screen for creating or editing an article for a profile: title, description, image,
 * publish date and skill chips, which are then saved through searchSchemaService. onCreate reads
 * the profile and an optional article from the intent extras that createIntent writes, then fills
 * the views. onClick handles every button; publish validates the fields, may upload a local image
 * first, and otherwise calls upsertArticle directly. previewState and descriptionMode track
 * whether one field is expanded by a long click, and hasUnsavedChanges decides whether leaving
 * asks for confirmation; onBackPressed checks both in that order. Every request runs on the io
 * scheduler, delivers on the main thread, and registers its observer in disposables, which
 * onDestroy disposes.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager

import app.callbacks2.CompletionCallback
import app.callbacks2.DismissCallback
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.listeners.ArticleDatePickerListener
import app.listeners.ArticleImageUploadListener
import app.listeners.ImagePickCallback
import app.listeners.UpsertArticleResultCallback
import app.util.AppUtils
import app.util.ArticleObserver
import app.util.GenericApis
import app.util.ImageUtils
import app.util.NewsImageUrlObserver
import app.util.ForwardingCompletableObserver
import app.util.SkillsListObserver

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.activities.Article
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.wefika.flowlayout.FlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class UpsertArticleActivity : BaseActivity(),View.OnClickListener, View.OnLongClickListener {


    /**
     * Created at the current time in onCreate before populateFields runs, so the edit path can
     * overwrite its millis. It supplies the date picker's initial date and is copied into
     * articlePublishDate when publishing.
     */
    var publishCalendar: Calendar? = null
    /**
     * 1 while showDescriptionEditor has one field expanded, 0 after setPreviewMode; onBackPressed
     * treats 1 as "collapse the field" rather than "leave".
     */
    var previewState = 0
    /**
     * Set only by setPreviewMode, so it holds the state of the last setPreviewMode call (false
     * until the first one); onBackPressed passes it back to setPreviewMode when collapsing.
     */
    private var descriptionMode = false
    /**
     * Set by each added chip and by collapsing a field that has text; cleared by a completed save
     * or a confirmed exit. While true, onBackPressed shows a confirm dialog instead of finishing.
     */
    private var hasUnsavedChanges = false
    private val activityContext: Activity = this
    /**
     * Created lazily by the first URL load or publish and re-shown afterwards; dismissed when a
     * save completes or fails and when the activity finishes.
     */
    var progressDialog: Dialog? = null
    /**
     * Built in onCreate; supplies appId, userId and userToken for every request body, plus the
     * searchSchemaService used for all calls.
     */
    private lateinit var genericApis: GenericApis
    /**
     * Every observer subscribed by this activity is added here; onDestroy disposes them all so
     * pending responses stop being delivered.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read from the "profileNode" extra; its id is the path argument for the upsert, the URL load
     * and the image upload.
     */
    private var profileEntity: ProfileNode? = null
    /**
     * Reset to true on each publish click and cleared by any failed check.
     */
    var publishValid = false
    /**
     * Starts as an empty Article so the new-article path in onCreate can fill in its source
     * fields; replaced by the "activityInfo" extra when editing, where the safe cast yields null
     * if the extra is not an Article.
     */
    var article: Article? = Article()
    /**
     * Kept in step with the chips: addSkillChip adds, a chip's remove icon removes, and showSkills
     * clears. As a HashSet, duplicate detection depends on Skill's equality.
     */
    private val selectedSkills = HashSet<Skill>()
    /**
     * When true, publishing first encodes and uploads the image at imageUri before the article is
     * saved.
     */
    var hasLocalImage = false
    /**
     * One LayoutParams instance is assigned to every chip, so the 5dp margins set once in onCreate
     * apply to all chips.
     */
    private val skillChipParams = FlowLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    var imageUri: Uri? = null
    /**
     * Built in onCreate with a 1:1 aspect ratio, opened by changeButton, and given every
     * onActivityResult call.
     */
    private lateinit var imageSliderDialog: ImageSliderDialog

    /**
     * Stamps appId, userId and userToken onto the article, then sends it with the profile id. On
     * completion it dismisses the progress dialog, clears hasUnsavedChanges, sets RESULT_OK and
     * calls onBackPressed, which then finishes unless a field is expanded. Requires article,
     * profileEntity and genericApis.appId to be non-null; the !! operators throw otherwise. The
     * return value is always true.
     */
    fun upsertArticle(): Boolean {
        val articleToSave = article!!
        val profileId = profileEntity!!.id
        val callback = object : CompletionCallback {

            // Only the dialog is dismissed on failure, so the article and flags stay as they were
            // and the user can publish again.
            override fun onError(e: Throwable) {
                e.message

                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }

            override fun onComplete() {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
                hasUnsavedChanges = false
                setResult(Activity.RESULT_OK)
                onBackPressed()
            }


        }
        articleToSave.appId = genericApis.appId!!
        articleToSave.userId = genericApis.userId
        articleToSave.userToken = genericApis.userToken
        // The observer forwards completion or error to the callback. Observing on the main thread
        // lets the callback dismiss dialogs and finish the activity.
        val observer = ForwardingCompletableObserver(genericApis, callback)
        genericApis.searchSchemaService.upsertArticle(profileId, articleToSave)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        // register the subscription
        disposables.add(observer)
        return true
    }

    /**
     * Expands one field to full height: true expands the description, false expands the title. The
     * other field, the preview, the publish controls, the URL card and the suggest button are
     * hidden, and only the matching Done button is shown. Sets previewState to 1 so that back or
     * Done returns to the normal layout through setPreviewMode.
     */
    private fun showDescriptionEditor(state: Boolean) {
        TransitionManager.beginDelayedTransition(
            findViewById<LinearLayout>(R.id.rootContainer) as ViewGroup,
            Fade(2)
        )
        if (state) {
            findViewById<LinearLayout>(R.id.articleTitle).visibility = View.GONE
            findViewById<TextView>(R.id.articleTitleHeading).visibility = View.GONE
            findViewById<EditText>(R.id.articleTitleEditText).visibility = View.GONE
            findViewById<LinearLayout>(R.id.articleDescription).visibility = View.VISIBLE
            findViewById<TextView>(R.id.articleDescriptionHeading).visibility = View.VISIBLE
            findViewById<EditText>(R.id.articleDescriptionEditText).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.articleDescription).let { setWrapHeight(it, false) }
            findViewById<EditText>(R.id.articleDescriptionEditText).let { setWrapHeight(it, false) }
            findViewById<TextView>(R.id.titleDone).visibility = View.GONE
            findViewById<TextView>(R.id.descriptionDone).visibility = View.VISIBLE
            findViewById<EditText>(R.id.articleDescriptionEditText).setOnTouchListener(null)
            // Places the cursor after the existing text so editing resumes at the end.
            findViewById<EditText>(R.id.articleDescriptionEditText).setSelection(
                findViewById<EditText>(
                    R.id.articleDescriptionEditText
                ).text.length
            )
        } else {
            findViewById<LinearLayout>(R.id.articleTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.articleTitleHeading).visibility = View.VISIBLE
            findViewById<EditText>(R.id.articleTitleEditText).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.articleDescription).visibility = View.GONE
            findViewById<TextView>(R.id.articleDescriptionHeading).visibility = View.GONE
            findViewById<EditText>(R.id.articleDescriptionEditText).visibility = View.GONE
            findViewById<LinearLayout>(R.id.articleTitle).let { setWrapHeight(it, false) }
            findViewById<EditText>(R.id.articleTitleEditText).let { setWrapHeight(it, false) }
            findViewById<TextView>(R.id.titleDone).visibility = View.VISIBLE
            findViewById<TextView>(R.id.descriptionDone).visibility = View.GONE
            findViewById<EditText>(R.id.articleTitleEditText).setOnTouchListener(null)
            findViewById<EditText>(R.id.articleTitleEditText).setSelection(
                findViewById<EditText>(
                    R.id.articleTitleEditText
                ).text.length
            )
        }
        previewState = 1
        findViewById<TextView>(R.id.preview).visibility = View.GONE
        findViewById<TextView>(R.id.publish).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.previewParent).visibility = View.GONE
        findViewById<TextView>(R.id.publishHeading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.publishLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.publishLayout).visibility = View.GONE
        findViewById<CardView>(R.id.loadFromURLCard).visibility = View.GONE
        findViewById<TextView>(R.id.suggestSkill).visibility = View.GONE
    }

    /**
     * Reverses showDescriptionEditor. state chooses which field (true for description, false for
     * title) goes back to wrap_content height, and that field marks the article as changed if it
     * holds text. It then hides the keyboard and both Done buttons and shows every field and
     * publish control. Unlike onCreate, it shows the suggest button even when the description is
     * empty.
     */
    private fun setPreviewMode(state: Boolean) {
        descriptionMode = state
        TransitionManager.beginDelayedTransition(
            findViewById<LinearLayout>(R.id.rootContainer) as ViewGroup,
            Fade(1)
        )
        if (state) {
            setWrapHeight(findViewById<LinearLayout>(R.id.articleDescription), true)
            setWrapHeight(findViewById<EditText>(R.id.articleDescriptionEditText), true)
            // Only a non-empty field sets the flag; an emptied field leaves hasUnsavedChanges as
            // it was.
            if (findViewById<EditText>(R.id.articleDescriptionEditText).text.length > 0)
                hasUnsavedChanges = true
        } else {
            setWrapHeight(findViewById<LinearLayout>(R.id.articleTitle), true)
            setWrapHeight(findViewById<EditText>(R.id.articleTitleEditText), true)
            if (findViewById<EditText>(R.id.articleTitleEditText).text.length > 0)
                hasUnsavedChanges = true
        }
        previewState = 0
        AppUtils.hideKeyboard(activityContext)
        findViewById<TextView>(R.id.descriptionDone).visibility = View.GONE
        findViewById<TextView>(R.id.titleDone).visibility = View.GONE
        findViewById<TextView>(R.id.preview).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.previewParent).visibility = View.VISIBLE
        findViewById<TextView>(R.id.publishHeading).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.publishLayout).visibility = View.VISIBLE
        findViewById<CardView>(R.id.loadFromURLCard).visibility = View.VISIBLE
        findViewById<TextView>(R.id.suggestSkill).visibility = View.VISIBLE
        findViewById<TextView>(R.id.publish).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.articleDescription).visibility = View.VISIBLE
        findViewById<TextView>(R.id.articleDescriptionHeading).visibility = View.VISIBLE
        findViewById<EditText>(R.id.articleDescriptionEditText).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.articleTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.articleTitleHeading).visibility = View.VISIBLE
        findViewById<EditText>(R.id.articleTitleEditText).visibility = View.VISIBLE
    }

    /**
     * Width is always MATCH_PARENT. state true gives WRAP_CONTENT height (normal layout) and false
     * gives MATCH_PARENT (expanded editor). Assigning layoutParams back to the view is what makes
     * the change take effect.
     */
    private fun setWrapHeight(view: View, state: Boolean) {
        val layoutParams = view.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (state)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        else
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    /**
     * Called only from onCreate when editing. It copies the title, description, image, publish
     * date and skills of the article into the views, and shows the gallery placeholder when
     * articleImage is null or empty.
     */
    fun populateFields() {
        findViewById<EditText>(R.id.articleTitleEditText).setText(article?.articleTitle)
        findViewById<EditText>(R.id.articleDescriptionEditText).setText(article?.articleDescription)
        if (article?.articleImage.isNullOrEmpty())
            findViewById<DynamicImageView>(R.id.previewImage).setImageDrawable(
                ContextCompat.getDrawable(
                    activityContext,
                    R.drawable.gc_placeholder_gallery
                )
            )
        else
            AppUtils.loadImageWithOptions(
                activityContext,
                findViewById<DynamicImageView>(R.id.previewImage),
                (article?.articleImage),
                EntityTypeEnum.DEFAULT,
                true
            )

        // publishCalendar is already set by onCreate, so this branch always runs, and
        // articlePublishDate must be non-null or the !! throws.
        if(publishCalendar!=null)
            publishCalendar!!.timeInMillis = article?.articlePublishDate!!
        // DATE_FORMAT gives a two-digit day, an abbreviated month and a four-digit year; the
        // publish check only tests that this text is non-empty.
        findViewById<TextView>(R.id.publishTextview).text =
            DATE_FORMAT.format(publishCalendar?.time!!)

        findViewById<TextView>(R.id.publishTextview).setTextSize(
            TypedValue.COMPLEX_UNIT_SP, 16F
        )
        // showSkills adds each skill through addSkillChip, which sets hasUnsavedChanges, so an
        // edited article with at least one skill already counts as changed after loading.
        showSkills(article?.articleSkills!!)

    }

    /**
     * Replaces every chip with the given skills. selectedSkills is cleared and refilled to
     * match. An empty collection shows a single placeholder TextView instead of chips.
     */
    fun showSkills(skills: Collection<Skill>) {
        findViewById<LinearLayout>(R.id.suggestSkillLayout).visibility = View.VISIBLE
        findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).removeAllViews()
        selectedSkills.clear()
        if (skills.isNotEmpty()) {
            for (skill in skills) {
                addSkillChip(skill)
            }
        } else {
            val textview = TextView(activityContext)
            textview.id = findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).id + 1
            textview.text = getString(R.string.no_suggest_skill_placeholder)
            textview.setTextColor(ContextCompat.getColor(activityContext, R.color.heading_color))
            findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).addView(textview)
        }
    }

    companion object {

        /**
         * A single shared formatter; Locale.US keeps the English month abbreviations whatever the
         * device locale is.
         */
        val DATE_FORMAT = SimpleDateFormat("dd MMM yyyy", Locale.US)


        private val TAG = UpsertArticleActivity::class.java.simpleName

        /**
         * Each extra is written only when its argument is non-null. onCreate needs "profileNode"
         * and closes the screen without it; "activityInfo" switches to edit mode and also makes
         * onBackPressed return the article. The keys must match the ones read in onCreate and
         * onBackPressed.
         */
        @JvmStatic
        fun createIntent(
            context: Activity,
            profileNode: ProfileNode?,
            article: Article?
        ): Intent {
            val intent = Intent(context, UpsertArticleActivity::class.java)
            if (profileNode != null)
                intent.putExtra("profileNode", profileNode)
            if (article != null)
                intent.putExtra("activityInfo", article)
            return intent
        }
    }


    /**
     * Inflates one chip. The throwaway LinearLayout parent only resolves the inflated layout's
     * params (attachToRoot is false), and they are then replaced by the shared skillChipParams.
     * The skill is added to selectedSkills, and it is stored as the remove icon's tag so the click
     * handler knows what to drop.
     */
    private fun addSkillChip(skill: Skill) {
        hasUnsavedChanges = true
        val layout = LayoutInflater.from(activityContext).inflate(
            R.layout.article_skill_inflater,
            LinearLayout(
                activityContext
            ), false
        )
        layout.layoutParams = skillChipParams
        layout.findViewById<TextView>(R.id.skill_name).text = skill.skillName
        selectedSkills.add(skill)
        val imageView = layout.findViewById<ImageView>(R.id.action_button_icon)
        imageView.tag = skill
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                val skillToRemove: Skill = p0.tag as Skill
                // Expects the icon's parent to be a LinearLayout whose parent is the CardView
                // added to the flow layout; a different chip layout would make these casts throw.
                val layout = p0.parent as LinearLayout
                val linearLayout = layout.parent as CardView
                findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).removeView(linearLayout)
                selectedSkills.remove(skillToRemove)
            }
        })
        findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).addView(layout)
        // Posting waits until the new chip has been laid out before scrolling. scrollTo uses the
        // ScrollView's own bottom coordinate.
        findViewById<ScrollView>(R.id.scroll).post(object : Runnable {
            override fun run() {
                findViewById<ScrollView>(R.id.scroll)
                    .scrollTo(0, findViewById<ScrollView>(R.id.scroll).bottom)
            }
        })
    }

    /**
     * Every result goes to imageSliderDialog first, so its image picks are handled there. Request
     * code 200 is the skill picker opened by moreSkill, which returns a Set of Skill under
     * "selectedSkills".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSliderDialog.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 200 && data.hasExtra(
                "selectedSkills"
            )
        ) {
            val skills = data.getSerializableExtra("selectedSkills") as Set<Skill>
            skills.toString()
            // An empty selection means the flow layout may hold the placeholder TextView from
            // showSkills, so it is removed before chips are added. For example, selection {} plus
            // returned {A,B} removes the placeholder and adds two chips; selection {A} plus {A,B}
            // adds only B.
            val flag = selectedSkills.isEmpty()
            if (flag && skills.isNotEmpty()) {
                findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).removeAllViews()
            }
            if (skills.isNotEmpty()) {
                for (skill in skills) {
                    if (!selectedSkills.contains(skill)) {
                        addSkillChip(skill)
                    }
                }
            }
        }
    }

     /**
      * Three cases, in order. An expanded field is only collapsed. Unsaved changes open a confirm
      * dialog whose onSecondary clears the flag and calls this method again, which then reaches
      * the last case. Otherwise the dialog is dismissed, the result is set, and the activity
      * finishes with an animation.
      */
     override fun onBackPressed() {
        if (previewState == 1) {
            setPreviewMode(descriptionMode)
        } else if (hasUnsavedChanges) {
            AppUtils.showConfirmDialog(
                activityContext,
                "Do you want to exit from creating Article",
                "Exit",
                object : ViewCallback {
                    // onPrimary does nothing here, so the screen and its changes stay.
                    override fun onPrimary(view: View) {
                    }

                    override fun onSecondary(view: View) {
                        if (progressDialog != null) {
                            progressDialog!!.dismiss()
                        }
                        hasUnsavedChanges = false
                        onBackPressed()
                    }
                })
        } else {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
            // This is the launching intent; the local val below shadows it. In edit mode the
            // returned extra is the same article object that publish updates, and it is returned
            // even on a plain back.
            if (intent.hasExtra("activityInfo")) {
                val intent = Intent()
                intent.putExtra("activityInfo", article)
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_OK)
            }
            AppUtils.animateRightToLeft(activityContext)
            super.onBackPressed()
            AppUtils.hideKeyboard(activityContext)
        }
    }

    /**
     * Each click first goes through AppUtils.disableTemporarily on the clicked view, then the
     * handler branches on the view id; an id with no branch does nothing further.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        val viewID = v.id
        if (viewID == R.id.backButton) {
            onBackPressed()
        } else if (viewID == R.id.changeButton) {
            imageSliderDialog.showAdminGallery(ArrayList(), ImagePickCallback(this))
        } else if (viewID == R.id.loadUrlButton) {

            // Empty or blank input only sets an error on the field and sends no request.
            if (findViewById<EditText>(R.id.loadUrlEdittext).text.isEmpty() || findViewById<EditText>(
                    R.id.loadUrlEdittext
                ).text.isBlank()
            ) {
                findViewById<EditText>(R.id.loadUrlEdittext).error = "Invalid URL"
            } else {


                val newsProfileId = profileEntity?.id
                val newsUrl = findViewById<EditText>(R.id.loadUrlEdittext).text.toString()
                if (progressDialog == null) {
                    progressDialog =
                        AppUtils.showProgressDialog(activityContext, DismissCallback { })
                } else {
                    progressDialog?.show()
                }
                // profileEntity must be set here; the !! throws if it is null.
                val profileId = newsProfileId!!
                val callback = UpsertArticleResultCallback(this)
                val requestObject = JSONObject()
                try {
                    requestObject.put("userId", genericApis.userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("appId", genericApis.appId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val observer = ArticleObserver(genericApis, callback)
                // The page URL is URL-encoded as UTF-8 and passed next to the profile id, while
                // the JSON body carries only credentials. The result goes to
                // UpsertArticleResultCallback with this activity. A JSONException from put is only
                // printed, so the request is still sent.
                genericApis.searchSchemaService.generateArticleInfo(
                    profileId,
                    URLEncoder.encode(newsUrl, "utf-8"),
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                // register the subscription
                disposables.add(observer)
            }
        } else if (viewID == R.id.publish) {
            // Checks run in order: title, description, date text, then at least one selected
            // skill. The description and date checks run only if the earlier checks passed;
            // the skill check always runs. Each failure sets publishValid to false.
            publishValid = true
            if (findViewById<EditText>(R.id.articleTitleEditText).text.toString().isEmpty()) {
                findViewById<EditText>(R.id.articleTitleEditText).error = "Cant Publish Empty"
                publishValid = false
            }
            if (publishValid) {
                if (findViewById<EditText>(R.id.articleDescriptionEditText).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.articleDescriptionEditText).error =
                        "Cant Publish Empty Article"
                    publishValid = false
                }
            }
            if (publishValid) {
                if (findViewById<TextView>(R.id.publishTextview).text.toString().isEmpty()) {
                    AppUtils.showToast(activityContext, "Publish Date cannot be empty")
                    publishValid = false
                }
            }
            if (selectedSkills.isEmpty()) {
                publishValid = false
                AppUtils.showToast(activityContext, "Add a skill before publishing")
            }
            // After all checks pass, the title, description, skill ids and publish millis are
            // copied into the article. Skill ids go into a HashSet, so two skills with the same id
            // count once.
            if (publishValid) {
                if (article != null)
                    article!!.articleTitle = findViewById<EditText>(R.id.articleTitleEditText).text.toString()
                if (article != null)
                    article!!.articleDescription = findViewById<EditText>(R.id.articleDescriptionEditText).text.toString()
                val skillsID = HashSet<String>()
                for (skill in selectedSkills) {
                    skillsID.add(skill.skillId)
                }
                if (article != null)
                    article!!.articleSkillIds = skillsID
                if (article != null)
                    article!!.articlePublishDate = publishCalendar!!.timeInMillis
                if (progressDialog == null) {
                    progressDialog =
                        AppUtils.showProgressDialog(activityContext, DismissCallback { })
                } else {
                    progressDialog?.show()
                }
                // With a local image, the image at imageUri is base64-encoded and uploaded first.
                // The reply goes to ArticleImageUploadListener, which receives this activity;
                // upsertArticle is not called on this branch. Without a local image the article is
                // saved at once.
                if (hasLocalImage) {
                    val base64 = ImageUtils().encodeImage(
                        activityContext.contentResolver,
                        imageUri.toString()
                    )
                    val profileId = profileEntity!!.id
                    val callback = ArticleImageUploadListener(this)
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("base64EncodedImageString", base64)
                        requestObject.put("imageType", ImageType.PROFILE.value)
                        requestObject.put("fileType", FileType.WEBP)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val observer = NewsImageUrlObserver(genericApis, callback)
                    genericApis.searchSchemaService.getNewsImageURL(
                        profileId,
                        requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                    // register the subscription
                    disposables.add(observer)
                } else {
                    upsertArticle()
                }
            }
        } else if (viewID == R.id.descriptionDone) {
            // descriptionDone and titleDone collapse the expanded field through setPreviewMode,
            // like back does.
            setPreviewMode(true)
        } else if (viewID == R.id.titleDone) {
            setPreviewMode(false)
        } else if (viewID == R.id.publishIcon) {
            // The picker starts on publishCalendar's date and receives ArticleDatePickerListener
            // with the publish TextView. The maximum is seven days from the moment of the click
            // and no minimum is set, so past dates remain selectable.
            val listener = ArticleDatePickerListener(this, findViewById<TextView>(R.id.publishTextview))
            val datePickerDialog = DatePickerDialog(activityContext,
                AlertDialog.THEME_HOLO_LIGHT, listener, publishCalendar!!.get(
                    Calendar.YEAR
                ), publishCalendar!!.get(Calendar.MONTH), publishCalendar!!.get(
                    Calendar.DAY_OF_MONTH
                )
            )
            val maxDate: Calendar = Calendar.getInstance()
            maxDate.add(Calendar.DATE, 7)
            datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
            datePickerDialog.show()
        } else if (viewID == R.id.suggestSkill) {
            // Suggestions need a non-empty description. The description text is sent as "article"
            // with the credentials.
            if (findViewById<EditText>(R.id.articleDescriptionEditText).text.isEmpty()) {
                AppUtils.showToast(activityContext, "Cant suggest with empty description")
            } else {
                val description = findViewById<EditText>(R.id.articleDescriptionEditText).text.toString()
                val callback = object : ResultCallback {

                    override fun onSuccess(t: Any) {
                        t.toString()
                        // A successful reply replaces every chip and the whole selection with the
                        // suggested skills; skills must be non-null or the !! throws. Errors leave
                        // the chips unchanged.
                        showSkills((t as GetSkillsListResponse).skills!!)
                    }

                    override fun onError(e: Throwable) {
                        e.message
                    }
                }
                val requestObject = JSONObject()
                try {
                    requestObject.put("appId", genericApis.appId)
                    requestObject.put("userId", genericApis.userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("article", description)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val observer = SkillsListObserver(genericApis, callback)
                genericApis.searchSchemaService.suggestArticleSkills(
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                // register the subscription
                disposables.add(observer)
            }
        } else if (viewID == R.id.moreSkill) {
            // Opens the multi-select skill picker with request code 200, the code onActivityResult
            // checks.
            startActivityForResult(
                FilterSelectorsActivity.createMultiSelectIntent(
                    activityContext, null, true,
                    null
                ), 200
            )
            AppUtils.animateLeftToRight(activityContext)
        }
    }

    /**
     * setContentView must run before any findViewById. publishCalendar, genericApis and
     * imageSliderDialog are created before the profile check, so onBackPressed and
     * onActivityResult can use them even when the extra is missing. In that case onBackPressed
     * finishes at once (no field expanded, no unsaved changes), and the listeners and chip margins
     * are never set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Create Article", null)
        setContentView(R.layout.activity_create_article)
        publishCalendar = Calendar.getInstance()
        genericApis = GenericApis(activityContext)
        imageSliderDialog = ImageSliderDialog(
            activityContext,
            null,
            null,
            null
        )
        imageSliderDialog.setAspectRatio(1, 1)
        if (intent.hasExtra("profileNode")) {
            // The safe cast yields null if the extra is not a ProfileNode; the new-article branch
            // below then dereferences it with !!.
            profileEntity = intent.getSerializableExtra("profileNode") as? ProfileNode
        } else {
            AppUtils.showToast(activityContext, "Invalid Request")
            onBackPressed()
            return
        }
        if (intent.hasExtra("activityInfo")) {
            article = intent.getSerializableExtra("activityInfo") as? Article
            populateFields()
        } else {
            // A new article gets an empty id and takes its source icon, name and id from the
            // profile.
            article!!.articleId = ""
            article!!.articleSourceIcon = profileEntity!!.profilePic
            article!!.articleSource = profileEntity!!.name
            article!!.articleSourceId = profileEntity!!.id
        }
        // Chip margins are 5dp on each side, converted to pixels for the current screen density.
        skillChipParams.setMargins(
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext)
        )
        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener(this)
        findViewById<TextView>(R.id.publish).setOnClickListener(this)
        findViewById<TextView>(R.id.loadUrlButton).setOnClickListener(this)
        findViewById<DynamicImageView>(R.id.previewImage).setOnClickListener(this)
        findViewById<TextView>(R.id.changeButton).setOnClickListener(this)
        findViewById<TextView>(R.id.suggestSkill).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.moreSkill).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.publishIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.descriptionDone).setOnClickListener(this)
        findViewById<TextView>(R.id.titleDone).setOnClickListener(this)
        // Long-clicking either text field or its container is handled by onLongClick, which
        // expands that field.
        findViewById<EditText>(R.id.articleTitleEditText).setOnLongClickListener(this)
        findViewById<EditText>(R.id.articleTitleEditText).performClick()
        findViewById<EditText>(R.id.articleDescriptionEditText).setOnLongClickListener(this)
        findViewById<EditText>(R.id.articleDescriptionEditText).performClick()
        findViewById<LinearLayout>(R.id.articleTitle).setOnLongClickListener(this)
        findViewById<LinearLayout>(R.id.articleTitle).performClick()
        findViewById<LinearLayout>(R.id.articleDescription).setOnLongClickListener(this)
        findViewById<LinearLayout>(R.id.articleDescription).performClick()
        // The suggest button starts visible only when the description has text, which in edit mode
        // comes from populateFields.
        if (findViewById<EditText>(R.id.articleDescriptionEditText).text.length > 0) {
            findViewById<TextView>(R.id.suggestSkill).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.suggestSkill).visibility = View.GONE
        }
        recordLoadTime()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops the pending requests from calling back into this
        // activity's views.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The description field or its container expands the description, and the title field or its
     * container expands the title. The keyboard is hidden first. Returning true consumes the long
     * click for these four views; any other view returns false.
     */
    override fun onLongClick(p0: View): Boolean {
        AppUtils.disableTemporarily(p0)
        val pid = p0.id
        if (pid == R.id.articleDescriptionEditText || pid == R.id.articleDescription) {
            AppUtils.hideKeyboard(activityContext)
            showDescriptionEditor(true)
            return true
        } else if (pid == R.id.articleTitleEditText || pid == R.id.articleTitle) {
            AppUtils.hideKeyboard(activityContext)
            showDescriptionEditor(false)
            return true
        }
        return false
    }
}
