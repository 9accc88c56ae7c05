/*
 * Watches the post editor text to drive link previews, pasted image links and hashtag skill
 * search. On each change it drops the stored source URL once the text no longer contains it, and
 * scans for a new web URL while no preview card shows. It then checks whether the caret sits at
 * the end of the trimmed text. One branch follows: a "#" word searches skills, an image link
 * becomes the selected image and is cut from the text, another http link starts a preview task,
 * and anything else restores the layout. The activity fields it reads and writes carry state
 * across calls.
 */
package app.explore.listeners

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SkillsResultCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.explore.CreateActivity
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import java.util.Locale
import java.util.regex.Pattern

class PostTextWatcher(private val activity: CreateActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    @Suppress("LocalVariableName")
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val s = charSequence.toString()
        val sourceUrlContainCurrentText = s.contains(activity.sourceUrl, false)
        // Editing away the stored URL clears it and hides the preview card, so a link can be
        // detected again below.
        if (!sourceUrlContainCurrentText) {
            activity.sourceUrl = ""
            val jsoupMaster = activity.findViewById<CardView>(R.id.jsoup_master)
            jsoupMaster.visibility = View.GONE
        }

        var url = ""
        var newLine = false
        // Scanning runs only while the preview card is hidden; the loop keeps the last match,
        // skipping one equal to sourceUrl once previousTextLength is non-zero.
        if (activity.findViewById<CardView>(R.id.jsoup_master).visibility != View.VISIBLE) {
            val p = Patterns.WEB_URL
            val m = p.matcher(s)
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                val foundUrl = s.substring(start, end)
                if (activity.previousTextLength != 0 && activity.sourceUrl == foundUrl)
                    continue
                // Records the text length at URL detection; a later shorter text triggers
                // updateTextWithSkills below.
                activity.previousTextLength = s.length
                url = foundUrl
                newLine = true
            }
        }
        /*
        * Checking last TEXT length
        * */
        var enterAtEnd = false
        val edittext = activity.findViewById<EditText>(R.id.create_post_edittext)
        // Trims characters up to space from both ends by index, as String.trim does, to get the
        // trimmed length.
        if (edittext.selectionEnd > 0) {
            var startPos = 0
            var endPos = s.length - 1
            var startFound = false
            val sequence = s
            while (startPos <= endPos) {
                val valueToCheck = if (!startFound) startPos else endPos
                val isBlank = sequence[valueToCheck] <= ' '
                if (!startFound) {
                    if (!isBlank) startFound = true
                    else startPos++
                } else {
                    if (!isBlank) break
                    else endPos--
                }
            }
            val trimmedLength = s.subSequence(startPos, endPos + 1).toString().length
            // Example: "hi there  " with the caret at 8 gives trimmedLength 8, so enterAtEnd is
            // true because the caret sits right after the last non-blank character.
            enterAtEnd =
                trimmedLength == activity.findViewById<EditText>(R.id.create_post_edittext).selectionEnd
            // A newline just before the caret clears the flag; while the flag holds, the link
            // branch below is skipped.
            if (enterAtEnd && s[activity.findViewById<EditText>(R.id.create_post_edittext).selectionEnd - 1] == '\n') {
                enterAtEnd = false
            }
        }

        // With no new URL, a text shorter than at the last detection re-syncs skills, and the
        // value AppUtils.cutLine returns for the selection start becomes the candidate.
        if (!newLine) {
            if (activity.previousTextLength > s.length) {
                activity.updateTextWithSkills(s)
            }
            url = AppUtils.cutLine(activity.findViewById<EditText>(R.id.create_post_edittext).selectionStart, s)
        }
        if (url.startsWith("#")) {
            val skillAdapter = activity.skillAdapter!!
            val skillsList = ArrayList<SkillTypeEnum>().apply {
                add(SkillTypeEnum.ACADEMIC_SKILL)
            }
            // Example: "#my_skill" searches "#my skill", while "#" or "#a" clears the adapter's
            // skill list and refreshes it instead.
            if (url.length > 2) {
                val searchKeyword = url.replace("_", " ")
                skillAdapter.genericApis
                    .searchSkills(
                        searchKeyword,
                        "",
                        "",
                        SkillStatusType.FOLLOW,
                        true,
                        SkillsResultCallback(skillAdapter),
                        skillsList
                    )
            } else {
                skillAdapter.skillsResponse.skills!!.clear()
                skillAdapter.notifyDataSetChanged()
            }
        } else if (!enterAtEnd && !activity.sourceUrl.contains(url, false) &&
            Patterns.WEB_URL.matcher(url).matches()
        ) {
            // Matches non-space characters ending in .jpg, .png, .jpeg or .bmp on a lowercased
            // copy; the match offsets are then applied to the original url.
            val linkEnd = Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp))$)")
            val textChecker = url.lowercase(Locale.ENGLISH)
            val matcher = linkEnd.matcher(textChecker)
            if (matcher.find()) {
                // Only the first image link is taken; while an image is selected, later image
                // links stay in the text.
                if (activity.selectedImageUri == null) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val imageUrl = url.substring(start, end)
                    activity.selectedImageUri = imageUrl
                    activity.showCroppedImage()
                    // The watcher is detached so setText does not re-enter onTextChanged;
                    // everything from the last occurrence of the URL onward is dropped, the caret
                    // moves to the end, and the watcher is re-added.
                    activity.findViewById<EditText>(R.id.create_post_edittext).removeTextChangedListener(activity.textWatcher)
                    val indexOfUrl = s.lastIndexOf(url)
                    val str = s.substring(0, indexOfUrl)
                    activity.findViewById<EditText>(R.id.create_post_edittext).setText(str)
                    activity.findViewById<EditText>(R.id.create_post_edittext).setSelection(
                        activity.findViewById<EditText>(R.id.create_post_edittext).length()
                    )
                    activity.findViewById<EditText>(R.id.create_post_edittext).addTextChangedListener(activity.textWatcher)
                }
            } else if (url.startsWith("http")) {
                // Stored before the preview task starts, so later changes skip this same link.
                activity.sourceUrl = url
                activity.UrlPreviewTask(url).execute()
            }
        } else {
            // Hides the hashtag list, restores full layout params and re-shows the cropped image
            // panel when an image is selected.
            val hashtagList = activity.findViewById<RecyclerView>(R.id.hashtags_listview)
            hashtagList.visibility = View.GONE
            activity.findViewById<EditText>(R.id.create_post_edittext).setScroller(null)
            activity.findViewById<RelativeLayout>(R.id.activity_master).layoutParams =
                activity.fullLayoutParams
            if (activity.selectedImageUri != null) {
                val croppedLayout = activity.findViewById<RelativeLayout>(R.id.cropped_image_layout)
                croppedLayout.visibility = View.VISIBLE
            }
        }
    }
}
