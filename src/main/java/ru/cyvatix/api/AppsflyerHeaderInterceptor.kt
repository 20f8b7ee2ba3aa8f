package ru.cyvatix.api

import android.app.Application

import cyvatix.common.statistics.appsflyer.AppsFlyer

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the AppsFlyer id of the installation, so purchases can be attributed to the campaign the
 * app was installed from.
 */
class AppsflyerHeaderInterceptor @Inject constructor(
    private val app: Application,
    private val appsFlyer: AppsFlyer
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uid = appsFlyer.getAppsFlyerUID()
        // With an empty uid the request goes out unchanged, with no empty header.
        if (uid.isEmpty()) return chain.proceed(request)
        // header() replaces any X-AppsFlyer-Id already on the request, so it is never doubled.
        return chain.proceed(request.newBuilder().header(HEADER_APPSFLYER_ID, uid).build())
    }

    private companion object {
        const val HEADER_APPSFLYER_ID = "X-AppsFlyer-Id"
    }
}
