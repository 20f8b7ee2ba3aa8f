/*
 * Reads and deletes ticket subscription rows through an ORMLite DAO with a long primary key,
 * selecting rows by ticket_data_id, search_params_hash or ticketHash rather than by that key.
 * Single lookups return the first match or null, and the hash query returns every matching row.
 * Deletions remove every row with the given ticket_data_id. Each SQL failure is logged and
 * rethrown as DatabaseException.
 */
package ru.cyvatix.db.model.subscriptions_v3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.utils.Log;

@SuppressWarnings("WeakerAccess")
public class SubscriptionsTicketDatabaseModel extends CommonDatabaseModel<TicketSubscriptionDBData, Long> {

    public SubscriptionsTicketDatabaseModel(OrmLiteSqliteOpenHelper databaseHelper) throws DatabaseException {
        super(databaseHelper, TicketSubscriptionDBData.class);
    }

    public void deleteById(String ticketId) throws DatabaseException {
        try {
            DeleteBuilder<TicketSubscriptionDBData, Long> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("ticket_data_id", ticketId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    /**
     * There is no empty-set check here, so an empty set still opens a batch that runs no
     * statements; each id gets its own delete statement inside one callBatchTasks call.
     */
    public void deleteTickets(@NonNull final Set<String> ids) throws DatabaseException {
        try {
            getDao().callBatchTasks(() -> {
                for (String id : ids) {
                    DeleteBuilder<TicketSubscriptionDBData, Long> deleteBuilder = getDao().deleteBuilder();
                    deleteBuilder.where().eq("ticket_data_id", id);
                    deleteBuilder.delete();
                }
                return null;
            });
        } catch (Exception e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    public TicketSubscriptionDBData getTicketById(String ticketId) throws DatabaseException {
        try {
            return getDao().queryBuilder().where().eq("ticket_data_id", ticketId).queryForFirst();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    /**
     * ORMLite's query returns a list that is empty when nothing matches, so the result holds every
     * ticket row stored for that search hash.
     */
    @Nullable
    public List<TicketSubscriptionDBData> getTicketsBySearchParamsHash(@NonNull String searchParamsHash) throws DatabaseException {
        try {
            return getDao().queryBuilder().where().eq("search_params_hash", searchParamsHash).query();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

    /**
     * Matches the given proposal hash against the ticketHash column and returns the first row, or
     * null when none matches.
     */
    public TicketSubscriptionDBData getTicketByProposalHash(String proposalHash) throws DatabaseException {
        try {
            return getDao().queryBuilder().where().eq("ticketHash", proposalHash).queryForFirst();
        } catch (SQLException e) {
            Log.e("database_model", e.toString());
            throw new DatabaseException(e);
        }
    }

}
