/*
 * Lists a profile's skills with an endless-scroll footer, likes for other people's skills and
 * delete buttons on the viewer's own skills. The skills list of the given GetSkillsListResponse is
 * the only data source. A null element at its end is the loading footer and maps to the progress
 * row. showLoadingFooter, hideLoadingFooter and onPageLoaded share pendingRequestCount and loading
 * to decide when the footer is added or removed and when a loaded page replaces the list. Every
 * network call is added to disposables, so whoever owns the adapter can dispose them together.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.CompletionCallbackSave
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

open class SkillsListAdapter(
        val activity: Activity,
        val skillsResponse: GetSkillsListResponse,
        private val profileNode: ProfileNode) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {


    /**
     * Invoked from the scroll listener when the last visible row is within three rows of the end.
     * Nothing is called while it is null.
     */
    var loadMoreListener: ActionCallback? = null
    /**
     * Set to true right after loadMoreListener fires. It goes back to false only in onPageLoaded's
     * replacing branch, and while it is true no further page is requested.
     */
    var loading: Boolean = false
    /**
     * Counts footer requests. showLoadingFooter adds the null row only when this goes from 0 to 1,
     * and paging is allowed only while it is 0.
     */
    var pendingRequestCount: Int = 0
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    private var layoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null
    /**
     * Must be set before any skill row is bound, because onBindViewHolder dereferences it with !!.
     * Only MYSKILL shows like or delete controls.
     */
    var skillStatusType: SkillStatusType? = null
    val logTag = SkillsListAdapter::class.java.simpleName


    private val apiClient = GenericApis(activity)
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read once when the adapter is built, then compared with profileNode.id to tell the viewer's
     * own profile apart.
     */
    private val currentUserId = PreferenceStore(activity).userId

    init {
        // The list starts with a footer row, so a spinner shows at once. This also leaves
        // pendingRequestCount at 1, so the first onPageLoaded call takes the replacing branch.
        showLoadingFooter()
    }


    private fun onLikeClicked(view: View) {
        AppUtils.disableTemporarily(view)

        // The tag is the Skill bound to this row. While it is still in the list, the toggle below
        // also changes skill itself, and the request sends the new status.
        val skill = view.tag as Skill

        val index = skillsResponse.skills!!.indexOf(skill)
        if (index != -1) {

            // toggle the like status
            skillsResponse.skills!![index].likeStatus = !skill.likeStatus

            // decrease or increase the like count based on the new like status
            skillsResponse.skills!![index].likeCount = if (!skill.likeStatus) skillsResponse.skills!![index].likeCount - 1 else skillsResponse.skills!![index].likeCount + 1
            // Example: a skill with likeStatus false and likeCount 4 becomes true and 5 before the
            // server answers, and only that row is redrawn.
            notifyItemChanged(index)
        }

        val callback = ProfileErrorCallback(this)

        val requestObject = JSONObject()
        try {
            requestObject.put("userId", apiClient.userId)
            requestObject.put("userToken", apiClient.userToken)
            requestObject.put("appId", apiClient.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // the request object holds the user token, so it is not printed
        println("updateSkillLikeStatusAPI")

        val userApiService = apiClient.userApiService
        val requestBody = requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observer = CompletionCallbackSave(apiClient, callback)
        userApiService.updateSkillLikeStatus(
                profileNode.id,
                skill.skillId,
                skill.likeStatus,
                requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
        disposables.add(observer)
    }


    /**
     * Only when exactly one request is pending does the response replace the whole list, clear
     * loading and drop the null footer along with the old rows. With more requests pending, the
     * response is ignored and the count goes down by one; at 0 it is ignored completely.
     */
    fun onPageLoaded(response: GetSkillsListResponse) {
        if (pendingRequestCount == 1) {
            pendingRequestCount--

            skillsResponse.skills!!.clear()
            skillsResponse.skills!!.addAll(response.skills!!)
            skillsResponse.count = response.count
            skillsResponse.nextPageURL = response.nextPageURL

            if (skillsResponse.nextPageURL == "") {
                // no more items to load
            }

            notifyDataSetChanged()
            loading = false
            return
        }

        if (pendingRequestCount != 0) pendingRequestCount--

    }

    /**
     * The cast allows a null to be appended. Later calls while a request is pending only raise the
     * count and add no row.
     */
    fun showLoadingFooter() {
        if (pendingRequestCount == 0) {
            pendingRequestCount++

            (skillsResponse.skills as ArrayList<Skill?>).add(null)
            notifyItemInserted(skillsResponse.skills!!.size - 1)
            return
        }

        pendingRequestCount++
    }

    /**
     * Removes the last element, which must be the footer, in two cases: nothing is pending while a
     * page load runs, or one request is pending and no load runs, in which case the count is reset
     * to 0. Otherwise it only lowers the count. notifyItemRemoved gets the size after removal,
     * which is the footer's old index: 5 skills plus a footer make size 6, and after removal row 5
     * is reported gone.
     */
    fun hideLoadingFooter() {
        if (pendingRequestCount == 0 && loading || pendingRequestCount == 1 && !loading) {
            skillsResponse.skills!!.removeAt(skillsResponse.skills!!.size - 1)
            notifyItemRemoved(skillsResponse.skills!!.size)

            if (pendingRequestCount == 1) {
                pendingRequestCount = 0
            }
            return
        }

        pendingRequestCount--
    }


    override fun getItemCount(): Int {
        return skillsResponse.skills!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (skillsResponse.skills!![position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }


    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is SkillViewHolder) {
            val viewHolder = holder

            val skill = skillsResponse.skills!![position]

            // Populate the textview with data
            viewHolder.nameView.text = skill.skillName

            if (skillStatusType!! == SkillStatusType.MYSKILL) {

                // own profile, delete selected only
                if (profileNode.id.equals(currentUserId)) {
                    viewHolder.likeCheckBox.visibility = View.GONE
                    viewHolder.deleteButton.visibility = View.VISIBLE
                    viewHolder.deleteButton.tag = skill
                    // The listener reads the skill from the tag at click time, so a recycled
                    // button deletes the skill it was last bound to. The row is removed locally
                    // before the API is called with false.
                    viewHolder.deleteButton.setOnClickListener { view ->
                        val removeSkill = view.tag as Skill
                        val removeIndex = skillsResponse.skills!!.indexOf(removeSkill)
                        if (removeIndex != -1) {
                            skillsResponse.skills!!.removeAt(removeIndex)
                            notifyItemRemoved(removeIndex)

                            // reload the list once it is empty
                            if (skillsResponse.skills!!.isEmpty()) {
                                // The list is empty only when no footer row is present either. The
                                // cast requires the host activity to be
                                // MultipleEntitiesFollowActivity.
                                val multipleFollowActivity = activity as MultipleEntitiesFollowActivity
                                multipleFollowActivity.loadMySkills("")
                            }

                            // delete skill API
                            disposables.add(apiClient.updateMySkill(removeSkill.skillId, false, ErrorLogCallback(this)))
                        }
                    }
                } else { // other profile, likes only
                    viewHolder.likeCheckBox.visibility = View.VISIBLE
                    viewHolder.deleteButton.visibility = View.GONE

                    // Setting isChecked before attaching the listener is fine, because an
                    // OnClickListener reacts to taps, not to this programmatic change.
                    viewHolder.likeCheckBox.isChecked = skill.likeStatus

                    viewHolder.likeCheckBox.tag = skill
                    viewHolder.likeCheckBox.setOnClickListener { onLikeClicked(it) }

                    val likeCount = skill.likeCount


                    // Up to two liker pictures are shown. With none, the whole likes area is
                    // hidden; with one, only the first image shows; with two or more, the first
                    // two show. The number shown is likeCount, not the number of pictures.
                    if (skill.likeProfilePics.isEmpty()) {
                        viewHolder.firstLikerImage.visibility = View.GONE
                        viewHolder.secondLikerImage.visibility = View.GONE
                        viewHolder.likesContainer.visibility = View.GONE

                    } else if (skill.likeProfilePics.size == 1) {
                        viewHolder.firstLikerImage.visibility = View.VISIBLE
                        viewHolder.secondLikerImage.visibility = View.GONE

                        AppUtils.loadImageWithOptions(activity, viewHolder.firstLikerImage, skill.likeProfilePics[0], EntityTypeEnum.USER, false)

                        viewHolder.likesContainer.visibility = View.VISIBLE
                        viewHolder.likeCountView.visibility = View.VISIBLE

                        viewHolder.likeCountView.text = String.format("%d", likeCount)
                    } else {

                        viewHolder.firstLikerImage.visibility = View.VISIBLE
                        viewHolder.secondLikerImage.visibility = View.VISIBLE

                        AppUtils.loadImageWithOptions(activity, viewHolder.firstLikerImage, skill.likeProfilePics[0], EntityTypeEnum.USER, false)
                        AppUtils.loadImageWithOptions(activity, viewHolder.secondLikerImage, skill.likeProfilePics[1], EntityTypeEnum.USER, false)

                        viewHolder.likesContainer.visibility = View.VISIBLE
                        viewHolder.likeCountView.visibility = View.VISIBLE

                        viewHolder.likeCountView.text = String.format("%d", likeCount)
                    }
                }
            } else {

                viewHolder.likesContainer.visibility = View.GONE
                viewHolder.likeCheckBox.visibility = View.GONE

                // no likers shown
            }

            // store the skill so it can be opened on click
            viewHolder.nameView.tag = skill
            // The view is disabled briefly to stop repeat taps. Exam skills fetch exam profile
            // info, and every other type fetches the shared skill.
            viewHolder.nameView.setOnClickListener { view ->
                AppUtils.disableTemporarily(view)

                val selectSkill = view.tag as Skill

                if (SkillTypeEnum.EXAM_SKILL == selectSkill.skillType) {
                    disposables.add(apiClient.getExamProfileInfo(selectSkill.skillId, ExamProfileCallback(this)))
                } else {
                    disposables.add(apiClient.getSharedSkill(selectSkill.skillId, SkillProfileCallback(this)))
                }

            }
        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {


        // The parent here is the RecyclerView itself, and its layout manager must be a
        // LinearLayoutManager. Because layoutManager is kept after the first call, the scroll
        // listener is added only once.
        if (layoutManager == null) {
            // run only once
            val recyclerView = parent as androidx.recyclerview.widget.RecyclerView
            layoutManager = recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
            recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)


                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }

                    /**    Logic to decide the data pagination      */
                    if (skillsResponse.skills!!.size > 0 && !skillsResponse.nextPageURL.equals("")) {

                        // get First and last VIEW position
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()


                        // Example: with 20 rows and row 17 as the last visible one, 20 <= 17 + 3
                        // holds and the next page is requested. loading is set right after, so
                        // later scroll events skip this block until onPageLoaded clears it.
                        if (pendingRequestCount == 0 && !loading && totalItemCount <= lastVisiblePosition + 3) {

                            loadMoreListener?.onAction()
                            loading = true
                        }
                    }
                }
            })
        }


        val rootView: View
        val viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            rootView = LayoutInflater.from(parent.context).inflate(R.layout.hashtag_row_item, parent, false)
            viewHolder = SkillViewHolder(rootView)
        } else {
            rootView = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            viewHolder = ProgressViewHolder(rootView)
        }

        return viewHolder
    }

    open inner class ProgressViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    open inner class SkillViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        // Your holder should contain a member variable for any view that will be set as you render a row
        val nameView: TextView = itemView.findViewById(R.id.tag_names)
        val likeCheckBox: AppCompatCheckBox = itemView.findViewById(R.id.followCheckBoxView)
        val deleteButton: ImageView = itemView.findViewById(R.id.delete_hashtag)
        val likesContainer: LinearLayout = itemView.findViewById(R.id.likesContainer)

        val firstLikerImage: CircleImageView = itemView.findViewById(R.id.firstLikerImage)
        val secondLikerImage: CircleImageView = itemView.findViewById(R.id.secondLikerImage)
        val likeCountView: TextView = itemView.findViewById(R.id.likeCountView)


        init {
            val extraView = itemView.findViewById<TextView>(R.id.extraView)
        }


    }

    /**
     * These are the two values getItemViewType returns: 0 for a skill row and 1 for the null
     * footer.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }
}
