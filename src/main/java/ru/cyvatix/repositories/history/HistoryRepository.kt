/*
 * Keeps search history in a local database table and mirrors changes to the history service while
 * the profile reports a login. Writes go to the server first and reach the local table only after
 * that call succeeds; when logged out, server calls are skipped and 0 stands as the server id.
 * Server lists overwrite local rows through replaceLocalHistory, which keeps local ids for rows
 * equal to ones already stored. The segment-matching queries read the whole local table on each
 * call.
 */
package ru.cyvatix.repositories.history

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.api.history.entity.HistoryUpdateParams
import ru.cyvatix.api.history.entity.NewHistoryItemParam
import ru.cyvatix.api.history.entity.User
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.CommonDatabaseModel
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.db.objects.HistorySegmentDbModel
import ru.cyvatix.repositories.profile.ProfileStorage
import timber.log.Timber

@Singleton
class HistoryRepository @Inject constructor(private val historyService: HistoryService,
                                            private val profileStorage: ProfileStorage,
                                            dbManager: CyvatixDbManager) {

    /**
     * Local history store keyed by Long ids, obtained once in init and used by every local read
     * and write.
     */
    private val historyModel: CommonDatabaseModel<HistoryDbModel, Long>

    /**
     * Only fetchLocalHistory applies this cap, when reading; adding rows does not enforce it.
     */
    @JvmField
    val MAX_ITEMS_IN_HISTORY = 20

    init {
        historyModel = dbManager.getHistoryModel()
    }

    /**
     * The whole local history is uploaded before the fetch starts; a failed upload ends the chain,
     * so nothing is fetched or replaced.
     */
    fun updateOnLogin(): Completable {
        return sendHistoryToServer(getLocalHistory())
                .andThen(fetchHistoryFromServer())
                .doOnSuccess { replaceLocalHistory(it) }
                .ignoreElement()
    }

    fun addItemToHistory(item: HistoryDbModel): Single<Long> {
        // If the server call fails, the error propagates and nothing is stored locally; otherwise
        // the returned id, or 0 when logged out, is written into the item before it is added.
        return addHistoryItemToServer(item).doOnSuccess { itemId ->
            addItemToLocalHistory(itemId, item)
        }
    }

    private fun addHistoryItemToServer(item: HistoryDbModel): Single<Long> {
        val result: Single<Long>
        if (profileStorage.isLoggedIn) {
            result = historyService.addToHistory(NewHistoryItemParam(HistoryItemConverter.toHistoryApiModel(item)))
                    .map { newHistory -> newHistory.serverId }
        } else {
            result = Single.just(0L)
        }
        return result
    }

    fun removeLocalItem(itemId: Long) {
        removeLocalHistoryItem(itemId)
    }

    fun removeItemFromServer(itemId: Long): Completable {
        val result: Completable
        if (profileStorage.isLoggedIn) {
            result = historyService.deleteItem(itemId.toString())
        } else {
            result = Completable.complete()
        }
        return result
    }

    fun fetchHistoryFromServer(): Single<List<HistoryDbModel>> {
        return historyService.loadHistory().map { historyApi ->
            historyApi.map { item -> HistoryItemConverter.toDbHistoryObject(item) }
        }
    }

    fun replaceLocalHistory(newHistory: List<HistoryDbModel>) {
        // Keyed by the stored models themselves, so matching depends on HistoryDbModel's equals
        // and hashCode; each incoming model equal to a stored one takes the stored id, so
        // createOrUpdateAll updates that row instead of adding another.
        val historyMap = HashMap<HistoryDbModel, HistoryDbModel>()
        historyModel.getAll().forEach {model ->
            historyMap.put(model, model)
        }

        newHistory.forEach {model: HistoryDbModel ->
            val oldModel = historyMap[model]
            if (oldModel != null) {
                model.id = oldModel.id
            }
        }
        historyModel.createOrUpdateAll(newHistory)
    }

    fun updateLocalHistory(): Completable {
        val result: Completable
        if (profileStorage.isLoggedIn) {
            result = fetchHistoryFromServer()
                    .doOnSuccess { newHistory ->
                        replaceLocalHistory(newHistory)
                    }.ignoreElement()
        } else {
            result = Completable.complete()
        }
        return result
    }

    fun getHistoryItem(historyItemId: Long): Single<HistoryDbModel> {
        return Single.fromCallable {
            historyModel.getById(historyItemId) as HistoryDbModel
        }
    }

    fun fetchLocalHistory(): Single<List<HistoryDbModel>> {
        // Newest first by timestamp, capped at MAX_ITEMS_IN_HISTORY; for example, 25 stored rows
        // yield the 20 most recent.
        return Single.fromCallable {
            getLocalHistory()
                    .sortedByDescending { it.timestamp }
                    .take(MAX_ITEMS_IN_HISTORY)
        }.doOnError {
            dropLocalHistory()
        }.onErrorReturn {
            listOf<HistoryDbModel>()
        }
    }

    fun clearLocalHistory() {
        historyModel.flush()
    }

    fun clearRemoteHistory(): Completable {
        return historyService.clearHistory()
    }

    /**
     * Matches rows with the same route as searchParams but a different first-segment date, because
     * datesShouldBeSame is false.
     */
    fun findItemsDistinctByDates(searchParams: SearchParams): List<HistoryDbModel> {
        return getLocalHistory().filter { model ->
            areSegmentsTheSame(model.getSegments(), searchParams.segments, false)
        }
    }

    fun findItemsWithSameIatasAndDates(searchParams: SearchParams): List<HistoryDbModel> {
        return getLocalHistory().filter { model ->
            areSegmentsTheSame(model.getSegments(), searchParams.segments, true)
        }
    }

    // Compares every segment pair
    private fun areSegmentsTheSame(historySegments: List<HistorySegmentDbModel>,
                                   searchParamsSegments: List<Segment>,
                                   datesShouldBeSame: Boolean): Boolean {
        // A one-way history row never matches a two-segment round trip.
        if (historySegments.size != searchParamsSegments.size) {
            return false
        }

        historySegments.forEachIndexed { index, historySegment ->
            val searchParamsSegment = searchParamsSegments.get(index)
            if (historySegment.origin != searchParamsSegment.origin || historySegment.destination != searchParamsSegment.destination) {
                return false
            }

            // Every pair is checked; with dates required to match, any differing date fails.
            if (datesShouldBeSame) {
                if (historySegment.date != searchParamsSegment.date) {
                    return false
                }
            } else if (index == 0 && historySegment.date == searchParamsSegment.date) {
                return false
            }
        }

        // Reached when every segment pair matched.
        return true
    }

    private fun createHistoryUpdateParams(items: List<HistoryApiModel>): HistoryUpdateParams {
        return HistoryUpdateParams(User(items))
    }

    private fun getLocalHistory(): List<HistoryDbModel> {
        return historyModel.getAll()
    }

    /**
     * Every local row is converted to its API form and sent in one update call, wrapped in a User.
     */
    private fun sendHistoryToServer(history: List<HistoryDbModel>): Completable {
        return Single.just(history.map { HistoryItemConverter.toHistoryApiModel(it) })
                .flatMapCompletable({
                    historyService.updateHistory(createHistoryUpdateParams(it))
                })
    }

    /**
     * Duplicates are removed before the add, so the new row cannot be deleted as a duplicate of
     * itself.
     */
    private fun addItemToLocalHistory(serverId: Long, item: HistoryDbModel) {
        item.serverId = serverId
        removeDuplicates(item)
        historyModel.add(item)
    }

    private fun removeLocalHistoryItem(item: Long) {
        historyModel.deleteById(item)
    }

    private fun dropLocalHistory() {
        try {
            historyModel.flush()
        } catch (e: DatabaseException) {
            Timber.e(e)
        }
    }

    /**
     * Deletes every stored row whose segments, trip class and passengers equal the new item's, so
     * a repeated search keeps a single row; deleteIds runs only when some id matched.
     */
    private fun removeDuplicates(newItem: HistoryDbModel) {
        getLocalHistory()
                .filter { model ->
                    model.getSegments() == newItem.getSegments() &&
                            model.tripClass == newItem.tripClass &&
                            model.getPassengers() == newItem.getPassengers()
                }
                .map { model -> model.id }
                .toSet()
                .let {
                    if (it.isNotEmpty()) {
                        historyModel.deleteIds(it)
                    }
                }
    }
}
