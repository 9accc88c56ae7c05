/*
 * Applies a category picked in a SlidingFilterPanel to a SkillDetailActivity's filter state and
 * shows it on screen, with kind choosing the slot. Kind 1 sets subCategory and fills the stream
 * row, and kind 0 sets category and fills the education-level row. In both cases, the row's
 * heading and cancel icon become visible and its text shows the category's skillCategory.
 * filterState must be non-null when a selection arrives, and any other kind throws
 * NullPointerException on selection.
 */
package com.zaldelor.activities.common

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.search.listeners.SlidingFilterPanel
import com.zaldelor.R
import com.zaldelor.model.`object`.SkillCategoryInfo

class SkillCategorySelectListener (private val kind: Int, private val activity: SkillDetailActivity) : SlidingFilterPanel.CategorySelectListener {

    override fun onCategorySelected(categoryInfo: SkillCategoryInfo) = when(kind){
        1 -> {
            categoryInfo.skillCategory
            activity.filterState!!.subCategory = categoryInfo
            val streamLabel =
                activity.findViewById<TextView>(R.id.stream_heading)
            streamLabel.visibility = View.VISIBLE
            val streamText = activity.findViewById<TextView>(R.id.stream_text)
            streamText.text = categoryInfo.skillCategory
            val streamCancelButton =
                activity.findViewById<AppCompatImageView>(R.id.stream_cancel)
            streamCancelButton.visibility = View.VISIBLE
            // Ending each branch with Unit keeps the when expression's type equal to the listener
            // method's return type.
            Unit
        }
        0 -> {
            categoryInfo.skillCategory
            activity.filterState!!.category = categoryInfo
            val educationLevelLabel =
                activity.findViewById<TextView>(R.id.education_level_heading)
            educationLevelLabel.visibility = View.VISIBLE
            val educationLevelText =
                activity.findViewById<TextView>(R.id.education_level_text)
            educationLevelText.text = categoryInfo.skillCategory
            val educationLevelCancelButton =
                activity.findViewById<AppCompatImageView>(R.id.education_level_cancel)
            educationLevelCancelButton.visibility = View.VISIBLE
            Unit
        }
        else -> throw NullPointerException()
    }
}
