/*
 * Lays out a grid with one cell per URL in imageUrls. Each image loads with the DEFAULT entity
 * type and is tagged with its position, so GalleryImageClickListener can tell which cell was
 * tapped. A single ImageSliderDialog is built up front from the title and slider image and kept on
 * the adapter.
 */
package app.adapters

import kotlinx.android.extensions.LayoutContainer
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog

class ImageGalleryAdapter(val activity: Activity, val imageUrls: List<String>, val title: String,
                          sliderImage: String?, val userRole: UserRoleEnum) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val imageSliderDialog: ImageSliderDialog

    init {
        // A null or empty sliderImage reaches the dialog as an empty string.
        imageSliderDialog = if(sliderImage.isNullOrEmpty()) {
            ImageSliderDialog(activity, title, "", "")
        } else {
            ImageSliderDialog(activity, title, sliderImage, "")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.grid_gallery_row_item, viewGroup, false)
        return GalleryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalleryViewHolder).containerView.findViewById<TextView>(R.id.tv_android).text = "image_examplecorp" + position
        // The label set above is a fixed prefix followed by the cell's position.
        AppUtils.loadImageWithOptions(activity, holder.containerView.findViewById<DynamicImageView>(R.id.img_android), imageUrls[position], EntityTypeEnum.DEFAULT, false)
        // Stores the position under the view's own id, so the click listener reads it back with
        // getTag(v.id).
        holder.containerView.findViewById<DynamicImageView>(R.id.img_android).setTag(holder.containerView.findViewById<DynamicImageView>(R.id.img_android).id, position)
        holder.containerView.findViewById<DynamicImageView>(R.id.img_android).setOnClickListener(GalleryImageClickListener(holder))
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    /**
     * Exposes the root view and the outer adapter to click listeners built from this holder.
     */
    inner class GalleryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun rootView(): View = containerView
        val adapter: ImageGalleryAdapter get() = this@ImageGalleryAdapter
    }

    companion object {
        val TAG: String = ImageGalleryAdapter::class.java.simpleName
    }
}
