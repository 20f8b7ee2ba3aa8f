package com.ixdelia.filters.base

/**
 * A filter that is either on or off: its params are the on/off flag, off at first.
 */
abstract class FilterWithoutParams<T> : FilterWithParams<T, Boolean>() {

    init {
        // Off at first. The getter reads any params other than true, null included, as off.
        initialParams = false
    }

    /**
     * Whether the filter takes part in filtering; the flag held in params.
     */
    override var isEnabled: Boolean
        get() = params == true
        set(value) {
            params = value
        }

    open fun toggle() {
        isEnabled = !isEnabled
    }
}
