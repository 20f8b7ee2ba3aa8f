/*
 * Pairs a search's referring screen with its normalized params source. The private constructor
 * forces creation through create, which passes the source marker through SearchSourceConverter, so
 * sourceItem built this way is never null.
 */
package ru.cyvatix.statistics.data

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.statistics.converter.SearchSourceConverter

class SearchRequestData private constructor(val source: String, val sourceItem: String?) {

    companion object {
        fun create(searchSource: SearchSource): SearchRequestData {
            val source = searchSource.referringScreen
            val sourceItem = SearchSourceConverter.convert(searchSource.searchParamsSource)
            return SearchRequestData(source, sourceItem)
        }
    }

}
