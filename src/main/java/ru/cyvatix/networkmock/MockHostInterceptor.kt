/*
 * OkHttp interceptor that, while mocking is on, sends requests whose URL matches a configured key
 * to a plain-HTTP host and port from MockHostParams.
 */
package ru.cyvatix.networkmock

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MockHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request =
            if (MockHostParams.shouldMockHost) mockUrlIfNecessary(chain.request())
            else chain.request()

        return chain.proceed(request)
    }

    private fun mockUrlIfNecessary(request: Request): Request {
        val url = request.url
        // Null means no key matched, so the original request passes through unchanged.
        val mockedUrl: String? = MockUrlFinder.findMockedUrl(url, MockHostParams.hostsMap)

        return if (mockedUrl != null) {
            request.newBuilder().url(mockHost(url, mockedUrl)).build()
        } else request
    }

    private fun mockHost(url: HttpUrl, mockedUrl: String): HttpUrl {
        val (host, port) = mockedUrl.split(":")
        return url.newBuilder()
            .host(host)
            .port(port.toInt())
            .scheme("http")
            .build()
    }
}
