/*
 * Takes a page of skills and replaces the adapter's skill list with it, leaving out skills that
 * are already selected. It also copies the count and next-page link, then refreshes the list. When
 * the adapter belongs to CreateActivity, it switches that screen's layout. A non-empty list shows
 * the suggestions, makes the post text scroll, uses the thumbnail layout params and hides the
 * cropped image if one was picked. An empty list reverses each of these steps. Errors are ignored,
 * so the previous list and layout stay as they were.
 */
package app.adapters

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.explore.CreateActivity
import com.zaldelor.model.`object`.GetSkillsListResponse

/**
 * Open, so subclasses can override either result handler.
 */
open class SkillsResultCallback(val adapter: SkillsAdapter) : ResultCallback
{
    override fun onSuccess(result: Any)
    {
        val skillsResponse = result as GetSkillsListResponse
        // This empties the old list object before the reference is switched to the response's
        // list; it throws if skills is null.
        adapter.skillsResponse.skills!!.clear()
        adapter.skillsResponse.skills = skillsResponse.skills
        // This removes items from the response's own list, comparing with equals. For example, 5
        // returned skills with 2 already selected leave 3 to show.
        adapter.skillsResponse.skills!!.removeAll(adapter.selectedSkills)
        adapter.skillsResponse.count = skillsResponse.count
        adapter.skillsResponse.nextPageURL = skillsResponse.nextPageURL
        adapter.notifyDataSetChanged()

        val activity = adapter.activity
        if (activity is CreateActivity)
        {
            // The check runs after selected skills are removed, so a page made only of selected
            // skills hides the list.
            if (adapter.skillsResponse.skills!!.size > 0)
            {
                val skillsList = activity.findViewById<RecyclerView>(R.id.hashtags_listview)
                skillsList.visibility = View.VISIBLE

                activity.findViewById<EditText>(R.id.create_post_edittext).setScroller(Scroller(activity.activity))
                activity.findViewById<RelativeLayout>(R.id.activity_master).setLayoutParams(activity.thumbnailLayoutParams)

                val postText = activity.findViewById<EditText>(R.id.create_post_edittext)
                postText.isVerticalScrollBarEnabled = true
                activity.findViewById<EditText>(R.id.create_post_edittext).movementMethod = ScrollingMovementMethod()

                if(activity.selectedImageUri != null)
                {
                    val croppedImage = activity.findViewById<RelativeLayout>(R.id.cropped_image_layout)
                    croppedImage.visibility = View.GONE
                }
            }
            else
            {
                val skillsList = activity.findViewById<RecyclerView>(R.id.hashtags_listview)
                skillsList.visibility = View.GONE

                activity.findViewById<EditText>(R.id.create_post_edittext).setScroller(null)

                activity.findViewById<RelativeLayout>(R.id.activity_master).setLayoutParams(activity.fullLayoutParams)

                if(activity.selectedImageUri != null)
                {
                    val croppedImage = activity.findViewById<RelativeLayout>(R.id.cropped_image_layout)
                    croppedImage.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onError(t: Throwable)
    {
    }
}
