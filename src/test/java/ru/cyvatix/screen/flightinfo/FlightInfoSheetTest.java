package ru.cyvatix.screen.flightinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;
import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter;
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * A ticket's flight info sheet, opened as the ticket's flight row opens it, shows what the planes service
 * (the stand-in back end's) tells of the flight: the aircraft flying it, its seats, the services on board and
 * its punctuality.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightInfoSheetTest {

    @Test
    public void theFlightInfoSheetShowsTheFlightsAircraftSeatsServicesAndPunctuality() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        // The activity exists before the search, so its router can open the ticket once the
        // results are in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.searchManager().prepareAndStartSearch(new SearchParams.Builder()
                .addSegment("MOW", "KZN", LocalDate.now().plusWeeks(1).toString())
                .passengers(new Passengers(1, 0, 0))
                .currency("rub")
                .build(), SearchSource.SearchForm.INSTANCE, false);
        // This waits up to 400 x 50 ms = 20 s. The filters result is set only once the results are
        // filtered and saved, so the filtered proposals below are complete.
        for (int i = 0; i < 400 && app.searchDataRepository().getFiltersResult() == null; i++) {
            Thread.sleep(50);
        }
        String sign = null;
        for (Proposal proposal : app.searchDataRepository().getFilteredProposals()) {
            // The ticket whose first flight is number 1190 is chosen. If several match, the last
            // one wins.
            if (proposal.getAllFlights().get(0).getNumber().equals("1190")) sign = proposal.getSign();
        }
        assertNotNull(sign);
        // The ticket screen is opened by the proposal's sign, as the results list opens it.
        TicketDetailsFragment ticket = TicketDetailsFragment.Companion.create(new TicketDetailsParams(sign, false));
        main.appRouter.openScreen(ticket, true);
        idle();

        ((TicketDetailsPresenter) ticket.getPresenter()).onFlightInfoClicked(0, 0);
        idle();

        // The sheet's id is looked up by name at run time, as are all the views of this test.
        View sheet = main.findViewById(main.getResources().getIdentifier("modal_bottom_sheet", "id", main.getPackageName()));
        // find skips views that are not shown, so an empty view that exists but is hidden passes.
        assertNull("no \"Flight stats empty\"", find(sheet, "emptyView"));
        // SU1190's Airbus A320 (Aeroflot's are 7 years old), its economy seats and services, Aeroflot's punctuality
        assertEquals("Airbus A320", text(sheet, "chartLabelTitle"));
        assertEquals("7 years old", text(sheet, "chartLabelSubtitle"));
        assertEquals("76 cm", text(sheet, "tvSeatPitchSize"));
        assertEquals("45 cm", text(sheet, "tvSeatWidthSize"));
        assertEquals(4, ((ViewGroup) find(sheet, "servicesListContainer")).getChildCount());
        assertEquals("14 min", text(sheet, "timeDelayView"));
    }

    /**
     * 15 rounds give 3 s of looper time for animations and 1.5 s of real time for background loads
     * to post back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    private static String text(View root, String id) {
        View view = find(root, id);
        assertNotNull(id, view);
        return ((TextView) view).getText().toString();
    }

    private static View find(View root, String id) {
        return find(root, root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static View find(View root, int id) {
        // Only a shown view counts. The first match in depth-first order is returned, and null is
        // returned if none matches.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
