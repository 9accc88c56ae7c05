/*
 * Shows one prospect (a lead) passed in through the intent, lets a business claim it for credits
 * and, once it is claimed, contact it by phone, email or chat. onCreate sets the row headings and
 * click listeners, then bindProspect copies the prospect's fields into the layout. bindProspect
 * runs again after every claim response, so the screen follows the server's copy. The prospect
 * object is shared state: the claim response replaces it, the chat screen's result writes its
 * chatId, and fee formatting may rewrite its fee bounds. The current prospect goes back to the
 * caller under "PROSPECT" on back press and after a successful claim.
 */
package com.zaldelor.activities.business.application

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.ProspectObserver

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.CreditsnBusinessActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.Prospect
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.FontFitTextView
import com.wefika.flowlayout.FlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class BusinessProspectDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Kept so that code inside the anonymous callback and dialog objects below can reach the
     * activity, where this would mean the anonymous object itself.
     */
    private var activityContext: BusinessProspectDetailActivity = this

    /**
     * Created in onCreate. The claim request reads userId, userToken and appId from it and uses
     * its businessApiService, so it must be set before any claim tap is handled.
     */
    private lateinit var genericApis: GenericApis

    /**
     * Read from the "PROSPECT" extra and replaced whole by the claim response. It is returned to
     * the caller, so edits made to it here reach whoever opened this screen.
     */
    private var prospect: Prospect? = null
    /**
     * USER node built from the prospect in bindProspect. The chat action passes it as the other
     * party and needs it to be non-null.
     */
    private var prospectNode: ProfileNode? = null
    /**
     * Optional business from the "profileEntity" extra. Without it a claim tap does nothing and
     * the chat screen receives null.
     */
    private var businessEntity: ProfileNode? = null

    /**
     * Holds the claim request's observer so onDestroy can dispose it and no response is delivered
     * after the activity is gone.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Rebuilds every field of the screen from prospect, so it can be called again whenever
     * prospect changes. It needs prospect to be non-null, because the !! accesses throw otherwise.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    private fun bindProspect() {

        // A new node is made on each call, so after a claim the chat action uses the refreshed id,
        // name and picture.
        prospectNode = ProfileNode()
        prospectNode?.nodeType = NodeTypeEnum.USER.value
        prospectNode?.id = prospect!!.prospectId
        prospectNode?.name = prospect!!.prospectName
        prospectNode?.profilePic = prospect!!.prospectPic
        prospectNode?.statusMessage = ""
        // Both timestamps are taken as epoch milliseconds and formatted with the shared dateFormat
        // as day, short month name and four-digit year, followed by a trailing space.
        findViewById<View>(R.id.updateDateInclude).findViewById<TextView>(R.id.value).text =
            StringBuilder()
                .append(dateFormat.format(Date(prospect!!.prospectDateTime)))
                .append(' ')
                .toString()
        findViewById<View>(R.id.validDateInclude).findViewById<TextView>(R.id.value).text =
            StringBuilder()
                .append(dateFormat.format(Date(prospect!!.activeBefore)))
                .append(' ')
                .toString()
        findViewById<FontFitTextView>(R.id.entity_name).text = prospect?.prospectName
        findViewById<FontFitTextView>(R.id.entity_location).visibility = View.GONE

        // Claimed prospects show their real picture, hide the claim button and open their profile
        // on a logo tap. Unclaimed ones get the default PROFESSION image and no logo action.
        if (prospect!!.claimed) {
            AppUtils.loadImageWithOptions(activityContext,
                findViewById<DynamicImageView>(R.id.logo),
                prospect?.prospectPic,
                EntityTypeEnum.USER,
                true)
            findViewById<TextView>(R.id.claimLead).visibility = View.GONE
            findViewById<DynamicImageView>(R.id.logo).setOnClickListener {
                val user = ProfileNode()
                user.id = prospect?.prospectId
                user.name = prospect?.prospectName
                user.statusMessage=""
                user.profilePic = prospect?.prospectPic
                user.nodeType = NodeTypeEnum.USER.value
                startActivity(ProfileDetailActivity.IntentFactory.createProfileIntent(this@BusinessProspectDetailActivity,
                    user))
                AppUtils.animateLeftToRight(activityContext)
            }
        } else {
            AppUtils.loadImageWithOptions(this,
                findViewById<DynamicImageView>(R.id.logo),
                "",
                EntityTypeEnum.PROFESSION,
                true)
            // Cleared because bindProspect reruns on the same views, and a listener set by an
            // earlier claimed binding would otherwise stay attached.
            findViewById<DynamicImageView>(R.id.logo).setOnClickListener(null)
        }


        // verified is nullable. Only true shows the row with "Verified"; false and null both hide
        // it.
        if (prospect!!.verified != null)
            if (prospect!!.verified!!) {
                findViewById<View>(R.id.prospectStatusInclude).visibility = View.VISIBLE
                findViewById<View>(R.id.prospectStatusInclude).findViewById<TextView>(R.id.value).text =
                    "Verified"
            } else {
                findViewById<View>(R.id.prospectStatusInclude).visibility = View.GONE

            }
        else
            findViewById<View>(R.id.prospectStatusInclude).visibility = View.GONE

        // These icons are only shown or hidden here. Whether a tap dials or emails is decided in
        // onClick by the claimed flag.
        if (prospect!!.hasMobile) {
            findViewById<ImageView>(R.id.call).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.call).visibility = View.GONE
        }
        if (prospect!!.hasEmail) {
            findViewById<ImageView>(R.id.email).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.email).visibility = View.GONE
        }

            // Each preferred row is shown only when its value is present and is hidden otherwise.
            // Level and stream show skillCategory, program shows skillName, and program mode shows
            // its value.
            if (prospect?.preferredLevel != null) {
                findViewById<View>(R.id.preferredLevelInclude).visibility = View.VISIBLE
                findViewById<View>(R.id.preferredLevelInclude).findViewById<TextView>(R.id.value).text =
                    prospect?.preferredLevel?.skillCategory

            } else {
                findViewById<View>(R.id.preferredLevelInclude).visibility =
                    View.GONE
            }


        if (prospect?.preferredProgram != null) {
            findViewById<View>(R.id.preferredProgramInclude).visibility = View.VISIBLE
            findViewById<View>(R.id.preferredProgramInclude).findViewById<TextView>(R.id.value).text =
                prospect?.preferredProgram?.skillName

        } else {
            findViewById<View>(R.id.preferredProgramInclude).visibility =
                View.GONE
        }

        if (prospect?.preferredProgramMode != null) {
            findViewById<View>(R.id.preferredProgramModeInclude).visibility = View.VISIBLE
            findViewById<View>(R.id.preferredProgramModeInclude).findViewById<TextView>(R.id.value).text =
                prospect?.preferredProgramMode?.value

        } else {
            findViewById<View>(R.id.preferredProgramModeInclude).visibility =
                View.GONE
        }

        if (prospect?.preferredStream != null) {
            findViewById<View>(R.id.preferredStreamInclude).visibility = View.VISIBLE
            findViewById<View>(R.id.preferredStreamInclude).findViewById<TextView>(R.id.value).text =
                prospect?.preferredStream?.skillCategory

        } else {
            findViewById<View>(R.id.preferredStreamInclude).visibility =
                View.GONE
        }

        // Location also needs a non-empty place, so a location object with a null or empty place
        // hides the row.
        if (prospect?.preferredLocation != null && !prospect!!.preferredLocation!!.place.isNullOrEmpty()) {
            findViewById<View>(R.id.preferredlocationInclude).visibility = View.VISIBLE
            findViewById<View>(R.id.preferredlocationInclude).findViewById<TextView>(R.id.value).text =
                prospect!!.preferredLocation!!.place

        } else {
            findViewById<View>(R.id.preferredlocationInclude).visibility =
                View.GONE
        }

        // For example, claimCharges 10 gives "10 credits - Claim Lead". The text is set even when
        // the button is hidden.
        findViewById<TextView>(R.id.claimLead).text =
            StringBuilder()
                .append(prospect?.claimCharges)
                .append(" credits")
                .append(" - ")
            .append("Claim Lead")
            .toString()


        // Exams go to the exams flow layout and skills to the skills flow layout. Both sections
        // are always made visible and show "Not provided" when their list is empty.
        this.showSkillChips(prospect!!.preferredExams, true)
        this.showSkillChips(prospect!!.preferredSkills, false)

        // The fee row is hidden unless from is strictly below to, so equal bounds, including both
        // zero, hide it. Only EDUCATION enquiries get a value written into the row.
        if (prospect!!.preferredFeeFrom < prospect!!.preferredFeeTo) {

            var _startPrice = prospect!!.preferredFeeFrom
            var finalFee = prospect!!.preferredFeeTo
            if (prospect!!.enquiryType === EnquiryType.EDUCATION) {
                // finalFee can only be 0 here when preferredFeeFrom is negative, since from < to.
                // 2000000 is then used and is also written back into prospect.preferredFeeTo
                // below, so it returns to the caller.
                if (finalFee == 0L) {
                    finalFee = 2000000
                }

                // Fees are shown in lakhs (L) above 100000, otherwise in thousands (K)
                var startPrice = "0"
                prospect?.preferredFeeFrom = _startPrice
                // Integer division truncates. 250000 gives "2L"; 100000 is not above the threshold
                // and gives "100K"; 45500 gives "45K"; anything under 1000, negatives included,
                // gives "0".
                if (prospect!!.preferredFeeFrom > 100000) {
                    startPrice =
                        (prospect!!.preferredFeeFrom / 100000).toString() + "L"
                } else if (prospect!!.preferredFeeFrom / 1000 <= 0) {
                    startPrice = "0"
                } else {
                    startPrice =
                        (prospect!!.preferredFeeFrom / 1000).toString() + "K"
                }

                var sfinalFee = "0"
                prospect?.preferredFeeTo = finalFee
                // Same rules as the lower bound. For example, the substituted 2000000 becomes
                // "20L", so a negative from with a zero to displays as "0 - 20L INR".
                if (prospect!!.preferredFeeTo > 100000) {
                    sfinalFee =
                        (prospect!!.preferredFeeTo / 100000).toString() + "L"
                } else if (prospect!!.preferredFeeTo / 1000 <= 0) {
                    sfinalFee = "0"
                } else {
                    sfinalFee =
                        (prospect!!.preferredFeeTo / 1000).toString() + "K"
                }


                findViewById<View>(R.id.feeRangeInclude).findViewById<TextView>(R.id.value).text =
                    "$startPrice - $sfinalFee INR"

            }

        } else {
            findViewById<View>(R.id.feeRangeInclude).visibility = View.GONE
        }


    }

    /**
     * Fills one of two chip sections: categoryList true selects the exams layout and false the
     * skills layout. The container is cleared first, so repeated calls from bindProspect do not
     * pile up chips.
     */
    private fun showSkillChips(mSkills: Collection<Skill>?, categoryList: Boolean) {

        // One LayoutParams instance with 5dp margins on every side is shared by all chips added in
        // this call.
        val lp = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext))

        val containerLayout: FlowLayout

        if (categoryList) {

            containerLayout = findViewById(R.id.preferredExamsFlowLayout)
            findViewById<LinearLayout>(R.id.preferredExamsLayout).visibility =
                View.VISIBLE

        } else {
            containerLayout = findViewById(R.id.preferredSkillFlowLayout)
            findViewById<LinearLayout>(R.id.preferredSkillLayout).visibility =
                View.VISIBLE
        }
        containerLayout.removeAllViews()

        if (!mSkills.isNullOrEmpty()) {


            for (skillId in mSkills) {
                // Inflated against a throwaway LinearLayout with attachToRoot false, so the chip
                // is not attached on inflation. Its params are then replaced by lp before it is
                // added to the flow layout.
                val view = LayoutInflater.from(activityContext).inflate(R.layout.article_skill_inflater,
                    LinearLayout(activityContext),
                    false)
                view.layoutParams = lp
                view.findViewById<TextView>(R.id.skill).text = skillId.skillName
                // Every chip gets the same tik icon, whatever the skill.
                view.findViewById<ImageView>(R.id.chip_icon).setImageResource(R.drawable.tik)
                containerLayout.addView(view)
            }
        } else {
            val tvSkill = TextView(activityContext)
            tvSkill.id = containerLayout.id + 1
            tvSkill.text = "Not provided"
            tvSkill.setTextColor(ContextCompat.getColor(activityContext,
                R.color.heading_color))
            containerLayout.addView(tvSkill)
        }
    }

    /**
     * Request code 101 is the chat screen started from onClick. A non-empty chatId it returns is
     * stored on prospect, so the next chat tap and the result sent back both use it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data != null && data.hasExtra("chatId") && !data.getStringExtra("chatId")
                    .isNullOrEmpty()
            ) {
                val chatId = data.getStringExtra("chatId")
                "$chatId prospect => $prospect "
                prospect?.chatId = data.getStringExtra("chatId")
            }
        }
    }

    /**
     * Always reports RESULT_OK with the current prospect. The caller therefore receives claim,
     * chat and fee changes made here even when the user simply leaves.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("PROSPECT", prospect)
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
        AppUtils.hideKeyboard(activityContext)
        AppUtils.animateRightToLeft(activityContext)
    }

    override fun onClick(v: View) {
        // Runs before dispatch on every tap, including taps that only show a toast.
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back -> onBackPressed()

            // Call, email and chat act only for a claimed prospect and show a toast otherwise.
            // prospect must be non-null here, because the !! on claimed throws for a null
            // prospect.
            R.id.call -> if (prospect?.claimed!!) {
                val intent = Intent(Intent.ACTION_DIAL)

                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                val url = "tel:" + prospect?.preferredMobile
                intent.data = Uri.parse(url)

                startActivity(intent)
            } else {
                AppUtils.showToast(this, "Claim to call this prospect")
            }

            R.id.email -> if (prospect?.claimed!!) {

                // ACTION_SENDTO with a bare mailto: URI takes the recipient from EXTRA_EMAIL as a
                // one-element array. The subject is a single space.
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:") // only email apps should handle this
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(prospect?.preferredEmail))
                    putExtra(Intent.EXTRA_SUBJECT, " ")
                }
                startActivity(emailIntent)

            } else {
                AppUtils.showToast(this, "Claim to email this prospect")
            }

            R.id.chat -> if (prospect?.claimed!!) {
                // chatId must be non-null for a claimed prospect or the !! throws. The result
                // comes back to onActivityResult under request code 101, which stores any new
                // chatId.
                val intent = ChatExchangeActivity.IntentFactory.newIntent(this,
                    prospectNode!!,
                    businessEntity,
                    prospect?.chatId!!,
                    null)
                intent.putExtra("claimId", prospect?.claimId)
                startActivityForResult(intent, 101)
                AppUtils.animateLeftToRight(this)
            } else {
                AppUtils.showToast(this, "Claim to chat with this prospect")
            }

            R.id.claimLead -> if (prospect != null) {

                val apis = genericApis
                // A missing business entity ends the tap before any request is made, and a missing
                // claimId throws here.
                val businessId = businessEntity?.id ?: return
                val claimId = prospect?.claimId!!
                // On success the server's prospect replaces the local one. If claimed is false,
                // the claim is treated as refused for lack of credits and a recharge is offered;
                // if true, the button is hidden and the result is set. Either way, bindProspect
                // then redraws the screen from the new object.
                val callback = object : ResultCallback {
                        override fun onSuccess(viewData: Any?) {


                            prospect = viewData as Prospect?

                            if (!prospect!!.claimed) {
                                AppUtils.showConfirmDialog(activityContext,
                                    "Insufficient business credits to claim this lead",
                                    "Recharge",
                                    object : ViewCallback {
                                        override fun onSecondary(view: View) {


                                            // businessEntity was checked to be non-null before the
                                            // request and is not reassigned, so this is the
                                            // business the claim was made for.
                                            val id = businessEntity!!.id
                                            val i = Intent(activityContext,
                                                CreditsnBusinessActivity::class.java)
                                            i.putExtra("BUSINESS_ID", id)
                                            startActivity(i)
                                            AppUtils.animateLeftToRight(activityContext)

                                        }

                                        override fun onPrimary(view: View) {

                                        }

                                    })
                            } else {

                                findViewById<TextView>(R.id.claimLead).visibility = View.GONE
                                AppUtils.showToast(activityContext,"Lead Claimed")
                                // Setting the result here lets the caller get the claimed prospect
                                // however this activity finishes; onBackPressed sets it again with
                                // the same object.
                                val returnIntent = Intent()
                                returnIntent.putExtra("PROSPECT", prospect)
                                setResult(Activity.RESULT_OK, returnIntent)

                            }

                            bindProspect()
                        }

                        override fun onError(error: Throwable?) {
                            error?.message
                        }
                    }

                // Credentials go in a JSON body, while the business and claim ids are passed as
                // separate call arguments. A JSONException only prints its stack trace, and the
                // request is still sent with whatever fields were added.
                val requestObject = JSONObject()
                try {
                    requestObject.put("userId", apis.userId)
                    requestObject.put("userToken", apis.userToken)
                    requestObject.put("appId", apis.appId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                "claimProspect $requestObject"
                val observer = ProspectObserver(apis, callback)
                // The request runs on the io scheduler and the observer is called on the main
                // thread, which the callback needs because it touches views.
                apis.businessApiService.claimProspect(businessId,
                    claimId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                // Added to the composite so that onDestroy disposes a request still in flight.
                compositeDisposable.add(observer)

            }

        }
    }

    /**
     * setContentView must come before every findViewById, and genericApis is created before any
     * click listener can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Business Prospect Detail", null)
        setContentView(R.layout.activity_business_prospect_detail)


        genericApis = GenericApis(this)


        // Without a "PROSPECT" extra, nothing is bound and no click listeners are set, so the
        // layout keeps its defaults. An extra of another type becomes null through as?, and
        // bindProspect then throws.
        if (intent.hasExtra("PROSPECT")) {
            prospect =
                intent.getSerializableExtra("PROSPECT") as? Prospect
            if(intent.hasExtra("profileEntity"))
                businessEntity =
            intent.getSerializableExtra("profileEntity") as? ProfileNode

            findViewById<View>(R.id.back).setOnClickListener(this)
            findViewById<View>(R.id.call).setOnClickListener(this)
            findViewById<View>(R.id.email).setOnClickListener(this)
            findViewById<View>(R.id.chat).setOnClickListener(this)
            findViewById<View>(R.id.claimLead).setOnClickListener(this)

            // Each included row shares one layout with Heading and value text views. Only the
            // headings are set here; the values come from bindProspect.
            findViewById<View>(R.id.prospectStatusInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.verification_status)
            findViewById<View>(R.id.preferredLevelInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.PreferredLevel)
            findViewById<View>(R.id.preferredProgramInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.PreferredProgram)
            findViewById<View>(R.id.preferredProgramModeInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.ProgramMode)
            findViewById<View>(R.id.preferredStreamInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.PreferredStream)

            findViewById<View>(R.id.preferredlocationInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.PreferredLocation)

            findViewById<View>(R.id.feeRangeInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.FeeRange)
            findViewById<View>(R.id.updateDateInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.LastUpdated)

            findViewById<View>(R.id.validDateInclude).findViewById<TextView>(R.id.Heading).text =
                getString(R.string.ActiveBefore)


            bindProspect()


        }

        // Called whether or not a prospect was supplied.
        recordLoadTime()
    }

    /**
     * Disposing before super.onDestroy cancels any claim request still running, so its callback
     * never touches the views.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by all instances of the activity. Locale.US keeps month names in English whatever
         * the device locale.
         */
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
    }


}
