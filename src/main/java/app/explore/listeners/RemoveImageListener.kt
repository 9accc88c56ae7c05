/*
 * Clears the post's attached image when the remove button is clicked. If the image view holds a
 * drawable, it empties the view, hides the remove button and the cropped-image panel, and clears
 * selectedImageUri so that a new image can be chosen.
 */
package app.explore.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.zaldelor.R
import com.zaldelor.activities.explore.CreateActivity
import com.zaldelor.utils.customviews.DynamicImageView

class RemoveImageListener(private val activity: CreateActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val dynamicImageView = activity.findViewById<DynamicImageView>(R.id.image_create_post)
        // With no drawable shown, the click does nothing and selectedImageUri is left as it was.
        if (dynamicImageView.drawable != null) {
            activity.findViewById<DynamicImageView>(R.id.image_create_post).setImageBitmap(null)
            val floatingActionButton =
                activity.findViewById<AppCompatImageView>(R.id.remove_image_button)
            floatingActionButton.visibility = View.GONE
            val croppedLayout = activity.findViewById<RelativeLayout>(R.id.cropped_image_layout)
            croppedLayout.visibility = View.GONE
            activity.selectedImageUri = null
        }
    }
}
