/*
 * Shows skill categories from a GetSkillCategoriesResponse as a grid of cards, each with an image
 * and a name. The adapter keeps the response it was built with and edits its skillCategories list
 * in place. replaceCategories swaps the contents and redraws every row. A fixed General category
 * of the academic skill type is built at construction and is used only to strip a matching entry
 * from incoming data. Each card carries its SkillCategoryInfo in its tag and gets a
 * SkillCategoryClickListener with the holder, which exposes this adapter through its adapter
 * property.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.response.GetSkillCategoriesResponse
import kotlinx.android.extensions.LayoutContainer

class SkillCategoryAdapter(val activity: Activity, private val response: GetSkillCategoriesResponse) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {


    private val defaultCategory: SkillCategoryInfo = SkillCategoryInfo()

    init {
        defaultCategory.skillCategory = "General"
        defaultCategory.skillCategoryId = "d364f794-3e95-11e8-b467-0ed5f89f718b"
        defaultCategory.skillType = SkillTypeEnum.ACADEMIC_SKILL

    }

    /**
     * Clears the current list first, then removes the first incoming entry that equals
     * defaultCategory, as decided by SkillCategoryInfo.equals, and copies the rest. The list
     * inside the response passed in is changed as well.
     */
    fun replaceCategories(response: GetSkillCategoriesResponse) {
        this.response.skillCategories!!.clear()

        val index = response.skillCategories.indexOf(defaultCategory)
        if (index != -1) response.skillCategories.removeAt(index)


        this.response.skillCategories!!.addAll(response.skillCategories!!);

        notifyDataSetChanged();
    }

    override fun getItemCount(): Int {
        return response.skillCategories.size;
    }


    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as SkillCategoryViewHolder

        val skillCategoryInfo = response.skillCategories[position]



        // A null entry is skipped, so its recycled card keeps whatever it was last bound with.
        if (skillCategoryInfo != null) {
            val category_image = holder.itemView.findViewById<ImageView>(R.id.business_photo)
            // The image address is the category id followed by a .webp suffix, so every category's
            // picture is found by its id alone.
            val imageUrl = "https://storage.example/base-image/stream/${skillCategoryInfo.skillCategoryId}${".webp"}"

            AppUtils.loadImageWithOptions(activity, category_image, imageUrl, EntityTypeEnum.DEFAULT, false)

            val categoryName = holder.itemView.findViewById<TextView>(R.id.business_name)
            categoryName.text = skillCategoryInfo.skillCategory


            val cardView = myViewHolder.itemView.findViewById<CardView>(R.id.card_view)
            cardView.tag = skillCategoryInfo
            cardView.setOnClickListener(SkillCategoryClickListener(myViewHolder, skillCategoryInfo))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.grid_stream_row_item, parent, false)

        return SkillCategoryViewHolder(rootView)
    }

    inner class SkillCategoryViewHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer {
        val adapter: SkillCategoryAdapter get() = this@SkillCategoryAdapter
    }
}
