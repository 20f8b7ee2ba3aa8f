/*
 * Queries and deletes direction subscription rows through an ORMLite DAO with an integer primary
 * key, finding rows either by the search parameters hash or by the direction_data_id column.
 * Lookups return the first matching row or null. Deletions remove every row whose
 * direction_data_id matches. Each SQL failure is logged and rethrown as DatabaseException.
 */
package ru.cyvatix.db.model.subscriptions_v3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Set;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.utils.Log;

@SuppressWarnings("WeakerAccess")
public class SubscriptionsDirectionDatabaseModel extends CommonDatabaseModel<DirectionSubscriptionDBModel, Integer> {

    public SubscriptionsDirectionDatabaseModel(OrmLiteSqliteOpenHelper databaseHelper) throws DatabaseException {
        super(databaseHelper, DirectionSubscriptionDBModel.class);
    }

    @Nullable
    public DirectionSubscriptionDBModel getDirectionBySearchHash(String searchParamsHash) throws DatabaseException {
        try {
            return getDao()
                    .queryBuilder()
                    .where()
                    .eq("searchParamsHash", searchParamsHash)
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    /**
     * The parameter is named proposalId, but its value is matched against the direction_data_id
     * column, the same column the delete methods use.
     */
    @Nullable
    public DirectionSubscriptionDBModel getDirectionById(String proposalId) throws DatabaseException {
        try {
            return getDao()
                    .queryBuilder()
                    .where()
                    .eq("direction_data_id", proposalId)
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    public void deleteByDirectionId(String id) throws DatabaseException {
        try {
            DeleteBuilder<DirectionSubscriptionDBModel, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("direction_data_id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    /**
     * An empty set returns at once without touching the DAO; otherwise one delete statement runs
     * per id inside a single callBatchTasks call.
     */
    public void deleteDirections(@NonNull final Set<String> ids) throws DatabaseException {
        if (ids.isEmpty()) {
            return;
        }
        try {
            getDao().callBatchTasks(() -> {
                for (String id : ids) {
                    DeleteBuilder<DirectionSubscriptionDBModel, Integer> deleteBuilder = getDao().deleteBuilder();
                    deleteBuilder.where().eq("direction_data_id", id);
                    deleteBuilder.delete();
                }
                return null;
            });
        } catch (Exception e) {
            // Exception is caught because callBatchTasks declares it, so SQLExceptions and any
            // other failure from the batch are wrapped the same way.
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }
}
