package ru.cyvatix.search.searchsource

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.constants.SearchSource

/**
 * Этот класс хранит в себе последний способ запуска поиска.
 */
@Singleton
class SearchSourceStore @Inject constructor() {

    /**
     * Null until a search is started with a known source; holds only the most recent one.
     */
    var lastSearchSource: SearchSource? = null
}
