/*
 * Wraps the app's REST backend for its screens. Each request method builds a JSON body, or fills
 * in a request object, with the signed-in user's id, token and app id, and sometimes the device id
 * and a page size. It hands that body to one of four Retrofit service interfaces and runs the call
 * on RxJava's io scheduler. The typed result comes back to a ResultCallback or CompletionCallback
 * on the main thread. Each request method subscribes at once and returns its observer as a
 * Disposable, which the caller disposes to cancel. Errors pass through handleHttpError, which
 * closes a MenuActivity on HTTP 401, and callback methods forward them only while isContextAlive
 * holds. Page sizes come from the companion's pageLimit, which follows the app's measured
 * connection quality. The pincode lookup alone uses a separate, lazily built OkHttp client kept in
 * the companion.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import app.api.ApiService
import app.api.BusinessApi
import app.api.ItemApi
import app.api.RequestInterceptor
import app.api.RetrofitFactory
import app.api.UserApi
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.model.response.ImageURLResponse
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.FollowingType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.request.GetEnquiryRequest
import com.zaldelor.model.request.SearchJobsRequest
import com.zaldelor.model.request.TrackerInfo
import com.zaldelor.model.request.business.UpdateRatingRequest
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.GetInviteListResponse
import com.zaldelor.model.response.GetSkillCategoriesResponse
import com.zaldelor.model.response.GetTransactionResponse
import com.zaldelor.model.response.InviteNodeInfo
import com.zaldelor.model.response.PersonalContactsResponse
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.SponsorResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.UserProgressStatus
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.model.response.activities.SearchArticlesRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Holds one Retrofit service per API area plus the user's credentials, which are copied when the
 * instance is built. A change of signed-in user therefore needs a new instance. The context is
 * held for the instance's whole life, so an instance built with an Activity keeps that Activity
 * referenced until the instance itself is dropped. That same context decides isContextAlive and
 * whether handleHttpError can finish the screen.
 */
class GenericApis(val context: Context) {

    /**
     * Built on the same context. The three credential fields further down read their values from
     * it once, during construction, so later writes to the store do not reach fields already set
     * on this instance.
     */
    val prefs: PreferenceStore = PreferenceStore(context)
    /**
     * The factory is called once per service, each time with the same 20000 argument. All four
     * services are created in the constructor, so building a GenericApis makes four factory calls
     * even if the caller then uses a single method.
     */
    val businessApiService: BusinessApi = RetrofitFactory.createRetrofitWithTimeout(context, 20000).create(
        BusinessApi::class.java)
    /**
     * Serves the item routes: wall picture, followers, follow, profile info, recommendations and
     * syllabus drop. These routes address an item by a business id and an item id passed together.
     */
    val itemApiService: ItemApi = RetrofitFactory.createRetrofitWithTimeout(context, 20000).create(
        ItemApi::class.java)
    /**
     * Serves the routes keyed by a user: followings, skills, preferences, invites, events,
     * feedback, recommendations and the notification token registration.
     */
    val userApiService: UserApi = RetrofitFactory.createRetrofitWithTimeout(context, 20000).create(
        UserApi::class.java)
    /**
     * Despite the name, it carries the widest set of routes: search, shared profiles, image
     * upload, transactions, jobs, skills, likes, activity status and image removal. getPincodeInfo
     * builds a second ApiService of its own against a different base URL instead of using this
     * one.
     */
    val searchSchemaService: ApiService = RetrofitFactory.createRetrofitWithTimeout(context, 20000).create(
        ApiService::class.java)
    /**
     * Used to turn model objects into JSON text that is then parsed back into a JSONObject. This
     * makes them nest as objects inside the hand-built bodies, in updatePreferrenceInfo and
     * updateInviteStatus.
     */
    val gson: Gson = Gson()
    /**
     * A copy taken at construction. Every body and path below that names the signed-in user reads
     * this field, not the store, so signing in afterwards does not change it for this instance.
     */
    val userId: String = prefs.userId
    val userToken: String = prefs.userToken
    val deviceId: String = prefs.deviceId
    /**
     * May be null. When it is, JSONObject.put with a null value removes the key, so the hand-built
     * bodies go out with no appId field at all. searchArticles instead dereferences it with !! and
     * throws before any request.
     */
    val appId: String? = GoCheckApplication.getInstance().appId
    val webhookUrl = "https://api.example:9080/v1//webhook/registerTransaction"

    /**
     * True for any non-Activity context, such as the application context, and for an Activity that
     * is neither finishing nor destroyed. For example, after an Activity's finish() it reads
     * false, and the error handlers below then drop their errors silently.
     */
    val isContextAlive: Boolean
        get() = context !is Activity || (!context.isFinishing && !context.isDestroyed)

    /**
     * Runs for every failed request before the error reaches the callback. It returns the same
     * throwable unchanged, so callers see the original exception type and its HTTP code.
     */
    fun handleHttpError(throwable: Throwable): Throwable {
        if (throwable is HttpException) {
            // Only HTTP 401 has a side effect. Other codes, such as 404 or 500, and non-HTTP
            // errors like timeouts pass straight through with nothing done.
            if (throwable.code() == 401) {
                // The reaction applies only when the held context is a MenuActivity. From any
                // other screen a 401 is just returned to the callback like any other error.
                if (context is MenuActivity) {
                    // Skips the step when the screen is already finishing, so a second 401
                    // arriving from a parallel request does not call setResult and finish again.
                    // After setResult(1), finish() hands result code 1 back to whatever started
                    // the MenuActivity for a result.
                    if (!(context as Activity).isFinishing) {
                        (context as Activity).setResult(1)
                        (context as Activity).finish()
                    }
                }
            }
        }
        return throwable
    }

    /** The signed-in user's id, which the user routes take as their first path segment. */
    val authHeader: String
        get() = userId

    /** The signed-in user's id, which the user routes take as their first path segment. */
    val headers: String
        get() = userId

    /**
     * Exposes the companion's TAG, the class's simple name, to callers holding an instance.
     */
    val tag: String
        get() = TAG

    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    val isOnline: Boolean
        get() {
            // The safe cast yields null rather than throwing if the system service is unavailable
            // or of another type. The next line then reads false.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Comparing with true folds a missing manager and a missing active network into false.
            // Only a present network that reports isConnected gives true.
            return manager?.activeNetworkInfo?.isConnected == true
        }

    /**
     * Lists what the profile profileId follows, filtered by searchText and followingType. The
     * profile id goes to the service; the enum's type value goes in the body. pageLimit is read at
     * this moment, so if connection quality turned POOR just before the call the page holds 11
     * entries instead of 20.
     */
    fun getProfileFollowings(profileId: String, searchText: String, followingType: FollowingType, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        // If any put throws JSONException, the remaining fields are skipped, the error is only
        // printed, and the partly filled object is still sent. Every hand-built body in this class
        // follows the same pattern.
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("searchText", searchText)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("followingType", followingType.type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getProfileFollowingsAPI $jsonObject"
        // The body is the object's compact text labelled as UTF-8 JSON. Every inline body in this
        // class and the companion's jsonBody use this same media type string.
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        // subscribeOn moves the HTTP call onto the io pool. observeOn brings both success and
        // error back to the main thread, so the callbacks may update views. Nothing runs until
        // subscribe is called below.
        val observable: Single<GetConnectionResponse> =
            userApiService.getFollowings(profileId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Typed as Any so one observer shape fits every call. The cast inside onSuccess restores
        // the declared response type before the value reaches the callback.
        val observer: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetConnectionResponse)
            }

            override fun onError(e: Throwable) {
                // Once the context is a finishing or destroyed Activity, the error is dropped
                // here, not queued. Successes are delivered without this check.
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        // Subscribing starts the request at once. The returned observer is the caller's handle:
        // disposing it cancels the call and stops either callback from running.
        observable.subscribe(observer)
        return observer
    }

    /**
     * Fetches one profile node, with nodeId passed to the service. The body carries only the app
     * id and the user's credentials, with no device id or paging fields.
     */
    fun getProfileNode(nodeId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getProfileNodeApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        // Goes through searchSchemaService rather than userApiService, even though the body
        // matches the user routes' shape.
        val observable: Single<ProfileNode> = searchSchemaService.getProfileNode(nodeId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as ProfileNode)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * limit is passed to the service as its own argument, while the body's pageLimit comes from
     * the companion, so the two values are independent. followingType is fixed to BUSINESS.
     */
    fun getBusinessFollowing(limit: String, searchText: String, callback: ResultCallback): Disposable {
        // Declared var but never reassigned; it is filled and sent like the other bodies.
        var jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("searchText", searchText)
            jsonObject.put("followingType", "BUSINESS")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val logMessage = "getBusinessFollowingAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<GetBusinessFollowingResponse> =
            userApiService.getBusinessFollowing(limit, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val getBusinessFollowingObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetBusinessFollowingResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getBusinessFollowingObserver)
        return getBusinessFollowingObserver
    }

    /**
     * Sets a business's wall picture to wallpic, which travels in the body under the key wallPic.
     * The call returns a Completable, so success carries no payload and only triggers onComplete.
     */
    fun setBusinessWallPic(businessProfileId: String, wallpic: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("wallPic", wallpic)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "setBusinessWallPic $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = businessApiService.updateWallPic(businessProfileId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * The userId parameter goes to the item service beside the item id. The body's userId is
     * always this.userId, the signed-in user, so the two values need not match.
     */
    fun setItemWallPic(itemProfileId: String, userId: String, wallpic: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", this.userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("wallPic", wallpic)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "setItemWallPic $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = itemApiService.updateWallPic(itemProfileId, userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Same body shape as getBusinessFollowing, with followingType ITEM and an item-following
     * response. limit again goes to the service separately from pageLimit.
     */
    fun getItemsFollowing(limit: String, searchText: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("searchText", searchText)
            jsonObject.put("followingType", "ITEM")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getItemsFollowingAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<GetItemFollowingResponse> =
            userApiService.getItemsFollowing(limit, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val getItemsFollowingObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetItemFollowingResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getItemsFollowingObserver)
        return getItemsFollowingObserver
    }

    /**
     * followingType here is FollowingType.USER's type value rather than a string literal, and the
     * response is read as a skills list, not a following list.
     */
    fun getMySkills(limit: String, searchText: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("searchText", searchText)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("followingType", FollowingType.USER.type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getMySkillsAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.getMySkills(limit, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetSkillsListResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * imageName goes into the path, and the image travels inside the JSON body as a base64 string.
     * Base64 grows the data by a third, so a 300 KB image becomes a 400 KB field. On success the
     * callback receives the image's URL (imageURL of the response).
     */
    fun getImageUrl(imageName: String, imageType: ImageType, base64Image: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            // The whole base64 string sits in the JSONObject and is copied again by toString and
            // once more when encoded to bytes. Memory held while the body is built is therefore
            // several times the encoded size.
            jsonObject.put("base64EncodedImageString", base64Image)
            jsonObject.put("imageType", imageType.value)
            // FileType.WEBP is stored as an object. When org.json writes the object out, such a
            // value becomes the quoted text of its toString().
            jsonObject.put("fileType", FileType.WEBP)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getImageURL $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable = searchSchemaService.getImageUrl(imageName, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                // Only the imageURL field is handed on, so the callback receives a plain value
                // rather than the response object.
                callback.onSuccess((t as ImageURLResponse).imageURL)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun updatePreferrenceInfo(preferrenceInfo: PreferrenceInfo, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("userId", userId)
            // The Gson text is parsed back into a JSONObject so preferrenceInfo nests as an
            // object. Putting the string itself would send it as one quoted string. Gson by
            // default leaves out null fields, so those are absent from the nested object.
            jsonObject.put("preferrenceInfo", JSONObject(gson.toJson(preferrenceInfo)))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updatePreferrenceInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // The signed-in user's id is passed to the service as the target of the update, as well as
        // appearing in the body.
        val observable = userApiService.updatePreferrence(userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Chooses among three services by the kind of entity and whether a sub-entity id is given.
     * Each branch builds the same observer and returns it. The body is built once and shared by
     * whichever branch runs.
     */
    fun getProfileFollowers(entityTypeEnum: NodeTypeEnum, entityId: String, subEntityId: String?, limit: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("searchText", limit)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("pageLimit", pageLimit)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val logMessage = "getProfileFollowersAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // A USER node goes to the user routes with entityId alone; subEntityId is ignored in this
        // branch.
        if (entityTypeEnum == NodeTypeEnum.USER) {
            val observable: Single<GetConnectionResponse> =
                userApiService.getFollowers(entityId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            val observer: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
                override fun onSuccess(o: Any) {
                    callback.onSuccess(o as GetConnectionResponse)
                }

                override fun onError(e: Throwable) {
                    if (isContextAlive) {
                        callback.onError(handleHttpError(e))
                    }
                }
            }

            observable.subscribe(observer)
            return observer
        } else if (subEntityId == null || subEntityId.isEmpty()) {
            val observable: Single<GetConnectionResponse> = businessApiService.getFollowers(entityId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
                override fun onSuccess(o: Any) {
                    callback.onSuccess(o as GetConnectionResponse)
                }

                override fun onError(e: Throwable) {
                    if (isContextAlive) {
                        callback.onError(handleHttpError(e))
                    }
                }
            }

            observable.subscribe(observer)
            return observer
        } else {
            // A non-empty subEntityId makes it an item of the business entityId. The smart cast to
            // String holds because the null case was taken by the branch above.
            val observable: Single<GetConnectionResponse> = itemApiService.getFollowers(entityId, subEntityId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val observer: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
                override fun onSuccess(o: Any) {
                    callback.onSuccess(o as GetConnectionResponse)
                }

                override fun onError(e: Throwable) {
                    if (isContextAlive) {
                        callback.onError(handleHttpError(e))
                    }
                }
            }

            observable.subscribe(observer)
            return observer
        }
    }


    /**
     * The userId parameter is the user to follow and goes to the service. The body's userId is the
     * follower, this.userId, which the parameter shadows.
     */
    fun followUser(userId: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", this.userId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "followUserApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.followUser(userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * An item is addressed by its business id and item id together. The body identifies only the
     * follower.
     */
    fun followItem(businessId: String, itemId: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "followItemApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = itemApiService.followItem(businessId, itemId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Follows the business id. The body is the minimal credential set: app id, user id and token.
     */
    fun followBusiness(id: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "followBusinessApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = businessApiService.followBusiness(id, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * The body carries no userId; the signed-in user's id is passed to the service instead.
     * searchText is always sent as an empty string, and paging follows pageLimit.
     */
    fun getInviteList(callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("searchText", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getInviteListAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<GetInviteListResponse> = userApiService.getInviteList(userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getInviteListObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetInviteListResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getInviteListObserver)
        return getInviteListObserver
    }

    /**
     * Minimal credential body; the signed-in user's id is also passed to the service to name whose
     * contacts are read.
     */
    fun getPersonalContacts(callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getPersonalContactsApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.getPersonalContacts(userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as PersonalContactsResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun getEvents(eventModeEnum: EventModeEnum, filterTime: Long, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            // Sends the device's current default zone id, such as Europe/London, so the server can
            // interpret filterTime. A zone change between calls changes the value sent.
            jsonObject.put("timeZone", TimeZone.getDefault().id)
            // Passed through as given; this method neither checks nor converts the Long.
            jsonObject.put("filterDateTime", filterTime)
            // Sends the enum constant's name rather than a custom value field.
            jsonObject.put("eventMode", eventModeEnum.name)
            // Always true; callers have no way to narrow this flag through this method.
            jsonObject.put("showAllEvent", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getEventsAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.getEvents(userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetEventsResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Only the app id and token are in the body, and the user id is passed to the service. The
     * response is read as GetBusinessFollowingResponse, the same type the business-following list
     * uses.
     */
    fun getSponsoredInstitutes(callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getSponsoredInstituteAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.getSponsoredInstitutes(userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetBusinessFollowingResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * followingType is fixed to EXAM. The response is read as EntranceExamsResponse, the same type
     * findExam returns.
     */
    fun getExamsFollowing(limit: String, searchText: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("searchText", searchText)
            jsonObject.put("followingType", "EXAM")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getExamsFollowingAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.getExamsFollowing(limit, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as EntranceExamsResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun getTransactions(nodeLocation: String?, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("deviceId", deviceId)
            // The current time in milliseconds, read when the body is built, so each call starts
            // from its own moment.
            jsonObject.put("dateFrom", System.currentTimeMillis())
            // A fixed page of 5 that does not follow pageLimit or connection quality.
            jsonObject.put("pageLimit", 5)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getTransactionsAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // nodeLocation may be null and is passed to the service unchanged.
        val observable = searchSchemaService.getTransactions(nodeLocation, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetTransactionResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * This call does not use the shared services. It builds its own Retrofit on every call and
     * reuses one OkHttp client across calls, with a different base URL and 2500 ms limits.
     */
    fun getPincodeInfo(pincode: String, callback: ResultCallback): Disposable {

        // Lenient parsing lets Gson accept slightly malformed JSON from the pincode host, such as
        // unquoted names.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val resultdGson = gsonBuilder.create()
        // A new Retrofit is assembled on every call. Only the OkHttp client below is kept between
        // calls.
        val retrofitBuilder = Retrofit.Builder()
        // The setting gocheck.pincode.url (a System property) points the lookup elsewhere.
        retrofitBuilder.baseUrl(System.getProperty("gocheck.pincode.url") ?: "http://postalpincode.in/api/")
        // Read before the lock. It only matters when the client is first built: later callers'
        // cache directories are ignored because the existing client keeps its cache.
        val cacheDir = context.cacheDir
        // Locks on the companion object, so two threads calling at once cannot both see null and
        // build two clients. The client is shared by every instance of this class, whatever
        // context each holds.
        synchronized(GenericApis) {
        if (pincodeClient == null) {
        // 25 × 1024 × 1024 = 26,214,400 bytes of disk cache for pincode responses. Repeated
        // lookups can then be served from cache when the response headers allow it.
        val myCache = Cache(cacheDir, 25L * 1024 * 1024/*25 MiB*/)
        // Each phase, and callTimeout across the whole call including any retry, is capped at 2500
        // ms. A slow host therefore fails within about 2.5 s into onError.
        // retryOnConnectionFailure lets OkHttp retry once a connection drops, still inside that
        // total.
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .callTimeout(2500, TimeUnit.MILLISECONDS)
            .connectTimeout(2500, TimeUnit.MILLISECONDS)
            .readTimeout(2500, TimeUnit.MILLISECONDS)
            .writeTimeout(2500, TimeUnit.MILLISECONDS)
            .cache(myCache)

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level.BODY logs the full headers and body of each pincode request and response, in
        // debuggable builds only.
        httpLoggingInterceptor.level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order added, so RequestInterceptor sees each request
        // first. The logging interceptor then logs the request as RequestInterceptor has already
        // modified it.
        client.addInterceptor(RequestInterceptor())
        client.addInterceptor(httpLoggingInterceptor)
        // Only ever assigned here, inside the lock, so the !! below finds it set after this block.
        pincodeClient = client.build()
        }
        }

        retrofitBuilder.client(pincodeClient!!)
        // The RxJava2 adapter makes the service method return a Single, so this path is subscribed
        // like the others.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // The answer is read as the JSONObject the call declares; Gson would build an empty one.
        retrofitBuilder.addConverterFactory(object : Converter.Factory() {
            // Retrofit asks converter factories in the order added. This one answers only for a
            // declared JSONObject and returns null for anything else, so Gson below handles other
            // types. it.string() reads the whole body; text that is not a JSON object makes the
            // constructor throw JSONException, which reaches onError.
            override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
                if (type == JSONObject::class.java) Converter<ResponseBody, JSONObject> { JSONObject(it.string()) } else null
        })
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(resultdGson))
        val retrofit = retrofitBuilder.build()

        // A fresh ApiService is built from this Retrofit; only its getPincodeInfo route is used
        // here, against the pincode base URL.
        val observable: Single<JSONObject> = retrofit.create(ApiService::class.java).getPincodeInfo(pincode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as JSONObject)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    // The shared 401 handling applies here too, so a 401 from the pincode host
                    // would also finish a MenuActivity.
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)

        return observer
    }

    /**
     * The parameters map to body keys as follows: search to searchText, skillCategoryId to
     * itemTypeId, itemTypeName to itemCategoryId and item to subItemCategoryId. Callers must pass
     * values in that order for the server to filter as intended.
     */
    fun findExam(search: String, skillCategoryId: String, itemTypeName: String, item: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("searchText", search)
            jsonObject.put("pageLimit", pageLimit)
            jsonObject.put("itemTypeId", skillCategoryId)
            jsonObject.put("itemCategoryId", itemTypeName)
            jsonObject.put("subItemCategoryId", item)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "findExamAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // No id goes to the service; the search is defined entirely by the body.
        val observable = searchSchemaService.findExam(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as EntranceExamsResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun getExamProfileInfo(entrance_exam_id: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getExamProfileInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // The exam id is passed to the service as written. The body carries only credentials.
        val observable = userApiService.getExamProfileInfo(entrance_exam_id, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as ExamProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun searchArticles(request: SearchArticlesRequest, callback: ResultCallback): Disposable {
        // Writes the app id into the caller's own request object, which it keeps afterwards. If
        // appId is null, the !! throws NullPointerException on the calling thread before any
        // request is made.
        request.appId = appId!!

        val logMessage = "searchArticleAPI $request"
        // The request object is serialized by the service's converter, not by hand, so its own
        // fields decide the body. Only appId is filled in here.
        val observable = searchSchemaService.searchArticles(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetArticlesResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)
        return observer
    }


    fun getJobInfo(jobId: String, nodeLocation: String?, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getJobInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // Both jobId and nodeLocation go to the service. nodeLocation may be null and is passed on
        // unchanged.
        val observable = searchSchemaService.getJobInfo(jobId, nodeLocation, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as JobInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun updateRating(businessId: String, rating: Double, callback: CompletionCallback): Disposable {
        // Unlike most methods, it uses a typed request object; Retrofit's converter turns it into
        // the body. appId is copied as-is and may be null.
        val request = UpdateRatingRequest()
        request.userId = userId
        request.userToken = userToken
        request.rating = rating
        request.appId = appId

        val logMessage = "updateRatingAPI $request"
        val observable: Completable = businessApiService.updateRating(businessId, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    fun getBusinessEnquiries(request: GetEnquiryRequest, businessId: String, callback: ResultCallback?): Disposable {
        // Fills every credential and paging field on the caller's request, overwriting any values
        // it already held. businessId is written into the request and also passed to the service.
        request.appId = (appId)
        request.userId = (userId)
        request.userToken = (userToken)
        request.deviceId = (deviceId)
        request.businessId = businessId
        request.pageLimit = pageLimit

        val logMessage = "getBusinessEnquiresApi $request"
        val observable: Single<GetEnquiriesResponse> =
            businessApiService.getEnquiries(businessId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val getBusinessFollowingObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                // callback is declared nullable but is dereferenced with !!, so the caller must
                // pass a non-null callback for either outcome to be delivered.
                callback!!.onSuccess(o as GetEnquiriesResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback!!.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(getBusinessFollowingObserver)
        return getBusinessFollowingObserver
    }

    fun searchJobs(request: SearchJobsRequest, callback: ResultCallback): Disposable {
        // The request is sent exactly as the caller built it: unlike the other search methods,
        // this one sets no credentials or app id on it.
        val logMessage = "searchJobsAPI $request"
        val observable = searchSchemaService.searchJobs(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetJobsResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * The first id passed to the service is the signed-in user and the second is the parameter
     * userId, whose skills are being followed. status says follow or unfollow, and the body
     * carries only credentials.
     */
    fun followSkills(userId: String, status: Boolean, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", this.userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "followSkillsAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.updateSkillFollowStatus(this.userId, userId, status, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun updateLikeStatus(businessId: String, commentId: String, status: Boolean, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            // status, the like or unlike flag, is sent in the body, with an empty message. The
            // business id and comment id go to the service.
            jsonObject.put("status", status)
            jsonObject.put("message", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updateLikeStatusAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = searchSchemaService.updateLikeStatus(businessId, commentId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * The string status goes to the service as part of the route. The body's "status" key carries
     * isApprove instead, together with the approved ids.
     */
    fun updateActivityStatus(memberId: String, itemId: String?, status: String, isApprove: Boolean, approveIds: List<Long>, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("status", isApprove)
            // JSONArray copies the list of Long ids into a JSON number array. An empty list sends
            // an empty array rather than leaving the key out.
            jsonObject.put("approvedTagSet", JSONArray(approveIds))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updateActivityStatus $jsonObject"

        // A null or empty itemId means a business-level member, handled by updateActivityStatus.
        // Otherwise updateItemActivityStatus is used with the item id added. For example, itemId
        // "" takes this branch.
        if (itemId.isNullOrEmpty()) {
            val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            val businessObservable = searchSchemaService.updateActivityStatus(memberId, status, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val businessObserver = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    callback.onComplete()
                }

                override fun onError(e: Throwable) {
                    if (isContextAlive) {
                        callback.onError(handleHttpError(e))
                    }
                }
            }
            businessObservable.subscribe(businessObserver)
            return businessObserver
        } else {
            val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            // isNullOrEmpty carries a contract, so itemId is smart-cast to non-null String in this
            // branch.
            val itemObservable = searchSchemaService.updateItemActivityStatus(memberId, itemId, status, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val itemObserver = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    callback.onComplete()
                }

                override fun onError(e: Throwable) {
                    if (isContextAlive) {
                        callback.onError(handleHttpError(e))
                    }
                }
            }
            itemObservable.subscribe(itemObserver)
            return itemObserver
        }
    }

    /**
     * The business id is passed to the service; the body holds only the caller's credentials.
     */
    fun getBusinessProfileInfo(businessId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getBusinessProfileInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<BusinessProfileInfo> = businessApiService.getProfileInfo(businessId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getBusinessProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as BusinessProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getBusinessProfileInfoObserver)
        return getBusinessProfileInfoObserver
    }

    /**
     * An item profile is addressed by the business id and item id together, on the item service.
     */
    fun getItemProfileInfo(businessId: String, itemId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getItemProfileInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<ItemProfileInfo> = itemApiService.getProfileInfo(businessId, itemId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getItemProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as ItemProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getItemProfileInfoObserver)
        return getItemProfileInfoObserver
    }

    /**
     * Reads recommendations for one item of a business.
     */
    fun getItemRecommendations(businessId: String, itemId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getItemReferralsAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<GetItemRecommendationsResponse> = itemApiService.getRecommendations(businessId, itemId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getBusinessProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetItemRecommendationsResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getBusinessProfileInfoObserver)
        return getBusinessProfileInfoObserver
    }

    /**
     * The parameter userId names the profile being read. The body's userId is this.userId, the
     * viewer, which the parameter shadows.
     */
    fun getUserProfileInfo(userId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", this.userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getUserProfileInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<User> = userApiService.getUserProfileInfo(userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getUserProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as User)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getUserProfileInfoObserver)
        return getUserProfileInfoObserver
    }

    /**
     * The signed-in user's id goes to the service while the body holds only the app id and token.
     * The response is read as SignupRequest, the stored sign-up form.
     */
    fun getSignupInfo(callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getSignupInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<SignupRequest> = userApiService.getSignupInfo(userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getUserProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as SignupRequest)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getUserProfileInfoObserver)
        return getUserProfileInfoObserver
    }

    /**
     * The nullable userId parameter is passed to the service unchanged and may be null. The body
     * still names the signed-in user through this.userId.
     */
    fun getProfileAlerts(userId: String?, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", this.userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val logMessage = "getUserProgressStatusApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable = userApiService.getProfileAlerts(userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getProfilerAlertObserver = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as ProfileAlerts)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(getProfilerAlertObserver)
        return getProfilerAlertObserver
    }

    /**
     * The body has no userId; the signed-in user's id is passed to the service instead.
     */
    fun getUserProgressStatus(callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getUserProgressStatusApi $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable = userApiService.getUserProgressStatus(userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getUserProgressObserver = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as UserProgressStatus)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive)
                    callback.onError(handleHttpError(e))
            }
        }
        observable.subscribe(getUserProgressObserver)
        return getUserProgressObserver
    }

    /**
     * The shared-profile routes that follow all live on searchSchemaService. Each sends a
     * credential-only body and passes a single id to the service.
     */
    fun getShareExam(entranceExamsId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getShareExamAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<ExamProfileInfo> = searchSchemaService.getSharedExamProfile(entranceExamsId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getExamProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as ExamProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getExamProfileInfoObserver)
        return getExamProfileInfoObserver
    }

    /**
     * Shared business profile; the response has the same type as getBusinessProfileInfo's.
     */
    fun getShareBusiness(businessId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getShareBusinessAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<BusinessProfileInfo> = searchSchemaService.getSharedBusinessProfile(businessId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getShareBusinessInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as BusinessProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getShareBusinessInfoObserver)
        return getShareBusinessInfoObserver
    }

    /**
     * The parameter userId is the shared user to read, and this.userId identifies the viewer in
     * the body.
     */
    fun getShareUser(userId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", this.userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getShareUserAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<User> = searchSchemaService.getSharedUser(userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getUserProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as User)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getUserProfileInfoObserver)
        return getUserProfileInfoObserver
    }

    /**
     * entranceExamsId is passed as the id for getSharedItemProfile, and the response is read as an
     * ItemProfileInfo.
     */
    fun getItemReferrals(entranceExamsId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getItemReferralsAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<ItemProfileInfo> = searchSchemaService.getSharedItemProfile(entranceExamsId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getReferralsInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as ItemProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getReferralsInfoObserver)
        return getReferralsInfoObserver
    }

    /**
     * inviteNodeInfo is nested as an object through the same Gson-to-JSONObject step as in
     * updatePreferrenceInfo. isAccept goes to the service beside the user id.
     */
    fun updateInviteStatus(inviteNodeInfo: InviteNodeInfo, isAccept: Boolean, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("inviteNodeInfo", JSONObject(gson.toJson(inviteNodeInfo)))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updateInviteStatusAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable: Completable = userApiService.updateInviteStatus(userId, isAccept, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    /**
     * Fetches a shared activity by id and returns it as an ActivityInfo.
     */
    fun getShareActivities(activityId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getShareActivitiesAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<ActivityInfo> = searchSchemaService.getSharedActivity(activityId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getActivityInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as ActivityInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getActivityInfoObserver)
        return getActivityInfoObserver
    }

    /**
     * type and addSkill go to the service. businessId is sent in the body as itemTypeId and itemId
     * as skillCategoryFilter, following the keys put below.
     */
    fun getSkillCategories(type: SkillTypeEnum, addSkill: Boolean, businessId: String, itemId: String, callback: ResultCallback): Disposable {
        val json = JSONObject()
        try {
            json.put("userId", userId)
            json.put("appId", appId)
            json.put("userToken", userToken)
            json.put("itemTypeId", businessId)
            json.put("skillCategoryFilter", itemId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getSkillCategoryAPI $json"
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = searchSchemaService.getSkillCategories(type, addSkill, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetSkillCategoriesResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Fetches a shared skill profile by the id of the user's skill.
     */
    fun getSharedSkill(mySkillId: String, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getSharedSkillAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<SkillProfileInfo> = searchSchemaService.getSharedSkillProfile(mySkillId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getSharedSkillInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as SkillProfileInfo)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getSharedSkillInfoObserver)
        return getSharedSkillInfoObserver
    }

    /**
     * isRemove goes to the service with the user id and skill id, so a single route both adds and
     * removes a skill.
     */
    fun updateMySkill(skillId: String, isRemove: Boolean, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updateMySkillAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.updateMySkill(userId, skillId, isRemove, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * A search over skills with a fixed page size of 50, independent of pageLimit. callback must
     * be non-null despite its nullable type, because both handlers use !!.
     */
    fun searchSkills(nodeId: String?, idToIgnore: String?, skillType: String?, status: SkillStatusType?, isPublic: Boolean?, callback: ResultCallback?, skill_types: List<SkillTypeEnum>): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("pageLimit", 50)
            // nodeId is sent as searchText. A null here, as for idToIgnore, skillType or isPublic
            // below, removes that key instead of sending JSON null.
            jsonObject.put("searchText", nodeId)
            // A null status falls back to FOLLOW's type value, so statusType is always present in
            // the body.
            jsonObject.put("statusType", status?.type ?: SkillStatusType.FOLLOW.type)
            jsonObject.put("skillCategoryId", idToIgnore)
            jsonObject.put("itemTypeId", skillType)
            jsonObject.put("public", isPublic)

            // Adds skillType only for a non-empty list. For example, two enums A and B give
            // "skillType": [A.value, B.value], while an empty list leaves the key out entirely.
            if (!skill_types.isEmpty()) {
                val skillEnumList: MutableList<Any> = ArrayList()

                for (skillTypeEnum in skill_types) {
                    skillEnumList.add(skillTypeEnum.value)
                }

                if (skillEnumList.size > 0) {
                    val skillTypeArray = JSONArray(skillEnumList)
                    jsonObject.put("skillType", skillTypeArray)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "searchSkillAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Single<GetSkillsListResponse> =
            searchSchemaService.searchSkills(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val observer: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback!!.onSuccess(o as GetSkillsListResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback!!.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    fun removeItemMember(entityId: String, memberId: String, subEntityId: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "removeItemMemberApi $jsonObject"

        // URLEncoder applies form encoding, so "/" becomes %2F and a space becomes "+". For
        // example, "a/b c" becomes "a%2Fb+c" before it reaches the service.
        val encodedMemberId = URLEncoder.encode(memberId, "utf-8")
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        // The member id is encoded above and then passed to removeItemImage with both entity ids.
        val observable: Completable = searchSchemaService.removeItemImage(entityId, subEntityId, encodedMemberId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    fun removeImage(entityId: String, imageId: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "removeImageAPI $jsonObject"
        // Same form encoding as in removeItemMember, applied to the image id before it goes to the
        // service.
        val encodedImageId = URLEncoder.encode(imageId, "utf-8")
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Completable = searchSchemaService.removeEntityImage(entityId, encodedImageId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    fun dropProgramSyllabus(copyDropId: String, docId: String, subDocId: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "dropProgramSyllabusAPI $jsonObject"
        // Despite the variable's name, this URL-encodes subDocId with the same form encoding as
        // the removal methods.
        val decodedUrlString = URLEncoder.encode(subDocId, "utf-8")
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // The three ids go to the item service together; the body carries only credentials.
        val observable = itemApiService.dropProgramSyllabus(copyDropId, docId, decodedUrlString, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * The feedback text goes in message with status true, and the signed-in user's id is passed to
     * the service.
     */
    fun addFeedback(comments: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("appId", appId)
            jsonObject.put("status", true)
            jsonObject.put("message", comments)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "addFeedbackAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.addFeedback(userId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Sends the caller's recommendation of the job [professionId] of the profile [profileUserId].
     * Nothing is called back: the writing screen hands the text to the job's page at once, and a
     * failure only goes through handleHttpError.
     */
    fun activityImpression(profileUserId: String, professionId: String, recommendation: String): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("recommendation", recommendation)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable = userApiService.addRecommendation(profileUserId, professionId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            // Success needs no action because no callback exists.
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                // The error still passes through handleHttpError, without any isContextAlive
                // check, so a 401 can finish a MenuActivity even after the caller's screen is
                // gone. The result is then only printed.
                handleHttpError(e).printStackTrace()
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /**
     * Follows or unfollows an exam according to status, with an empty message; the user id and
     * exam id go to the service.
     */
    fun followExamStatus(entranceExamsId: String, status: Boolean, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("status", status)
            jsonObject.put("message", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "followExamStatusAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable = userApiService.followExam(userId, entranceExamsId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    /**
     * Both the notification token and the player id go in the body beside the credentials. No id
     * is passed to the service, so the body alone identifies the user.
     */
    fun registerNotificationToken(notificationToken: String, oneSignalPlayerId: String, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("notificationToken", notificationToken)
            jsonObject.put("playerId", oneSignalPlayerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updateParamsRatings $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val observable: Completable = userApiService.registerNotificationToken(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    /**
     * isGoing is sent as status, while subEntityId and entityId go to the service in that order.
     */
    fun updateGoingStatus(subEntityId: String, entityId: String, isGoing: Boolean, callback: CompletionCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", userId)
            jsonObject.put("userToken", userToken)
            jsonObject.put("appId", appId)
            jsonObject.put("status", isGoing)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "updateGoingStatusAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val observable: Completable =
            searchSchemaService.updateGoingStatus(subEntityId, entityId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(observer)
        return observer
    }

    fun searchItems(eventMode: EntityTypeEnum, request: SearchRequest, callback: ResultCallback): Disposable {
        // Writes the app id into the caller's request, which it keeps; the rest of the request is
        // sent as the caller built it. eventMode selects the entity type for the service.
        request.appId = appId
        val logMessage = "searchItemAPI $request"
        val observable: Single<GetItemFollowingResponse> =
            searchSchemaService.searchItems(eventMode, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val searchItemObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetItemFollowingResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(searchItemObserver)
        return searchItemObserver
    }

    fun searchBusinesses(eventMode: EntityTypeEnum, request: SearchRequest, callback: ResultCallback): Disposable {
        // Same pattern as searchItems, with a business-following response type.
        request.appId = appId
        val logMessage = "searchBusinessAPI $request"
        val observable: Single<GetBusinessFollowingResponse> =
            searchSchemaService.searchBusinesses(eventMode, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val searchBusinessObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as GetBusinessFollowingResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(searchBusinessObserver)
        return searchBusinessObserver
    }

    fun getPreferrenceInfo(typeEnum: EnquiryType, callback: ResultCallback): Disposable {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", appId)
            jsonObject.put("userToken", userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val logMessage = "getPreferrenceInfoAPI $jsonObject"
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        // The enum's name is passed to the service beside the user id. The body holds only the app
        // id and token.
        val observable: Single<PreferrenceInfo> = userApiService.getPreferrence(userId, typeEnum.name, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val getUserProfileInfoObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                // The cast is to a nullable type, so the callback is typed to accept a null
                // preference value.
                callback.onSuccess(o as PreferrenceInfo?)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(getUserProfileInfoObserver)
        return getUserProfileInfoObserver
    }

    fun trackSponsorAd(infoTracker: TrackerInfo, entityTypeEnum: String, callback: CompletionCallback): Disposable {
        // Overwrites the tracker's credential fields on the caller's object before sending it.
        infoTracker.appId = appId
        infoTracker.deviceId = deviceId
        infoTracker.userId = userId
        infoTracker.userToken = userToken
        val logMessage = "trackSponsorAdAPI $infoTracker"
        val observable = searchSchemaService.trackSponsorAd(entityTypeEnum, infoTracker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // Unlike the other Completable calls, success is also checked against
                // isContextAlive, so a finished screen receives neither outcome.
                if (isContextAlive)
                    callback.onComplete()
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    fun searchPeople(request: SearchRequest, callback: ResultCallback): Disposable {

        // Only appId is set; the other fields of the request are left as the caller built them.
        request.appId = appId

        val logMessage = "searchPeopleAPI $request"
        val observable: Single<GetConnectionResponse> = searchSchemaService.searchPeople(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val searchPeopleObserver: DisposableSingleObserver<Any> = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                callback.onSuccess(o as GetConnectionResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }

        observable.subscribe(searchPeopleObserver)
        return searchPeopleObserver
    }

    fun getSponsoredAds(itemModel: EntityTypeEnum, request: SearchRequest, callback: ResultCallback): Disposable {
        request.appId = appId
        val logMessage = "getSponsoredAdsAPI $request"
        // itemModel selects the entity type for the sponsored-ad search, and the response is read
        // as SponsorResponse.
        val observable = searchSchemaService.searchSponsoredAds(itemModel, request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback.onSuccess(t as SponsorResponse)
            }

            override fun onError(e: Throwable) {
                if (isContextAlive) {
                    callback.onError(handleHttpError(e))
                }
            }
        }
        observable.subscribe(observer)
        return observer
    }

    /** getBusinessFollowing, under the name the institute search uses. */
    fun getBusinessFollowing1(limit: String, searchText: String, callback: ResultCallback): Disposable =
        getBusinessFollowing(limit, searchText, callback)

    /** getExamsFollowing, under the name the exam search uses. */
    fun getFollowingExams(limit: String, searchText: String, callback: ResultCallback): Disposable =
        getExamsFollowing(limit, searchText, callback)

    /** findExam, under the name the exam search uses. */
    fun searchEntranceExams(search: String, skillCategoryId: String, itemTypeName: String, item: String, callback: ResultCallback): Disposable =
        findExam(search, skillCategoryId, itemTypeName, item, callback)

    /** getPincodeInfo, under the name the questionnaire uses. */
    fun getPostOfficeDetails(pincode: String, callback: ResultCallback): Disposable = getPincodeInfo(pincode, callback)

    /** getPincodeInfo, under the name the location search uses. */
    fun searchPincode(pincode: String, callback: ResultCallback): Disposable = getPincodeInfo(pincode, callback)

    /** A shared job: getJobInfo with the business id and the job's activity id. */
    fun getShareJob(businessId: String, activityId: String, callback: ResultCallback): Disposable =
        getJobInfo(businessId, activityId, callback)

    /** getSharedSkill, under the name the share handler uses. */
    fun getShareSkill(mySkillId: String, callback: ResultCallback): Disposable = getSharedSkill(mySkillId, callback)

    /** searchSkills, under the name the questionnaire uses. */
    fun getSkills(nodeId: String?, idToIgnore: String?, skillType: String?, status: SkillStatusType?, isPublic: Boolean?, callback: ResultCallback?, skill_types: List<SkillTypeEnum>): Disposable =
        searchSkills(nodeId, idToIgnore, skillType, status, isPublic, callback, skill_types)

    /** getBusinessProfileInfo, under the name the institute cards use. */
    fun loadProfile(businessId: String, callback: ResultCallback): Disposable = getBusinessProfileInfo(businessId, callback)

    /**
     * Holds state shared by every instance: the log tag, the pincode HTTP client and the page-size
     * rule.
     */
    companion object {
        @JvmField
        val TAG: String = GenericApis::class.java.simpleName

        // Null until the first getPincodeInfo call. It is read and written only under the
        // companion's lock in that method, and it lasts for the process's lifetime.
        private var pincodeClient: OkHttpClient? = null

        // Computed on every read, not stored: 11 while the app reports POOR connection quality and
        // 20 otherwise. Each request therefore uses the quality at the moment its body is built.
        @JvmStatic
        val pageLimit: Int
            get() = if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11 else 20

        // Wraps JSON text in a body with the same UTF-8 JSON media type the inline bodies use. Its
        // two aliases below delegate here unchanged.
        @JvmStatic
        fun jsonBody(json: String): RequestBody {
            return json.toRequestBody("application/json; charset=utf-8".toMediaType())
        }

        /** jsonBody, under the name some screens use. */
        @JvmStatic
        fun getRequestBody(json: String): RequestBody = jsonBody(json)

        /** jsonBody, under the name some screens use. */
        @JvmStatic
        fun toJsonBody(json: String): RequestBody = jsonBody(json)
    }
}
