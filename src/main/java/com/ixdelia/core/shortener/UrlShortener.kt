package com.ixdelia.core.shortener

import io.reactivex.Single

/**
 * Turns long links into short ones and back.
 */
interface UrlShortener {

    /**
     * Each subscription yields one link or an error.
     */
    fun shorten(url: String): Single<String>

    fun unshorten(shortUrl: String): Single<String>
}
