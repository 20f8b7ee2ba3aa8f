package ru.cyvatix.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks requests to a host that [AsDns] reached through its static address, so the server can
 * tell them apart.
 */
class DnsBypassInterceptor(private val dns: AsDns) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The check uses the request's host as AsDns saw it, so the mark appears only once AsDns
        // has fallen back for that host.
        if (!dns.isBypassed(request.url.host)) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HEADER_DNS_BYPASS, "1").build())
    }

    private companion object {
        const val HEADER_DNS_BYPASS = "X-Dns-Bypass"
    }
}
