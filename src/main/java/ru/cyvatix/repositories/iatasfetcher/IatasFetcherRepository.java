/*
 * Fetches place codes from remote services and stores them for later screens, with every write
 * going either to the shared preferences or to the search params storage obtained from
 * CyvatixDependencies. The nearest-place path runs through observeNearestPlaces, which emits the
 * first nearest place's code or completes empty. fetchIatasForSearchForm saves a random popular
 * origin and destination at once, and a later recommendation response may overwrite them. Every
 * fetch subscribes without keeping the subscription, so callers cannot cancel it and get no result
 * back.
 */
package ru.cyvatix.repositories.iatasfetcher;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Pair;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.cyvatix.api.mobile_intelligence.objects.SearchRecommendations;
import ru.cyvatix.api.mobile_intelligence.params.SearchRecommendationsParams;
import ru.cyvatix.api.places.entity.Place;
import ru.cyvatix.core.locale.LocaleUtil;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.utils.CyvatixUtils;
import ru.cyvatix.utils.ClientInfoUtils;
import ru.cyvatix.utils.Log;

import timber.log.Timber;

public class IatasFetcherRepository {
    public static final String SHARED_PREF_RECOMMENDATION_PRICE = "search_recommendation_price";
    private static final String PREF_JOURNEY_DEFAULT_ORIGIN = "PREF_JOURNEY_DEFAULT_ORIGIN";
    private static final String DEFAULT_PRICE_MAP_CITY_IATA = "default_price_map_city_iata";
    private static final String NEAREST_CITY_IATA = "nearest_iata";

    /**
     * Saves the nearest place's code under NEAREST_CITY_IATA on the main thread. An empty places
     * list completes the Maybe, so nothing is saved, and errors are only logged.
     */
    public static void fetchNearestIata() {
        observeNearestPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IatasFetcherRepository::saveNearestIata, Timber::e);
    }

    public static void fetchIatasForSearchForm(Context context) {
        // The random popular pair is stored right away so the form has values even if the
        // recommendation request fails.
        Pair<String, String> iataPair = CyvatixUtils.getRandomPopularOriginAndDestination(context);
        saveIatas(iataPair.first, iataPair.second);

        SearchRecommendationsParams recommendationsParams = new SearchRecommendationsParams(ClientInfoUtils.createClientInfo());
        // Results are handled on an io thread, so the synchronous commit calls in
        // saveSearchRecommendations stay off the main thread.
        CyvatixDependencies.Companion.get().mobileIntelligenceService().getSearchRecommendations(recommendationsParams)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IatasFetcherRepository::saveSearchRecommendations, throwable -> Timber.e(throwable, "Places Recomendations Error"));
    }

    public static void saveIatas(String origin, String destination) {
        CyvatixDependencies.Companion.get().searchParamsStorage().saveIatas(origin, destination);
    }

    private static void saveSearchRecommendations(SearchRecommendations response) {
        // With no response or no recommendation, nothing is saved and the has_saved_state flag
        // stays unset.
        if (response == null || response.getSearchOptionsRecommendation() == null) {
            return;
        }

        List<Segment> segments = response.getSearchOptionsRecommendation().getSegments();

        // Origin and destination come from the first segment only, but the whole segment list is
        // passed to saveDates. Dates are saved only when that first segment has both codes.
        if (!segments.isEmpty()) {
            Segment firstSegment = segments.get(0);
            if (firstSegment.getOrigin() != null && firstSegment.getDestination() != null) {
                saveIatas(firstSegment.getOrigin(), firstSegment.getDestination());
                saveDates(segments);
            }
        }

        if (response.getSearchOptionsRecommendation().getPrice() != null) {
            saveRecomendationsPrice(response.getSearchOptionsRecommendation().getPrice());
        }

        // The flag is set whenever a recommendation object exists, even if neither codes nor price
        // were saved above.
        getPreferences().edit().putBoolean("has_saved_state", true).commit();
    }

    public static void fetchNearestIata(Context context) {
        Pair<String, String> randomPair = CyvatixUtils.getRandomPopularOriginAndDestination(context);
        String defaultIata = randomPair.first;
        // An empty result completes without calling either consumer, so neither key is written
        // then. A failure is logged and replaced by the random popular origin, which is then saved
        // as the nearest code.
        observeNearestPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(t -> Log.w("nearest iata fetcher", t))
                .onErrorReturn(throwable -> defaultIata)
                .subscribe(nearestIata -> {
                    // The same code becomes both the price map's default city and the journey's
                    // default origin.
                    savePriceMapDefaultCityIata(nearestIata);
                    saveJourneyDefaultOrigin(nearestIata);
                }, e -> {
                    Timber.e(e);
                    savePriceMapDefaultCityIata(defaultIata);
                });
    }

    /**
     * Returns null until the one-argument-free fetchNearestIata() has saved a code.
     */
    public static String getNearestCityIata() {
        return getPreferences().getString(NEAREST_CITY_IATA, null);
    }

    private static void savePriceMapDefaultCityIata(String iata) {
        getPreferences().edit().putString(DEFAULT_PRICE_MAP_CITY_IATA, iata).apply();
    }

    private static void saveJourneyDefaultOrigin(String iata) {
        getPreferences().edit().putString(PREF_JOURNEY_DEFAULT_ORIGIN, iata).apply();
    }

    private static void saveNearestIata(String iata) {
        getPreferences().edit().putString(NEAREST_CITY_IATA, iata).apply();
    }

    public static SharedPreferences getPreferences() {
        return CyvatixDependencies.Companion.get().sharedPreferences();
    }

    /**
     * Each place is mapped to an autocomplete item and the items are gathered into a list. An
     * empty list is filtered out so the Maybe completes empty; otherwise only the first item's
     * code is emitted. For example, places [A, B] emit A's code.
     */
    private static Maybe<String> observeNearestPlaces() {
        return CyvatixDependencies.Companion.get().placesService().getNearestPlaces(LocaleUtil.INSTANCE.getServerSupportedLocale())
                .flattenAsObservable(places -> places)
                .map(Place::toPlaceAutocompleteItem)
                .toList()
                .filter(places -> !places.isEmpty())
                .map(places -> places.get(0).getCode());
    }

    /**
     * The cast drops the fraction toward zero: 1234.9 is stored as 1234.
     */
    private static void saveRecomendationsPrice(double price) {
        IatasFetcherRepository.getPreferences().edit()
                .putLong(SHARED_PREF_RECOMMENDATION_PRICE, (long) price)
                .commit();
    }

    private static void saveDates(List<Segment> segments) {
        CyvatixDependencies.Companion.get().searchParamsStorage().saveDates(segments);
    }
}
