package ru.cyvatix.api

import io.pritavia.typedvalue.common.StringValue

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

import ru.cyvatix.preferences.DevSettings

/**
 * Sends the requests to the custom search host of the developer settings, when one is set.
 */
class SearchHostInterceptor @Inject constructor(devSettings: DevSettings) : Interceptor {

    /**
     * StringValue is read on every request, so a change in the dev settings applies without
     * rebuilding the client.
     */
    private val hostInterceptor = HostInterceptor(devSettings.customSearchHost)

    override fun intercept(chain: Interceptor.Chain): Response = hostInterceptor.intercept(chain)
}

/**
 * Sends the requests to the host kept in [host] (a host name, optionally with scheme and port),
 * when it is set and not empty.
 */
class HostInterceptor(private val host: StringValue) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Blank or whitespace-only values count as unset.
        val customHost = host.get().trim()
        if (customHost.isEmpty()) return chain.proceed(request)
        // A bare host gets https; a value that doesn't parse leaves the request unchanged rather
        // than failing it.
        val target = (if (customHost.contains("://")) customHost else "https://$customHost").toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
