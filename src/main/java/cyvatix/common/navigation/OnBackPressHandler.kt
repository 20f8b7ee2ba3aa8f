package cyvatix.common.navigation

/**
 * A screen that may handle back itself before the navigation does.
 */
interface OnBackPressHandler {

    /**
     * @return true if the back press was handled and the navigation must do nothing more.
     */
    fun onBackPressedHandled(): Boolean
}
