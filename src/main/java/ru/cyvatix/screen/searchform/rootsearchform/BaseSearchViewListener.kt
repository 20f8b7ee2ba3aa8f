package ru.cyvatix.screen.searchform.rootsearchform

/**
 * The action both search form pages share.
 */
interface BaseSearchViewListener {

    /**
     * Both the simple and the complex route pages report the search tap here.
     */
    fun onSearchButtonClicked()
}
