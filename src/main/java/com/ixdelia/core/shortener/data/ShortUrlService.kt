package com.ixdelia.core.shortener.data

import com.ixdelia.core.shortener.data.model.ShortUrlResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The link shortener's API (YOURLS style: one endpoint, the action and output format as query
 * parameters, the answer's "shorturl" field holding the short link).
 */
interface ShortUrlService {

    /**
     * The path is relative, so it resolves against the Retrofit base URL, which must end with a
     * slash.
     */
    @GET("yourls-api.php")
    fun shortenUrl(
        @Query("action") action: String,
        @Query("format") format: String,
        @Query("url") url: String,
        @Query("title") title: String
    ): Single<ShortUrlResponse>
}
