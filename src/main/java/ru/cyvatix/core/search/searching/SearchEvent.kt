package ru.cyvatix.core.search.searching

import ru.cyvatix.core.search.`object`.SearchData

/**
 * What the search client emits: [TYPE_CHUNK] with the results found so far while the search goes
 * on, then [TYPE_FINISHED] with all results once it is over.
 */
class SearchEvent(
    val type: Int,
    val searchData: SearchData
) {
    companion object {
        /**
         * The values are only tags: TYPE_FINISHED is 0, yet it comes after every TYPE_CHUNK.
         */
        const val TYPE_FINISHED = 0
        const val TYPE_CHUNK = 1
    }
}
