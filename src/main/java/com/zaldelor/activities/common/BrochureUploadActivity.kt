/*
 * Lets the user pick a PDF brochure, encodes it as Base64 and uploads it either to a business or,
 * when an item id is present, to one of that business's items. The upload button starts a document
 * chooser with request code 232, and onActivityResult checks the file size, streams the file into
 * a Base64 string and calls one of two upload methods. Both methods share a result callback that
 * stores the returned URL in brochureUrl and shows its last path segment in the number field.
 * businessId, itemId and brochureUrl come from the launching intent and survive recreation through
 * the saved-instance bundle.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Base64OutputStream
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import app.callbacks2.ResultCallback
import app.callbacks2.DismissCallback
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.BrochureUploadObserver
import app.util.EmptyResultObserver
import app.util.GenericApis
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class BrochureUploadActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds this same instance and is passed wherever an Activity or context is needed.
     */
    private var activity: Activity = this
    private var businessId: String? = null
    private var itemId: String? = null
    private var brochureUrl: String? = null
    /**
     * Created on the first upload and reused after that, so every later upload shows the same
     * dialog again.
     */
    private var progressDialog: Dialog? = null
    private lateinit var genericApis: GenericApis
    /**
     * Holds every upload subscription so that onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> onBackPressed()
            // With no URL yet there is nothing to open, so the user is asked to upload first.
            R.id.download_brochure -> brochureUrl?.let {
                CustomTabLinkOpener(this).openLink(
                    it
                )
            } ?: AppUtils.showToast(this, "Upload Brochure")
            R.id.upload_text -> {
                //pdf only
                val intent = Intent()
                intent.type = "application/pdf"
                intent.action = Intent.ACTION_GET_CONTENT
                // The request code 232 must match the check in onActivityResult, or the picked
                // file is ignored.
                startActivityForResult(Intent.createChooser(intent, "Select Pdf"), 232)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calledActivity = activity
        screenName = "Upload Brochure"
        // Orientation is read only here, so the layout is fixed for the life of this instance.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_brochure_upload)
        } else {
            setContentView(R.layout.activity_brochure_upload_landscape)
        }
        genericApis = GenericApis(activity)
        // A saved bundle takes priority over the intent, so a URL returned by an upload is not
        // replaced by the older one from the intent.
        if (savedInstanceState != null) {
            businessId = savedInstanceState.getString("businessId")
            itemId = savedInstanceState.getString("itemId")
            brochureUrl = savedInstanceState.getString("brochure_url")
        } else {
            businessId = intent.getStringExtra("businessId")
            if (intent.hasExtra("itemId")) {
                itemId = intent.getStringExtra("itemId")
            }
            if (intent.hasExtra("brochure_url")) {
                brochureUrl = intent.getStringExtra("brochure_url")
            }
            // Only a fresh start fills the field here; an empty or missing URL leaves it blank.
            val numberEditText = findViewById<AppCompatEditText>(R.id.number_edittext)
            (brochureUrl?.takeIf { it.isNotEmpty() }?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray())?.let {
                numberEditText.setText(it[it.size - 1])
            } ?: numberEditText.setText("")
        }
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<View>(R.id.upload_text).setOnClickListener(this)
        findViewById<View>(R.id.download_brochure).setOnClickListener(this)
        recordLoadTime()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putString("businessId", businessId)
        outState.putString("itemId", itemId)
        outState.putString("brochure_url", brochureUrl)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 232) {
                // Dismissing the dialog also leaves the screen, because the dismiss callback calls
                // onBackPressed.
                if (progressDialog == null) progressDialog =
                    AppUtils.showProgressDialog(activity, DismissCallback { onBackPressed() }) else progressDialog!!.show()
                val selectedFilePath = data.data!!
                // If the provider gives no row or a null size, the size counts as 0 and the file
                // passes the limit check.
                val fileSizeInMB = activity.contentResolver.query(selectedFilePath, arrayOf(OpenableColumns.SIZE), null, null, null)
                    ?.use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L } ?: 0L
                // The size is in bytes, so the limit is 25 * 1024 * 1024 = 26,214,400 bytes.
                if (fileSizeInMB > 1024 * 1024 * 25) {
                    AppUtils.showToast(activity, "File cannot be more than 25 Mb")
                    progressDialog!!.dismiss()
                    return
                }
                var base64Img = ""
                try {
                    val inputStream =
                        activity.contentResolver.openInputStream(Uri.parse(selectedFilePath.toString()))!!
                    // The file is read in 16 KiB chunks so it never has to be held unencoded in
                    // one array; only the encoded text builds up in memory.
                    val buffer = ByteArray(16384) // 16k buffer
                    var read: Int
                    val output = ByteArrayOutputStream()
                    // Base64.DEFAULT wraps the output into lines, so the string sent contains
                    // newline characters.
                    val base64OS = Base64OutputStream(output, Base64.DEFAULT)
                    inputStream.use {
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            base64OS.write(buffer, 0, read)
                        }
                    }
                    // Closing the encoder writes the final partial group and its padding; reading
                    // output before this would cut off the end.
                    base64OS.close()
                    base64Img = output.toString()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val callBack: ResultCallback = object : ResultCallback {
                    // On failure only the dialog is closed; the stored URL and the field keep
                    // their old values.
                    override fun onError(e: Throwable) {
                        e.message
                        progressDialog!!.dismiss()
                    }

                    override fun onSuccess(result: Any?) {
                        // An empty or null result leaves the field as it was, even though
                        // brochureUrl is overwritten.
                        brochureUrl = result as String?
                        brochureUrl?.takeIf { it.isNotEmpty() }
                            ?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }
                            ?.toTypedArray()?.let {
                                val numberEditText =
                                    findViewById<AppCompatEditText>(R.id.number_edittext)
                                numberEditText.setText(it[it.size - 1])
                            }
                        progressDialog!!.dismiss()
                        // Tells the caller that a brochure was uploaded, whether this screen is
                        // closed by back or by the dialog.
                        setResult(RESULT_OK)
                    }
                }
                // If reading threw, or the stream was empty, base64Img stays empty and no request
                // is sent; the dialog closes with a toast.
                if (base64Img.isNotEmpty()) {
                    // An item id picks the item endpoint; a null or empty one uploads to the
                    // business itself.
                    if (itemId.isNullOrEmpty()) updateBrochureAPI(
                        businessId!!,
                        base64Img,
                        ImageType.PROFILE,
                        FileType.PDF,
                        callBack
                    ) else updateItemBrochureAPI(
                        businessId!!, itemId!!, base64Img, ImageType.PROFILE, FileType.PDF, callBack
                    )
                } else {
                    progressDialog!!.dismiss()
                    AppUtils.showToast(activity, "Could not read the selected file")
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun updateBrochureAPI(
        businessId: String, base64image: String, imageType: ImageType, fileType: FileType,
        callback: ResultCallback
    ) {
        // The credentials come from genericApis; if a put throws, the error is printed and the
        // partly filled object is still sent.
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("base64EncodedImageString", base64image)
            requestObject.put("imageType", imageType.value)
            requestObject.put("fileType", fileType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.concatJson("updateBrochureAPI ", requestObject)
        // The request runs on the IO scheduler and its result comes back on the main thread, so
        // the callback can update views and the dialog.
        val observable =
            genericApis.businessApiService.updateBrochure(
                businessId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        disposables.add(
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BrochureUploadObserver(genericApis, callback))
        )
    }

    @SuppressLint("CheckResult")
    private fun updateItemBrochureAPI(
        businessId: String, itemId: String, base64image: String,
        imageType: ImageType, fileType: FileType,
        callback: ResultCallback
    ) {
        // Builds the same body as updateBrochureAPI and differs only in the endpoint, which also
        // takes itemId, and in the observer used.
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("base64EncodedImageString", base64image)
            requestObject.put("imageType", imageType.value)
            requestObject.put("fileType", fileType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.concatJson("updateItemBrochureAPI ", requestObject)
        val observable =
            genericApis.itemApiService.updateBrochure(
                businessId,
                itemId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        // EmptyResultObserver is used here, where the business upload uses BrochureUploadObserver;
        // whatever it passes to onSuccess becomes brochureUrl.
        disposables.add(
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(EmptyResultObserver(genericApis, callback))
        )
    }

    override fun onDestroy() {
        // Clearing the subscriptions before the activity is torn down keeps upload callbacks from
        // touching views or the dialog afterwards.
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Both the back button and dismissing the progress dialog come through here; the
        // transition animation is applied after super has handled the back press.
        AppUtils.setAdjustPan(this)
        super.onBackPressed()
        AppUtils.animateRightToLeft(this)
    }
}
