/*
 * Keeps navigators by tag: push replaces any navigator under the same tag, and pop removes it,
 * returning null if absent.
 */
package cyvatix.common.navigation

class NavigatorHolder {

    private val navigators = HashMap<String, Navigator>()

    fun push(navigator: Navigator, tag: String) {
        navigators[tag] = navigator
    }

    fun pop(tag: String): Navigator? {
        return navigators.remove(tag)
    }

    operator fun contains(tag: String): Boolean {
        return navigators.contains(tag)
    }
}
