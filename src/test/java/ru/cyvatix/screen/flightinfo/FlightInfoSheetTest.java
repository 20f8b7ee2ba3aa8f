package ru.cyvatix.screen.flightinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.calbelor.core.remoteconfig.HlRemoteConfigKt;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigKt;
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
 * its punctuality, and comes back when Android makes the activity again; the new design's sheet shows its baggage.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightInfoSheetTest {

    @Test
    public void theFlightInfoSheetShowsTheFlightsAircraftSeatsServicesAndPunctuality() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View sheet = openFlightInfo(main, "KZN", "Y", "1190");
        assertNull("no \"Flight stats empty\"", find(sheet, "emptyView"));
        // SU1190's Airbus A320 (Aeroflot's are 7 years old), its economy seats and services, Aeroflot's punctuality
        assertEquals("Airbus A320", text(sheet, "chartLabelTitle"));
        assertEquals("7 years old", text(sheet, "chartLabelSubtitle"));
        assertEquals("76 cm", text(sheet, "tvSeatPitchSize"));
        assertEquals("45 cm", text(sheet, "tvSeatWidthSize"));
        assertEquals(4, ((ViewGroup) find(sheet, "servicesListContainer")).getChildCount());
        assertEquals("14 min", text(sheet, "timeDelayView"));
    }

    @Test
    public void theFlightInfoSheetComesBackWithTheAppMadeAgainFromItsSavedState() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openFlightInfo(controller.get(), "KZN", "Y", "1190");
        // Android destroys the activity in the background (as with "Don't keep activities") and makes it again.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idle();
        assertEquals("Airbus A320", text(sheet(main), "chartLabelTitle"));
    }

    @Test
    public void theNewFlightInfoSheetCountsTheHandBagsInTheirRow() throws Exception {
        // The remote config turns the new ticket design on.
        Map<String, Object> config = new HashMap<>(AsRemoteConfigKt.getAS_REMOTE_CONFIG_DEFAULTS());
        config.putAll(HlRemoteConfigKt.getHL_REMOTE_CONFIG_DEFAULTS());
        config.put("redesign_ticket_screen", "new_design");
        AppComponent.Companion.get().remoteConfig().setDefaults(config);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SU10's business fare: 2 checked bags and 1 hand bag.
        View sheet = openFlightInfo(main, "LED", "C", "10");
        assertEquals("2 bags", text(sheet, "baggagePlacesText"));
        assertEquals("1 bag", text(sheet, "handbagsPlacesText"));
    }

    /** A week ahead's search from Moscow, the ticket of the flight opened and its flight row's info sheet. */
    private static View openFlightInfo(MainActivity main, String destination, String tripClass, String number)
            throws InterruptedException {
        AppComponent app = AppComponent.Companion.get();
        app.searchManager().prepareAndStartSearch(new SearchParams.Builder()
                .addSegment("MOW", destination, LocalDate.now().plusWeeks(1).toString())
                .passengers(new Passengers(1, 0, 0))
                .currency("rub")
                .tripClass(tripClass)
                .build(), SearchSource.SearchForm.INSTANCE, false);
        for (int i = 0; i < 400 && app.searchDataRepository().getFiltersResult() == null; i++) {
            Thread.sleep(50);
        }
        String sign = null;
        for (Proposal proposal : app.searchDataRepository().getFilteredProposals()) {
            if (proposal.getAllFlights().get(0).getNumber().equals(number)) sign = proposal.getSign();
        }
        assertNotNull(sign);
        TicketDetailsFragment ticket = TicketDetailsFragment.Companion.create(new TicketDetailsParams(sign, false));
        main.appRouter.openScreen(ticket, true);
        idle();

        ((TicketDetailsPresenter) ticket.getPresenter()).onFlightInfoClicked(0, 0);
        idle();
        return sheet(main);
    }

    private static View sheet(MainActivity main) {
        return main.findViewById(main.getResources().getIdentifier("modal_bottom_sheet", "id", main.getPackageName()));
    }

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
