/*
 * Declares the recent-destination store: an Observable of destination lists and a Completable that
 * adds one destination.
 */
package com.calbelor.core.db.api.storage

import com.calbelor.sdk.model.params.DestinationData
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The destinations searched for recently.
 */
interface DestinationHistoryStorage {

    fun observeHistory(): Observable<List<DestinationData>>

    fun addItem(item: DestinationData): Completable
}
