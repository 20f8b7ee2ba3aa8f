/*
 * Reads destination history from a DAO as a stream of DestinationData lists, converting each
 * stored entity, and stores new entries through the same DAO, with both subscribed on the io
 * scheduler.
 */
package com.calbelor.core.db.storage

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.dao.DestinationHistoryDao
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable

class DestinationHistoryStorageImpl(
    private val historyDao: DestinationHistoryDao,
    private val rxSchedulers: RxSchedulers
) : DestinationHistoryStorage {

    override fun observeHistory(): Observable<List<DestinationData>> =
        historyDao.getDestinationHistory()
            .toObservable()
            .map { items -> items.map(DestinationDataEntity::toDestinationData) }
            .subscribeOn(rxSchedulers.io())

    /**
     * The insert is deferred until the Completable is subscribed; the DAO call's return value is
     * discarded and a thrown exception becomes the Completable's error.
     */
    override fun addItem(item: DestinationData): Completable = Completable.fromCallable {
        historyDao.addItem(DestinationDataEntity.create(item))
    }.subscribeOn(rxSchedulers.io())
}
