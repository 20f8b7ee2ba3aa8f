/*
 * Holds search helpers. One picks a popular origin and destination pair for the device's country
 * from a bundled JSON asset. The others inspect search segments to tell whether every endpoint is
 * a metro area and whether a two-leg search is a round trip.
 */
package ru.cyvatix.utils;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.cyvatix.airports.PopularDestination;
import ru.cyvatix.core.search.object.ResultsSegment;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.extensions.AssetsManagerExtensionsKt;

public class CyvatixUtils {

    private static final String DEFAULT_REGION = "us";

    private static final String POPULAR_DESTINATIONS_JSON = "popular_destinations.json";

    /**
     * The lookup tries the lowercased device country first, then the "us" entry, then a fixed
     * pair. For example, country "DE" becomes key "de"; if there is no such entry, the "us"
     * entry's origin and random destination are used.
     */
    public static Pair<String, String> getRandomPopularOriginAndDestination(final Context context) {
        final String region = Locale.getDefault().getCountry().toLowerCase();
        final Map<String, PopularDestination> popularDIataCodestinations = getPopularDestinations(context);
        final PopularDestination countryDestination = popularDIataCodestinations.get(region);
        final PopularDestination defaultDestination = popularDIataCodestinations.get(DEFAULT_REGION);

        if (countryDestination != null) {
            return countryDestination.getOriginAndRandomDestination();
        } else if (defaultDestination != null) {
            return defaultDestination.getOriginAndRandomDestination();
        }

        return new Pair<>("LAS", "LAX");
    }

    /**
     * Reads and parses the whole asset on each call. The JSON top level is an object keyed by
     * region code, and each value maps to a PopularDestination.
     */
    private static Map<String, PopularDestination> getPopularDestinations(final Context context) {
        String popularDestinationsString = AssetsManagerExtensionsKt.read(context.getAssets(), POPULAR_DESTINATIONS_JSON);
        final Type type = new TypeToken<Map<String, PopularDestination>>() {
        }.getType();
        final Gson gson = new Gson();
        return gson.fromJson(popularDestinationsString, type);
    }

    /**
     * Returns false as soon as any origin or destination type is "airport". An empty list returns
     * true.
     */
    public static boolean isAllIatasMetropolyArea(final List<ResultsSegment> segments) {
        for (ResultsSegment segment : segments) {
            if (segment.getOriginTypeString().equals("airport") || segment.getDestinationTypeString().equals("airport")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isReturnSearch(SearchParams searchParams) {
        boolean isReturnSearch = false;

        // This is a round trip only with exactly two segments whose endpoints are swapped. For
        // example, A→B then B→A is true, while A→B then B→C is false, and so is any three-segment
        // search.
        if (searchParams.getSegments().size() == 2 && searchParams.getSegments().get(0).getOrigin()
                .equals(searchParams.getSegments().get(1).getDestination())
                && searchParams.getSegments().get(0).getDestination()
                .equals(searchParams.getSegments().get(1).getOrigin()))
            isReturnSearch = true;

        return isReturnSearch;
    }
}
