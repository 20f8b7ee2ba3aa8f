package cyvatix.common.navigation

/**
 * A fragment whose state survives navigation as a snapshot: the navigations take it when the
 * screen is saved and hand it back to the recreated fragment before its view is created.
 */
interface SavableFragment {

    /**
     * May return null; the null is still handed to the recreated fragment.
     */
    fun takeSnapshot(): Any?

    fun setInitialSnapshot(snapshot: Any?)
}
