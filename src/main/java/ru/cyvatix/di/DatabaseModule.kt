/*
 * Provides two SQLite helpers, plus the subscriptions handler and the booking DAO. Consumers must
 * ask for a helper with @CyvatixDbHelper or @TmpDbHelper, because an unqualified request matches
 * neither. Every binding is a singleton, so each helper exists once per component.
 */
package ru.cyvatix.di

import android.app.Application

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.ixdelia.core.featureflags.FeatureFlagsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.bookings.BookingDao
import ru.cyvatix.db.helper.CyvatixDatabaseHelper
import ru.cyvatix.db.helper.TmpDatabaseHelper
import ru.cyvatix.db.qualifier.CyvatixDbHelper
import ru.cyvatix.db.qualifier.TmpDbHelper
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/**
 * Open so the Cyvatix helper binding can be overridden; the temporary helper cannot.
 */
@Module
open class DatabaseModule {

    /**
     * Both helper bindings return OrmLiteSqliteOpenHelper, so only the qualifier keeps Dagger from
     * reporting a duplicate binding.
     */
    @Provides
    @Singleton
    @CyvatixDbHelper
    open fun cyvatixDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper {
        return CyvatixDatabaseHelper(app)
    }

    @Provides
    @Singleton
    @TmpDbHelper
    fun tmpDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper {
        return TmpDatabaseHelper(app)
    }

    /**
     * Takes no helper directly. CyvatixDbManager and the repositories are bound outside this
     * module.
     */
    @Provides
    @Singleton
    fun subscriptionDatabase(
        cyvatixDbManager: CyvatixDbManager,
        appPreferences: AppPreferences,
        currencyRatesRepository: CurrencyRatesRepository,
        featureFlagsRepository: FeatureFlagsRepository,
        searchDataRepository: SearchDataRepository
    ): SubscriptionsDBHandler {
        return SubscriptionsDBHandler(
            cyvatixDbManager,
            appPreferences,
            currencyRatesRepository,
            featureFlagsRepository,
            searchDataRepository
        )
    }

    /**
     * Bound to the main Cyvatix database, not the temporary one.
     */
    @Provides
    @Singleton
    fun bookingDao(@CyvatixDbHelper helper: OrmLiteSqliteOpenHelper): BookingDao {
        return BookingDao(helper)
    }
}
