package ru.cyvatix.core.search.`object`

import java.io.Serializable

/**
 * Baggage of one flight (or the summary of an offer): how many checked bags and hand bags, their
 * weight in kg and dimensions. [isRelative] marks weights that are a total for all bags.
 * Dimensions are in cm: one value is the sum of the sides, three are the sides; empty when unknown.
 */
class BaggageInfo(
    var bagsType: Type = Type.NO_BAGGAGE_INFO,
    var maxBags: Int = 0,
    var maxBagsKg: Int = 0,
    var bagsDimensions: IntArray = IntArray(0),
    var handbagsType: Type = Type.NO_BAGGAGE_INFO,
    var maxHandbags: Int = 0,
    var maxHandbagsKg: Int = 0,
    var handbagsDimensions: IntArray = IntArray(0),
    var isRelative: Boolean = false,
    /** The baggage as the search server wrote it, e.g. "1PC23" or "" when unknown. */
    var bagsString: String = "",
    /** The hand baggage as the search server wrote it. */
    var handbagsString: String = ""
) : Serializable {

    /**
     * NO_BAGGAGE_INFO is the default and is not the same as BAGGAGE_NOT_INCLUDED. When flights are
     * merged, not included outranks unknown, and unknown outranks included.
     */
    enum class Type {
        BAGGAGE_INCLUDED,
        BAGGAGE_NOT_INCLUDED,
        NO_BAGGAGE_INFO
    }
}
