/*
 * Treats the string set under one key as a collection. add reads the whole set, adds the element
 * and writes the whole set back, so two interleaved adds can lose one.
 */
package ru.cyvatix.preferences.value

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class CollectionStringSetValue(delegate: KeyValueDelegate, key: String) :
    TypedValue<Set<String>>(delegate, key, emptySet()) {

    override fun set(value: Set<String>) = delegate.putStringSet(key, value)

    override fun get(): Set<String> = delegate.getStringSet(key, emptySet())

    /**
     * The parameter shadows the stored key and names the element being checked.
     */
    fun contains(key: String) = get().toMutableSet().contains(key)

    fun add(key: String) {
        val set = get().toMutableSet()
        set.add(key)
        this.set(set)
    }
}
