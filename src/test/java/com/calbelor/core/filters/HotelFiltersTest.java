/*
 * Builds hotels and offers from protobuf messages through the app's mappers, initializes each
 * filter from those results, then sets its parameters and checks which hotels and offers
 * applyFilters keeps. The ids helper encodes each result as "hotel id x offer count", so an
 * assertion covers both dropped hotels and dropped offers.
 */
package com.calbelor.core.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calbelor.api.model.SearchInfo;
import com.calbelor.api.model.mapper.HotelMapper;
import com.calbelor.api.model.mapper.ProposalMapper;
import com.calbelor.api.model.mapper.SearchCreateResponseMapper;
import com.calbelor.api.proto.Hotel;
import com.calbelor.api.proto.Location;
import com.calbelor.api.proto.SearchCreateResponse;
import com.calbelor.api.proto.SearchResultResponse;
import com.calbelor.api.model.Proposal;
import com.calbelor.core.filters.filter.PriceFilter;
import com.calbelor.core.filters.filter.RatingFilter;
import com.calbelor.core.filters.filter.ReviewsCountFilter;
import com.calbelor.core.filters.filter.initializer.PriceFilterInitializer;
import com.calbelor.core.filters.filter.initializer.RatingFilterInitializer;
import com.calbelor.core.filters.filter.initializer.ReviewsCountFilterInitializer;
import com.calbelor.sdk.model.GodHotel;
import com.calbelor.sdk.model.RoomsAvailability;
import com.ixdelia.filters.base.Filter;
import com.ixdelia.utils.BuildInfo;

import cyvatix.common.util.SerializableRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The rules the hotel filters apply to search results (hotels and offers mapped from API answers by
 * the app's mappers), through applyFilters as FiltersRepositoryImpl runs it.
 */
public class HotelFiltersTest {

    /**
     * The search info describes one gate, id 7, which is the gate every offer built by hotel()
     * uses.
     */
    private static final SearchInfo SEARCH = SearchCreateResponseMapper.INSTANCE.map(
            SearchCreateResponse.newBuilder().setSearchId("s").putGatesInfo(7,
                    SearchCreateResponse.GateInfo.newBuilder().setName("Agency").build()).build(),
            BuildInfo.HotelsSearchMode.META);

    /** A hotel with the given rating (0..10 as the API sends it), review count and offer prices. */
    private static GodHotel hotel(int id, float rating, int reviews, double... prices) {
        // The location id 1 matches the only entry of the location map passed to the mapper, and
        // every other lookup map is empty.
        Hotel proto = Hotel.newBuilder().setId(id).setLocationId(1).setRating(rating).setRatingReviewsCount(reviews)
                .setPropertyType(Hotel.PropertyType.HOTEL).build();
        com.calbelor.api.model.Hotel hotel = HotelMapper.INSTANCE.map(Collections.singletonList(proto),
                Collections.singletonMap(1, Location.newBuilder().setId(1).build()), Collections.emptyMap(),
                Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(),
                Collections.emptyMap(), Collections.emptyMap(), Collections.emptyList()).get(0);
        // One offer is mapped per price given, so hotel(1, …, 100, 300) has two offers.
        List<Proposal> offers = new ArrayList<>();
        for (double price : prices) {
            offers.add(ProposalMapper.INSTANCE.map(SearchResultResponse.Proposal.newBuilder().setGateId(7)
                    .setPrice(price).build(), SEARCH, null, null));
        }
        return new GodHotel(hotel, offers, Collections.emptyList(), null, RoomsAvailability.HAS_ROOMS);
    }

    /**
     * Hotel 1 has rating 8.0, 120 reviews and offers of 100 and 300. Hotel 2 has 6.0, 10 reviews
     * and 50. Hotel 3 has 9.1, 500 reviews and 120. Review counts span 10..500 and prices span
     * 50..300.
     */
    private static final List<GodHotel> HOTELS = Arrays.asList(
            hotel(1, 8.0f, 120, 100, 300), hotel(2, 6.0f, 10, 50), hotel(3, 9.1f, 500, 120));

    private static String ids(List<GodHotel> hotels) {
        return hotels.stream().map(h -> h.getHotel().getId() + "x" + h.getOffers().size())
                .collect(Collectors.joining(" "));
    }

    @Test
    public void reviewsCountFilterSpansTheResultsAndKeepsBothEnds() {
        ReviewsCountFilter filter = new ReviewsCountFilter();
        ReviewsCountFilterInitializer.INSTANCE.init(filter, HOTELS);

        assertEquals(Filter.State.AVAILABLE, filter.getState());
        // The available range runs from the lowest count (hotel 2's 10) to the highest (hotel 3's
        // 500).
        assertEquals(10, filter.getAvailableReviewsCountRange().getFirst());
        assertEquals(500, filter.getAvailableReviewsCountRange().getLast());
        // Untouched, the filter is off and the results pass as they are.
        assertFalse(filter.isEnabled());
        // With no filter enabled, the same list instance is returned, not a copy.
        assertSame(HOTELS, FilteringKt.applyFilters(HOTELS, Collections.singletonList(filter)));

        filter.setParams(new ReviewsCountFilter.Params(new SerializableRange<>(120, 500)));
        // The range 120..500 keeps hotel 1 (120) and hotel 3 (500), since both ends are inclusive.
        // Hotel 2 (10) is dropped, and the kept hotels' offers stay whole.
        assertEquals("1x2 3x1", ids(FilteringKt.applyFilters(HOTELS, Collections.singletonList(filter))));

        // A saved range is restored only inside the counts of this search and when it differs.
        assertTrue(filter.canBeRestoredFromSnapshot(new ReviewsCountFilter.Params(new SerializableRange<>(10, 120))));
        // This range starts below the lowest count of 10.
        assertFalse(filter.canBeRestoredFromSnapshot(new ReviewsCountFilter.Params(new SerializableRange<>(5, 120))));
        // This range equals the current one.
        assertFalse(filter.canBeRestoredFromSnapshot(new ReviewsCountFilter.Params(new SerializableRange<>(120, 500))));
    }

    @Test
    public void reviewsCountFilterIsNotOfferedWhenAllHotelsHaveOneCount() {
        ReviewsCountFilter filter = new ReviewsCountFilter();
        // Both hotels have 40 reviews, so the available range is empty of choice.
        List<GodHotel> same = Arrays.asList(hotel(1, 8f, 40, 100), hotel(2, 7f, 40, 90));
        ReviewsCountFilterInitializer.INSTANCE.init(filter, same);
        filter.setParams(new ReviewsCountFilter.Params(new SerializableRange<>(50, 60)));

        assertEquals(Filter.State.NOT_AVAILABLE, filter.getState());
        assertFalse(filter.isEnabled());
        // The params set above stay inert: both hotels and their offers pass.
        assertEquals("1x1 2x1", ids(FilteringKt.applyFilters(same, Collections.singletonList(filter))));
    }

    @Test
    public void priceNarrowsOffersAndRatingDropsHotelsBelowTheMinimum() {
        PriceFilter price = new PriceFilter();
        RatingFilter rating = new RatingFilter();
        // The price filter is initialized from all offers at once: 100, 300, 50 and 120.
        List<Proposal> offers = HOTELS.stream().flatMap(h -> h.getOffers().stream()).collect(Collectors.toList());
        PriceFilterInitializer.INSTANCE.init(price, offers);
        RatingFilterInitializer.INSTANCE.init(rating, HOTELS);
        List<Filter<?>> both = Arrays.asList(price, rating);

        assertEquals(50.0, price.getAvailablePriceRange().getStart(), 0);
        assertEquals(300.0, price.getAvailablePriceRange().getEndInclusive(), 0);
        assertEquals(Filter.State.AVAILABLE, price.getState());

        // Offers outside the range go; a hotel left without offers goes too.
        price.setParams(new PriceFilter.Params(new SerializableRange<>(80.0, 150.0)));
        // 80..150 keeps hotel 1's 100 but not its 300, so it shows "1x1". Hotel 2's only offer
        // (50) is out, so hotel 2 goes. Hotel 3 keeps its 120.
        assertEquals("1x1 3x1", ids(FilteringKt.applyFilters(HOTELS, both)));

        // Ratings come as 8.0 -> 80; the minimum itself passes.
        price.reset();
        rating.setParams(new RatingFilter.Params(80));
        // With price reset, hotel 1 has both offers again. The minimum 80 keeps ratings 80 and 91
        // and drops hotel 2's 60.
        assertEquals("1x2 3x1", ids(FilteringKt.applyFilters(HOTELS, both)));

        // One price for every offer leaves nothing to narrow.
        PriceFilter single = new PriceFilter();
        // Hotel 2 has a single offer of 50, so the minimum and maximum prices coincide.
        PriceFilterInitializer.INSTANCE.init(single, HOTELS.get(1).getOffers());
        assertEquals(Filter.State.NOT_AVAILABLE, single.getState());
    }
}
