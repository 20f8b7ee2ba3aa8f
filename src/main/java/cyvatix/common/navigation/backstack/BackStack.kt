/*
 * Keeps screen entries in an ArrayList whose end is the top, so push appends and pop takes the
 * last element, and entries leave in reverse order of arrival.
 */
package cyvatix.common.navigation.backstack

/**
 * Last-in, first-out stack of screens.
 */
class BackStack {

    private val entries = ArrayList<BackStackEntry>()

    val size: Int
        get() = entries.size

    fun push(entry: BackStackEntry) {
        entries.add(entry)
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    fun pop(): BackStackEntry {
        if (entries.isEmpty()) throw NoSuchElementException("Back stack is empty")
        // Removing at lastIndex shifts no other element.
        return entries.removeAt(entries.lastIndex)
    }

    fun isEmpty(): Boolean = entries.isEmpty()

    fun isNotEmpty(): Boolean = entries.isNotEmpty()

    fun clear() {
        entries.clear()
    }
}
