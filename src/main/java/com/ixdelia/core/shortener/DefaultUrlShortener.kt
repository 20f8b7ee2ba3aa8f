package com.ixdelia.core.shortener

import com.ixdelia.core.shortener.data.ShortUrlService
import io.reactivex.Single
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Shortens links through [ShortUrlService] and resolves short links via their redirect.
 */
class DefaultUrlShortener(
    private val shortUrlService: ShortUrlService,
    private val client: OkHttpClient
) : UrlShortener {
    /**
     * Both the long-URL argument slots receive the same url; the Single emits only the response's
     * shortUrl field.
     */
    override fun shorten(url: String): Single<String> = shortUrlService
        .shortenUrl("shorturl", "json", url, url)
        .map { it.shortUrl }

    /**
     * Runs a blocking execute() on the subscribing thread, so subscribe on a background scheduler.
     * Emits IOException when the response has no Location header.
     */
    override fun unshorten(shortUrl: String): Single<String> = Single.fromCallable {
        val request = Request.Builder().url(shortUrl).build()
        // so here we just get an "Location" header and return it
        client.newCall(request).execute().header("Location") ?: throw IOException("Can't load full URL")
    }
}
