package cyvatix.common.navigation

/**
 * A view or object that can hand out its state and be given it back later.
 */
interface Savable {

    /**
     * What restoreState is given back must be a value this returned.
     */
    fun saveState(): Any

    fun restoreState(state: Any)
}
