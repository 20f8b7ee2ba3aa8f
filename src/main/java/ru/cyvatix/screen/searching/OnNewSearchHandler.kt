package ru.cyvatix.screen.searching

/**
 * A searching screen that can take a new search in place, instead of a new searching screen being
 * opened over it.
 */
interface OnNewSearchHandler {

    /**
     * Called so this screen restarts with the new search instead of a new screen opening.
     */
    fun onNewSearch()
}
