package cyvatix.common.navigation

/**
 * A root screen of a tab that reacts when its already selected tab is selected again.
 */
interface OnRootReselectHandler {

    /**
     * @return true if the reselect was consumed.
     */
    fun onReselect(): Boolean
}
