/*
 * Shows a two-column grid of hashtags that starts from a set passed in the launching intent, and
 * returns the chosen set. onCreate reads the extras and builds the adapter with that first
 * selection. It then fetches tags for an entity or for one item of it, and the results reach a
 * load callback on the main thread. The adapter holds the live selection: updateTagCount shows its
 * size, and the add button sends it back under "selectedTags" with RESULT_OK. createIntent builds
 * a matching launch intent.
 */
package com.zaldelor.activities.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.HashTagAdapter
import app.explore.listeners.TagFilterTextWatcher
import app.explore.listeners.TagsLoadCallback
import app.util.AppUtils as ActivityTransitions
import app.util.GenericApis
import app.util.ListObserver
import app.util.ItemHashTagsObserver

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.response.tags.HashTag

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class ChooseActivityTags : BaseActivity(), View.OnClickListener {
    private lateinit var genericApis: GenericApis
    /**
     * Holds the tag request; it is disposed in onDestroy, so a late response is dropped instead of
     * reaching a destroyed screen.
     */
    private val disposables = CompositeDisposable()
    lateinit var tagAdapter: HashTagAdapter
    private val activity = this
    /**
     * The selection as received; the result sent back is taken from the adapter, not from this
     * field.
     */
    lateinit var selectedTags: Set<HashTag>
    var entityId: String? = null
    var itemId: String? = null

    /**
     * Reads the adapter, so it must run after tagAdapter is set; a count of zero hides the badge
     * instead of showing 0.
     */
    fun updateTagCount() {
        if (tagAdapter.selectedTags.size > 0) {
            findViewById<TextView>(R.id.tag_number).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tag_number).text = java.lang.String.valueOf(tagAdapter.selectedTags.size)
        } else
            findViewById<TextView>(R.id.tag_number).visibility = View.GONE
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The search field may have opened the keyboard.
        ActivityTransitions.hideKeyboard(activity)
        ActivityTransitions.animateRightToLeft(activity)
    }

    override fun onClick(v: View?) {
        ActivityTransitions.disableTemporarily(v)

        when(v!!.id) {
            R.id.back_button -> onBackPressed()
            R.id.add_button -> {
                val intent = intent
                // The cast throws if the adapter's set is not Serializable; the key matches the
                // one read in onCreate.
                intent.putExtra("selectedTags", tagAdapter.selectedTags as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
                ActivityTransitions.animateLeftToRight(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Choose Activity Network", null)
        setContentView(R.layout.activity_choose_tags)
        genericApis = GenericApis(activity)
        // The extra is required: if it is missing, this cast throws inside onCreate.
        selectedTags = intent.getSerializableExtra("selectedTags") as Set<HashTag>
        entityId = intent.getStringExtra("entityId")
        // createIntent leaves out an itemId that is null or empty, so such callers end up in the
        // entity branch below.
        if (intent.hasExtra("itemId"))
            itemId = intent.getStringExtra("itemId")
        tagAdapter = HashTagAdapter(activity, ArrayList(), selectedTags)
        findViewById<RecyclerView>(R.id.choose_tags_listview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.choose_tags_listview).layoutManager = GridLayoutManager(activity, 2)
        findViewById<RecyclerView>(R.id.choose_tags_listview).adapter = tagAdapter
        updateTagCount()
        val loadCallback = TagsLoadCallback(this)
        // With no itemId, the entity-wide tag list is requested. Otherwise the item-specific
        // endpoint is used with ItemHashTagsObserver.
        if (itemId == null || itemId.isNullOrEmpty()) {
            // Both requests need entityId, and a missing extra throws here.
            val tagEntityId = entityId!!
            val obj = JSONObject()
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were added.
            try {
                obj.put("userId", genericApis.userId)
                obj.put("userToken", genericApis.userToken)
                obj.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d(simpleName, "getActivityHashTagListAPI")
            // The network call runs on the io scheduler while the observer runs on the main
            // thread, so the callback can update views; adding it to disposables ties it to
            // onDestroy.
            disposables.add(genericApis.searchSchemaService.getActivityHashTags(tagEntityId,
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ListObserver(genericApis, loadCallback)))
        } else {
            val tagEntityId = entityId!!
            val tagItemId = itemId!!
            val obj = JSONObject()
            try {
                obj.put("userId", genericApis.userId)
                obj.put("userToken", genericApis.userToken)
                obj.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d(simpleName, "getActivityHashTagListAPI")
            // Same body as the entity request; only the endpoint and the observer type differ.
            disposables.add(genericApis.searchSchemaService.getActivityHashTagsByItem(tagEntityId, tagItemId,
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ItemHashTagsObserver(genericApis, loadCallback)))
        }

        // Each edit of the search text goes to a watcher built on this activity.
        findViewById<EditText>(R.id.inputSearch).addTextChangedListener(TagFilterTextWatcher(this))
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<TextView>(R.id.add_button).setOnClickListener(this)
        recordLoadTime()
    }

    companion object {
        /**
         * Used as the log tag for the request messages.
         */
        @JvmField
        val simpleName: String = ChooseActivityTags::class.java.simpleName

        @JvmStatic
        fun createIntent(activity: Activity, selectedTags: Serializable, entityId: String?, itemId: String?): Intent {
            val intent = Intent(activity, ChooseActivityTags::class.java)
            intent.putExtra("selectedTags", selectedTags)
            intent.putExtra("entityId", entityId)
            // An empty itemId is left out, so the screen reads null and asks for the entity-wide
            // list.
            if (itemId != null && itemId.isNotEmpty()) {
                intent.putExtra("itemId", itemId)
            }
            return intent
        }
    }
}
