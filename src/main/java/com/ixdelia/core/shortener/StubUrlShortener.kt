package com.ixdelia.core.shortener

import io.reactivex.Single
import java.io.IOException

/**
 * Just returns same link, that was passed to an instance.
 */
class StubUrlShortener : UrlShortener {
    /**
     * Emits the input unchanged, so callers always get a usable link.
     */
    override fun shorten(url: String): Single<String> = Single.just(url)

    /**
     * Always fails, matching the error the real shortener emits when no redirect target is found.
     */
    override fun unshorten(shortUrl: String): Single<String> = Single.error(IOException("Can't load full URL"))
}
