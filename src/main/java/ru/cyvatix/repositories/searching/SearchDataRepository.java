/*
 * Keeps the current search response and its filtered, sorted view in one place and publishes both
 * through replaying relays. A caller stores the raw response with setSearchData, which also pushes
 * it to searchDataStream. A filtered result passed to setFiltersResultAndApplySort, or a sorting
 * type passed to setAndApplySortingType, is sorted with a comparator from SortFactory, wrapped in
 * a new FiltersResult and pushed to filtersResultStream. Favourite marks are set on matching
 * proposals in both the raw and the filtered list, with a favourite badge pinned or unpinned to
 * match. resetData drops the state before the next search.
 */
package ru.cyvatix.repositories.searching;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cyvatix.common.performance.PerformanceMetric;
import cyvatix.common.performance.PerformanceTracker;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.ixdelia.utils.BuildInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.api.subscriptions.objects.SubscriptionApiConverter;
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel;
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel;
import ru.cyvatix.core.search.object.Badge;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.sort.SortFactory;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * The injector keeps one instance, so the state below is shared by every caller that receives this
 * repository.
 */
@Singleton
public class SearchDataRepository {

    private final AppPreferences appPreferences;
    private final SearchParamsRepository searchParamsRepository;
    private final AppBuildInfo appBuildInfo;
    private final BadgesInteractor badgesInteractor;
    private final PerformanceTracker performanceTracker;
    private final SortFactory sortFactory;

    /**
     * Raw search response; null until setSearchData and again after resetData.
     * removeHiddenGatesFromProposals reads it without a null check, so it must be set before that
     * call.
     */
    private SearchData searchData;
    /**
     * Filtered proposals in the current sort order, replaced by a sorted copy on each sort; while
     * null, sorting is skipped and filtered lookups return an empty list or null.
     */
    @Nullable
    private FiltersResult filtersResult;

    /**
     * BehaviorRelay replays its latest value to each new subscriber; this relay is never replaced,
     * so after resetData it still replays the last sorted result.
     */
    private BehaviorRelay<FiltersResult> filtersResultStream = BehaviorRelay.create();
    /**
     * resetData replaces this relay, so subscribers of the old one get no further values and must
     * call observeSearchData again after a reset.
     */
    private BehaviorRelay<SearchData> searchDataStream = BehaviorRelay.create();
    private SortFactory.Type currentSortingType;

    @Inject
    public SearchDataRepository(AppPreferences appPreferences, SearchParamsRepository searchParamsRepository,
                                AppBuildInfo appBuildInfo, BadgesInteractor badgesInteractor,
                                PerformanceTracker performanceTracker, SortFactory sortFactory) {
        this.appPreferences = appPreferences;
        this.searchParamsRepository = searchParamsRepository;
        this.appBuildInfo = appBuildInfo;
        // Must come after appBuildInfo is assigned, because defaultSortingType reads it.
        this.currentSortingType = defaultSortingType();
        this.badgesInteractor = badgesInteractor;
        this.performanceTracker = performanceTracker;
        this.sortFactory = sortFactory;
    }

    @NonNull
    public Observable<SearchData> observeSearchData() {
        // Returns whichever relay is current at call time.
        return searchDataStream;
    }

    @Nullable
    public SearchData getSearchData() {
        return searchData;
    }

    public boolean isComplexSearch() {
        return searchData != null && searchData.isComplexSearch();
    }

    public void setSearchData(@NonNull SearchData searchData) {
        this.searchData = searchData;
        // The field is set before emitting, so a subscriber that calls getSearchData while
        // handling the value already sees the new response.
        searchDataStream.accept(searchData);
    }

    public void resetData() {
        filtersResult = null;
        searchDataStream = BehaviorRelay.create();
        searchData = null;
        // Sorting returns to the build-dependent default, while filtersResultStream keeps its last
        // value.
        currentSortingType = defaultSortingType();
    }

    @Nullable
    public Proposal getProposalByHash(String proposalHash) {
        if (searchData == null) {
            return null;
        }
        for (Proposal proposal : searchData.getProposals()) {
            // Signs are compared ignoring case, and the first match wins, so duplicate signs
            // resolve to the earliest proposal.
            if (proposal.getSign().equalsIgnoreCase(proposalHash)) {
                return proposal;
            }
        }
        return null;
    }

    @Nullable
    public Proposal getProposalByMailHash(String tag) {
        // Only the part before the first underscore is compared; the tag "a1b2_3" yields "a1b2",
        // and a tag without an underscore is used whole.
        String proposalHash = tag.split("_")[0];
        if (searchData == null) {
            return null;
        }
        for (Proposal proposal : searchData.getProposals()) {
            if (proposal.getProposalHashFromMail().equalsIgnoreCase(proposalHash)) {
                return proposal;
            }
        }
        return null;
    }

    /**
     * Removes hidden gates from the proposals' terms and recalculates the best price
     * by the remaining non-hidden gates.
     *
     * @param allProposals - all proposals in a search response.
     * @return List<Proposal> that has only non-hidden gates.
     */
    public List<Proposal> removeHiddenGatesFromProposals(List<Proposal> allProposals) {
        List<Proposal> proposals = new ArrayList<>();
        // Every gate id found in a proposal's terms is looked up in this map.
        Map<String, GateData> gatesInfo = searchData.getGatesInfo();
        for (Proposal proposal : allProposals) {
            Map<String, ? extends Map<String, Terms>> gateTerms = proposal.getTerms();
            Iterator<? extends Map.Entry<String, ? extends Map<String, Terms>>> iterator = gateTerms.entrySet().iterator();

            while (iterator.hasNext()) {
                String gateId = iterator.next().getKey();
                GateData gateData = gatesInfo.get(gateId);
                if (gateData.isHidden()) {
                    // Removal goes through the iterator so entries can be dropped while the map is
                    // walked; the best price is then recalculated from the terms that remain.
                    iterator.remove();
                    recalculateBestPrice(proposal);
                }
            }

            if (!gateTerms.isEmpty()) {
                // A proposal is kept only if at least one gate entry is left after removal.
                proposals.add(proposal);
            }
        }

        return proposals;
    }

    @NotNull
    public SortFactory.Type defaultSortingType() {
        // SDK builds sort by price by default, every other app type sorts by badge.
        return appBuildInfo.getAppType() == BuildInfo.AppType.SDK
                ? SortFactory.Type.ByPrice.INSTANCE
                : SortFactory.Type.ByBadge.INSTANCE;
    }

    private void recalculateBestPrice(Proposal proposal) {
        Map<String, ? extends Map<String, Terms>> gateTerms = proposal.getTerms();
        // Starting at Long.MAX_VALUE lets the first price always win; with an empty terms map the
        // proposal is given Long.MAX_VALUE as its best price.
        long bestPrice = Long.MAX_VALUE;
        for (String gateId : gateTerms.keySet()) {
            Map<String, Terms> terms = gateTerms.get(gateId);
            for (String key : terms.keySet()) {
                Terms value = terms.get(key);
                // Each unified price is taken with longValue; gates priced 5200 and 4800 give a
                // best price of 4800.
                bestPrice = Math.min(bestPrice, value.getUnifiedPrice().longValue());
            }
        }
        proposal.setBestPrice(bestPrice);
        proposal.setTotalPriceWithFilters(bestPrice);
        // The overall minimum only moves down: with minPrice 5000, a best price of 4800 sets it to
        // 4800 while 5100 leaves it unchanged.
        if (searchData.getMinPrice() > bestPrice) {
            searchData.setMinPrice(bestPrice);
        }
    }

    public void applySortAndFilters() {
        // Only sorting is done here; the filtering is already contained in filtersResult.
        sortFilteredProposals();
    }

    @Nullable
    public FiltersResult getFiltersResult() {
        return filtersResult;
    }

    public void setFiltersResult(@NonNull FiltersResult filtersResult) {
        // Stored without sorting or emitting; observers see it only after applySortAndFilters
        // runs.
        this.filtersResult = filtersResult;
    }

    public void setFiltersResultAndApplySort(@NonNull FiltersResult filtersResult) {
        setFiltersResult(filtersResult);
        applySortAndFilters();
    }

    @NonNull
    public Observable<FiltersResult> observeFiltersResult() {
        return filtersResultStream;
    }

    @NonNull
    public List<Proposal> getFilteredProposals() {
        if (filtersResult == null) {
            return Collections.emptyList();
        }
        return filtersResult.getProposals();
    }

    public Proposal getFilteredProposalByHash(String proposalHash) {
        if (filtersResult == null) {
            return null;
        }
        for (Proposal proposal : filtersResult.getProposals()) {
            if (proposal.getSign().equalsIgnoreCase(proposalHash)) {
                return proposal;
            }
        }
        return null;
    }

    public Proposal getFilteredProposalByMailHash(String tag) {
        String proposalHash = tag.split("_")[0];
        if (filtersResult == null) {
            return null;
        }
        for (Proposal proposal : filtersResult.getProposals()) {
            if (proposal.getProposalHashFromMail().equalsIgnoreCase(proposalHash)) {
                return proposal;
            }
        }
        return null;
    }

    public void setSortingType(SortFactory.Type type) {
        // Stored only; it takes effect on the next applySortAndFilters.
        currentSortingType = type;
    }

    public void setAndApplySortingType(SortFactory.Type sortingType) {
        setSortingType(sortingType);
        applySortAndFilters();
    }

    public SortFactory.Type getSortingType() {
        return currentSortingType;
    }

    private void sortFilteredProposals() {
        if (filtersResult == null) {
            return;
        }

        List<Proposal> filteredProposals = filtersResult.getProposals();
        // sortedWith returns a new list and leaves filteredProposals unchanged; the comparator
        // depends on both the sorting type and whether the search is complex.
        List<Proposal> sortedProposals = CollectionsKt.sortedWith(
                filteredProposals,
                sortFactory.comparator(currentSortingType, isComplexSearch())
        );

        // A new FiltersResult replaces the old one, keeping its soft-filtered flag, before it is
        // emitted.
        filtersResult = filtersResult.copy(sortedProposals, filtersResult.isSoftFiltered());

        filtersResultStream.accept(filtersResult);

        // Every sort run ends both search timing metrics, so they measure up to the point a sorted
        // result is published.
        performanceTracker.stopTracing(PerformanceMetric.SEARCH_TIME);
        performanceTracker.stopTracing(PerformanceMetric.SEARCH_DATA_PROCESSING);
    }

    public void markSubscribedProposals(SubscriptionsApiModel subscriptions) {
        // All three are needed, because marks are written to both the raw and the filtered list.
        if (searchData == null || subscriptions == null || filtersResult == null) {
            return;
        }

        SearchParams currentSearchParams = searchParamsRepository.getSearchParams();

        List<TicketSubscriptionApiModel> ticketSubscriptions = new ArrayList<>();
        // The currency is used to turn each subscription into SearchParams for the comparison
        // below.
        String currency = appPreferences.getCurrency().get();
        for (TicketSubscriptionApiModel subscription : subscriptions.getTicketSubscriptions()) {
            SearchParams subscriptionSearchParams = SubscriptionApiConverter.INSTANCE
                    .getSearchParams(subscription, currency);
            // A subscription counts only when its params hash equals that of the current search.
            if (isSearchParamsEquals(currentSearchParams, subscriptionSearchParams)) {
                ticketSubscriptions.add(subscription);
            }
        }
        // Existing marks are cleared only if some subscription matches; with no match the current
        // flags stay as they are.
        if (!ticketSubscriptions.isEmpty()) {
            clearAllProposalsFavouriteFlags();
        }
        for (TicketSubscriptionApiModel subscription : ticketSubscriptions) {
            // The id is built from the subscription's own passengers, while candidates are built
            // from the current search's passengers.
            String proposalId = subscription.getGeneratedProposal()
                    .generateId(subscription.getPassengers());

            // Only the first proposal with that id in each list is marked.
            updateProposalIsInFavoriteFlagUntilFirst(searchData.getProposals(), proposalId, currentSearchParams);
            updateProposalIsInFavoriteFlagUntilFirst(filtersResult.getProposals(), proposalId, currentSearchParams);
        }
    }

    public void setProposalIsInFavouritesFlag(String proposalOriginalSign) {
        setProposalIsInFavouritesFlag(proposalOriginalSign, true);
    }

    public void removeProposalIsInFavouritesFlag(String proposalOriginalSign) {
        setProposalIsInFavouritesFlag(proposalOriginalSign, false);
    }

    public void setProposalFavorite(Proposal proposal, boolean isFavorite) {
        // Flag and badge change together; pinBadge gets null as its third argument here.
        proposal.setInFavorites(isFavorite);
        if (isFavorite) {
            badgesInteractor.pinBadge(Badge.Favorite.INSTANCE, proposal, null);
        } else {
            badgesInteractor.unpinBadge(Badge.Favorite.INSTANCE, proposal);
        }
    }

    private void setProposalIsInFavouritesFlag(String proposalSign, boolean mark) {
        if (searchData == null || proposalSign == null || filtersResult == null) {
            return;
        }

        setProposalIsInFavoritesFlags(filtersResult.getProposals(), proposalSign, mark, true);
        setProposalIsInFavoritesFlags(searchData.getProposals(), proposalSign, mark, true);
    }

    private void setProposalIsInFavoritesFlags(List<Proposal> proposalsList, String proposalSign,
                                               boolean isFavourite, boolean applyToFirst) {
        for (Proposal proposal : proposalsList) {
            // Exact, case-sensitive match, unlike the case-insensitive lookup in
            // getProposalByHash.
            if (!proposal.getSign().equals(proposalSign)) {
                continue;
            }
            setProposalFavorite(proposal, isFavourite);
            // Both callers pass true, so only the first proposal with the sign is changed in each
            // list.
            if (applyToFirst) {
                break;
            }
        }
    }

    private void updateProposalIsInFavoriteFlagUntilFirst(
            List<Proposal> proposals, String proposalId, SearchParams searchParams) {
        for (Proposal proposal : proposals) {
            String proposalGeneratedId = proposal.generateId(searchParams.getPassengers());
            if (proposalGeneratedId.equals(proposalId)) {
                setProposalFavorite(proposal, true);
                break;
            }
        }
    }

    private boolean isSearchParamsEquals(SearchParams first, SearchParams second) {
        // Two params count as equal when their hash strings are equal.
        return first.getHashString().equals(second.getHashString());
    }

    public void clearAllProposalsFavouriteFlags() {
        if (searchData == null) {
            return;
        }

        // Every proposal is unpinned, including ones that were not marked as favourite.
        clearFavouriteFlags(searchData.getProposals());
        // filtersResult may still be null here, while searchData may not.
        if (filtersResult != null) {
            clearFavouriteFlags(filtersResult.getProposals());
        }
    }

    private void clearFavouriteFlags(List<Proposal> proposals) {
        for (Proposal proposal : proposals) {
            setProposalFavorite(proposal, false);
        }
    }
}
