/*
 * Finds the replacement value for a request URL by comparing its host and path with each key of
 * the hosts map, where brace-marked segments match anything.
 */
package ru.cyvatix.networkmock

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object MockUrlFinder {

    fun findMockedUrl(url: HttpUrl, hostsMap: Map<String, String>): String? {
        // Returns the first match in map iteration order. The trailing let gives null only when
        // the loop ends without returning.
        return hostsMap.forEach { (urlToReplace, mockedUrl) ->
            val urlToReplaceWithScheme =
                if (urlToReplace.contains("http") || urlToReplace.contains("https")) urlToReplace
                else "http://$urlToReplace"

            val parsedUrlToReplace = urlToReplaceWithScheme.toHttpUrl()
            if (urlLooksAlike(parsedUrlToReplace, url)) return mockedUrl
        }.let { null }
    }

    private fun urlLooksAlike(urlToReplace: HttpUrl, originUrl: HttpUrl): Boolean {
        // Scheme, port and query are never compared, only host and path.
        val hostIsAlike = urlToReplace.host == originUrl.host
        // Equal segment counts keep the indexed lookup in urlSegmentsAlike within bounds.
        val pathLooksAlike =
            urlToReplace.pathSize == originUrl.pathSize && urlSegmentsAlike(
                urlToReplace.pathSegments,
                originUrl.pathSegments
            )

        return hostIsAlike && pathLooksAlike
    }

    private fun urlSegmentsAlike(toReplaceSegments: List<String>, originSegments: List<String>): Boolean {
        toReplaceSegments.forEachIndexed { index, segment ->
            val isSegmentParam = segment.contains('{') || segment.contains('}')
            if (!isSegmentParam && segment != originSegments[index]) return false
        }

        return true
    }
}
