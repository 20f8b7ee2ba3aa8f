/*
 * Fetches the latest prices for a destination country through MinPricesService and keeps the first
 * successful response in memory. getCountryLatestPricesResponse() returns the cached value when
 * one is set. Otherwise it takes the origin, first date, trip length and one-way flag from the
 * search segments, calls the service, and stores the result on success. The cache ignores its
 * arguments, so later calls with other destinations or search params still receive the first
 * response.
 */
package ru.cyvatix.api.min_prices;

import io.reactivex.Single;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import ru.cyvatix.api.min_prices.object.CountryLatestPricesResponse;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.utils.DateUtils;

public class CountrySelectorRepository {

    public static final String PERIOD_TYPE_MONTH = "month";
    public static final String PERIOD_TYPE_DAY = "day";

    /**
     * Stays null until the first successful load, and a failed load leaves it null so the next
     * call retries.
     */
    @Nullable
    private CountryLatestPricesResponse countryLatestPricesResponse;

    private final MinPricesService minPricesService;

    @Inject
    public CountrySelectorRepository(MinPricesService minPricesService) {
        this.minPricesService = minPricesService;
    }

    public Single<CountryLatestPricesResponse> getCountryLatestPricesResponse(String destinationIatas, SearchParams searchParams) {
        if (countryLatestPricesResponse != null) {
            return Single.just(countryLatestPricesResponse);
        }
        return loadCountryLatestPrices(destinationIatas, searchParams)
                .doOnSuccess(response -> countryLatestPricesResponse = response);
    }

    private Single<CountryLatestPricesResponse> loadCountryLatestPrices(String selectedCountry, SearchParams searchParams) {
        List<Segment> segments = searchParams.getSegments();
        int duration = getTripDuration(segments);
        // Requires at least one segment, because an empty list makes get(0) throw.
        Segment firstSegment = segments.get(0);
        // Always requests day-level periods, and duration is 0 for one-way searches.
        return minPricesService.getCountryPrices(firstSegment.getOrigin(),
                selectedCountry,
                firstSegment.getDate(),
                PERIOD_TYPE_DAY,
                duration,
                isOneWayTrip(segments),
                true,
                false);
    }

    private int getTripDuration(List<Segment> segments) {
        // A one-way search gives 0. Otherwise the result is the DateUtils day count between the
        // first and second segment dates, and any segments after the second have no effect.
        if (isOneWayTrip(segments)) {
            return 0;
        } else {
            return DateUtils.getDaysBetween(segments.get(0).getDate(), segments.get(1).getDate());
        }
    }

    private boolean isOneWayTrip(List<Segment> segments) {
        // Zero or one segment counts as one-way, and two or more count as a round trip.
        return segments.size() <= 1;
    }

    /**
     * Has no members and source retention, so it is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PeriodType {
    }


}
