/*
 * Holds the parsed reply, reading the JSON field shorturl into shortUrl.
 */
package com.ixdelia.core.shortener.data.model

import com.google.gson.annotations.SerializedName

class ShortUrlResponse(
    @SerializedName("shorturl")
    val shortUrl: String
)
