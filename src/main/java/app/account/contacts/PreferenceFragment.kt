/*
 * Shows and edits one user's enquiry preferences (contacts, education or career choices, fee or
 * salary range, decision timeline) on a single screen, keeping them all in the preferenceInfo
 * object. onViewCreated reads that object from the arguments, labels and wires each row, and calls
 * showPreferenceInfo to fill the rows. Taps arrive in onClick, which opens a chip dialog
 * (showOptionsDialog), a range dialog (showRangeDialog), the phone hint picker or
 * QuestionnaireActivity, and results from the last two come back through onActivityResult. Dialog
 * choices and range edits write straight into preferenceInfo and the row labels.
 * savePreferenceInfo writes the object to the fragment's Realm and then sends it through
 * repository; it runs from the decision-timeline chips, the request-call button and after a
 * questionnaire result.
 */
package app.account.contacts

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import app.activities.pending.ScreenTimingFragment
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.zaldelor.R
import com.zaldelor.activities.common.JobSearchActivity
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.enumeration.ApplyBeforeEnum
import com.zaldelor.enumeration.AssistanceLayoutType
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.enumeration.UserRoleEnum
import app.account.contacts.PreferenceFragment.Companion.DialogType
import com.zaldelor.model.`object`.Contact
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.wefika.flowlayout.FlowLayout

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import io.realm.Realm

import org.florescu.android.rangeseekbar.RangeSeekBar

/**
 * SetTextI18n warnings are suppressed for the whole class, which sets literal and concatenated
 * text such as the last-updated header and the range labels.
 */
@SuppressLint("SetTextI18n")
class PreferenceFragment : ScreenTimingFragment(), View.OnClickListener {
    companion object {
        /**
         * Formats the last-updated header as an unpadded day, full month name, four-digit year and
         * a 12-hour clock with AM/PM; Locale.US keeps month names and the marker in English
         * whatever the device language, and the one instance is shared by every fragment.
         */
        private val dateFormat =
            SimpleDateFormat("d MMMM yyyy hh:mm a", Locale.US)

        /** The chip lists showOptionsDialog can build. */
        enum class DialogType {
            // PHONE_LIST and EMAIL_LIST take their chips from phoneContacts and emailContacts,
            // while PROGRAM_MODE and DECISION_TIME list every value of ProgramModeEnum and
            // ApplyBeforeEnum; DECISION_TIME is the one type whose chip tap can save.
            PHONE_LIST, EMAIL_LIST, PROGRAM_MODE, DECISION_TIME
        }
    }

    /**
     * Set in onCreateView; onViewCreated and savePreferenceInfo dereference it with !!, so they
     * rely on onCreateView having run first.
     */
    var repository: GenericApis? = null
    /**
     * The one object that dialogs, range edits and activity results write into. It stays null
     * unless the hasPreferrence argument is true, and onClick ignores every tap while it is null;
     * request code 92 replaces it with a new instance.
     */
    var preferenceInfo: PreferrenceInfo? = null
    /**
     * Raised to true when a contact or program mode is picked, a phone number comes back from the
     * hint picker, or showPreferenceInfo fills in a fallback contact.
     */
    var changed = false
    /**
     * Phone contacts offered in the PHONE_LIST dialog; showPreferenceInfo also takes the first one
     * as a fallback mobile. As a HashSet it collapses duplicates by Contact equality, and "first"
     * means whatever its iterator yields first.
     */
    val phoneContacts = HashSet<Contact>()
    /**
     * Email contacts for the EMAIL_LIST dialog and the fallback email, kept under the same HashSet
     * rules as phoneContacts.
     */
    val emailContacts = HashSet<Contact>()
    /**
     * Opened on the thread that constructs the fragment and closed in onDestroy;
     * savePreferenceInfo writes through it, so saves must happen between those two points.
     */
    val realm: Realm = Realm.getDefaultInstance()

    /**
     * Builds a fresh untitled dialog on each call, fills its FlowLayout with one chip per option
     * of the given type and shows it. Each chip's text and icon carry the option in their tag and
     * share one listener that reads the tag back, so the closure needs no index. A chip tap
     * updates preferenceInfo and the matching row and then dismisses; only DECISION_TIME also
     * validates and saves.
     */
    fun showOptionsDialog(dialogType: DialogType) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.preferrence_select_dialog)
        val window = dialog.window
        // The width matches the parent so the chip area spans the screen, while the height wraps
        // the chips.
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // This single LayoutParams with 5dp margins on every side is handed to every chip created
        // in the loops below.
        val layoutParam =
            FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParam.setMargins(
            AppUtils.dipToPxInt(5, context),
            AppUtils.dipToPxInt(5, context),
            AppUtils.dipToPxInt(5, context),
            AppUtils.dipToPxInt(5, context)
        )
        when (dialogType) {
            DialogType.PHONE_LIST -> {
                val titleHeading = dialog.findViewById<TextView>(R.id.heading)
                titleHeading.text = getString(R.string.SelectPreferredContactNo)
                for (contact in phoneContacts) {
                    // Inflated against a throwaway LinearLayout with attachToRoot false so the
                    // layout's parameters resolve without attaching the chip there; it is added to
                    // the FlowLayout instead.
                    val dialogLayout = LayoutInflater.from(context).inflate(
                        R.layout.article_skill_inflater,
                        LinearLayout(context),
                        false
                    )
                    dialogLayout.setLayoutParams(layoutParam)
                    val dialogText = dialogLayout.findViewById<TextView>(R.id.text)
                    dialogText.text = contact.contactValue
                    val dialogImage = dialogLayout.findViewById<ImageView>(R.id.icon)
                    dialogImage.setImageResource(R.drawable.add_tag1)
                    // Reads the contact back from view.tag, stores it as preferredMobile, copies
                    // it into the phone row, sets hasMobile and changed, then closes the dialog.
                    // Nothing is persisted here; the value is only saved when a later
                    // savePreferenceInfo runs.
                    val listener = View.OnClickListener { view ->
                        AppUtils.disableTemporarily(view)
                        run {
                            preferenceInfo?.apply {
                                preferredMobile = (view.tag as Contact).contactValue
                            }
                            val textView = requireView().findViewById<View>(R.id.contactInclude)
                                .findViewById<TextView>(R.id.value)
                            textView.text = preferenceInfo?.preferredMobile!!
                            preferenceInfo?.apply {
                                hasMobile = true
                            }
                            changed = true
                            dialog.dismiss()
                        }
                    }
                    // Both the icon and the text hold the contact, so a tap on either one finds it
                    // through view.tag.
                    dialogImage.tag = contact
                    dialogImage.setOnClickListener(listener)
                    dialogText.tag = contact
                    dialogText.setOnClickListener(listener)
                    dialog.findViewById<FlowLayout>(R.id.dialogFlowLayout).addView(dialogLayout)
                }
            }
            // Same flow as PHONE_LIST, but drawn from emailContacts and filling preferredEmail,
            // the email row and hasEmail.
            DialogType.EMAIL_LIST -> {
                dialog.findViewById<TextView>(R.id.heading).text =
                    getString(R.string.SelectPreferredEmailId)
                for (contact in emailContacts) {
                    val dialogLayout = LayoutInflater.from(context).inflate(
                        R.layout.article_skill_inflater,
                        LinearLayout(context),
                        false
                    )
                    dialogLayout.setLayoutParams(layoutParam)
                    val dialogText = dialogLayout.findViewById<TextView>(R.id.text)
                    if (dialogText != null) {
                        dialogText.text = contact.contactValue
                    }
                    val dialogImage = dialogLayout.findViewById<ImageView>(R.id.icon)
                    if (dialogImage != null) {
                        dialogImage.setImageResource(R.drawable.add_tag1)
                    }
                    val listener = View.OnClickListener { view ->
                        AppUtils.disableTemporarily(view)
                        run {
                            preferenceInfo?.apply {
                                preferredEmail = (view.tag as Contact).contactValue
                            }
                            val textView = requireView().findViewById<View>(R.id.emailInclude)
                                .findViewById<TextView>(R.id.value)
                            textView.text = preferenceInfo?.preferredEmail!!
                            preferenceInfo?.apply {
                                hasEmail = true
                            }
                            changed = true
                            dialog.dismiss()
                        }
                    }
                    dialogImage.tag = contact
                    dialogImage.setOnClickListener(listener)
                    dialogText.tag = contact
                    dialogText.setOnClickListener(listener)
                    dialog.findViewById<FlowLayout>(R.id.dialogFlowLayout).addView(dialogLayout)
                }
            }
            DialogType.PROGRAM_MODE -> {
                dialog.findViewById<TextView>(R.id.heading).text =
                    getString(R.string.SelectProgramMode)
                // One chip per ProgramModeEnum value, labelled with its value; the tags hold the
                // enum itself so the listener can assign it directly.
                for (programModeEnum in ProgramModeEnum.values()) {
                    val dialogLayout = LayoutInflater.from(context).inflate(
                        R.layout.article_skill_inflater,
                        LinearLayout(context),
                        false
                    )
                    dialogLayout.setLayoutParams(layoutParam)
                    val dialogText = dialogLayout.findViewById<TextView>(R.id.text)
                    dialogText.text = programModeEnum.value
                    val dialogImage = dialogLayout.findViewById<ImageView>(R.id.icon)
                    dialogImage.setImageResource(R.drawable.add_tag1)
                    // Assigns the tapped mode and shows its value in the program-mode row;
                    // hasMobile and hasEmail are not touched.
                    val listener = View.OnClickListener { view ->
                        AppUtils.disableTemporarily(view)
                        run {
                            preferenceInfo?.apply {
                                preferredProgramMode = view.tag as ProgramModeEnum
                            }
                            val textView =
                                requireView().findViewById<View>(R.id.prefProgramModeInclude)
                                    .findViewById<TextView>(R.id.value)
                            textView.text = preferenceInfo?.preferredProgramMode!!.value
                            changed = true
                            dialog.dismiss()
                        }
                    }
                    dialogText.tag = programModeEnum
                    dialogImage.tag = programModeEnum
                    dialogImage.setOnClickListener(listener)
                    dialogText.setOnClickListener(listener)
                    dialog.findViewById<FlowLayout>(R.id.dialogFlowLayout).addView(dialogLayout)
                }
                // PROGRAM_MODE and DECISION_TIME turn actionButton into a close icon that
                // dismisses the dialog; the two contact lists leave it as the layout defines it.
                dialog.findViewById<AppCompatImageView>(R.id.actionButton)
                    .setImageResource(R.drawable.close_btn)
                dialog.findViewById<AppCompatImageView>(R.id.actionButton)
                    .setOnClickListener(DismissDialogListener(dialog))
            }
            DialogType.DECISION_TIME -> {
                dialog.findViewById<TextView>(R.id.heading).text = "Decision Timeline"
                // One chip per ApplyBeforeEnum value, labelled with item.label.
                for (item in ApplyBeforeEnum.values()) {
                    val dialogLayout = LayoutInflater.from(context).inflate(
                        R.layout.article_skill_inflater,
                        LinearLayout(
                            context
                        ),
                        false
                    )
                    dialogLayout.setLayoutParams(layoutParam)
                    val dialogText = dialogLayout.findViewById<TextView>(R.id.text)
                    dialogText.setText(item.label)
                    val dialogImage = dialogLayout.findViewById<ImageView>(R.id.icon)
                    // These icons alone get 4dp of padding, converted using the hosting activity
                    // rather than the context.
                    dialogImage.setPadding(
                        AppUtils.dipToPxInt(4, activity),
                        AppUtils.dipToPxInt(4, activity),
                        AppUtils.dipToPxInt(4, activity),
                        AppUtils.dipToPxInt(4, activity)
                    )
                    dialogImage.setImageResource(R.drawable.add_tag1)
                    // activeBefore is set from the tapped option before validation, so the new
                    // timeline stays in preferenceInfo even when the save below is refused.
                    val listener = View.OnClickListener { view ->
                        AppUtils.disableTemporarily(view)
                        run {
                            preferenceInfo?.apply {
                                activeBefore = (view.getTag() as ApplyBeforeEnum).applyBeforeDateTime()
                            }

                            // Saves only when both hasEmail and hasMobile are true; otherwise it
                            // marks one row with an error, the phone row when hasMobile is false
                            // and the email row only when the mobile is present. With both absent,
                            // only the phone row shows the error. The dialog closes either way,
                            // and both flags are read with !!, so they must be set.
                            if (preferenceInfo?.hasEmail!! && preferenceInfo?.hasMobile!!) {
                                savePreferenceInfo()
                                AppUtils.showToast(context, "Updated")
                                dialog.dismiss()
                            } else {
                                if (!preferenceInfo?.hasMobile!!) {
                                    requireView().findViewById<View>(R.id.contactInclude)
                                        .findViewById<TextView>(R.id.value)
                                        .error = "Invalid Contact"
                                } else if (!preferenceInfo?.hasEmail!!) {
                                    requireView().findViewById<View>(R.id.emailInclude)
                                        .findViewById<TextView>(R.id.value)
                                        .error = "Invalid Contact"
                                }
                                dialog.dismiss()
                            }

                        }
                    }
                    dialogImage.setTag(item)
                    dialogImage.setOnClickListener(listener)
                    dialogText.setTag(item)
                    dialogText.setOnClickListener(listener)
                    dialog.findViewById<FlowLayout>(R.id.dialogFlowLayout).addView(dialogLayout)
                }
                dialog.findViewById<AppCompatImageView>(R.id.actionButton)
                    .setImageResource(R.drawable.close_btn)
                dialog.findViewById<AppCompatImageView>(R.id.actionButton)
                    .setOnClickListener(CloseDialogListener(dialog))
            }
        }
        dialog.show()
    }

    /**
     * Stores the given object as preferenceInfo and pushes each of its fields into its row, hiding
     * rows that do not fit the enquiry type. A null or empty value clears its row's text, so
     * calling this again after a questionnaire result leaves no stale labels. It also fills an
     * absent mobile or email from the contact sets and writes it back, and it ends by calling
     * updateRangeLabels, which stores the range bounds again.
     */
    fun showPreferenceInfo(preferenceInfo: PreferrenceInfo) {
        this.preferenceInfo = preferenceInfo
        // A timestamp of 0 shows a prompt to fill in details instead of the "Last updated on"
        // line.
        if (preferenceInfo.getLastUpdateTimeStamp() == 0L) {
            requireView().findViewById<TextView>(R.id.header).text =
                getString(R.string.Pleaseprovideyourpreferrencedetails)
        } else {
            val header: TextView = requireView().findViewById(R.id.header)
            header.text = "Last updated on " + dateFormat.format(
                Date(
                    preferenceInfo.getLastUpdateTimeStamp()
                )
            )
        }

        // EDUCATION shows the fee row and hides role and salary, but does not set the education
        // rows visible, so they keep whatever visibility they already have. Any other type hides
        // the five education-only rows (level, program type, program mode, exams, fee) and shows
        // role and salary. Stream, skills, location and the contact rows are left alone in both
        // branches.
        if (this.preferenceInfo!!.getEnquiryType() === EnquiryType.EDUCATION) {
            requireView().findViewById<View>(R.id.feeRangeInclude).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.preferredRoleInclude).visibility = View.GONE
            requireView().findViewById<View>(R.id.salaryRangeInclude).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.search).text =
                getString(R.string.InstituteSearch)

        } else {
            requireView().findViewById<View>(R.id.prefEducationLevelInclude).visibility = View.GONE
            requireView().findViewById<View>(R.id.prefProgramTypeInclude).visibility = View.GONE
            requireView().findViewById<View>(R.id.prefProgramModeInclude).visibility = View.GONE
            requireView().findViewById<View>(R.id.prefExamsInclude).visibility = View.GONE
            requireView().findViewById<View>(R.id.feeRangeInclude).visibility = View.GONE
            requireView().findViewById<View>(R.id.preferredRoleInclude).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.salaryRangeInclude).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.search).text =
                getString(R.string.JobSearch)
        }
        // A stored preferred mobile comes first; the fallback below only runs if the phone row is
        // still empty after this step.
        if (!this.preferenceInfo!!.getPreferredMobile().isNullOrEmpty()) {
            val textView = requireView().findViewById<View>(R.id.contactInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = preferenceInfo.getPreferredMobile()
        }
        // With an empty phone row and a non-empty phoneContacts, the first contact becomes
        // preferredMobile and hasMobile is set. onViewCreated calls this method before it requests
        // personal contacts, so on that call the fallback only uses whatever phoneContacts already
        // holds.
        if (requireView().findViewById<View>(R.id.contactInclude)
                .findViewById<TextView>(R.id.value).text
                .isNullOrEmpty() && phoneContacts.size > 0
        ) {
            requireView().findViewById<View>(R.id.contactInclude)
                .findViewById<TextView>(R.id.value).text =
                phoneContacts.iterator().next().contactValue
            preferenceInfo.preferredMobile = phoneContacts.iterator().next().contactValue
            preferenceInfo.hasMobile = true
            changed = true
        }
        // If enableAssistance is false, this turns the switch off after onViewCreated attached
        // AssistanceToggleListener, so that listener is called for the change; an already matching
        // value causes no call.
        val requestAssistanceSwitch =
            requireView().findViewById<Switch>(R.id.optinRequestAssistance)
        if (requestAssistanceSwitch != null) {
            requestAssistanceSwitch.isChecked = preferenceInfo.enableAssistance
        }

        // Same rule as the mobile: a stored email wins, else the first entry of emailContacts
        // fills the row and sets preferredEmail and hasEmail.
        if (!this.preferenceInfo!!.getPreferredEmail().isNullOrEmpty()) {
            val textView = (requireView().findViewById<View>(R.id.emailInclude)
                .findViewById<TextView>(R.id.value))
            textView.text = preferenceInfo.getPreferredEmail()
        }
        if ((requireView().findViewById<View>(R.id.emailInclude)
                .findViewById<TextView>(R.id.value).text).isNullOrEmpty()
            && emailContacts.size > 0
        ) {
            requireView().findViewById<View>(R.id.emailInclude)
                .findViewById<TextView>(R.id.value).text =
                emailContacts.iterator().next().contactValue
            preferenceInfo.preferredEmail = emailContacts.iterator().next().contactValue
            preferenceInfo.hasEmail = true
            changed = true
        }
        // Each optional choice shows one field: skillCategory for level and stream, skillName for
        // program and role, value for program mode and place for location; a null choice clears
        // the row.
        if (preferenceInfo.getPreferredLevel() != null) {
            val textView = requireView().findViewById<View>(R.id.prefEducationLevelInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = this.preferenceInfo!!.getPreferredLevel()!!.skillCategory
        } else {
            val textView = requireView().findViewById<View>(R.id.prefEducationLevelInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        if (preferenceInfo.getPreferredProgram() != null) {
            val textView = requireView().findViewById<View>(R.id.prefProgramTypeInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = this.preferenceInfo!!.getPreferredProgram()!!.skillName
        } else {
            val textView = requireView().findViewById<View>(R.id.prefProgramTypeInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        if (preferenceInfo.getPreferredStream() != null) {
            val textView = requireView().findViewById<View>(R.id.prefStreamInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = this.preferenceInfo!!.getPreferredStream()!!.skillCategory
        } else {
            val textView = requireView().findViewById<View>(R.id.prefStreamInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        if (preferenceInfo.getPreferredRole() != null) {
            val textView = requireView().findViewById<View>(R.id.preferredRoleInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = this.preferenceInfo!!.getPreferredRole()!!.skillName
        } else {
            val textView = requireView().findViewById<View>(R.id.preferredRoleInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        // Shows the first skill's name, plus the count of the others when there are more: three
        // skills give "<first name> +2 Skills", while one skill shows just its name. Which skill
        // counts as first depends on the collection's iteration order.
        if (!preferenceInfo.preferredSkills.isEmpty()) {
            var skillNames = preferenceInfo.preferredSkills.iterator().next().skillName
            skillNames = if (preferenceInfo.preferredSkills.size > 1) {
                preferenceInfo.preferredSkills.iterator().next().skillName +
                        (if (preferenceInfo.preferredSkills.size > 1)
                            " +" + (preferenceInfo.preferredSkills.size - 1).toString()
                        else
                            "") + " Skills"
            } else {
                skillNames
            }

            val textView = requireView().findViewById<View>(R.id.prefSkillsInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = skillNames
        } else {
            val textView = requireView().findViewById<View>(R.id.prefSkillsInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        // Exams follow the same rule ending in " Exams": two exams give "<first name> +1 Exams".
        if (preferenceInfo.getPreferredExams().isNotEmpty()) {
            var skillNames = preferenceInfo.getPreferredExams().iterator().next().skillName
            skillNames = if (preferenceInfo.getPreferredExams().size > 1) {
                preferenceInfo.getPreferredExams().iterator().next().skillName +
                        (if (preferenceInfo.getPreferredExams().size > 1)
                            " +" + (preferenceInfo.getPreferredExams().size - 1).toString()
                        else
                            "") + " Exams"
            } else {
                skillNames
            }
            val textView = requireView().findViewById<View>(R.id.prefExamsInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = skillNames
        } else {
            val textView = requireView().findViewById<View>(R.id.prefExamsInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        if (preferenceInfo.getPreferredProgramMode() != null) {
            val textView = requireView().findViewById<View>(R.id.prefProgramModeInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = this.preferenceInfo!!.getPreferredProgramMode()!!.value
        } else {
            val textView = requireView().findViewById<View>(R.id.prefProgramModeInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        if (preferenceInfo.getPreferredLocation() != null) {
            val textView = requireView().findViewById<View>(R.id.prefLocationInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = this.preferenceInfo!!.getPreferredLocation()!!.place
        } else {
            val textView = requireView().findViewById<View>(R.id.prefLocationInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = ""
        }
        // CAREER reads the salary bounds and every other type, EDUCATION included, reads the fee
        // bounds; all four are read with !!, so they must be non-null. When from exceeds to,
        // updateRangeLabels is skipped and the row keeps its current text.
        if (this.preferenceInfo!!.getEnquiryType() === EnquiryType.CAREER) {
            if (preferenceInfo.preferredSalaryFrom!! <= preferenceInfo.preferredSalaryTo!!) {
                updateRangeLabels(
                    preferenceInfo.preferredSalaryFrom!!,
                    preferenceInfo.preferredSalaryTo!!
                )
            }
        } else {
            if (preferenceInfo.preferredFeeFrom!! <= preferenceInfo.preferredFeeTo!!) {
                updateRangeLabels(
                    preferenceInfo.preferredFeeFrom!!,
                    preferenceInfo.preferredFeeTo!!
                )
            }
        }

    }

    /**
     * Also stores the bounds into preferenceInfo, fee fields for EDUCATION and salary fields
     * otherwise, which is how range-dialog edits reach the object. A to of 0 becomes a default
     * maximum first: 2000000 for fees, 5000000 for salary. Each bound is shortened: above 100000
     * it is divided by 100000, truncated and suffixed "L"; else if at least 1000, divided by 1000
     * with "K"; else shown as is. Example: fee 150000 to 0 gives "1L - 20L INR" and stores
     * 2000000; exactly 100000 shows as "100K".
     */
    fun updateRangeLabels(from: Long, to: Long) {
        if (preferenceInfo!!.getEnquiryType() === EnquiryType.EDUCATION) {
            val to = if (to == 0L) 2000000L else to
            preferenceInfo?.apply {
                preferredFeeFrom = from
            }
            // From here on, from names the label string; the numeric from was already stored
            // above, so that assignment has to stay before this line.
            val from = if (from > 100000) {
                "${(from / 100000).toString()}L"
            } else {
                val t = (from / 1000)
                if (t > 0) {
                    "${(t).toString()}K"
                } else {
                    from.toString()
                }
            }
            preferenceInfo?.apply {
                preferredFeeTo = to
            }
            val to1 = if (to > 100000) {
                "${(to / 100000).toString()}L"
            } else {
                val t = (to / 1000)
                if (t > 0) {
                    "${(t).toString()}K"
                } else {
                    to.toString()
                }
            }
            val textView = requireView().findViewById<View>(R.id.feeRangeInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = "$from - $to1 INR"
        } else {
            // Salary example: from 10000 and to 0 give "10K - 50L INR" with preferredSalaryTo
            // stored as 5000000, and a from of 999 stays "999" because 999 / 1000 truncates to 0.
            val to = if (to == 0L) 5000000L else to
            val from1 = if (from > 100000) {
                "${(from / 100000).toString()}L"
            } else {
                val t = (from / 1000)
                if (t > 0) {
                    "${(t).toString()}K"
                } else {
                    from.toString()
                }
            }
            preferenceInfo?.apply {
                preferredSalaryFrom = from
            }
            preferenceInfo?.apply {
                preferredSalaryTo = to
            }
            val to1 = if (to > 100000) {
                "${(to / 100000).toString()}L"
            } else {
                val t = (to / 1000)
                if (t > 0) {
                    "${(t).toString()}K"
                } else {
                    to.toString()
                }
            }
            val textView = requireView().findViewById<View>(R.id.salaryRangeInclude)
                .findViewById<TextView>(R.id.value)
            textView.text = "$from1 - $to1 INR"
        }

    }

    /**
     * Opens a dialog with a RangeSeekBar over min..totalMax and two number fields kept in step
     * with it. Each accepted change from either field or the bar goes through updateRangeLabels,
     * so preferenceInfo and the row label follow the user live, not only on Set. The enquiryType
     * parameter picks the dialog's texts, while the row label is chosen from preferenceInfo's own
     * type.
     */
    fun showRangeDialog(
        activity: Activity,
        enquiryType: EnquiryType,
        min: Long,
        totalMax: Long,
        from: Long,
        to: Long
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.preference_range_dialog)
        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        if (enquiryType === EnquiryType.EDUCATION) {
            dialog.findViewById<TextView>(R.id.min_textview).text =
                getString(R.string.MinimumProgramFee)
            dialog.findViewById<TextView>(R.id.max_textview).text =
                getString(R.string.MaximumProgramFee)
            dialog.findViewById<TextView>(R.id.duration).text =
                getString(R.string.PreferredFeeRange)
        } else {
            dialog.findViewById<TextView>(R.id.min_textview).text =
                getString(R.string.MinimumSalary)
            dialog.findViewById<TextView>(R.id.max_textview).text =
                getString(R.string.MaximumSalary)
            dialog.findViewById<TextView>(R.id.duration).text =
                getString(R.string.PreferredSalaryRange)
        }

        val rangeSeekbar = dialog.findViewById<RangeSeekBar<Long>>(R.id.rangeSeekbar)

        rangeSeekbar.setRangeValues(
            min,
            totalMax
        )
        rangeSeekbar.selectedMinValue = from
        dialog.findViewById<AppCompatEditText>(R.id.min).setText(rangeSeekbar.selectedMinValue.toString())
        // A to of 0 means no maximum has been chosen and selects the top of the range, matching
        // the 0 handling in updateRangeLabels.
        rangeSeekbar.setSelectedMaxValue(
            if (to == 0L) totalMax else to
        )
        dialog.findViewById<AppCompatEditText>(R.id.max).setText(rangeSeekbar.selectedMaxValue.toString())
        // Looked up once so that Cancel can put back initialLabel, the row text from before any
        // live update.
        val rangeLabel = requireView().findViewById<View>(
            if (preferenceInfo!!.getEnquiryType() === EnquiryType.EDUCATION) R.id.feeRangeInclude else R.id.salaryRangeInclude
        ).findViewById<TextView>(R.id.value)
        val initialLabel = rangeLabel.text
        var minTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Empty text counts as 0. A value is taken only between min and the current selected
            // maximum; otherwise the bar and preferenceInfo stay unchanged. With a salary min of
            // 10000, typing 50000 digit by digit ignores 5, 50, 500 and 5000 and accepts 50000 if
            // it is at or below the maximum. The text has to parse as a Long for toLong to
            // succeed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var s1 = if (s.isNullOrEmpty()) {
                    0L
                } else {
                    s.toString().toLong()
                }
                if (s1 <= rangeSeekbar.selectedMaxValue && s1 >= min) {
                    rangeSeekbar.selectedMinValue = s1
                    updateRangeLabels(rangeSeekbar.selectedMinValue, rangeSeekbar.selectedMaxValue)
                }
            }

        }
        dialog.findViewById<AppCompatEditText>(R.id.min).addTextChangedListener(
            minTextWatcher
        )

        var maxTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Accepted only between the selected minimum and totalMax. With a selected minimum of
            // 20000, typing 300000 refuses 3, 30, 300 and 3000, then takes 30000 and 300000 in
            // turn.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var s1 = if (s.isNullOrEmpty()) {
                    0L
                } else {
                    s.toString().toLong()
                }
                if (s1 <= totalMax && s1 >= rangeSeekbar.selectedMinValue) {
                    rangeSeekbar.selectedMaxValue = s1
                    updateRangeLabels(rangeSeekbar.selectedMinValue, rangeSeekbar.selectedMaxValue)
                }
            }

        }
        dialog.findViewById<AppCompatEditText>(R.id.max).addTextChangedListener(
            maxTextWatcher
        )
        // The bar is fetched again with a Number type argument to match this listener's generic
        // type; it is the same view as rangeSeekbar.
        dialog.findViewById<RangeSeekBar<Number>>(R.id.rangeSeekbar).setOnRangeSeekBarChangeListener(object :
            RangeSeekBar.OnRangeSeekBarChangeListener<Number> {
            override fun onRangeSeekBarValuesChanged(
                bar: RangeSeekBar<*>?,
                minValue: Number,
                maxValue: Number
            ) {
                // Each field's watcher is detached around its setText so the written text does not
                // run onTextChanged and push the value back into the bar while the bar is
                // reporting a change, then it is attached again.
                dialog.findViewById<AppCompatEditText>(R.id.min).removeTextChangedListener(minTextWatcher)
                dialog.findViewById<AppCompatEditText>(R.id.min).setText(minValue.toLong().toString())
                dialog.findViewById<AppCompatEditText>(R.id.min).addTextChangedListener(minTextWatcher)
                dialog.findViewById<AppCompatEditText>(R.id.max).removeTextChangedListener(maxTextWatcher)
                dialog.findViewById<AppCompatEditText>(R.id.max).setText(maxValue.toLong().toString())
                dialog.findViewById<AppCompatEditText>(R.id.max).addTextChangedListener(maxTextWatcher)
                updateRangeLabels(minValue.toLong(), maxValue.toLong())
            }

        })
        // Cancel rolls back the bounds that the watchers and the seekbar already wrote
        // through updateRangeLabels.
        dialog.findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            // Restores exactly the from and to passed in, so a to of 0 goes back to 0 rather than
            // the default maximum that updateRangeLabels stored; the field pair is chosen from
            // preferenceInfo's type.
            override fun onClick(p0: View?) {
                preferenceInfo?.apply {
                    if (getEnquiryType() === EnquiryType.EDUCATION) {
                        preferredFeeFrom = from
                        preferredFeeTo = to
                    } else {
                        preferredSalaryFrom = from
                        preferredSalaryTo = to
                    }
                }
                rangeLabel.text = initialLabel
                AppUtils.hideKeyboard(this@PreferenceFragment.activity)
                dialog.dismiss()
            }
        })
        dialog.findViewById<Button>(R.id.set).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Re-applies the bar's final values to preferenceInfo and the label; nothing is
                // persisted until savePreferenceInfo runs later.
                updateRangeLabels(rangeSeekbar.selectedMinValue, rangeSeekbar.selectedMaxValue)
                AppUtils.hideKeyboard(this@PreferenceFragment.activity)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Does nothing when preferenceInfo is null. Otherwise it copies the object into a new
     * RealmPreferrenceInfo, writes it with insertOrUpdate inside a synchronous Realm transaction
     * on the calling thread, then sends the same object through repository and keeps the returned
     * handle in disposables. The remote outcome goes to SaveResultCallback, which changes no
     * state.
     */
    fun savePreferenceInfo() {
        preferenceInfo?.let {
            val realmPrefInfo =
                RealmPreferrenceInfo()
            realmPrefInfo.updatePreferrenceInfo(preferenceInfo!!)
            realm.executeTransaction(SavePreferenceTask(realmPrefInfo))
            disposables.add(
                repository!!.updatePreferrenceInfo(
                    preferenceInfo!!,
                    SaveResultCallback()
                )
            )
        }
    }

    /**
     * Request code 93 comes from the phone hint picker started in onClick and 92 from every
     * QuestionnaireActivity row; other codes and non-OK results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            93 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked credential's id holds the phone number. It is parsed with IN as
                    // the default region, so a number without a country code is read as an Indian
                    // one, and it is stored in E.164 form. The credential and phoneUtil are
                    // dereferenced with !!, and parse throws on text it cannot read as a number.
                    val credential: Credential? =
                        data.getParcelableExtra("com.google.android.gms.credentials.Credential")
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val phoneNumber = phoneUtil!!.parse(credential!!.id, "IN")
                    preferenceInfo?.apply {
                        preferredMobile = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
                    }
                    val textView = requireView().findViewById<View>(R.id.contactInclude)
                        .findViewById<TextView>(R.id.value)
                    // The number is shown and hasMobile and changed are set, but nothing is saved
                    // here.
                    textView.text = preferenceInfo?.preferredMobile!!
                    preferenceInfo?.apply {
                        hasMobile = true
                    }
                    changed = true
                }
            }
            92 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The questionnaire returns a whole serialized PreferrenceInfo that replaces
                    // the current one, is shown again and saved at once, so the in-memory object
                    // becomes exactly what the questionnaire sent back.
                    this.preferenceInfo =
                        data.getSerializableExtra("preferenceInfo") as PreferrenceInfo
                    showPreferenceInfo(preferenceInfo!!)
                    savePreferenceInfo()
                }
            }
        }
    }

    /**
     * Handles taps from the rows, requestCall and search that onViewCreated wired to this
     * fragment; every tap is ignored while preferenceInfo is null.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        if (preferenceInfo == null) {
            return
        }
        when (v.id) {
            R.id.contactInclude -> {
                // With a mobile already marked present the user picks from phoneContacts;
                // otherwise the Play services hint picker is launched for a phone number, and its
                // result returns to onActivityResult under request code 93.
                if (preferenceInfo!!.getHasMobile()) {
                    showOptionsDialog(DialogType.PHONE_LIST)
                } else {
                    val hintRequest =
                        HintRequest.Builder().setHintPickerConfig(
                            CredentialPickerConfig.Builder()
                                .setShowCancelButton(true).setShowAddAccountButton(false)
                                .setPrompt(
                                    CredentialPickerConfig.Prompt.CONTINUE
                                ).build()
                        ).setPhoneNumberIdentifierSupported(
                            true
                        ).build()
                    val intent =
                        Credentials.getClient(requireActivity())
                            .getHintPickerIntent(hintRequest)
                    startIntentSenderForResult(
                        intent.getIntentSender(),
                        93, null, 0, 0, 0, null
                    )
                }
            }
            R.id.emailInclude -> {
                // There is no else branch: without hasEmail a tap on the email row does nothing.
                if (preferenceInfo!!.getHasEmail()) {
                    showOptionsDialog(DialogType.EMAIL_LIST)
                }
            }
            // Every questionnaire row uses request code 92 and differs only in its
            // AssistanceLayoutType, and onActivityResult treats all of their results the same way.
            R.id.prefEducationLevelInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                            requireActivity(),
                            preferenceInfo,
                            AssistanceLayoutType.EDUCATION_LEVEL
                        ))
                    ,
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.prefProgramTypeInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                        requireActivity(),
                        preferenceInfo,
                        AssistanceLayoutType.PROGRAM_TYPE
                    )),
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.prefStreamInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                        requireActivity(),
                        preferenceInfo,
                        AssistanceLayoutType.STREAM
                    )),
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.prefSkillsInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                        requireActivity(),
                        preferenceInfo,
                        AssistanceLayoutType.SKILLS
                    )),
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.prefExamsInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                        requireActivity(),
                        preferenceInfo,
                        AssistanceLayoutType.ENTRANCE_EXAM
                    )),
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.prefLocationInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                        requireActivity(),
                        preferenceInfo,
                        AssistanceLayoutType.LOCATIONS
                    )),
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.preferredRoleInclude -> {
                startActivityForResult(
                    (  QuestionnaireActivity.createIntent(
                        requireActivity(),
                        preferenceInfo,
                        AssistanceLayoutType.CAREER_ROLES
                    )),
                    92
                )
                AppUtils.animateLeftToRight(requireActivity())
            }
            R.id.prefProgramModeInclude -> {
                showOptionsDialog(DialogType.PROGRAM_MODE)
            }
            // Fees span 0..2000000 and salaries 10000..5000000; the top values equal the defaults
            // updateRangeLabels uses for a to of 0. The stored from and to are read with !!, so
            // both must be set.
            R.id.feeRangeInclude -> {
                showRangeDialog(
                    requireActivity(),
                    preferenceInfo!!.getEnquiryType(),
                    0L,
                    2000000L,
                    preferenceInfo?.getPreferredFeeFrom()!!,
                    preferenceInfo?.getPreferredFeeTo()!!
                )
            }
            R.id.salaryRangeInclude -> {
                showRangeDialog(
                    requireActivity(),
                    preferenceInfo!!.getEnquiryType(),
                    10000L,
                    5000000L,
                    preferenceInfo?.getPreferredSalaryFrom()!!,
                    preferenceInfo?.getPreferredSalaryTo()!!
                )
            }
            // Sets activeBefore through ApplyBeforeEnum.MONTH_3, then applies the same check as
            // the DECISION_TIME chips: save and toast only with both hasEmail and hasMobile,
            // otherwise an error on the phone row, or on the email row when only the email is
            // absent.
            R.id.requestCall -> {
                preferenceInfo?.apply {
                    activeBefore = ApplyBeforeEnum.MONTH_3.applyBeforeDateTime()
                }

                if (preferenceInfo?.hasEmail!! && preferenceInfo?.hasMobile!!) {
                    savePreferenceInfo()
                    AppUtils.showToast(context, "Updated")
                } else {
                    if (!preferenceInfo?.hasMobile!!) {
                        requireView().findViewById<View>(R.id.contactInclude)
                            .findViewById<TextView>(R.id.value)
                            .error = "Invalid Contact"
                    } else if (!preferenceInfo?.hasEmail!!) {
                        requireView().findViewById<View>(R.id.emailInclude)
                            .findViewById<TextView>(R.id.value)
                            .error = "Invalid Contact"
                    }
                }
            }
            // EDUCATION opens InstituteSearchActivity, passing location, level, stream and program
            // only when they are set, and skills plus exams only when that set is non-empty. Every
            // other type opens JobSearchActivity with the preferred skills, if any, and the USER
            // role. preferredSkills and preferredExams are read with !!.
            R.id.search -> {
                val intent :Intent
                if (preferenceInfo?.enquiryType == EnquiryType.EDUCATION) {
                    intent = Intent(activity, InstituteSearchActivity::class.java)
                    if (preferenceInfo?.preferredLocation != null) {
                        intent.putExtra("selectedPlaceInfo", preferenceInfo?.preferredLocation)
                    }
                    if (preferenceInfo?.preferredLevel != null) {
                        intent.putExtra("itemCategoryId", preferenceInfo?.preferredLevel)
                    }
                    if (preferenceInfo?.preferredStream != null) {
                        intent.putExtra("subItemCategoryId", preferenceInfo?.preferredStream)
                    }
                    if (preferenceInfo?.preferredProgram != null) {
                        // The single preferred program is wrapped in a set under the
                        // selectedPrograms key.
                        val selectedPrograms = HashSet<Skill>()
                        selectedPrograms.add(preferenceInfo?.preferredProgram!!)
                        intent.putExtra("selectedPrograms", selectedPrograms)
                    }
                    // Skills and exams go into one HashSet, so an entry that appears in both lists
                    // is sent once.
                    val skillsToEvaluate = HashSet<Skill>()
                    skillsToEvaluate.addAll(preferenceInfo?.preferredSkills!!)
                    skillsToEvaluate.addAll(preferenceInfo?.preferredExams!!)
                    if (skillsToEvaluate.size > 0) {
                        intent.putExtra("selectedSkills", skillsToEvaluate)
                    }
                } else {
                    val skillsToEvaluate = HashSet<Skill>()
                    skillsToEvaluate.addAll(preferenceInfo?.preferredSkills!!)
                    val userRoleEnum = UserRoleEnum.USER
                    intent = Intent(activity as Activity, JobSearchActivity::class.java)
                    if (!skillsToEvaluate.isEmpty()) {
                        intent.putExtra("SELECTED_SKILLS_INTENT", skillsToEvaluate)
                    }
                    intent.putExtra("USER_ROLE", userRoleEnum)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(context)
            }
        }
    }

    /**
     * Creates repository before onViewCreated needs it for the contacts request, and inflates the
     * layout without attaching it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setScreenName("Your Preference", null)
        repository = GenericApis(activity as Activity)
        val pref = PreferenceStore(activity)
        pref.getAopPrefsString()
        pref.getUserId()
        return inflater.inflate(R.layout.fragment_preference, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Closes the Realm opened at construction; savePreferenceInfo can no longer write through it
     * after this point.
     */
    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    /**
     * Everything except reportLoadTime is gated on the hasPreferrence argument. Without it,
     * preferenceInfo stays null and the rows get no headings, hints or listeners. With it, the
     * object is read from the preferrenceInfo argument, the rows are labelled and wired,
     * showPreferenceInfo fills them, and only then is the personal contacts request started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().getBoolean("hasPreferrence")) {
            preferenceInfo =
                requireArguments().getSerializable("preferrenceInfo") as PreferrenceInfo
            requireView().findViewById<View>(R.id.contactInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.PhoneNo)
            requireView().findViewById<View>(R.id.emailInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.EmailId)
            requireView().findViewById<View>(R.id.prefEducationLevelInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.EducationLevel)
            requireView().findViewById<View>(R.id.prefProgramTypeInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.Program)
            requireView().findViewById<View>(R.id.prefProgramModeInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.ProgramMode)
            requireView().findViewById<View>(R.id.prefStreamInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.Stream)
            requireView().findViewById<View>(R.id.preferredRoleInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.JobRole)
            requireView().findViewById<View>(R.id.prefSkillsInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.Skills)
            requireView().findViewById<View>(R.id.prefExamsInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.Exams)
            requireView().findViewById<View>(R.id.prefLocationInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.Location)
            requireView().findViewById<View>(R.id.feeRangeInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.FeeRange)
            requireView().findViewById<View>(R.id.salaryRangeInclude)
                .findViewById<TextView>(R.id.Heading).text = getString(R.string.SalaryRange)
            // Checked before the listener is attached, so this initial state never reaches
            // AssistanceToggleListener; the later value set by showPreferenceInfo does reach it
            // when it differs.
            requireView().findViewById<Switch>(R.id.optinRequestAssistance).isChecked = true
            requireView().findViewById<Switch>(R.id.optinRequestAssistance)
                .setOnCheckedChangeListener(AssistanceToggleListener(this))
            requireView().findViewById<View>(R.id.contactInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Phone No"
            requireView().findViewById<View>(R.id.emailInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Email Id"
            requireView().findViewById<View>(R.id.feeRangeInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred fees"
            requireView().findViewById<View>(R.id.salaryRangeInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred salary"
            requireView().findViewById<View>(R.id.prefEducationLevelInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Level"
            requireView().findViewById<View>(R.id.prefProgramTypeInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Program"
            requireView().findViewById<View>(R.id.prefStreamInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Stream"
            requireView().findViewById<View>(R.id.preferredRoleInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Role"
            requireView().findViewById<View>(R.id.prefSkillsInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Skills"
            requireView().findViewById<View>(R.id.prefExamsInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Exam"
            requireView().findViewById<View>(R.id.prefProgramModeInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Mode"
            requireView().findViewById<View>(R.id.prefLocationInclude)
                .findViewById<TextView>(R.id.value)
                .hint = "Preferred Location"
            requireView().findViewById<View>(R.id.contactInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.emailInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefEducationLevelInclude)
                .setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefProgramTypeInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.preferredRoleInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefStreamInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefSkillsInclude)
                ?.setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefExamsInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefLocationInclude)?.setOnClickListener(this)
            requireView().findViewById<View>(R.id.prefProgramModeInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.feeRangeInclude).setOnClickListener(this)
            requireView().findViewById<View>(R.id.salaryRangeInclude).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.requestCall).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.search).setOnClickListener(this)
            // Runs before getPersonalContacts is requested, so any contact fallback here uses only
            // what the contact sets already hold; the request's callback is given this fragment.
            showPreferenceInfo(preferenceInfo!!)
            disposables.add(repository!!.getPersonalContacts(PersonalContactsCallback(this)))
        }

        // Runs whether or not the hasPreferrence branch was taken.
        reportLoadTime()
    }
}
