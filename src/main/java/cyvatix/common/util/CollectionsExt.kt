/*
 * Small extension helpers for collections, sequences and maps. These cover null-skipping adds and
 * null or empty checks. They also include conditional appends, where the predicate runs once and
 * the receiver is returned as-is when it is false. Single-pass searches return the minimum
 * selector value or the nearest bound, and others test for mixed or repeated predicate matches.
 */
package cyvatix.common.util

fun <E> MutableCollection<E>.addNotNull(elem: E?) {
    elem?.let { add(it) }
}

fun <T> Collection<T>?.isNotNullNorEmpty(): Boolean = !isNullOrEmpty()

fun <T> Collection<T>?.isNullOrEmpty(): Boolean = this == null || isEmpty()


/**
 * The predicate lambda is invoked on every call, before anything is appended.
 */
inline fun <T> Sequence<T>.plusIf(element: T, predicate: () -> Boolean): Sequence<T> =
    if (predicate()) this + element else this

inline fun <T> Sequence<T>.plusIf(elements: Iterable<T>, predicate: () -> Boolean): Sequence<T> =
    if (predicate()) this + elements else this

inline fun <T> List<T>.plusIf(element: T, predicate: () -> Boolean): List<T> =
    if (predicate()) this + element else this

inline fun <T> List<T>.plusIf(elements: Iterable<T>, predicate: () -> Boolean): List<T> =
    if (predicate()) this + elements else this

inline fun <K, V> Map<K, V>.plusIf(map: Map<out K, V>, predicate: () -> Boolean): Map<K, V> =
    if (predicate()) this + map else this

inline fun <K, V> Map<K, V>.plusIf(pair: Pair<K, V>, predicate: () -> Boolean): Map<K, V> =
    if (predicate()) this + pair else this


inline fun <T, R : Comparable<R>> Iterable<T>.minByValue(selector: (T) -> R): R? {
    // Pairs the iterator with the first selector value as the starting minimum, so an empty
    // receiver returns null and the selector is never called.
    return this.iterator().run { if (hasNext()) this to selector(next()) else null }?.let { (iterator, min) ->
        var result = min
        while (iterator.hasNext()) {
            val nextValue = selector(iterator.next())
            if (result > nextValue) result = nextValue
        }
        result
    }
}

/**
 * Returns the largest element not above value, and equal elements qualify: in [1, 4, 7] a value of
 * 5 gives 4 and 4 gives 4. Null means no element qualifies.
 */
fun <T : Comparable<T>> Iterable<T>.maxSmallerThan(value: T): T? {
    var result: T? = null
    for (element in this) {
        if (element <= value && (result == null || element > result)) result = element
    }
    return result
}

/**
 * Returns the smallest element not below value: in [1, 4, 7] a value of 5 gives 7. Null means none
 * qualifies.
 */
fun <T : Comparable<T>> Iterable<T>.minBiggerThan(value: T): T? {
    var result: T? = null
    for (element in this) {
        if (element >= value && (result == null || element < result)) result = element
    }
    return result
}

/**
 * Return true if some items match the given [predicate] and some items don't match.
 */
inline fun <T> Iterable<T>.anyNotAll(predicate: (T) -> Boolean): Boolean {
    var hasTrue = false
    var hasFalse = false
    for (element in this) {
        if (predicate(element)) hasTrue = true else hasFalse = true
        // Stops as soon as both outcomes have been seen, and an empty iterable gives false.
        if (hasTrue && hasFalse) return true
    }
    return false
}

/**
 * Returns `true` if at least [target] element matches the given [predicate].
 */
inline fun <T> Iterable<T>.containsAtLeast(target: Int, predicate: (T) -> Boolean): Boolean {
    // Short-cut for an empty collection; a plain iterable is simply iterated.
    if (this is Collection && isEmpty()) return false
    var n = 0
    for (element in this)
        if (predicate(element)) {
            n++
            if (n == target) return true
        }
    return false
}
