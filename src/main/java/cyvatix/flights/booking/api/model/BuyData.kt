/*
 * Merges params into url and exposes the result for GET buys: generateBuyUrl runs rebuildUrl,
 * which edits the mutable url in place, then returns it only when method is GET.
 */
package cyvatix.flights.booking.api.model

import com.squareup.moshi.Json
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern

data class BuyData(
    @Json(name = "click_id") val clickId: Long = 0,
    @Json(name = "gate_id") val gateId: String? = null,
    val method: String? = null,
    var url: String? = null,
    val error: String? = null
) {

    private var params: MutableMap<String, String>? = null

    fun addParams(params: Map<String, String>) {
        this.params?.putAll(params)
    }

    fun generateBuyUrl(): String? {
        rebuildUrl()
        // Matches "get" ignoring case; any other or a null method yields null, though url has
        // already been rewritten by then.
        return if (method?.equals(GET, true) == true) {
            url
        } else {
            null
        }
    }

    // Replaces the value of each known parameter in the url, or appends it if missing
    private fun rebuildUrl(): String? {
        params?.keys?.forEach { key ->

            var replacement = params?.get(key) ?: ""
            replacement = encode(replacement)

            // An existing "key=value" run up to the next "&" is overwritten, else the pair is
            // appended after "?" or "&": url "p?a=1", key a, value "x y" gives "p?a=x+y", while
            // key b gives "p?a=1&b=x+y".
            if (Pattern.compile("$key=[^&]+").matcher(url).find()) {
                url = url?.replace(("$key=[^&]+").toRegex(), "$key=$replacement")
            } else {
                url += if (url?.contains("?") == true) {
                    "&"
                } else {
                    "?"
                } + "$key=$replacement"
            }
        }
        return url
    }

    private fun encode(value: String): String =
        try {
            URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            value
        }

    private companion object {
        private const val GET = "get"
    }
}
