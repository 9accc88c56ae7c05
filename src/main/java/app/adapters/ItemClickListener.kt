/*
 * Opens a screen for a clicked associated item row and shows the adapter's progress dialog
 * meanwhile. An item with tags goes straight to the tag followers screen with a TagInfo built from
 * the adapter's one. Any other item first fetches its profile info through ApiService, and on
 * success opens the program detail screen on its info menu.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.adapters.AssociatedItemAdapter.ItemViewHolder
import app.callbacks2.ResultCallback
import app.util.ApiService
import app.util.AppUtils
import com.zaldelor.activities.business.item.AssociatedTagFollowersActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.response.business.Item.AssociatedItemNode
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import java.io.Serializable

class ItemClickListener(private val holder: ItemViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.progressDialog.show()
        AppUtils.disableTemporarily(v)
        AppUtils.hideKeyboard(holder.adapter.activity)

        // The tag was set in onBindViewHolder under the clicked view's own id.
        val item = v.getTag(v.id) as AssociatedItemNode
        if (item.itemTags.size > 0) {
            // Builds a TagInfo from the adapter's one and fills its sub-entity fields from the
            // clicked item.
            val tagInfo = TagInfo(holder.adapter.tagInfo).apply {
                tagSubEntityId = item.itemId
                tagSubEntityType = item.itemName
                tagSubEntityName = item.itemName
            }
            val activity = holder.adapter.activity
            val intent = Intent(activity, AssociatedTagFollowersActivity::class.java)
            intent.putExtra("tagInfo", tagInfo)
            intent.putExtra("business_tags", item.itemTags as Serializable)
            activity.startActivity(intent)
            AppUtils.animateLeftToRight(holder.adapter.activity)
            holder.adapter.progressDialog.dismiss()
        } else {
            val helper = ApiService(holder.adapter.activity)
            // The request is stored on the adapter, so cancelling progressDialog disposes it.
            holder.adapter.disposable = helper.getItemProfileInfo(holder.adapter.tagInfo.tagEntityId, item.itemId, object : ResultCallback{
                override fun onSuccess(result: Any?) {
                    holder.adapter.activity.startActivity(ProgramDetailActivity.IntentFactory.createIntent(holder.adapter.activity, result as ItemProfileInfo,
                            ItemMenuType.INFO))
                    AppUtils.animateLeftToRight(holder.adapter.activity)
                    holder.adapter.progressDialog.dismiss()
                }

                // On failure the dialog is only closed and no screen is opened.
                override fun onError(throwable: Throwable) {
                    holder.adapter.progressDialog.dismiss()
                }
            })

            // compositeDisposable must already be set on the adapter, or this throws.
            holder.adapter.compositeDisposable!!.add(holder.adapter.disposable!!)
        }
    }

}
