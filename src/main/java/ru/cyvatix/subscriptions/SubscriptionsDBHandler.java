/*
 * Keeps the local database copies of direction and ticket price subscriptions, plus the gate and
 * airline tables they use, in step with server syncs, search results and notifications. The
 * constructor takes the four table models from the database manager. Every public method is
 * synchronized on the handler. A full server sync rebuilds the direction and ticket tables: local
 * fields from matching current rows are merged into the fresh rows, then the table is flushed and
 * refilled. Most reads log a DatabaseException and return null, zero or an empty list, while
 * several writes pass it to the caller.
 */
package ru.cyvatix.subscriptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel;
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsAirlinesDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsDirectionDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsGatesDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsTicketDatabaseModel;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.firebase.objects.GroupNotificationBody;
import ru.cyvatix.firebase.objects.Price;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel;
import ru.cyvatix.utils.Log;

import timber.log.Timber;

public class SubscriptionsDBHandler {

    /**
     * Table models are taken from the database manager once, in the constructor, and the handler
     * caches no rows of its own.
     */
    private final SubscriptionsDirectionDatabaseModel directionsModel;
    private final SubscriptionsTicketDatabaseModel ticketsModel;
    private final SubscriptionsAirlinesDatabaseModel airlinesModel;
    private final SubscriptionsGatesDatabaseModel gatesModel;
    private final AppPreferences appPreferences;
    private final CurrencyRatesRepository currencyRatesRepository;
    private final SearchDataRepository searchDataRepository;

    public SubscriptionsDBHandler(CyvatixDbManager cyvatixDbManager,
                                  AppPreferences appPreferences,
                                  CurrencyRatesRepository currencyRatesRepository,
                                  FeatureFlagsRepository featureFlagsRepository,
                                  SearchDataRepository searchDataRepository) {
        directionsModel = cyvatixDbManager.getSubscriptionsDirectionsDataModel();
        ticketsModel = cyvatixDbManager.getSubscriptionsTicketDataModel();
        airlinesModel = cyvatixDbManager.getSubscriptionsAirlinesDatabaseModel();
        gatesModel = cyvatixDbManager.getSubscriptionsGatesDatabaseModel();
        this.appPreferences = appPreferences;
        this.currencyRatesRepository = currencyRatesRepository;
        this.searchDataRepository = searchDataRepository;
    }

    /**
     * Parses the stored notification JSON of the direction row with Gson. A missing row, a
     * DatabaseException, or a row whose JSON is null all give null.
     */
    @Nullable
    public synchronized GroupNotificationBody getLastDirectionNotification(String directionId) {
        DirectionSubscriptionDBModel directionById = null;
        try {
            directionById = directionsModel.getDirectionById(directionId);
        } catch (DatabaseException e) {
            // no data
        }
        if (directionById != null) {
            String lastNotificationJson = directionById.getLastNotificationJson();
            return new Gson().fromJson(lastNotificationJson, GroupNotificationBody.class);
        }
        return null;
    }

    /**
     * Same lookup as getLastDirectionNotification, but it clears the stored JSON and saves the row
     * before parsing, so a second call returns null. If the save throws, the exception is
     * swallowed and null is returned even though a notification existed.
     */
    @Nullable
    public synchronized GroupNotificationBody getAndRemoveLastDirectionNotification(String directionId) {
        try {
            DirectionSubscriptionDBModel directionById = directionsModel.getDirectionById(directionId);
            if (directionById != null) {
                String lastNotificationJson = directionById.getLastNotificationJson();
                directionById.setLastNotificationJson(null);
                directionsModel.createOrUpdate(directionById);
                return new Gson().fromJson(lastNotificationJson, GroupNotificationBody.class);
            }
        } catch (DatabaseException e) {
            // no data
        }
        return null;
    }

    /**
     * Replaces any previously stored notification with the Gson form of the new one. An unknown id
     * is silently ignored, while database errors go to the caller.
     */
    public synchronized void updateLastDirectionNotification(String directionId, GroupNotificationBody notificationBody) throws DatabaseException {
        DirectionSubscriptionDBModel directionById;
        directionById = directionsModel.getDirectionById(directionId);
        if (directionById != null) {
            directionById.setLastNotificationJson(new Gson().toJson(notificationBody));
            directionsModel.createOrUpdate(directionById);
        }
    }

    /**
     * Only rows whose isActual() is false take the new price, delta and update time. Actual
     * tickets and unknown ids are left unchanged.
     */
    public synchronized void updateTicketSubscriptionPriceAndDelta(String trId, Price price, String updatedAt) throws DatabaseException {
        TicketSubscriptionDBData ticketById = ticketsModel.getTicketById(trId);
        if (ticketById != null && !ticketById.isActual()) {
            ticketById.setPriceAndDelta(price.getValue());
            ticketById.setPriceDeltaIfNotZero(price.getDelta());
            ticketById.setUpdatedAt(updatedAt);
            ticketsModel.createOrUpdate(ticketById);
        }
    }

    /**
     * Unlike the ticket variant, this updates any existing direction row whatever its state; the
     * delta goes through setDeltaIfValid instead of being set directly.
     */
    public synchronized void updateDirectionSubscriptionPriceAndDelta(String directionId, Price price, String updatedAt) throws DatabaseException {
        DirectionSubscriptionDBModel directionById = directionsModel.getDirectionById(directionId);
        if (directionById != null) {
            directionById.setMinPriceAndDelta(price.getValue());
            directionById.setDeltaIfValid(price.getDelta());
            directionById.setUpdatedAt(updatedAt);
            directionsModel.createOrUpdate(directionById);
        }
    }

    /**
     * Finds the row by search-params hash instead of id and changes only the price, leaving
     * updatedAt as it was.
     */
    public synchronized void updateDirectionSubscriptionPrice(String hash, long newPrice) throws DatabaseException {
        DirectionSubscriptionDBModel directionBySearchHash = directionsModel.getDirectionBySearchHash(hash);
        if (directionBySearchHash != null) {
            directionBySearchHash.setMinPriceAndDelta(newPrice);
            directionsModel.createOrUpdate(directionBySearchHash);
        }
    }

    @NonNull
    public synchronized DirectionSubscriptionDBModel addDirectionSubscription(
            @NonNull ItemSubscriptionCreatedResponse subscriptionCreatedResponse,
            @NonNull SearchParams mParsedSearchParams,
            long originalPrice
    ) throws DatabaseException {
        // Only the direction part of the server response is used; the row is then created or
        // refreshed through updateOrCreateDirectionSubscription.
        ExtendedDirectionSubscriptionApiModel directionSubscribtion = subscriptionCreatedResponse.getInfo().getDirection();
        return updateOrCreateDirectionSubscription(directionSubscribtion, mParsedSearchParams, originalPrice);
    }

    @NonNull
    public synchronized TicketSubscriptionDBData addTicketSubscription(
            @NonNull ItemSubscriptionCreatedResponse subscriptionCreatedResponse,
            @NonNull AddTicketSubscriptionModel model
    ) throws DatabaseException {

        // Gates and airlines are upserted before the ticket; a DatabaseException there stops the
        // method before the ticket table is touched.
        updateGatesAndAirlines(model.gates, model.airlines);

        TicketSubscriptionApiModel ticketSubscribtion = subscriptionCreatedResponse.getInfo().getTicket();
        // An existing row with the same ticket id is refreshed through updateData; otherwise a new
        // row is built from the response and model.
        TicketSubscriptionDBData ticketSubscription = ticketsModel.getTicketById(ticketSubscribtion.getId());

        if (ticketSubscription == null) {
            ticketSubscription = new TicketSubscriptionDBData(ticketSubscribtion, model);
        } else {
            ticketSubscription.updateData(ticketSubscribtion, model);
        }

        ticketsModel.add(ticketSubscription);

        return ticketSubscription;
    }

    /**
     * Currency rates are stored before any row is built, and every new row is stamped with the
     * user's current currency from preferences.
     */
    public synchronized void updateAllSubscriptions(@NonNull SubscriptionsApiModel apiModel) {
        //update currency rates
        currencyRatesRepository.updateCurrencyRates(apiModel.getCurrencyRates());
        String currency = appPreferences.getCurrency().get();

        try {
            List<DirectionSubscriptionDBModel> directionSubscribtions = new ArrayList<>();
            for (ExtendedDirectionSubscriptionApiModel apiSubscription : apiModel.getDirectionSubscriptions()) {
                directionSubscribtions.add(new DirectionSubscriptionDBModel(apiSubscription, currency));
            }
            List<TicketSubscriptionDBData> ticketSubscriptions = convertToTicketSubscriptionsListV6(apiModel.getTicketSubscriptions(), currency);
            // Directions are replaced before tickets. If the ticket step throws, the exception is
            // only logged and the direction table keeps its new contents.
            updateAllDirectionSubscriptions(directionSubscribtions);
            updateAllTicketSubscriptions(ticketSubscriptions);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
    }

    /**
     * The flushes run only when the returned Completable is subscribed, not when this method
     * returns, so nothing is deleted until then.
     */
    @Nonnull
    public synchronized Completable deleteAllSubscriptions() {
        return Completable.fromAction(() -> {
            directionsModel.flush();
            ticketsModel.flush();
        });
    }

    /**
     * Applies a finished search to local data: it upserts the search's gates and airlines, then
     * refreshes the tickets saved for the same search params. Errors are logged, not thrown.
     */
    public synchronized void updateAllSubscriptions(SearchData searchData, SearchParams searchParams) {
        try {
            updateGatesAndAirlines(searchData.getGatesInfo(), searchData.getAirlines());
            updateAllTicketsWithSearchParams(searchData, searchParams);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
    }

    /**
     * Logs and swallows database errors, unlike the Set-based removers below, which pass them to
     * the caller.
     */
    public synchronized void removeDirectionSubscription(String id) {
        try {
            directionsModel.deleteByDirectionId(id);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
    }

    public synchronized void removeDirectionSubscriptionsByIds(@NonNull Set<String> ids) throws DatabaseException {
        directionsModel.deleteDirections(ids);
    }

    public synchronized void removeTicketSubscriptionsByIds(@NonNull Set<String> ids) throws DatabaseException {
        ticketsModel.deleteTickets(ids);
    }

    public synchronized void removeTicketSubscription(TicketSubscriptionDBData ticket) {
        try {
            ticketsModel.deleteById(ticket.getTicketId());
        } catch (DatabaseException e) {
            Timber.e(e);
        }
    }

    /**
     * Returns an empty list on a database error, so callers cannot tell a failure from having no
     * subscriptions.
     */
    public synchronized List<TicketSubscriptionDBData> getAllTickets() {
        try {
            return ticketsModel.getAll();
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return Collections.emptyList();
    }

    @NotNull
    public synchronized List<DirectionSubscriptionDBModel> getAllDirections() {
        try {
            return directionsModel.getAll();
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return Collections.emptyList();
    }

    /**
     * Stays 0 if the count query fails.
     */
    public synchronized long getDirectionsCount() {
        long count = 0;
        try {
            count = directionsModel.count();
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return count;
    }

    public synchronized long getTicketsCount() {
        long count = 0;
        try {
            count = ticketsModel.count();
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return count;
    }

    @Nullable
    public synchronized DirectionSubscriptionDBModel getDirectionBySearchParamsHash(String hash) {
        try {
            return directionsModel.getDirectionBySearchHash(hash);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return null;
    }

    @Nullable
    public synchronized TicketSubscriptionDBData getTicket(String trId) {
        try {
            return ticketsModel.getTicketById(trId);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * True only when a stored ticket has this proposal hash; both no match and a database error
     * give false.
     */
    public synchronized boolean hasTicketWithSign(String proposalHash) {
        try {
            TicketSubscriptionDBData data = ticketsModel.getTicketByProposalHash(proposalHash);
            return (data != null);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * The list starts empty, so a database error yields an empty list instead of null. It can
     * still be null if the table model returns null, a case updateAllTicketsWithSearchParams
     * checks for.
     */
    @Nullable
    public synchronized List<TicketSubscriptionDBData> getTicketsBySearchParams(@NonNull SearchParams params) {
        List<TicketSubscriptionDBData> tickets = new ArrayList<>();
        try {
            tickets = ticketsModel.getTicketsBySearchParamsHash(params.getHashString());
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return tickets;
    }

    @Nullable
    public synchronized DirectionSubscriptionDBModel getDirection(String directionId) {
        try {
            return directionsModel.getDirectionById(directionId);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * First marks every ticket saved for these search params as disappeared, then clears the mark
     * and refreshes each ticket whose proposal shows up again. Example: saved tickets A and B, and
     * a search that returns only A's proposal. A is marked favorite and refreshed, B stays flagged
     * as disappeared, and both are written back in one updateAll.
     */
    private void updateAllTicketsWithSearchParams(SearchData searchData, SearchParams searchParams) throws DatabaseException {
        List<TicketSubscriptionDBData> tickets = ticketsModel.getTicketsBySearchParamsHash(searchParams.getHashString());

        if (tickets == null) return;

        // The map is keyed by proposal hash. If two saved tickets share a hash, only the last one
        // can be matched, though both are still marked and saved.
        Map<String, TicketSubscriptionDBData> subscriptionDBDataMap = new HashMap<>();
        for (TicketSubscriptionDBData ticket : tickets) {
            ticket.setDisappearedFromResults(true);
            subscriptionDBDataMap.put(ticket.getProposalHash(), ticket);
        }

        for (Proposal proposal : searchData.getProposals()) {
            // The id is built from the proposal and this search's passenger count, and it must
            // equal the stored proposal hash to match.
            String proposalId = proposal.generateId(searchParams.getPassengers());
            TicketSubscriptionDBData ticketSubscriptionDBData = subscriptionDBDataMap.get(proposalId);
            if (ticketSubscriptionDBData == null) {
                continue;
            }

            // Matched proposals are flagged as favorite in the search data repository before the
            // ticket row is refreshed.
            searchDataRepository.setProposalFavorite(proposal, true);

            ticketSubscriptionDBData.setDisappearedFromResults(false);
            ticketSubscriptionDBData.updateData(searchData, proposal);
        }

        ticketsModel.updateAll(tickets);
    }

    /**
     * The server list decides which rows exist. Rows missing from it are dropped by the flush,
     * rows present in both get local data copied in through updateData, and new ids are added as
     * they came. Matching by direction id compares every current row with every fresh one.
     */
    private void updateAllDirectionSubscriptions(List<DirectionSubscriptionDBModel> freshSubscriptions) throws DatabaseException {
        // get current subscriptions
        List<DirectionSubscriptionDBModel> currentSubscriptions = directionsModel.getAll();

        // generate autogenerated ids
        generateDirectionSubscriptionsIds(currentSubscriptions, freshSubscriptions);

        for (DirectionSubscriptionDBModel currentSubscription : currentSubscriptions) {
            for (DirectionSubscriptionDBModel freshSubscription : freshSubscriptions) {
                if (currentSubscription.getDirectionId().equals(freshSubscription.getDirectionId())) {
                    freshSubscription.updateData(currentSubscription);
                }
            }
        }
        // The whole table is cleared and refilled, so any local row not in the server list is
        // lost.
        directionsModel.flush();
        directionsModel.addAll(freshSubscriptions);
    }

    private void generateDirectionSubscriptionsIds(
            List<DirectionSubscriptionDBModel> currentSubscriptions,
            List<DirectionSubscriptionDBModel> freshSubscriptions) {
        // generate high number to apply for all subscriptions
        int highestNumber = 0;
        for (DirectionSubscriptionDBModel currentSubscription : currentSubscriptions) {
            if (currentSubscription.getAutogeneratedId() > highestNumber) {
                highestNumber = currentSubscription.getAutogeneratedId();
            }
        }
        for (DirectionSubscriptionDBModel freshSubscription : freshSubscriptions) {
            ++highestNumber;
            freshSubscription.setAutogeneratedId(highestNumber);
        }
    }

    /**
     * Same replace-and-merge as for directions, matched by ticket id. For each match, the stored
     * ticket and search data and the price info are carried into the fresh row before the table is
     * flushed and refilled.
     */
    private void updateAllTicketSubscriptions(List<TicketSubscriptionDBData> freshSubscriptions) throws DatabaseException {
        List<TicketSubscriptionDBData> currentSubscriptions = ticketsModel.getAll();
        for (TicketSubscriptionDBData currentSubscription : currentSubscriptions) {
            for (TicketSubscriptionDBData freshSubscription : freshSubscriptions) {
                if (currentSubscription.getTicketId().equals(freshSubscription.getTicketId())) {
                    freshSubscription.copyTicketAndSearchData(currentSubscription);
                    freshSubscription.updatePriceInfo(currentSubscription);
                }
            }
        }

        ticketsModel.flush();
        ticketsModel.addAll(freshSubscriptions);
    }

    private List<TicketSubscriptionDBData> convertToTicketSubscriptionsListV5(ExtendedDirectionSubscriptionApiModel apiSubscription) {
        String currency = appPreferences.getCurrency().get();
        List<TicketSubscriptionDBData> ticketSubscriptionList = new ArrayList<>();
        if (apiSubscription.getTicketSubscriptions() != null) {
            for (TicketSubscriptionApiModel ticket : apiSubscription.getTicketSubscriptions()) {
                ticketSubscriptionList.add(new TicketSubscriptionDBData(ticket, apiSubscription, currency));
            }
        }

        return ticketSubscriptionList;
    }

    /**
     * Builds one row per API ticket, in the same order, all stamped with the given currency.
     */
    private List<TicketSubscriptionDBData> convertToTicketSubscriptionsListV6(List<TicketSubscriptionApiModel> tickets, String currency) {
        List<TicketSubscriptionDBData> ticketSubscriptionList = new ArrayList<>();
        for (TicketSubscriptionApiModel ticket : tickets) {
            ticketSubscriptionList.add(new TicketSubscriptionDBData(ticket, currency));
        }

        return ticketSubscriptionList;
    }

    /**
     * Gates are upserted before airlines. The lock is reentrant, so calls from the synchronized
     * public methods do not block on it.
     */
    private synchronized void updateGatesAndAirlines(Map<String, GateData> gates, Map<String, AirlineData> airlines) throws DatabaseException {
        gatesModel.createOrUpdateAll(gates);
        airlinesModel.createOrUpdateAll(airlines);
    }

    /**
     * Fetches the row by API id, or creates one stamped with the current currency. On either path
     * the search params, their hash, the price and the API data are overwritten before the row is
     * saved. The stored hash is what getDirectionBySearchParamsHash and isSubscribedToDirection
     * later look up from a SearchParams.
     */
    private DirectionSubscriptionDBModel updateOrCreateDirectionSubscription(ExtendedDirectionSubscriptionApiModel directionSubscribtion, SearchParams mParsedSearchParams, long originalPrice) throws DatabaseException {
        DirectionSubscriptionDBModel directionSubscription = directionsModel.getDirectionById(directionSubscribtion.getId());
        if (directionSubscription == null) {
            directionSubscription = new DirectionSubscriptionDBModel(directionSubscribtion, appPreferences.getCurrency().get());
        }
        directionSubscription.setParsedSearchParams(mParsedSearchParams);
        directionSubscription.setSearchParamsHash(mParsedSearchParams.getHashString());
        directionSubscription.setMinPriceAndDelta(originalPrice);
        directionSubscription.setDirectionSubscriptionData(directionSubscribtion);
        directionsModel.createOrUpdate(directionSubscription);
        return directionSubscription;
    }

    /**
     * Delegates to the hash lookup, so a database error reads as not subscribed.
     */
    public synchronized boolean isSubscribedToDirection(SearchParams params) {
        return getDirectionBySearchParamsHash(params.getHashString()) != null;
    }

    /**
     * @return a map of airlines indexed by code. Can return null if something happens when getting this data from DB.
     */
    @Nullable
    public synchronized Map<String, AirlineData> getAirlines() {
        try {
            return airlinesModel.getAllMap();
        } catch (DatabaseException e) {
            // Only the exception's text is logged, without a stack trace.
            Log.e("OLOLO", e.toString());
            return null;
        }
    }

    /**
     * @return a map of gates indexed by code. Can return null if something happens when getting this data from DB.
     */
    @Nullable
    public synchronized Map<String, GateData> getGates() {
        try {
            return gatesModel.getAllMap();
        } catch (DatabaseException e) {
            Log.e("OLOLO", e.toString());
            return null;
        }
    }

    /**
     * Clears tickets, directions, airlines and gates in that order. A failure stops the sequence,
     * so the tables after it keep their rows, and the error is only printed.
     */
    public synchronized void flushDatabases() {
        try {
            ticketsModel.flush();
            directionsModel.flush();
            airlinesModel.flush();
            gatesModel.flush();
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the new-price flag on the stored row only, with no other side effect; unknown ids and
     * database errors are ignored.
     */
    public synchronized void resetNewPriceReceivedLocal(String directionId) {
        try {
            DirectionSubscriptionDBModel directionById = directionsModel.getDirectionById(directionId);
            if (directionById != null) {
                directionById.setNewPriceReceived(false);
                directionsModel.createOrUpdate(directionById);
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved row on success; null means either an unknown id or a database error.
     */
    @Nullable
    public synchronized DirectionSubscriptionDBModel updateDirectionSubscriptionFlexibility(@NonNull String id, int flexibility) {
        DirectionSubscriptionDBModel directionSubscription = null;

        try {
            directionSubscription = directionsModel.getDirectionById(id);
            if (directionSubscription != null) {
                directionSubscription.setFlexibility(flexibility);
                directionsModel.createOrUpdate(directionSubscription);
                return directionSubscription;
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
