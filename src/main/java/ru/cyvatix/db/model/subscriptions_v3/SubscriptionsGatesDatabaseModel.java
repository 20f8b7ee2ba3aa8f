/*
 * Stores gate data for subscriptions through an ORMLite DAO whose primary key is a String.
 * createOrUpdateAll turns each map entry into a row and writes all of them in one batch. getAllMap
 * rebuilds a map keyed by each row's getId() value. SQL failures are logged and rethrown as
 * DatabaseException.
 */
package ru.cyvatix.db.model.subscriptions_v3;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.objects.subscriptions.GatesSubscriptionDBData;
import ru.cyvatix.utils.Log;

@SuppressWarnings("WeakerAccess")
public class SubscriptionsGatesDatabaseModel extends CommonDatabaseModel<GatesSubscriptionDBData, String> {

    public SubscriptionsGatesDatabaseModel(OrmLiteSqliteOpenHelper databaseHelper) throws DatabaseException {
        super(databaseHelper, GatesSubscriptionDBData.class);
    }

    public void createOrUpdateAll(final Map<String, GateData> gates) throws DatabaseException {
        try {
            // Unlike the airline model, there is no lookup first; createOrUpdate chooses between
            // insert and update by the row's primary key alone.
            getDao().callBatchTasks(() -> {
                for (Map.Entry<String, GateData> entry : gates.entrySet()) {
                    GatesSubscriptionDBData gateSubscription = new GatesSubscriptionDBData(entry);
                    getDao().createOrUpdate(gateSubscription);
                }
                return null;
            });
        } catch (Exception e) {
            Log.e("database_model", "updateListOfObjects. Exception " + e.toString());
            throw new DatabaseException(e);
        }
    }

    public Map<String, GateData> getAllMap() throws DatabaseException {
        try {
            Map<String, GateData> map = new HashMap<>();

            // An empty table gives an empty map; if rows shared a getId() value, only the last one
            // read would stay.
            for (GatesSubscriptionDBData gateSubscription : getDao().queryForAll()) {
                map.put(gateSubscription.getId(), gateSubscription.toGateData());
            }

            return map;
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    /**
     * queryForId looks up the String primary key and returns null when no row has it.
     */
    public GatesSubscriptionDBData getGateById(String id) throws DatabaseException {
        try {
            return getDao().queryForId(id);
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

}
