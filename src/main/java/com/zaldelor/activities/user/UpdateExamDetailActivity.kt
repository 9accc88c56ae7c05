/*
 * Lets the user edit one exam entry and hands it back to the caller as the activity result.
 * onCreate loads an ExamInfo from the "selectedExamInfo" extra into the form, or starts a blank
 * one, and wires the buttons and a month-year date picker. Saving checks the name, score and date
 * fields and copies the form into that object. Back, save and remove all return RESULT_OK with the
 * object under "getExamInfo", and remove also adds "removeExam" set to true. fromCalendar carries
 * the exam date from onCreate into the picker and the save step.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import app.callbacks.ExamDateSetListener
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.ExamInfo
import kotlinx.android.synthetic.main.activity_update_exam_detail.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UpdateExamDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * This is null only until onCreate runs. After that it holds either the passed entry or a new
     * ExamInfo, so the safe calls below reach an object.
     */
    var examInfo: ExamInfo? = null

    val activity: UpdateExamDetailActivity = this

    /**
     * Starts at the activity's creation time, and onCreate moves it to the stored exam date. Its
     * millisecond value is what save writes as examMonthYear.
     */
    val fromCalendar: Calendar = Calendar.getInstance()

    companion object {
        // Fixed to Locale.US so month names stay English whatever the device language; a date in
        // March 2021 shows as "Mar 2021".
        val monthYearFormat: SimpleDateFormat = SimpleDateFormat("MMM yyyy", Locale.US)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboardIfShown(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                // Back returns the entry as it was loaded, without the form's unsaved edits, still
                // with RESULT_OK. The cast requires ExamInfo to be Serializable.
                intent.putExtra("getExamInfo", examInfo as Serializable)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            R.id.addExam -> {
                // Every check runs even after one fails, so all empty fields are flagged at once.
                // With name and score both blank, both get an error.
                var isValid = true

                if (examAppliedValue.text.isNullOrEmpty()) {
                    isValid = false
                    examAppliedValue.error = "Exam Name cannot be empty!"
                }

                if (examScore.text.isNullOrEmpty()) {
                    isValid = false
                    examScore.error = "Exam Score cannot be empty!"
                }

                if (from_date_textview.text.isNullOrEmpty()) {
                    isValid = false
                    AppUtils.showToast(activity, "Cannot be empty")
                }

                if (isValid) {
                    examInfo?.examName = examAppliedValue.text.toString()
                    examInfo?.examRegno = registrationNoEditText.text?.toString()
                    examInfo?.examScore = examScore.text.toString()
                    examInfo?.examMonthYear = fromCalendar.timeInMillis
                    examInfo?.examStatus = examSwitch.isChecked
                    // putExtra returns the same intent, so the result is the launching intent,
                    // still carrying selectedExamInfo, plus getExamInfo.
                    setResult(Activity.RESULT_OK, intent.putExtra("getExamInfo", examInfo as Serializable))
                    onBackPressed()
                }


            }
            // Removal sends the entry as loaded plus removeExam set to true, and leaves the
            // deletion to the caller.
            R.id.removeExam -> {
                setResult(
                    Activity.RESULT_OK,
                    intent.putExtra("getExamInfo", examInfo as Serializable).putExtra("removeExam", true)
                )
                onBackPressed()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_exam_detail)

        if (intent.hasExtra("selectedExamInfo")) {
            examInfo = intent.getSerializableExtra("selectedExamInfo") as ExamInfo
        }

        if (examInfo != null) {
            examAppliedValue.setText(examInfo?.examName)
            registrationNoEditText.setText(examInfo?.examRegno)
            examScore.setText(examInfo?.examScore)
            // Shows the stored timestamp in "MMM yyyy" form, so only the month and year are
            // visible even though a full date is kept.
            from_date_textview.text = monthYearFormat.format(examInfo?.examMonthYear)
            examInfo?.examMonthYear?.let { fromCalendar.timeInMillis = it }
            examSwitch.isChecked = examInfo?.examStatus ?: false
        } else {
            examInfo = ExamInfo()
        }

        heading.text = "Fill Exam Details"
        selectExamAppliedLayout.visibility = View.VISIBLE
        swipe_label.text = "Appearing for this exam"

        back.setOnClickListener(this)
        addExam.setOnClickListener(this)
        removeExam.setOnClickListener(this)

        click_from_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val from = from_date_textview

                val dateSetListener =
                    ExamDateSetListener(activity, from)
                // The picker opens at fromCalendar's date, which starts as the stored exam date, or
                // the moment the activity was created for a new exam.
                val datePickerDialog = DatePickerDialog(
                    activity, AlertDialog.THEME_HOLO_LIGHT, dateSetListener,
                    fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH),
                    fromCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // Caps the picker at the moment the dialog opens, so a future exam date cannot be
                // picked.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePickerDialog.show()

            }
        })
    }

}
