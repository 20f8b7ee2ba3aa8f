package cyvatix.common.navigation.backstack

import cyvatix.common.navigation.Tab

/**
 * Back stacks of all tabs, kept in the order the screens were pushed, so that [pop] without a tab
 * returns the screen left most recently in any tab.
 */
class TabBackStackManager {

    /**
     * One list for all tabs, oldest first; a tab's own stack is its entries in this order.
     */
    private val entries = ArrayList<Pair<Tab, BackStackEntry>>()

    fun push(tab: Tab, entry: BackStackEntry) {
        entries.add(tab to entry)
    }

    /**
     * Removes and returns the last screen of [tab], or null when its stack is empty.
     */
    fun pop(tab: Tab): BackStackEntry? {
        // Searched from the end, so the newest entry of that tab is taken.
        val index = entries.indexOfLast { it.first == tab }
        return if (index >= 0) entries.removeAt(index).second else null
    }

    /**
     * Removes and returns the last screen of any tab with that tab, or null when all are empty.
     */
    fun pop(): Pair<Tab, BackStackEntry>? =
        if (entries.isEmpty()) null else entries.removeAt(entries.lastIndex)

    fun empty(tab: Tab): Boolean = entries.none { it.first == tab }

    fun empty(): Boolean = entries.isEmpty()

    fun size(tab: Tab): Int = entries.count { it.first == tab }

    /**
     * Keeps only the first (oldest) screen of [tab].
     */
    fun resetToRoot(tab: Tab) {
        // With no entry for the tab, nothing changes.
        val root = entries.firstOrNull { it.first == tab } ?: return
        // Compared by identity so only the root pair itself is spared. Example: A1, B1, A2, A3 for
        // tab A becomes A1, B1.
        entries.removeAll { it.first == tab && it !== root }
    }

    fun clear(tab: Tab) {
        entries.removeAll { it.first == tab }
    }

    fun clear() {
        entries.clear()
    }
}
