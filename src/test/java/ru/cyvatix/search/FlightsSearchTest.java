package ru.cyvatix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.CyvatixSearchStatus;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup;
import ru.cyvatix.repositories.filters.domain.AgencyFilter;
import ru.cyvatix.repositories.filters.domain.BaggageFilter;
import ru.cyvatix.repositories.filters.domain.base.TicketFilters;

/**
 * A flight search started through SearchManager goes to the flight engine host (the example app's
 * com_quaberen_flight_engine_host, served by the stand-in back end over its data set), is parsed into SearchData
 * and reaches the results, priced for the passengers; the ticket filters built for it narrow them.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsSearchTest {

    /** A Tuesday a week ahead or more: the data's Moscow - Saint Petersburg flights of Tuesdays. */
    private static final String TUESDAY =
            LocalDate.now().plusWeeks(1).with(TemporalAdjusters.next(DayOfWeek.TUESDAY)).toString();

    @Test
    public void theDaysTicketsReachTheResultsByPriceForThePassengers() {
        AppComponent app = search("MOW", "LED", false);

        assertEquals(CyvatixSearchStatus.FINISHED, app.searchManager().getSearchStatus());
        // Each ticket's cheapest fare for 2 adults and a child, e.g. DP30: 3 x 2500 at Agency B.
        List<Proposal> results = app.searchDataRepository().getFilteredProposals();
        assertEquals("[DP30, FV40+FV41, U6263, S720, SU12, SU10]", flights(results));
        assertEquals("[7500, 9350, 10730, 11830, 13200, 14850]", prices(results));
    }

    @Test
    public void aRouteWithoutFlightsGivesNoTickets() {
        AppComponent app = search("LED", "AER", false);

        assertTrue(app.searchManager().isSearchFinishedWithNoResults());
    }

    @Test
    public void filtersNarrowTheResultsAndGiveThemBackWhenSwitchedOff() {
        AppComponent app = search("MOW", "LED", false);
        TicketFilters filters = app.filtersRepository().getTicketFilters();
        List<Proposal> proposals = app.searchDataRepository().getSearchData().getProposals();
        BaggageFilter baggage = filters.findFilter(BaggageFilter.class, -1);

        // Baggage: only fares with checked baggage stay, and the price is the cheapest of those.
        baggage.setEnabled(true);
        assertEquals("[FV40+FV41, U6263, S720, SU10]", flights(filters.apply(proposals).getProposals()));
        assertEquals("[9350, 10730, 14300, 18430]", prices(filters.apply(proposals).getProposals()));
        baggage.setEnabled(false);
        assertEquals("[7500, 9350, 10730, 11830, 13200, 14850]", prices(filters.apply(proposals).getProposals()));

        // Agencies: switching one off drops its fares, and the tickets only it sells.
        AgenciesFilterGroup agencies = filters.findFilter(AgenciesFilterGroup.class, -1);
        AgencyFilter agencyA = null;
        for (AgencyFilter agency : agencies.getItems()) if (agency.getAgency().getLabel().equals("Agency A")) agencyA = agency;
        agencyA.setEnabled(false);
        assertEquals("[DP30, U6263, S720, SU12, SU10]", flights(filters.apply(proposals).getProposals()));
        assertEquals("[7500, 10730, 14300, 13200, 14850]", prices(filters.apply(proposals).getProposals()));
        agencyA.setEnabled(true);
        assertEquals("[7500, 9350, 10730, 11830, 13200, 14850]", prices(filters.apply(proposals).getProposals()));
    }

    @Test
    public void aSearchWithoutStopsShowsOnlyDirectTickets() {
        AppComponent app = search("MOW", "LED", true);

        assertEquals("[DP30, U6263, S720, SU12, SU10]", flights(app.searchDataRepository().getFilteredProposals()));
    }

    private static AppComponent search(String origin, String destination, boolean removeStops) {
        AppComponent app = AppComponent.Companion.get();
        SearchParams params = new SearchParams.Builder()
                .addSegment(origin, destination, TUESDAY)
                .passengers(new Passengers(2, 1, 0))
                .currency("rub")
                .build();
        app.searchManager().prepareAndStartSearch(params, SearchSource.SearchForm.INSTANCE, removeStops);
        long end = System.currentTimeMillis() + 20_000;
        // FINISHED is set before the results are filtered and saved, and ERROR before its code: wait for either.
        while (app.searchInfo().getErrorCode() == 0
                && app.searchDataRepository().getFiltersResult() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return app;
    }

    private static String flights(List<Proposal> proposals) {
        List<String> tickets = new ArrayList<>();
        for (Proposal proposal : proposals) {
            StringBuilder ticket = new StringBuilder();
            for (Flight flight : proposal.getAllFlights()) {
                ticket.append(ticket.length() == 0 ? "" : "+").append(flight.getOperatingCarrier()).append(flight.getNumber());
            }
            tickets.add(ticket.toString());
        }
        return tickets.toString();
    }

    private static String prices(List<Proposal> proposals) {
        List<Long> prices = new ArrayList<>();
        for (Proposal proposal : proposals) prices.add(proposal.getTotalPriceWithFilters());
        return prices.toString();
    }
}
