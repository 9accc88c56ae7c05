package app.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added to every OkHttp client the app builds (RetrofitFactory and the pincode lookup), ahead of
 * the logging interceptor. The server is told to answer in JSON, which every converter here reads.
 * The caller is identified in the body (userId, userToken, appId, deviceId), not in a header, so
 * nothing else is added.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
