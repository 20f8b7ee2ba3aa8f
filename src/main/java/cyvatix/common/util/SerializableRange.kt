/*
 * A closed range that can be serialized, whose equality treats every empty range as the same
 * value.
 */
package cyvatix.common.util

import java.io.Serializable

class SerializableRange<T>(override val start: T, override val endInclusive: T) : ClosedRange<T>, Serializable where T : Comparable<T> {

    /**
     * Any two empty ranges match, so 5..3 equals 9..1, and hashCode returns -1 for all of them to
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean = (other is SerializableRange<*>) && (isEmpty() && other.isEmpty() || (start == other.start && endInclusive == other.endInclusive))

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

}
