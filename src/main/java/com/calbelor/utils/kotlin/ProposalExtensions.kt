package com.calbelor.utils.kotlin

import android.content.Context
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/**
 * The room's name, prefixed with the number of rooms when the offer is for more than one
 * ("2 × Double room").
 */
fun Proposal.nameWithNumRooms(context: Context): String =
    if (numRooms > 1) context.getString(R.string.hl_room_name_with_num_rooms, numRooms, name) else name

/**
 * The same text, for code that has a StringProvider but no Context.
 */
fun Proposal.nameWithNumRooms(stringProvider: StringProvider): String =
    if (numRooms > 1) stringProvider.getString(R.string.hl_room_name_with_num_rooms, numRooms, name) else name

/**
 * Whether the offer's price may no longer hold: the results of its agency (or of the search, when
 * the agency has no own lifetime) are older than their lifetime.
 */
fun Proposal.isOutdated(searchInfo: SearchInfo): Boolean {
    // The agency's own lifetime wins over the search's.
    val ttl = searchInfo.resultsTtlByGate[gate.id] ?: searchInfo.resultsTtl
    // Both values must be in milliseconds. With a ttl of 600000, the offer is outdated once more
    // than ten minutes have passed. Exactly at the ttl, it still holds.
    return System.currentTimeMillis() - searchInfo.searchTimestamp > ttl
}
