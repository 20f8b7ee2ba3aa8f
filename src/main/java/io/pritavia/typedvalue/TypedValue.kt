package io.pritavia.typedvalue

import io.reactivex.Observable

/**
 * One value of type [T] stored under [key] in a [KeyValueDelegate]; [defaultValue] is what reading
 * gives while nothing is stored. Subclasses decide how the value is written and read.
 */
abstract class TypedValue<T>(
    protected val delegate: KeyValueDelegate,
    val key: String,
    val defaultValue: T
) {

    abstract fun get(): T

    abstract fun set(value: T)

    /**
     * True once a value is stored under [key].
     */
    fun isSet(): Boolean = delegate.contains(key)

    /**
     * The same as [isSet], for callers that read it as a property.
     */
    val isSet: Boolean
        /**
         * JvmName is needed because the getter would otherwise compile to isSet(), clashing on the
         * JVM with the function of the same name.
         */
        @JvmName("isSetValue") get() = isSet()

    /**
     * After remove, isSet is false and the value types in this package read defaultValue again.
     */
    fun remove() = delegate.remove(key)

    /**
     * Emits the current value on subscription and again each time the delegate reports [key] changed.
     */
    fun asObservable(): Observable<T> =
        delegate.keyChanges()
            .filter { it == key }
            .map { get() }
            .startWith(Observable.fromCallable { get() })
}
