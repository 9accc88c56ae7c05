/*
 * Builds the Retrofit client for BusinessApi with a lenient Gson converter, the RxJava2 call
 * adapter and an OkHttp client. That client has one timeout for call, connect, read and write, a
 * disk cache, RequestInterceptor and a logger. Each call creates a new client and cache.
 */
package app.api

import android.content.Context
import android.content.pm.ApplicationInfo

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /** The REST server's address; the setting gocheck.api.url (a System property) points the app elsewhere. */
    const val DEFAULT_BASE_URL = "https://api.service.example:9080/v1/"

    /**
     * The base URL is read on every access, so a property set before createRetrofit runs takes
     * effect. Retrofit.Builder rejects a URL whose path does not end in '/'.
     */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("gocheck.api.url") ?: DEFAULT_BASE_URL

    @JvmStatic
    fun createRetrofit(context: Context): Retrofit {
        // A timeout of 20000 ms gives each of the four limits 20 seconds.
        return createRetrofitWithTimeout(context, 20000)
    }

    @JvmStatic
    fun createRetrofitWithTimeout(context: Context, timeout:Long): Retrofit {
        val gson: Gson = GsonBuilder().setLenient().create()
        val builder = Retrofit.Builder().baseUrl(baseUrl)

        val cachePath = context.cacheDir
        // 25 × 1024 × 1024 = 26,214,400 bytes, cached under the app's cache directory.
        val cacheSize = (25 * 1024 * 1024).toLong()
        val cache = Cache(cachePath, cacheSize)

        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .callTimeout(timeout, TimeUnit.MILLISECONDS)
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .cache(cache)

        val interceptor = HttpLoggingInterceptor()
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        interceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Interceptors run in the order added, so the logger sees each request after
        // RequestInterceptor has run. Bodies are logged only in debuggable builds.
        okHttpClient.addInterceptor(RequestInterceptor())
        okHttpClient.addInterceptor(interceptor)

        builder.client(okHttpClient.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
        return builder.build()
    }

}
