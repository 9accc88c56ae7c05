/*
 * Binds suggested programs, each an ItemFollowNode, into RecyclerView rows showing a cover image,
 * the business logo and name, and the item name. Each row wires three taps: logo and name go to
 * BusinessInfoClickListener, the item name to ProgramInfoClickListener, and the apply button to
 * ApplyClickListener. Those listeners reach back through RowViewHolder.adapter for the activity,
 * the shared GenericApis and a single bottom-sheet progress dialog. Cancelling that dialog
 * disposes the adapter's disposable field if it is set and still live.
 */
package app.callbacks

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.adapters.ClickDebouncer
import app.util.AppUtils
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.business.Item.ItemFollowNode
import com.zaldelor.utils.customviews.DynamicImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer

class SuggestedProgramListAdapter internal constructor(val activity: Activity, val itemFollowNodes: ArrayList<ItemFollowNode>, val disposables: CompositeDisposable) : RecyclerView.Adapter<ViewHolder>()
{

    val clickDebouncer = ClickDebouncer()
    internal val genericApis : GenericApis = GenericApis(activity)
    /**
     * One dialog serves every row; a listener shows it before a request and dismisses it when the
     * request ends.
     */
    internal val progressDialog: BottomSheetDialog
    /**
     * Read only by the cancel listener below; it stays null until assigned.
     */
    internal var disposable : Disposable? = null

    init
    {
        progressDialog = BottomSheetDialog(activity)
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)
        // Cancelling by back or by touching outside, both enabled above, disposes a pending
        // subscription; the null and isDisposed checks let repeated cancels pass without a second
        // dispose.
        progressDialog.setOnCancelListener(DialogInterface.OnCancelListener { dialog ->
                    if (disposable != null)
                    {
                        if (!disposable!!.isDisposed)
                        {
                            disposable!!.dispose()
                        }
                    }
                })
        val view = View.inflate(activity, R.layout.inflate_progress_dialog, null)
        progressDialog.setContentView(view)
    }

    override fun getItemCount(): Int
    {
        return itemFollowNodes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // onCreateViewHolder only creates RowViewHolder, so this check holds for every row it
        // makes.
        if (holder is RowViewHolder)
        {
            val node = itemFollowNodes.get(position)

            // Cover choice falls through three cases: itemWallPic if non-empty, else the first
            // gallery photo, else an empty URL. For example, itemWallPic "" with gallery [a, b]
            // loads a.
            if (node.itemWallPic.isNullOrEmpty())
            {
                if (node.itemGalleryPhotos != null && node.itemGalleryPhotos.size > 0)
                {
                    // add image with options
                    AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.cover) as DynamicImageView?, node.itemGalleryPhotos.get(0), EntityTypeEnum.WALLPAPER, false)
                }
                else
                {
                    // add default image
                    AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.cover) as DynamicImageView?, "", EntityTypeEnum.WALLPAPER, false)
                }
            }
            else
            {
                // add image with options
                AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.cover) as DynamicImageView?, node.itemWallPic, EntityTypeEnum.WALLPAPER, false)
            }

            // One listener instance serves both the logo and the name; each of those views carries
            // businessId as a tag keyed by its own view id.
            val createAdviceOnClickListener = BusinessInfoClickListener(holder)

            // add image with options
            AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.institute_profile_image) as DynamicImageView?, node.businessLogo, EntityTypeEnum.BUSINESS, false)

            (holder.findCachedView(R.id.institute_name) as TextView).setText(node.businessName)
            (holder.findCachedView(R.id.institue_place) as TextView).setText(node.itemName)
            (holder.findCachedView(R.id.institute_profile_image)  as DynamicImageView).setTag(R.id.institute_profile_image, node.businessId)


            (holder.findCachedView(R.id.institute_profile_image)  as DynamicImageView).setOnClickListener(createAdviceOnClickListener)
            (holder.findCachedView(R.id.institute_name)  as TextView).setTag(R.id.institute_name, node.businessId)


            (holder.findCachedView(R.id.institute_name)  as TextView).setOnClickListener(createAdviceOnClickListener)

            (holder.findCachedView(R.id.institue_place) as TextView).setTag(R.id.id1, node.businessId)
            (holder.findCachedView(R.id.institue_place) as TextView).setTag(R.id.id2, node.itemId)


            (holder.findCachedView(R.id.institue_place) as TextView).setOnClickListener(ProgramInfoClickListener(holder))

            (holder.findCachedView(R.id.apply) as TextView).setTag(node)
            (holder.findCachedView(R.id.apply) as TextView).setOnClickListener(ApplyClickListener(holder))


        }
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // Initialize the inflater and inflate the view alone, than taking it to Viewholder class.
        val view = AppHelpers.inflateView(parent, R.layout.institute_search_row_latest, parent, false)
        return RowViewHolder(view)
    }


    /**
     * Declared inner so that listeners given this holder can reach the adapter's activity, APIs
     * and dialog.
     */
    inner class RowViewHolder(override val containerView: View) : ViewHolder(containerView), LayoutContainer
    {
        // Created on first lookup; init already calls findCachedView, so the null case is handled
        // there.
        private var viewCache:HashMap<Int, View?>? = null

        // the adapter that created this holder
        val adapter: SuggestedProgramListAdapter
            get() = this@SuggestedProgramListAdapter

        // Runs once per holder, before any binding: shows the apply button and hides the
        // description, liked and button sections and their divider lines.
        init
        {
            (findCachedView(R.id.apply) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.descLayout) as RelativeLayout).visibility = View.GONE
            (findCachedView(R.id.liked_this_master) as RelativeLayout).visibility = View.GONE
            (findCachedView(R.id.buttonLayout) as LinearLayout).visibility = View.GONE
            // With !!, a layout lacking either divider fails as soon as the holder is created.
            findCachedView(R.id.line_desc)!!.visibility = View.GONE
            findCachedView(R.id.line_liked)!!.visibility = View.GONE
        }

        // Finds a view by id within this row and memoizes it, creating the map on first use.
        // getOrPut treats a stored null as missing, so an id not found in the layout is searched
        // again on every call.
        fun findCachedView(ids:Int) : View?
        {
            var cacheView= viewCache
            if (cacheView == null)
            {
                cacheView = hashMapOf()
                viewCache = cacheView
            }

            return cacheView.getOrPut(ids, {
                containerView.findViewById(ids)
            })
        }
    }
}
