/*
 * Opens and versions the app's single SQLite database through ORMLite, and owns the list of entity
 * classes that become its tables. On a fresh install, onCreate creates each listed table if it is
 * absent. When the stored schema version is below DATABASE_VERSION, onUpgrade walks the same list.
 * For each class it creates the table if missing, then runs four step methods that alter, clear,
 * or drop and recreate tables depending on the old version. onUpgrade ends by calling onCreate, so
 * every listed table exists afterwards.
 */
package ru.cyvatix.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import ru.cyvatix.db.bookings.BookingDbModel;
import ru.cyvatix.db.faq.FaqDbModel;
import ru.cyvatix.db.model.AirlineDbModel;
import ru.cyvatix.db.objects.DatabasePlaceData;
import ru.cyvatix.db.objects.FiltersDatabaseObject;
import ru.cyvatix.db.objects.GateUsageData;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.db.objects.PartnerDbModel;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.db.objects.subscriptions.AirlinesSubscriptionDBData;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.db.objects.subscriptions.GatesSubscriptionDBData;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.utils.Log;

import timber.log.Timber;

public class CyvatixDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final static String CYVATIX_DB_HELPER_TAG = "cyvatix helper";
    private static final String DATABASE_NAME = "cyvatix_common.sqlite";
    /**
     * Raising this above the version stored on the device makes SQLiteOpenHelper call onUpgrade
     * with the stored value as oldVersion; the newest step, oldVersion < 31, matches the current
     * value of 31.
     */
    private static final int DATABASE_VERSION = 31;

    private final List<Class<?>> tables;

    public CyvatixDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // An entity must be listed here to get its table created on install and on upgrade;
        // Arrays.asList gives a fixed-size list.
        tables = Arrays.asList(DatabasePlaceData.class,
                GateUsageData.class,
                AirlineDbModel.class,
                PartnerDbModel.class,
                FiltersDatabaseObject.class,
                TicketSubscriptionDBData.class,
                DirectionSubscriptionDBModel.class,
                GatesSubscriptionDBData.class,
                AirlinesSubscriptionDBData.class,
                PersonalInfo.class,
                HistoryDbModel.class,
                BookingDbModel.class,
                FaqDbModel.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix db onCreate");
        // Each table is created in its own try, so one failure is logged and the rest are still
        // created; createTableIfNotExists also lets onUpgrade call this method on an existing
        // database.
        for (Class<?> table : tables) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, table);
            } catch (java.sql.SQLException e) {
                Log.e(CYVATIX_DB_HELPER_TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix db onUpgrade");
        // Each class gets its own try, so an SQLException from one step skips that class's
        // remaining steps while the loop goes on with the next class.
        for (Class<?> table : tables) {
            try {
                // Creating first makes sure tables for newly listed classes exist before any ALTER
                // or drop, and gives upgradeFiltersTable's dropTable a table to drop.
                TableUtils.createTableIfNotExists(connectionSource, table);
                // Each step method tests table itself and does nothing for classes it does not
                // handle, though some subscription blocks ignore table and repeat on every
                // iteration.
                upgradeSubscriptionsTables(table, oldVersion, connectionSource);
                upgradeHistoryTable(table, oldVersion);
                upgradeDocumentsTable(table, oldVersion);
                upgradeFiltersTable(table, oldVersion, database);
            } catch (java.sql.SQLException e) {
                Timber.e(e, CYVATIX_DB_HELPER_TAG);
            }
        }
        // Recreates any listed table that a drop left missing because a later step in the same
        // iteration failed.
        onCreate(database, connectionSource);
    }

    private void upgradeHistoryTable(Class<?> table, int oldVersion) throws SQLException {
        // Only old versions 9 through 15 inclusive get server_id: oldVersion 9 or 15 passes, while
        // 8 or 16 returns at once.
        if (oldVersion > 15 || oldVersion < 9) {
            return;
        }
        String className = table.getName();
        if (className.equals(HistoryDbModel.class.getName())) {
            // The table name here is the entity's simple class name rather than a backticked
            // literal; existing rows get server_id 0.
            String sql = "ALTER TABLE " + HistoryDbModel.class.getSimpleName() + " ADD COLUMN server_id INTEGER DEFAULT 0;";
            getDao(HistoryDbModel.class).executeRaw(sql);
        }
    }

    /**
     * Steps run in ascending version order, and the bounded checks exclude both ends, so
     * oldVersion > 6 && oldVersion < 11 covers 7 to 10. Upgrading from 27 runs only the < 28, <
     * 29, < 30 and < 31 blocks: it adds mobileType, rebuilds the airline table, then adds
     * topPlacementType and assistedApiVersion.
     */
    private void upgradeSubscriptionsTables(Class<?> table, int oldVersion,
                                            ConnectionSource connectionSource) throws SQLException {
        String sql;
        if (oldVersion > 6 && oldVersion < 11) {
            String className = table.getName();
            if (className.equals(TicketSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `subscriptions_ticket_db_data` ADD COLUMN "
                        + "creditPartnerName TEXT DEFAULT NULL;";
                getDao(TicketSubscriptionDBData.class)
                        .executeRaw(sql);

            }
        }

        //add last notification id and credit button flag
        if (oldVersion == 7) {
            String className = table.getName();
            if (className.equals(DirectionSubscriptionDBModel.class.getName())) {
                sql = "ALTER TABLE `direction_subscription_db_data` ADD COLUMN "
                        + "lastNotificationId INTEGER DEFAULT 0;";
                getDao(DirectionSubscriptionDBModel.class)
                        .executeRaw(sql);
            } else if (className.equals(TicketSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `subscriptions_ticket_db_data` ADD COLUMN "
                        + "lastNotificationId INTEGER DEFAULT 0;";
                Dao dao = getDao(TicketSubscriptionDBData.class);
                dao.executeRaw(sql);

                sql = "ALTER TABLE `subscriptions_ticket_db_data` ADD COLUMN "
                        + "showCreditButton BOOLEAN DEFAULT FALSE;";
                dao.executeRaw(sql);
            }
        }

        //add last notification info
        if (oldVersion > 6 && oldVersion < 10) {
            String className = table.getName();
            if (className.equals(DirectionSubscriptionDBModel.class.getName())) {
                sql = "ALTER TABLE `direction_subscription_db_data` ADD COLUMN "
                        + "lastNotificationJson TEXT DEFAULT NULL;";
                getDao(DirectionSubscriptionDBModel.class)
                        .executeRaw(sql);
            }
        }

        if (oldVersion < 12 && oldVersion > 6) {
            String className = table.getName();
            if (className.equals(GatesSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `gates_subscription_db_data` ADD COLUMN "
                        + "jrOtaExtraStep BOOLEAN DEFAULT FALSE;";
                Dao dao = getDao(GatesSubscriptionDBData.class);
                dao.executeRaw(sql);

                sql = "ALTER TABLE `gates_subscription_db_data` ADD COLUMN "
                        + "assistedBooking BOOLEAN DEFAULT FALSE;";
                dao.executeRaw(sql);
            }

        }

        if (oldVersion < 18 && oldVersion > 6) {
            String className = table.getName();
            // This block fires on the gates-subscription iteration but alters the
            // direction-subscription table, so it runs once per upgrade from versions 7 to 17.
            if (className.equals(GatesSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `direction_subscription_db_data` ADD COLUMN "
                        + "new_price_received BOOLEAN DEFAULT FALSE;";
                Dao daoDB = getDao(DirectionSubscriptionDBModel.class);
                daoDB.executeRaw(sql);
            }
        }

        if (oldVersion < 21 && oldVersion > 6) {
            // This and the drop-and-recreate blocks below do not test table, so they repeat for
            // every entry of tables; for old versions 7 to 20 the airline subscription table is
            // emptied but kept.
            TableUtils.clearTable(connectionSource, AirlinesSubscriptionDBData.class);
        }

        // For old versions 7 to 22, all four subscription tables are dropped and rebuilt from
        // their current entity mappings, discarding their rows and any columns the blocks above
        // just added.
        if (oldVersion < 23 && oldVersion > 6) {
            TableUtils.dropTable(connectionSource, GatesSubscriptionDBData.class, true);
            TableUtils.dropTable(connectionSource, AirlinesSubscriptionDBData.class, true);
            TableUtils.dropTable(connectionSource, DirectionSubscriptionDBModel.class, true);
            TableUtils.dropTable(connectionSource, TicketSubscriptionDBData.class, true);
            TableUtils.createTableIfNotExists(connectionSource, GatesSubscriptionDBData.class);
            TableUtils.createTableIfNotExists(connectionSource, AirlinesSubscriptionDBData.class);
            TableUtils.createTableIfNotExists(connectionSource, DirectionSubscriptionDBModel.class);
            TableUtils.createTableIfNotExists(connectionSource, TicketSubscriptionDBData.class);
        }
        // This block has no lower bound; an oldVersion of 23 passes both this and the < 25 block,
        // so the ticket table is dropped and created twice.
        if (oldVersion < 24) {
            TableUtils.dropTable(connectionSource, TicketSubscriptionDBData.class, true);
            TableUtils.createTableIfNotExists(connectionSource, TicketSubscriptionDBData.class);
        }
        if (oldVersion < 25) {
            TableUtils.dropTable(connectionSource, TicketSubscriptionDBData.class, true);
            TableUtils.createTableIfNotExists(connectionSource, TicketSubscriptionDBData.class);
        }
        if (oldVersion < 26) {
            TableUtils.dropTable(connectionSource, DirectionSubscriptionDBModel.class, true);
            TableUtils.createTableIfNotExists(connectionSource, DirectionSubscriptionDBModel.class);
        }

        // From here the gates table only gains nullable TEXT columns through ALTER, so its rows
        // survive; each block fires once, on the gates-subscription iteration.
        if (oldVersion < 28) {
            String className = table.getName();
            if (className.equals(GatesSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `gates_subscription_db_data` ADD COLUMN "
                        + "mobileType TEXT DEFAULT NULL;";
                getDao(GatesSubscriptionDBData.class).executeRaw(sql);
            }
        }

        if (oldVersion < 29) {
            // Any oldVersion below 29 rebuilds the airline table from its mapping, losing its
            // rows.
            TableUtils.dropTable(connectionSource, AirlineDbModel.class, true);
            TableUtils.createTableIfNotExists(connectionSource, AirlineDbModel.class);
        }

        if (oldVersion < 30) {
            String className = table.getName();
            if (className.equals(GatesSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `gates_subscription_db_data` ADD COLUMN "
                        + "topPlacementType TEXT DEFAULT NULL;";
                getDao(GatesSubscriptionDBData.class).executeRaw(sql);
            }
        }
        if (oldVersion < 31) {
            String className = table.getName();
            if (className.equals(GatesSubscriptionDBData.class.getName())) {
                sql = "ALTER TABLE `gates_subscription_db_data` ADD COLUMN "
                        + "assistedApiVersion TEXT DEFAULT NULL;";
                getDao(GatesSubscriptionDBData.class).executeRaw(sql);
            }
        }
    }

    private void upgradeDocumentsTable(Class<?> table, int oldVersion) throws SQLException {
        String sql;
        // An oldVersion below 15 runs both ALTERs on the PersonalInfo iteration; one from 15 to 26
        // runs only the secondName step.
        if (oldVersion < 15) {
            String className = table.getName();
            if (className.equals(PersonalInfo.class.getName())) {
                sql = "ALTER TABLE `personal_info_db_data` ADD COLUMN "
                        + "userId TEXT DEFAULT `no_user`;";
                getDao(PersonalInfo.class).executeRaw(sql);
            }
        }

        if (oldVersion < 27) {
            String className = table.getName();
            if (className.equals(PersonalInfo.class.getName())) {
                sql = "ALTER TABLE `personal_info_db_data` ADD COLUMN "
                        + "secondName TEXT DEFAULT NULL;";
                getDao(PersonalInfo.class).executeRaw(sql);
            }
        }
    }

    private void upgradeFiltersTable(Class<?> table, int oldVersion, SQLiteDatabase db) throws SQLException {
        // This bound is inclusive, unlike the others, so oldVersion 21 still rebuilds the filters
        // table and discards its rows.
        if (oldVersion <= 21) {
            String className = table.getName();
            if (className.equals(FiltersDatabaseObject.class.getName())) {
                Dao dao = getDao(FiltersDatabaseObject.class);
                // ignoreErrors is false, so a missing table would throw, but onUpgrade has just
                // created it if it was absent.
                TableUtils.dropTable(dao, false);
                TableUtils.createTable(dao);
            }
        }
    }
}
