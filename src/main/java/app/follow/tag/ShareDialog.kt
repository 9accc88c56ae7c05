/*
 * Builds and shows a bottom-sheet share dialog, either for a single entity picked by a type and an
 * id or for a search query. showShareDialog and showSearchShareDialog each inflate the same
 * layout, set shareUrl and shareMessage, list the installed apps that take plain-text ACTION_SEND,
 * sort them by label and hand them to ShareTargetAdapter. For entity shares a network call fills
 * activityInfo in the background. onClick later reads the shared fields: the copy views put
 * shareMessage on the clipboard, and the repost row opens RePostActivity only if activityInfo has
 * arrived by then. The current user is read once from Realm in init, and every branch that builds
 * a message depends on it.
 */
package app.follow.tag

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ShareTargetAdapter
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import io.realm.Realm
import java.net.URLEncoder
import java.util.Collections
import io.reactivex.disposables.CompositeDisposable

/**
 * The activity is used to inflate views, read strings, query packages, reach the clipboard and
 * start the repost screen.
 */
class ShareDialog(private val activity: Activity) : View.OnClickListener {
    /**
     * Replaced on every show call, so onClick dismisses only the most recently shown sheet.
     */
    private var shareDialog: BottomSheetDialog? = null
    /**
     * Null until the first show call. Each call then creates a new adapter.
     */
    private var shareAdapter: ShareTargetAdapter? = null
    private val repository: GenericApis
    /**
     * Holds what the copy actions put on the clipboard and what the adapter is given. It is not
     * reset at the start of either show method, so a branch that skips setting it keeps the text
     * from an earlier call ("" on first use).
     */
    private var shareMessage: String = ""
    /**
     * Kept across calls. showShareDialog only sets it when the id is non-empty.
     */
    private var shareUrl: String? = null
    /**
     * Detached copy of the logged-in user loaded in init. Null only if the Realm copy is null, and
     * every message-building branch is skipped in that case.
     */
    private val currentUser: User?
    private var activityInfo: ActivityInfo? = null
    /**
     * Collects the share-data requests so that dismissing the sheet can cancel those still
     * pending.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Has an effect only after a show call has created shareAdapter. Before that the safe call
     * does nothing, and each later show call builds a new adapter without this uri, so it must be
     * set again after showing.
     */
    fun setShareUri(uri: Uri?) {
        shareAdapter?.uri = uri
    }

    fun showShareDialog(type: ShareType, id: String?, name: String?): ShareDialog {
        // Cleared first so a repost tap cannot send data loaded for an earlier share. It stays
        // null until the request below completes.
        activityInfo = null
        val view: View = View.inflate(activity, R.layout.custom_share_dialog, null)
        // With a null or empty id the whole when is skipped: shareUrl and shareMessage keep
        // earlier values and no request is made, but the sheet still opens.
        if (!id.isNullOrEmpty()) {
            // For example, a type string "post" and id "42" give the fixed base followed by
            // "post/42".
            shareUrl = "http://www.share-link.example/" + type.getType() + "/" + id
            // branches follow the declaration order of ShareType
            when (type.ordinal) {
                // Shows the footer with the repost row and stores the fetched ActivityInfo
                // unchanged for reposting.
                0 -> if (currentUser != null) {
                    val footerLayout: LinearLayout = view.findViewById(R.id.share_footer_layout)
                    footerLayout.setVisibility(View.VISIBLE)
                    val share: TextView = view.findViewById(R.id.share_text)
                    share.setText(R.string.share_activity)
                    shareMessage = String.format(
                        activity.getString(R.string.activity_share_message),
                        currentUser.getName(), shareUrl
                    )
                    disposables?.add(repository.getShareActivities(id, object : ResultCallback {
                        override fun onSuccess(result: Any) {
                            activityInfo = result as ActivityInfo
                        }

                        override fun onError(throwable: Throwable) {
                            throwable.message
                        }
                    }))
                }
                // Shares a user profile. The fetched User is wrapped in a new ActivityInfo whose
                // owner node describes the shared user.
                1 -> if (currentUser != null) {
                    val footerLayout: LinearLayout = view.findViewById(R.id.share_footer_layout)
                    footerLayout.setVisibility(View.VISIBLE)
                    val share: TextView = view.findViewById(R.id.share_text)
                    share.setText(R.string.share_profile)
                    shareMessage = String.format(
                        activity.getString(R.string.user_share_message),
                        currentUser.getName(), shareUrl
                    )
                    disposables?.add(repository.getShareUser(id, object : ResultCallback {
                        override fun onSuccess(result: Any) {
                            val user: User = result as User
                            activityInfo = ActivityInfo()
                            val profileNode = ProfileNode()
                            profileNode.setId(user.getId())
                            profileNode.setName(user.getName())
                            profileNode.setStatusMessage(user.getStatusMessage())
                            profileNode.setNodeType(NodeTypeEnum.USER.getValue())
                            profileNode.setProfilePic(user.getProfilePic())
                            activityInfo!!.setActivityOwner(profileNode)
                            // The node id is the sharer's id, while the owner node above carries
                            // the shared user's id.
                            activityInfo!!.setNodeId(currentUser.getId().toLong())
                            activityInfo!!.setActivityType(ActivityTypeEnum.SHARE_USER_PROFILE.getValue())
                            activityInfo!!.setActivityDescription(user.getInfo())
                            // A profile share has no gallery, so an empty list is set rather than
                            // leaving the field unset.
                            activityInfo!!.setActivityGalleryURLs(ArrayList())
                            activityInfo!!.setShareId(id)
                        }

                        override fun onError(throwable: Throwable) {
                            TODO("not implemented")
                        }
                    }))
                }
                // Shares a business profile. This message format also takes the name argument,
                // between the user's name and the link.
                2 -> if (currentUser != null) {
                    val footerLayout: LinearLayout = view.findViewById(R.id.share_footer_layout)
                    footerLayout.setVisibility(View.VISIBLE)
                    val share: TextView = view.findViewById(R.id.share_text)
                    share.setText(R.string.share_institute)
                    shareMessage = String.format(
                        activity.getString(R.string.institute_share_message),
                        currentUser.getName(), name, shareUrl
                    )
                    disposables?.add(repository.getShareBusiness(id, object : ResultCallback {
                        override fun onSuccess(result: Any) {
                            val profileInfo: BusinessProfileInfo = result as BusinessProfileInfo
                            activityInfo = ActivityInfo()
                            val node = ProfileNode()
                            node.setNodeType(NodeTypeEnum.BUSINESS.getValue())
                            node.setId(profileInfo.getId())
                            node.setName(profileInfo.getDisplayName())
                            node.setProfilePic(profileInfo.getProfilePic())
                            // The status line prefers the business location. An empty location
                            // such as "" falls back to the status message, while "Pune" is used as
                            // is.
                            if (profileInfo.getLocation().length == 0) node.setStatusMessage(profileInfo.getStatusMessage()) else node.setStatusMessage(
                                profileInfo.getLocation()
                            )
                            activityInfo!!.setActivityOwner(node)
                            activityInfo!!.setNodeId(currentUser.getId().toLong())
                            activityInfo!!.setActivityType(ActivityTypeEnum.SHARE_BUSINESS_PROFILE.getValue())
                            activityInfo!!.setActivityDescription(profileInfo.getEntityInfo())
                            activityInfo!!.setActivityGalleryURLs(profileInfo.getPhotoGallery())
                            activityInfo!!.setShareId(id)
                        }

                        override fun onError(throwable: Throwable) {
                            throwable.message
                        }
                    }))
                }
                // Shares an item. The owner node uses the item's name but the business's id and
                // logo.
                3 -> if (currentUser != null) {
                    val footerLayout: LinearLayout = view.findViewById(R.id.share_footer_layout)
                    footerLayout.setVisibility(View.VISIBLE)
                    val share: TextView = view.findViewById(R.id.share_text)
                    share.setText(R.string.share_program)
                    shareMessage = String.format(
                        activity.getString(R.string.item_share_message),
                        currentUser.getName(), name, shareUrl
                    )
                    disposables?.add(repository.getItemReferrals(id, object : ResultCallback {
                        override fun onSuccess(result: Any) {
                            val itemProfileInfo: ItemProfileInfo = result as ItemProfileInfo
                            activityInfo = ActivityInfo()
                            val node = ProfileNode()
                            node.setNodeType(NodeTypeEnum.BUSINESS.getValue())
                            node.setId(itemProfileInfo.getBusinessId())
                            node.setName(itemProfileInfo.getItemName())
                            node.setProfilePic(itemProfileInfo.getBusinessLogo())
                            // For example, business "Alpha" in "Pune" gives the status line
                            // "Alpha, Pune".
                            node.setStatusMessage(
                                itemProfileInfo.getBusinessName() + ", " + itemProfileInfo.getBusinessLocation()
                            )
                            activityInfo!!.setActivityOwner(node)
                            activityInfo!!.setNodeId(currentUser.getId().toLong())
                            activityInfo!!.setActivityType(ActivityTypeEnum.SHARE_ITEM_PROFILE.getValue())
                            activityInfo!!.setActivityDescription(itemProfileInfo.getItemInfo())
                            activityInfo!!.setActivityGalleryURLs(itemProfileInfo.getItemGalleryPhotos())
                            activityInfo!!.setShareId(id)
                        }

                        override fun onError(throwable: Throwable) {
                            throwable.message
                        }
                    }))
                }
                // Shows the copy icon in the header instead of the footer and starts no request.
                // activityInfo therefore stays null, and the repost row, if visible, only
                // dismisses the sheet.
                5 -> if (currentUser != null) {
                    val shareAll: ImageView = view.findViewById(R.id.copy_header)
                    shareAll.setVisibility(View.VISIBLE)
                    val share: TextView = view.findViewById(R.id.share_text)
                    share.setText(R.string.invite_to_network)
                    shareMessage = String.format(
                        activity.getString(R.string.network_share_message),
                        currentUser.getName(), name, shareUrl
                    )
                }
                // Reuses the activity-share heading but formats the exam message.
                6 -> if (currentUser != null) {
                    val footerLayout: LinearLayout = view.findViewById(R.id.share_footer_layout)
                    footerLayout.setVisibility(View.VISIBLE)
                    val share: TextView = view.findViewById(R.id.share_text)
                    share.setText(R.string.share_activity)
                    shareMessage = String.format(
                        activity.getString(R.string.exam_share_message),
                        currentUser.getName(), shareUrl
                    )
                    disposables?.add(repository.getExamProfileInfo(id, object : ResultCallback {
                        override fun onSuccess(result: Any) {
                            val examProfileInfo: ExamProfileInfo = result as ExamProfileInfo
                            activityInfo = ActivityInfo()
                            // Unlike the other branches, the owner is the sharer's own profile
                            // node, and the exam name goes into the title.
                            activityInfo!!.setActivityOwner(currentUser!!.getProfileNode())
                            activityInfo!!.setNodeId(currentUser!!.getId().toLong())
                            activityInfo!!.setActivityType(ActivityTypeEnum.SHARE_EXAM_DETAIL.getValue())
                            activityInfo!!.setActivityTitle(examProfileInfo.getExamName())
                            activityInfo!!.setActivityDescription(examProfileInfo.getExamInfo())
                            activityInfo!!.setActivityGalleryURLs(ArrayList())
                            activityInfo!!.setActivityStatistics(HashMap())
                            activityInfo!!.setShareId(id)
                        }

                        override fun onError(throwable: Throwable) {
                            throwable.message
                        }
                    }))
                }
                else -> {}
            }
        }
        // Shows shareUrl, which can be null or left over from an earlier call when the id was
        // empty.
        val linkText: TextView = view.findViewById(R.id.link_text)
        linkText.setText(shareUrl)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)
        // Share targets are laid out in a single horizontal row.
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false))
        val recyclerView1: RecyclerView = view.findViewById(R.id.recyclerview)
        recyclerView1.setItemAnimator(DefaultItemAnimator())
        val packageManager: PackageManager = activity.getPackageManager()
        val mainIntent = Intent(Intent.ACTION_SEND)
        mainIntent.setType("text/plain")
        var resolveInfos: MutableList<ResolveInfo>
        // MATCH_ALL exists only from API 23, so older devices fall back to MATCH_DEFAULT_ONLY,
        // which lists only activities in the default category.
        resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_ALL
            )
        } else {
            packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }
        resolveInfos.toString()
        // Sorts targets alphabetically by their labels as loaded through packageManager.
        Collections.sort(
            resolveInfos,
            ResolveInfo.DisplayNameComparator(
                packageManager
            )
        )
        shareDialog = BottomSheetDialog(activity)
        shareDialog!!.setContentView(view)
        // clear() disposes pending requests but keeps the container usable for the next show call
        // on this instance.
        shareDialog!!.setOnDismissListener { disposables?.clear() }
        // The adapter receives shareMessage as it stands now. Results that arrive later change
        // only activityInfo.
        shareAdapter = ShareTargetAdapter(
            activity,
            packageManager,
            resolveInfos,
            shareMessage,
            shareDialog!!
        )
        recyclerView.setAdapter(shareAdapter)
        // These four views all route to onClick, which tells them apart by id.
        view.findViewById<LinearLayout>(R.id.link_layout).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.copy_header).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.copy_link).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.share_link_via_gocheck).setOnClickListener(this)
        // Returning false leaves the long press unconsumed, so the view's normal click handling is
        // not blocked.
        view.findViewById<LinearLayout>(R.id.link_layout)
            .setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    return false
                }
            })
        // Shown only after the content, adapter and listeners are in place.
        shareDialog!!.show()
        return this
    }

    /**
     * Builds a search link of the form ".../<type>/<userId>?key=value&...". For example, search
     * text "red shoes" adds "search=red+shoes&", place "Navi Mumbai" adds "location=Navi%20Mumbai&"
     * and skills ["a", "b"] add "skills=a,b". Only the search text and the place are encoded.
     */
    fun showSearchShareDialog(shareType: ShareType, request: SearchRequest): ShareDialog {
        // Search shares never load activityInfo, so after this reset the repost row only dismisses
        // the sheet.
        activityInfo = null
        val builder = StringBuilder()
        // The path uses the current user's id, and "?" starts the query that each parameter below
        // extends with a trailing "&".
        shareUrl = "http://www.share-link.example/" + shareType.getType() + "/" + currentUser?.getId() + "?"
        builder.append(shareUrl)
        val sortby: SortByEnum? = request.getSortby()
        // Appends the enum's string form without encoding.
        if (sortby != null) builder.append("sortby=" + sortby + "&")
        if (!request.getSearchText().isNullOrEmpty()) {
            builder.append(
                "search=" + URLEncoder.encode(
                    request.getSearchText(),
                    "utf-8"
                ) + "&"
            )
        }
        // Each filter part is optional, and a null filter adds nothing beyond sortby and search.
        val filter: SearchFilter? = request.getFilter()
        if (filter != null) {
            // The coordinates are written only together with a place name. Both are read from the
            // request's search coordinate, not from the filter.
            if (filter.getLocation() != null) {
                builder.append("location=" + Uri.encode(filter.getLocation()) + "&")
                val point: GeoPoint = request.getSearchCoordinate()
                builder.append("lat=" + point.getLat().toString() + "&")
                val geoPoint: GeoPoint = request.getSearchCoordinate()
                builder.append("lon=" + geoPoint.getLon().toString() + "&")
            }
            // Appends the id's string form without encoding.
            if (!filter.getSubEntityTypeId().isNullOrEmpty()) builder.append(
                "program=" +
                        filter.getSubEntityTypeId().toString() + "&"
            )
            // The skills parameter is appended last and has no trailing "&".
            if (!filter.getSkills().isNullOrEmpty()) {
                builder.append("skills=")
                // index counts the skills written so far, so a comma goes after every skill but
                // the last. For ["x","y","z"], index 1 writes "x,", 2 writes "y," and 3 writes
                // "z".
                var index: Int = 0
                for (skill: String? in filter.getSkills()) {
                    index++
                    builder.append(skill)
                    if (index != filter.getSkills()
                            .size
                    ) builder.append(",")
                }
            }
        }
        // Inflated only after the URL string is complete, so the builder does not depend on the
        // view.
        val view: View = View.inflate(activity, R.layout.custom_share_dialog, null)
        var url: String = builder.toString()
        // branches follow the declaration order of ShareType
        when (shareType.ordinal) {
            // Only these two ordinals trim the URL, show the copy icon and set shareMessage. Other
            // types still display the URL but leave shareMessage as it was.
            7, 8 -> {
                // Removes one trailing "&" and then one trailing ",". For example, "…?sortby=A&"
                // becomes "…?sortby=A". A URL with no parameters keeps its final "?".
                if (url.endsWith("&", true)) url = url.substring(0, url.length - 1)
                if (url.endsWith(",", true)) url = url.substring(0, url.length - 1)
                val shareAll: ImageView = view.findViewById(R.id.copy_header)
                shareAll.setVisibility(View.VISIBLE)
                val share: TextView = view.findViewById(R.id.share_text)
                share.setText("Share Search Query")
                shareMessage = url
            }
            else -> shareType.getType()
        }
        // Displays the trimmed url, not shareUrl, which still ends in "?".
        val linkText: TextView = view.findViewById(R.id.link_text)
        linkText.setText(url)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false))
        val recyclerView1: RecyclerView = view.findViewById(R.id.recyclerview)
        recyclerView1.setItemAnimator(DefaultItemAnimator())
        val packageManager: PackageManager = activity.getPackageManager()
        val mainIntent = Intent(Intent.ACTION_SEND)
        mainIntent.setType("text/plain")
        var resolveInfos: MutableList<ResolveInfo>
        // Same target query and sorting as in showShareDialog.
        resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_ALL
            )
        } else {
            packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }
        resolveInfos.toString()
        Collections.sort(
            resolveInfos,
            ResolveInfo.DisplayNameComparator(
                packageManager
            )
        )
        // No dismiss listener is set here, since this method adds no requests to disposables.
        shareDialog = BottomSheetDialog(activity)
        shareDialog!!.setContentView(view)
        shareAdapter = ShareTargetAdapter(
            activity,
            packageManager,
            resolveInfos,
            shareMessage,
            shareDialog!!
        )
        recyclerView.setAdapter(shareAdapter)
        view.findViewById<LinearLayout>(R.id.link_layout).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.copy_header).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.copy_link).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.share_link_via_gocheck).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.link_layout)
            .setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    return false
                }
            })
        // Shown after the adapter and listeners are attached.
        shareDialog?.show()
        return this
    }

    /**
     * Shared by both dialogs. It reads the fields as they stand at tap time, not when the sheet
     * was built.
     */
    override fun onClick(v: View) {
        // Called before the id is checked, so every registered view passes through it.
        AppUtils.disableTemporarily(v)
        when (v.getId()) {
            // All three copy views put shareMessage, not shareUrl, on the clipboard. For entity
            // shares that is the full formatted message, and for search types 7 and 8 it is the
            // trimmed URL.
            R.id.copy_header, R.id.copy_link, R.id.link_layout -> {
                val clipboardManager: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData: ClipData = ClipData.newPlainText("Url", shareMessage)
                clipboardManager.setPrimaryClip(clipData)
                AppUtils.showToast(activity, "Copied")
            }
            R.id.share_link_via_gocheck -> {
                // The repost screen opens only once a request has filled activityInfo. A tap
                // before that, or on a search share, just closes the sheet.
                if (activityInfo != null) {
                    val intent = Intent(activity, RePostActivity::class.java)
                    intent.putExtra("activityInfo", activityInfo)
                    activity.startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                }
                // Dismissing also fires the listener from showShareDialog, which cancels requests
                // still pending.
                shareDialog?.dismiss()
            }
        }
    }

    /**
     * repository and currentUser are vals, so they must be assigned here before any show method
     * can use them.
     */
    init {
        repository = GenericApis(activity)
        val realm = Realm.getDefaultInstance()
        val currentId = PreferenceStore(activity).getUserId()
        // Looks up the user whose id is stored in preferences. A missing record makes the `!!`
        // throw, and construction fails.
        currentUser = realm.copyFromRealm(realm.where(User::class.java)
            .equalTo("id", currentId)
            .findFirst()!!)
        // copyFromRealm returns a detached copy, so currentUser stays readable after the Realm
        // instance is closed here.
        realm.close()
        // the host screen has to be a BaseActivity
        activity as BaseActivity
        // Created last. Any failure above leaves no ShareDialog to use.
        disposables = CompositeDisposable()
    }
}
