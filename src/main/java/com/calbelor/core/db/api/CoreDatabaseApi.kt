package com.calbelor.core.db.api

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.FavoritesStorage

/**
 * What the component of this module hands out.
 */
interface CoreDatabaseApi {

    fun destinationHistoryStorage(): DestinationHistoryStorage

    fun favoritesStorage(): FavoritesStorage
}
