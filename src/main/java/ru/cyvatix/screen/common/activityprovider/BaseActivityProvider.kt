package ru.cyvatix.screen.common.activityprovider

import ru.cyvatix.ui.activity.BaseActivity

/**
 * Hands routers the BaseActivity they act on, resolved at each call; null when there is none.
 */
interface BaseActivityProvider {

    /**
     * Resolved at each call, so callers check for null rather than keep the result.
     */
    fun getActivity(): BaseActivity?
}
