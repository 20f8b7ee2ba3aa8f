/*
 * Turns stored search history records into the history screen model. For each record it takes the
 * starting and final place codes from the segments and looks up a display name for each through
 * the places repository. It then packs the names, dates and the record's own fields into a list
 * item and drops items that fail their validity check. Every lookup is blocking, so toViewModel
 * returns only after all of them finish.
 */
package ru.cyvatix.screen.history.factory

import javax.inject.Inject
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.PlaceParams
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.model.HistoryViewModelItem

class HistoryViewModelFactory @Inject constructor(
    private val placesRepository: PlacesRepository
) {
    fun toViewModel(historyDbModels: List<HistoryDbModel>): HistoryViewModel =
        HistoryViewModel(historyDbModels.map(::toHistoryListItem).filter { it.isValid() })

    private fun toHistoryListItem(historyDbModel: HistoryDbModel): HistoryViewModelItem {
        val placesIatas = getPlacesIatas(historyDbModel)
        // Each code is looked up together with its place type. An empty result becomes the
        // placeholder item, and a null name falls back to the code itself, so there is one name
        // per pair.
        val names = placesIatas.map { pair ->
            placesRepository
                .getPlaceByParams(
                    PlaceParams(
                        pair.first,
                        arrayOf(pair.second)
                    )
                )
                .defaultIfEmpty(PlaceAutocompleteItem.emptyData())
                .toSingle()
                .blockingGet()
                .name ?: pair.first
        }
        return toHistoryViewModelItem(names, historyDbModel)
    }

    private fun toHistoryViewModelItem(
        names: List<String>,
        historyDbModel: HistoryDbModel
    ) =
        HistoryViewModelItem(
            historyDbModel.id,
            historyDbModel.serverId,
            names,
            getDates(historyDbModel),
            historyDbModel.price,
            historyDbModel.tripClass,
            !historyDbModel.isDepartDateActual(),
            historyDbModel.isComplex,
            historyDbModel.getPassengers()
        )

    /**
     * Returns the first segment's date, plus the last segment's date when there is more than one;
     * for three segments that is the dates of segments 0 and 2. A record with no segments throws
     * at segments[0].
     */
    private fun getDates(historyItem: HistoryDbModel): List<String> {
        val segments = historyItem.getSegments()

        val datesList = mutableListOf(segments[0].date)
        if (segments.size > 1) {
            datesList.add(segments[segments.size - 1].date)
        }

        return datesList
    }

    private fun getPlacesIatas(historyItem: HistoryDbModel): List<Pair<String, String>> {
        val segments = historyItem.getSegments()

        val firstSegment = segments[0]
        val lastSegment = segments[segments.size - 1]

        val result = mutableListOf<Pair<String, String>>()
        result.add(firstSegment.origin to firstSegment.originType)
        val isComplex = historyItem.isComplex
        // A complex route ends at the last segment's destination, otherwise the first segment's
        // destination is used; for segments A to B and B to C, a complex record gives A then C,
        // and a simple one gives A then B.
        if (isComplex) {
            result.add(lastSegment.destination to lastSegment.destinationType)
        } else {
            result.add(firstSegment.destination to firstSegment.destinationType)
        }
        return result
    }
}
