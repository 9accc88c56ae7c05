package com.zaldelor.activities.business.item

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RecommendationAdapter
import app.adapters.UpcomingEventAdapter
import app.core.api.ApiService
import app.api.ItemApi
import app.callbacks2.FileCallback
import app.model.response.ImageURLResponse
import app.util.AppUtils
import app.util.ImageUtils
import app.core.util.RequestUtils
import app.location.tracking.RatingBar
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.GregorianCalendar
import java.util.TimeZone
import okhttp3.RequestBody

class ProgramDetailActivity : BaseActivity(), c.i.a.c.k.d, View.OnClickListener {

	private var businessId: String? = null
	private var userRole: UserRoleEnum? = null
	private var titleText: String? = null
	private var rootLayout: View? = null
	private var currentPage = 0
	private var totalPages = 0
	private var descriptionText: String? = null
	private val job = l.b.t()
	/**
	 * This is the base set of request fields; each call copies it and adds its own keys.
	 */
	private val requestParams = HashMap<String, Any>()

	private var adapterShown = false
	private var isCurriculum = false
	private lateinit var itemApiService: ItemApi
	private val gson = Gson()

	/**
	 * This keeps a reference to the activity for anonymous callbacks, where this would be the
	 * callback object.
	 */
	private val activity: Activity = this
	private var curriculumImageDialog: ImageSliderDialog? = null
	private var imageSliderDialog: ImageSliderDialog? = null

	private var itemSyllabusAdapter: RatingBar? = null

	// galleryOrCurriculum: true shows the syllabus images, false the gallery; isAdmin lets the user upload and edit.
	private fun showImages(photos: MutableList<String>?, isAdmin: Boolean, galleryOrCurriculum: Boolean) {

		if (galleryOrCurriculum) {
			if (isAdmin) {
				imageSliderDialog!!.showAdminGallery(photos, object : FileCallback {
					override fun onFile(detail: Uri, position: Int) {

						val base64EncodedImageString = ImageUtils().encodeImage(activity.contentResolver, detail.toString())


						// Only a non-negative position is uploaded; a negative position from the
						// dialog sends nothing. The other branch below uploads without checking
						// position.
						if (position >= 0) {
							// The per-request keys go into a copy, so the shared requestParams map
							// keeps only the base fields for later calls.
							val params1: HashMap<String, Any>? = HashMap(requestParams)
							params1?.put("base64EncodedImageString", base64EncodedImageString)
							params1?.put("imageType", ImageType.GALLERY.value)
							params1?.put("fileType", FileType.WEBP)


							CompositeDisposable().add(
								itemApiService.insertProgramSyllabus(businessId!!, itemId!!, position, RequestUtils.createJsonBody(gson.toJson(params1)))
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribeWith(object : DisposableSingleObserver<ImageURLResponse>() {
										override fun onError(e: Throwable) {
											e.printStackTrace()
											showError(e, "getImageURL")
										}

										override fun onSuccess(response: ImageURLResponse) {
											imageSliderDialog!!.appendGalleryImage(null)
										}
									})
							)
						}
					}

					override fun onFiles(itemId: String, detail: MutableList<String>) {
						// clear plus addAll keeps the same list instance, so any holder of this
						// syllabus list sees the new order and contents.
						itemProfileInfo!!.syllabus.clear()
						itemProfileInfo!!.syllabus.addAll(detail)
						setupCurriculum()
					}
				})
			} else {
				imageSliderDialog!!.showImagePreview(photos)
			}
		} else {
			if (isAdmin) {
				curriculumImageDialog!!.showAdminGallery(photos, object : FileCallback {
					@SuppressLint("CheckResult")
					override fun onFile(detail: Uri, position: Int) {

						val base64EncodedImageString = ImageUtils().encodeImage(activity.contentResolver, detail.toString())

						val params1: HashMap<String, Any>? = HashMap(requestParams)
						params1?.put("base64EncodedImageString", base64EncodedImageString)
						params1?.put("imageType", ImageType.GALLERY.value)
						params1?.put("fileType", FileType.WEBP)
						val body = RequestUtils.createJsonBody(gson.toJson(params1))

                        itemApiService.getImageUrl(businessId!!, itemProfileInfo!!.itemId, body).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DisposableSingleObserver<ImageURLResponse>() {
                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    showError(e, "getImageURL")
                                }

                                override fun onSuccess(response: ImageURLResponse) {
                                    curriculumImageDialog!!.appendGalleryImage(null)
                                }
                            })
					}

					override fun onFiles(itemId: String, detail: MutableList<String>) {
						// The gallery list is replaced in place, then both the gallery view and
						// the banner are rebuilt from the same list.
						itemProfileInfo!!.itemGalleryPhotos.clear()
						itemProfileInfo!!.itemGalleryPhotos.addAll(detail)
						loadGalleryImages()
						setBannerImages(detail)
					}
				})
			} else {
				curriculumImageDialog!!.showImagePreview(photos)
			}
		}
	}

	private var itemProfileInfo: ItemProfileInfo? = null

	private var profileNode: ProfileNode? = null
	private var eventsAdapter: UpcomingEventAdapter? = null
	private var imageAdapter: RecommendationAdapter? = null
	private var searchSchemaService: ApiService? = null
	private lateinit var requestBody: RequestBody

	private var itemId: String? = null

	private fun showRateDialog() {
		// The dialog opens only once the profile has loaded; before that the call does nothing.
		itemProfileInfo?.let {

			val rateView = View.inflate(activity, R.layout.rate_program_dilaog, null)
			val mBehavior = Dialog(this, R.style.MaterialDialogSheet)
			mBehavior.setContentView(rateView)

			// Full width, content height and bottom gravity make the dialog sit as a bottom sheet.
			mBehavior.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			mBehavior.window?.setGravity(Gravity.BOTTOM)
			mBehavior.show()

			// A new rating bar is built for each dialog and seeded with the user's stored rating.
			itemSyllabusAdapter = RatingBar(this)
			itemSyllabusAdapter!!.rating = itemProfileInfo!!.userRating

			rateView.findViewById<LinearLayout>(R.id.container_ratingbar).addView(itemSyllabusAdapter!!.root)


			rateView.findViewById<TextView>(R.id.clear_rate_dialog).setOnClickListener {
				AppUtils.disableTemporarily(it)
				itemSyllabusAdapter!!.reset()
			}

			rateView.findViewById<TextView>(R.id.submit_rate_dialog).setOnClickListener {
				AppUtils.disableTemporarily(it)
				// The local rating is set before the request is sent and does not depend on its
				// outcome.
				itemProfileInfo!!.userRating = itemSyllabusAdapter!!.rating

                val params1 = HashMap(requestParams)
                params1["rating"] = itemSyllabusAdapter!!.rating
                CompositeDisposable().add(
                    itemApiService
                        .updateRating(
                            itemProfileInfo!!.businessId, itemProfileInfo!!.itemId, RequestUtils.createJsonBody(gson.toJson(params1))
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onError(e: Throwable) {
                                e.message
                            }

                            override fun onComplete() {
                            }
                        })
                )

                // The dialog closes right after the request is subscribed, without waiting for the
                // server.
                mBehavior.dismiss()
            }

            rateView
                .findViewById<AppCompatImageView>(R.id.cancel_button)
                .setOnClickListener { mBehavior.dismiss() }
			mBehavior.setOnDismissListener { }
		}
	}

	private fun setProgramVisibility(data: Int) {
		val prev = findViewById<AppCompatImageView>(R.id.prev_button)

		// Arrows follow the adapter index. With 5 items, index 0 hides prev and index 4 hides
		// next; with 1 item both are hidden.
		if (data == 0) prev.visibility = View.INVISIBLE
		else prev.visibility = View.VISIBLE

		if (data == imageAdapter!!.itemCount - 1) {
			findViewById<AppCompatImageView>(R.id.nxt_button).visibility = View.INVISIBLE
		} else {
			findViewById<AppCompatImageView>(R.id.nxt_button).visibility = View.VISIBLE
		}
	}

	private var eventsLoaded = false

	private var moduleVisibility = mapOf<ItemProfileModule, Boolean>()
	private var communicationContacts = mapOf<CommunicationTypeEnum, String>()
	private var communicationEmails = mapOf<CommunicationTypeEnum, String>()
	private var communicationLinks = mapOf<CommunicationTypeEnum, String>()

	private fun loadItemEvents() {

		// Events are skipped only when the EVENTS module is mapped to false. A missing key still
		// loads them.
		if (moduleVisibility.containsKey(ItemProfileModule.EVENTS) && !(moduleVisibility[ItemProfileModule.EVENTS] as Boolean)) {
			return
		}

        val params1 = HashMap(requestParams)
        // The device time zone id and the current epoch millis are sent so the server picks the
        // latest events relative to the user's local time.
        params1["timeZone"] = TimeZone.getDefault().id
        params1["filterDateTime"] = GregorianCalendar().timeInMillis
        params1["eventMode"] = EventModeEnum.LATEST
        params1["showAllEvent"] = false

        CompositeDisposable().add(
            itemApiService.getEvents(businessId!!, itemId!!, RequestUtils.createJsonBody(gson.toJson(params1)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GetEventsResponse>() {
                    override fun onError(e: Throwable) {
                        showError(e, "getItemEvents")
                    }

                    override fun onSuccess(response: GetEventsResponse) {
                        // The adapter is refilled before the visibility changes. With zero events
                        // the list is hidden. Owners and admins then see the add-event controls
                        // and the empty card, and everyone else loses the whole section.
                        eventsAdapter!!.replaceEvents(response)
                        if (response.events.size == 0) {
                            if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.add_event).visibility = View.VISIBLE
                                findViewById<View>(R.id.add_event_line).visibility = View.VISIBLE
                                findViewById<CardView>(R.id.no_upcoming_events).visibility = View.VISIBLE
                            } else {
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.GONE
                                findViewById<CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            }
                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility =
                                View.GONE

                        } else {
                            findViewById<CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility =
                                View.VISIBLE
                        }
                    }
                })
        )
	}

	private fun loadProfileInfo() {

		CompositeDisposable().add(
			itemApiService.getProfileInfo(businessId!!, itemId!!, requestBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableSingleObserver<ItemProfileInfo>() {
					override fun onError(e: Throwable) {
						// This runs first, so every failure is timed, whether network or server
						// side.
						recordLoadTime()
						// An IOException is treated as lost connectivity. Only non-owner,
						// non-admin users get the full-screen offline view with a retry that calls
						// reload(); owners and admins get no screen or message for it.
						if (e is IOException) {
							if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
                                findViewById<CoordinatorLayout>(R.id.clayout).visibility =
                                    View.GONE
                                findViewById<RelativeLayout>(R.id.hover).visibility =
                                    View.GONE
                                findViewById<View>(R.id.no_internet_screen).visibility =
                                    View.VISIBLE
                                findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(
                                    R.id.ev_retry
                                )
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            reload()
                                        }
                                    })
                            }
						} else {
							showError(e, "getBusinessProfileInfo")
						}
					}

					// This is stored before rendering because the rating dialog and the image
					// callbacks dereference itemProfileInfo with !! later.
					override fun onSuccess(response: ItemProfileInfo) {
						itemProfileInfo = response
						populateProfile()
					}
				})
		)
	}

	companion object {
		@JvmStatic
		fun newInstance(
			activity: Activity, itemProfileInfo: ItemProfileInfo, type: ItemMenuType
		): Intent {
			val intent = Intent(activity, ProgramDetailActivity::class.java)
			// These extra keys must match the ones the activity reads back. putExtra needs
			// ItemProfileInfo to be Parcelable or Serializable; the enum is Serializable.
			intent.putExtra("itemProfileInfo", itemProfileInfo)
			intent.putExtra("item_menu_type", type)
			return intent
		}
	}
}
