/*
 * Removes a suggested skill chip when its remove control is tapped. The skill comes from the
 * view's tag, and the chip is the CardView two parents up. Both the chip and the skill in
 * specialisedSkills are dropped.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zaldelor.R
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.model.`object`.Skill
import com.wefika.flowlayout.FlowLayout

class SkillRemoveClickListener(val activity: SignupActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val skill = view?.tag as Skill
        val titleLayout = view!!.parent as LinearLayout
        val layout = titleLayout.parent as CardView
        activity.findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).removeView(layout)
        activity.specialisedSkills.remove(skill)
        // With no skills left, the empty flow layout is hidden and the placeholder text is shown
        // instead.
        if (activity.specialisedSkills.isEmpty()) {
            activity.findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).visibility = View.GONE
            activity.findViewById<TextView>(R.id.suggestSkillTextView).visibility = View.VISIBLE
        }

    }
}
