/*
 * Fills the course-name autocomplete field with the name of the suggestion the user picks from its
 * dropdown.
 */
package app.callbacks

import android.view.View
import android.widget.AdapterView
import com.zaldelor.R
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.model.response.business.Item.ItemTypeInfo
import com.zaldelor.utils.customviews.DelayAutoCompleteTextView

class CourseNameSelectListener(val activity: AddAchievementEducationActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        // The adapter's items must be ItemTypeInfo; any other type makes this cast throw.
        val itemTypeInfo = adapterView.getItemAtPosition(i) as ItemTypeInfo
        activity.findViewById<DelayAutoCompleteTextView>(R.id.select_course_name).setText(itemTypeInfo.itemTypeName)
    }

}
