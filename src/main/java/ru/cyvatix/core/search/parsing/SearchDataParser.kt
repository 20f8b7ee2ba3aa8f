package ru.cyvatix.core.search.parsing

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData

/**
 * Reads the results chunks of the search engine and merges them into one [SearchData]. Proposals
 * that cannot be shown (no segment, no flight or no offer) are dropped and counted per search for
 * the statistics.
 */
object SearchDataParser {

    /** Called with the search id and how many proposals of it were dropped so far. */
    interface IncorrectProposalListener {
        fun onIncorrectProposals(searchId: String, incorrectProposalCount: Int)
    }

    private val gson = Gson()
    /**
     * The list type has to be captured here because the element type is erased at runtime.
     */
    private val chunksType = object : TypeToken<List<SearchData>>() {}.type

    @Volatile
    private var incorrectProposalListener: IncorrectProposalListener? = null

    /**
     * Keeps one total per search id for the life of the process. It is touched only inside the
     * synchronized reportIncorrect.
     */
    private val incorrectCounts = mutableMapOf<String, Int>()

    @JvmStatic
    fun setIncorrectProposalListener(listener: IncorrectProposalListener) {
        incorrectProposalListener = listener
    }

    /**
     * The chunks of one results answer.
     */
    @Throws(JsonParseException::class)
    fun parseChunks(json: String): List<SearchData> = gson.fromJson<List<SearchData>>(json, chunksType).orEmpty()

    /**
     * Adds a chunk to the results gathered so far.
     */
    fun merge(target: SearchData, chunk: SearchData) {
        // The first id seen is kept. Later chunks do not replace it.
        if (target.searchId == null) target.searchId = chunk.searchId
        val proposals = chunk.proposals.orEmpty()
        val correct = proposals.filter(::isCorrect)
        val incorrect = proposals.size - correct.size
        if (incorrect > 0) reportIncorrect(target.searchId ?: chunk.searchId.orEmpty(), incorrect)
        // The plus operators build new collections each time, so a list or map read before this
        // merge does not show the new chunk.
        target.proposals = target.proposals + correct
        // On a key found in both maps, the chunk's value wins.
        chunk.airports?.let { target.airports = target.airports + it }
        chunk.airlines?.let { target.airlines = target.airlines + it }
        chunk.gatesInfo?.let { target.gatesInfo = target.gatesInfo + it }
        chunk.flightInfo?.let { target.flightInfo = target.flightInfo + it }
        chunk.currencies?.let { target.currencies = target.currencies + it }
        chunk.airlineRules?.let { target.airlineRules = target.airlineRules + it }
        // Segments are replaced, not appended. A chunk without segments leaves the earlier ones.
        if (!chunk.segments.isNullOrEmpty()) target.segments = chunk.segments
        if (chunk.lastChunkId != null) target.lastChunkId = chunk.lastChunkId
        // Once any chunk is complex, the results stay complex.
        if (chunk.isComplexSearch) target.isComplexSearch = true
        correct.forEach { proposal ->
            val best = proposal.availableOffers.map { it.unifiedPrice }.min() ?: return@forEach
            proposal.bestPrice = best
            proposal.totalPriceWithFilters = best
            if (best < target.minPrice) target.minPrice = best
        }
    }

    /**
     * The last chunk of a search carries no proposals and no data, only the search id.
     */
    fun isLastChunk(chunk: SearchData): Boolean =
        chunk.proposals.isNullOrEmpty() && chunk.gatesInfo.isNullOrEmpty() && chunk.airports.isNullOrEmpty()

    /**
     * A proposal is shown only if it has a segment, a flight in every segment, an offer and a
     * sign.
     */
    private fun isCorrect(proposal: Proposal): Boolean =
        !proposal.segments.isNullOrEmpty() &&
            proposal.segments.all { !it.flights.isNullOrEmpty() } &&
            !proposal.terms.isNullOrEmpty() &&
            proposal.sign != null

    @Synchronized
    private fun reportIncorrect(searchId: String, count: Int) {
        val total = (incorrectCounts[searchId] ?: 0) + count
        incorrectCounts[searchId] = total
        // Receives the running total, e.g. 2 dropped and then 3 more are reported as 2 and then 5.
        incorrectProposalListener?.onIncorrectProposals(searchId, total)
    }
}
