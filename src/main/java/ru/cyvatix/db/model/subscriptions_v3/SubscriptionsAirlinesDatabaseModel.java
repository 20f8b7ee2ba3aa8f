/*
 * Persists airline details for subscriptions through an ORMLite DAO keyed by an integer database
 * id, with the airline IATA code held in a separate column. createOrUpdateAll writes a whole
 * code-to-data map in one batch, looking up each code first so an existing row is rewritten
 * instead of duplicated. getAllMap reads every row back into the same code-to-data shape. Each SQL
 * failure is logged and rethrown as DatabaseException.
 */
package ru.cyvatix.db.model.subscriptions_v3;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.objects.subscriptions.AirlinesSubscriptionDBData;
import ru.cyvatix.utils.Log;

@SuppressWarnings("WeakerAccess")
public class SubscriptionsAirlinesDatabaseModel extends CommonDatabaseModel<AirlinesSubscriptionDBData, Integer> {

    public SubscriptionsAirlinesDatabaseModel(OrmLiteSqliteOpenHelper databaseHelper) throws DatabaseException {
        super(databaseHelper, AirlinesSubscriptionDBData.class);
    }

    public void createOrUpdateAll(final Map<String, AirlineData> airlines) throws DatabaseException {
        try {
            Dao<AirlinesSubscriptionDBData, Integer> dao = getDao();
            // callBatchTasks runs the whole loop as one batch and declares a checked Exception, so
            // the outer catch takes Exception rather than SQLException.
            dao.callBatchTasks(() -> {
                for (Map.Entry<String, AirlineData> entry : airlines.entrySet()) {
                    String code = entry.getKey();
                    AirlineData airlineData = entry.getValue();
                    // A DatabaseException thrown by this lookup ends the batch, and the outer
                    // catch wraps it in another DatabaseException.
                    AirlinesSubscriptionDBData oldAirlineSubscription = getAirlineByIata(code);
                    AirlinesSubscriptionDBData airlineSubscription =
                            new AirlinesSubscriptionDBData(airlineData, code);

                    // Copying the old dbId makes createOrUpdate update that row; without it, a
                    // second row would be inserted for a code already stored.
                    if (oldAirlineSubscription != null) {
                        airlineSubscription.setDbId(oldAirlineSubscription.getDbId());
                    }

                    dao.createOrUpdate(airlineSubscription);
                }
                return null;
            });
        } catch (Exception e) {
            Log.e("database_model", "updateListOfObjects. Exception " + e.toString());
            throw new DatabaseException(e);
        }
    }

    public Map<String, AirlineData> getAllMap() throws DatabaseException {
        try {
            Map<String, AirlineData> map = new HashMap<>();

            // If two rows share an IATA code, the row read later replaces the earlier one in the
            // map; an empty table gives an empty map.
            for (AirlinesSubscriptionDBData airlineSubscription : getDao().queryForAll()) {
                map.put(airlineSubscription.getAirlineIata(), airlineSubscription.toAirlineData());
            }

            return map;
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    public AirlinesSubscriptionDBData getAirlineByIata(String airlineIata) throws DatabaseException {
        try {
            return getDao().queryBuilder().where().eq("airlineIata", airlineIata).queryForFirst();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    public AirlinesSubscriptionDBData getAirlineById(int id) throws DatabaseException {
        try {
            return getDao().queryForId(id);
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

}
