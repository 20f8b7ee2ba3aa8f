/*
 * Builds each database model lazily on the one OrmLite helper injected at construction, and caches
 * it in its own field, so every caller of a getter gets the same model for the manager's lifetime.
 * Each getter is synchronized on the manager, so two threads asking at once cannot build two
 * models for the same field. The helper is the only state the models share. release() closes the
 * helper but leaves the cached fields set.
 */
package ru.cyvatix.db;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.faq.FaqDatabaseDao;
import ru.cyvatix.db.model.AirlinesDatabaseModel;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.model.GatesUsageHistoryDatabaseModel;
import ru.cyvatix.db.model.PartnersDatabaseModel;
import ru.cyvatix.db.model.PersonalInfoDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsAirlinesDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsDirectionDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsGatesDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsTicketDatabaseModel;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.db.qualifier.CyvatixDbHelper;

/**
 * Hands out the models (DAO wrappers) of the main flights database. Each model is created on first
 * use and kept; {@link #release()} closes the database.
 */
@Singleton
public class CyvatixDbManager {

    /**
     * The one helper every model is built on; it holds the database connection that release()
     * closes.
     */
    private final OrmLiteSqliteOpenHelper helper;

    /**
     * Null until its getter first runs; like every cached field below, it is written only inside
     * its own synchronized getter.
     */
    private CommonDatabaseModel<HistoryDbModel, Long> historyModel;
    private AirlinesDatabaseModel airlinesDataModel;
    private PartnersDatabaseModel partnersDatabaseModel;
    private PersonalInfoDatabaseModel personalInfoDatabaseModel;
    private GatesUsageHistoryDatabaseModel gatesUsageModel;
    private SubscriptionsDirectionDatabaseModel subscriptionsDirectionsDataModel;
    private SubscriptionsTicketDatabaseModel subscriptionsTicketDataModel;
    private SubscriptionsAirlinesDatabaseModel subscriptionsAirlinesDatabaseModel;
    private SubscriptionsGatesDatabaseModel subscriptionsGatesDatabaseModel;
    private FaqDatabaseDao faqDatabaseDao;

    /**
     * Dagger builds the manager through CyvatixDbManager_Factory, passing the helper bound under
     * the CyvatixDbHelper qualifier.
     */
    @Inject
    public CyvatixDbManager(@CyvatixDbHelper OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * History gets the generic CommonDatabaseModel keyed by Long and built for HistoryDbModel
     * rows, while the other getters build dedicated model classes.
     */
    public synchronized CommonDatabaseModel<HistoryDbModel, Long> getHistoryModel() throws DatabaseException {
        // The null check and the assignment run under the same lock. If the constructor throws
        // DatabaseException, the field stays null and the next call tries again.
        if (historyModel == null) historyModel = new CommonDatabaseModel<>(helper, HistoryDbModel.class);
        return historyModel;
    }

    public synchronized AirlinesDatabaseModel getAirlinesDataModel() throws DatabaseException {
        if (airlinesDataModel == null) airlinesDataModel = new AirlinesDatabaseModel(helper);
        return airlinesDataModel;
    }

    public synchronized PartnersDatabaseModel getPartnersDatabaseModel() throws DatabaseException {
        if (partnersDatabaseModel == null) partnersDatabaseModel = new PartnersDatabaseModel(helper);
        return partnersDatabaseModel;
    }

    public synchronized PersonalInfoDatabaseModel getPersonalInfoDatabaseModel() throws DatabaseException {
        if (personalInfoDatabaseModel == null) personalInfoDatabaseModel = new PersonalInfoDatabaseModel(helper);
        return personalInfoDatabaseModel;
    }

    public synchronized GatesUsageHistoryDatabaseModel getGatesUsageModel() throws DatabaseException {
        if (gatesUsageModel == null) gatesUsageModel = new GatesUsageHistoryDatabaseModel(helper);
        return gatesUsageModel;
    }

    public synchronized SubscriptionsDirectionDatabaseModel getSubscriptionsDirectionsDataModel() throws DatabaseException {
        if (subscriptionsDirectionsDataModel == null) {
            subscriptionsDirectionsDataModel = new SubscriptionsDirectionDatabaseModel(helper);
        }
        return subscriptionsDirectionsDataModel;
    }

    public synchronized SubscriptionsTicketDatabaseModel getSubscriptionsTicketDataModel() throws DatabaseException {
        if (subscriptionsTicketDataModel == null) {
            subscriptionsTicketDataModel = new SubscriptionsTicketDatabaseModel(helper);
        }
        return subscriptionsTicketDataModel;
    }

    public synchronized SubscriptionsAirlinesDatabaseModel getSubscriptionsAirlinesDatabaseModel() throws DatabaseException {
        if (subscriptionsAirlinesDatabaseModel == null) {
            subscriptionsAirlinesDatabaseModel = new SubscriptionsAirlinesDatabaseModel(helper);
        }
        return subscriptionsAirlinesDatabaseModel;
    }

    public synchronized SubscriptionsGatesDatabaseModel getSubscriptionsGatesDatabaseModel() throws DatabaseException {
        if (subscriptionsGatesDatabaseModel == null) {
            subscriptionsGatesDatabaseModel = new SubscriptionsGatesDatabaseModel(helper);
        }
        return subscriptionsGatesDatabaseModel;
    }

    /**
     * Unlike the other getters, this one declares no DatabaseException, so callers need no handler
     * for it.
     */
    public synchronized FaqDatabaseDao getFaqDatabaseDao() {
        if (faqDatabaseDao == null) faqDatabaseDao = new FaqDatabaseDao(helper);
        return faqDatabaseDao;
    }

    /**
     * Closes the database; the models must not be used afterwards.
     */
    public void release() {
        // Not synchronized, and the cached models are not cleared. A getter called afterwards
        // returns the model built earlier, still bound to this helper.
        helper.close();
    }
}
