package cyvatix.common.util

import java.net.URLEncoder

/**
 * This text encoded for use in a URL query or form body (UTF-8, spaces as '+').
 */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
