/*
 * Dagger module that provides one subscriptions ORMLite open helper, tagged with the
 * SubscriptionsDbHelper qualifier, and a FlexibleSubscriptionsDao built on that same singleton
 * helper.
 */
package ru.cyvatix.di

import android.app.Application
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import dagger.Module
import dagger.Provides
import ru.cyvatix.db.qualifier.SubscriptionsDbHelper
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.SubscriptionsDatabaseHelper
import javax.inject.Singleton

@Module
open class SubscriptionsDatabaseModule {

    /**
     * The method is open, so a subclass module can override it to supply another helper.
     */
    @Provides
    @Singleton
    @SubscriptionsDbHelper
    open fun subscriptionsDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper =
        SubscriptionsDatabaseHelper(app)

    @Provides
    @Singleton
    fun flexibleSubscriptionsDao(@SubscriptionsDbHelper helper: OrmLiteSqliteOpenHelper) =
        FlexibleSubscriptionsDao(helper)
}
