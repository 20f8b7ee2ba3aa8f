package ru.cyvatix.core.search.`object`

/**
 * A mark shown on a ticket. The app's own badges come first in the order below (the first badge
 * of a ticket is the one it shows); [Custom] badges come from the search server and are ordered by
 * their position.
 */
sealed class Badge(val order: Int) : Comparable<Badge> {

    object Advert : Badge(0)
    object Selected : Badge(1)
    object Favorite : Badge(2)
    object Cheapest : Badge(3)
    object CheapestWithBaggage : Badge(4)
    object Direct : Badge(5)
    object DirectWithBags : Badge(6)
    object Fastest : Badge(7)
    object Convenient : Badge(8)
    object ComfortableStop : Badge(9)
    object ComfortableStopBags : Badge(10)
    object SightseeingLayover : Badge(11)
    object MorningEveningWay : Badge(12)
    object Popular : Badge(13)
    object PopularDirect : Badge(14)
    object Optimal : Badge(15)
    object Kids : Badge(16)

    data class Custom(
        val position: Int,
        val title: String,
        val description: String,
        val color: String,
        val type: BadgeType
    ) : Badge(CUSTOM_ORDER) {

        /**
         * Same value as title.
         */
        val text: String
            get() = title

        enum class BadgeType {
            DEFAULT,
            BAGGAGE
        }
    }

    /**
     * Sorts by order first, so every app badge (0 to 16) comes before any Custom badge (100). Two
     * object badges with equal order are the same object and compare as 0.
     */
    override fun compareTo(other: Badge): Int {
        val byOrder = order.compareTo(other.order)
        // Only two Custom badges can tie on order.
        if (byOrder != 0 || this !is Custom || other !is Custom) return byOrder
        // Ties go by position, then title, then type, where DEFAULT comes before BAGGAGE by enum
        // order. Description and color are not compared.
        return compareValuesBy(this, other, { it.position }, { it.title }, { it.type })
    }

    private companion object {
        /**
         * Must stay above every app badge's order so that Custom badges sort last.
         */
        const val CUSTOM_ORDER = 100
    }
}
