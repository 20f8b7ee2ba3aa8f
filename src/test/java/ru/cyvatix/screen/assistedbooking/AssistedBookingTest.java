package ru.cyvatix.screen.assistedbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaberen.travel.backend.LocalBackend;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.cyvatix.base.R;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.assistedbooking.payment.view.CreditCardView;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.views.TextInputLayout;

/**
 * A user's search whose cheapest offer of a ticket is sold by an agency booked in the app (the stand-in back
 * end's Agency C, "tickets_assisted", no developer switch): the ticket's Buy leads to the assisted booking,
 * whose first step checks passengers and contacts, whose payment refuses a card failing the Luhn check and
 * books and pays with a valid one, showing the PNR.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
public class AssistedBookingTest {

    /** A day a week ahead: Aeroflot's SU1190 Moscow - Kazan flies daily, Agency C sells it cheapest. */
    private static final String DAY = LocalDate.now().plusWeeks(1).toString();

    @Test
    public void buyOnAnAssistedGateBooksAndPaysInTheApp() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ticket of the flight the assisted agency sells
        Intent assisted = buy(app, main, "KZN", "1190");
        assertEquals(AssistedBookingActivity.class.getName(), assisted.getComponent().getClassName());

        Activity booking = Robolectric.buildActivity(AssistedBookingActivity.class, assisted).setup().get();
        idle();

        // The empty form: passengers and contacts are marked, nothing is booked
        click(booking, "buyButton");
        assertTrue(field(booking, "etLastName").hasError());
        assertTrue(field(booking, "etBirthday").hasError());
        assertTrue(field(booking, "etAssistedEmail").hasError());
        assertTrue(field(booking, "etAssistedPhone").hasError());
        assertNotNull(find(booking, "buyButton"));

        type(booking, "etLastName", "Ivanova");
        type(booking, "etFirstName", "Anna");
        click(booking, "btnFemale");
        type(booking, "etBirthday", "14.03.1985");
        type(booking, "etDocumentNumber", "C01X00T47");
        type(booking, "etDocumentDate", "01.01.2035");
        type(booking, "etAssistedEmail", "anna@mail.example");
        type(booking, "etAssistedPhone", "+79161234567");
        click(booking, "buyButton");
        assertNotNull("the payment step", find(booking, "vCreditCard"));

        // A card failing the Luhn check is refused before any call
        type(booking, "etCardNumber", "4111111111111112");
        type(booking, "etCardDate", "1230");
        type(booking, "etCvv", "123");
        click(booking, "btnBuy");
        assertTrue(field(booking, "etCardNumber").hasError());
        assertNull("no success", find(booking, "tvPnrNumber"));

        // The back end books the passenger, takes the card and gives the PNR
        type(booking, "etCardNumber", "4111111111111111");
        click(booking, "btnBuy");
        View pnr = find(booking, "tvPnrNumber");
        assertNotNull("the success view", pnr);
        assertTrue(((TextView) pnr).getText().toString(), ((TextView) pnr).getText().toString().matches("[A-Z0-9]{6}"));
        assertEquals("The ticket will be sent to anna@mail.example", ((TextView) find(booking, "tvEmail")).getText().toString());
    }

    /** A card expiry month outside 1..12 marks the date field instead of failing the payment step. */
    @Test
    public void aCardExpiryMonthOutOfRangeIsMarked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The success view beside the card form needs the booking activity; the form does not
        LayoutInflater inflater = LayoutInflater.from(main.getApplication()).cloneInContext(main);
        inflater.setFactory((name, context, attrs) -> name.endsWith("AssistedPaymentSuccessfulView") ? new FrameLayout(context, attrs) : null);
        View root = inflater.inflate(R.layout.fragment_payment, null);
        CreditCardView card = (CreditCardView) root.findViewById(R.id.vCreditCard);
        ((EditText) ((TextInputLayout) root.findViewById(R.id.etCardDate)).getChildAt(2)).setText("1330");
        assertFalse(card.isDataValid());
        assertTrue(((TextInputLayout) root.findViewById(R.id.etCardDate)).hasError());
    }

    /**
     * Ural Airlines, sold cheapest on its own U6263 Moscow - Saint Petersburg, is booked through the second assisted
     * API; its success page, as the first API's, offers hotels in the city flown to.
     */
    @Test
    public void anAirlineBookedThroughTheSecondApiOffersHotelsInTheCityFlownTo() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        app.devSettings().getAssistedBookingUralAirlines().set(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity booking = Robolectric.buildActivity(AssistedBookingActivity.class, buy(app, main, "LED", "263")).setup().get();
        idle();

        type(booking, "etLastName", "Ivanova");
        type(booking, "etFirstName", "Anna");
        click(booking, "btnFemale");
        type(booking, "etBirthday", "14.03.1985");
        type(booking, "etDocumentNumber", "C01X00T47");
        type(booking, "etDocumentDate", "01.01.2035");
        type(booking, "etAssistedEmail", "anna@mail.example");
        type(booking, "etAssistedPhone", "+79161234567");
        click(booking, "buyButton");
        type(booking, "etCardNumber", "4111111111111111");
        type(booking, "etCardDate", "1230");
        type(booking, "etCvv", "123");
        click(booking, "btnBuy");

        assertNotNull("the success view", find(booking, "tvPnrNumber"));
        assertNotNull("the hotels offer", find(booking, "vHotelsPromo"));
    }

    /** The agency answers that the chosen fare is sold out and offers another: the sold-out alert asks which way to go. */
    @Test
    public void aChosenFareSoldOutOffersAnotherFareOrTheSearch() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent assisted = buy(app, main, "KZN", "1190");

        // Its fare not found, and a second fare on sale
        AppCompatActivity booking = openBooking(assisted, info -> {
            JsonObject chosen = info.getAsJsonArray("tariffs").get(0).getAsJsonObject();
            JsonObject other = chosen.deepCopy();
            chosen.addProperty("not_found", true);
            other.addProperty("id", "flex");
            other.addProperty("selected", false);
            info.getAsJsonArray("tariffs").add(other);
        }).get();
        assertNotNull("the sold-out alert", booking.getSupportFragmentManager().findFragmentByTag("dialog_fare_is_sold_out_alert"));
    }

    /**
     * The price-changed alert open when the system ends the app in the background shows the same change
     * when the booking is restored.
     */
    @Test
    public void thePriceChangedAlertIsRestoredWithItsChange() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent assisted = buy(app, main, "KZN", "1190");

        // The fare's price went up by 250
        ActivityController<AssistedBookingActivity> booking = openBooking(assisted,
                info -> info.getAsJsonArray("tariffs").get(0).getAsJsonObject().addProperty("price_changed", 250.0));
        Bundle saved = new Bundle();
        booking.pause().saveInstanceState(saved).stop();

        AppCompatActivity restored = Robolectric.buildActivity(AssistedBookingActivity.class, assisted).setup(saved).get();
        Fragment alert = restored.getSupportFragmentManager().findFragmentByTag("dialog");
        String message = ((TextView) alert.requireView().findViewById(R.id.tvMessage)).getText().toString();
        assertTrue(message, message.matches("The price went up by 250.RUB\\."));
    }

    /**
     * A ticket sold through Kiwi (the stand-in sells none, so Ural Airlines' booking is opened as Kiwi's): the
     * guarantee's "More details" link opens the guarantee page.
     */
    @Test
    public void theKiwiGuaranteeLinkOpensTheGuaranteePage() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        app.devSettings().getAssistedBookingUralAirlines().set(true);
        app.devSettings().getAssistedBookingApi2().set(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent kiwi = buy(app, main, "LED", "263");
        kiwi.putExtra("assisted_booking_init_params", kiwi.getStringExtra("assisted_booking_init_params").replace("ural-airlines", "kiwi_assisted"));
        Activity booking = Robolectric.buildActivity(AssistedBookingActivity.class, kiwi).setup().get();
        idle();

        TextView description = (TextView) find(booking, "descriptionView");
        Spanned text = (Spanned) description.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(description);
        Intent page = shadowOf(booking).getNextStartedActivity();
        assertNotNull("the guarantee page", page);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.kiwi.com/pages/guarantee", page.getStringExtra("url"));
    }

    /**
     * Moscow - the destination on DAY searched for one adult, the ticket of the flight numbered so opened as the
     * results open a ticket, and its Buy pressed: the intent that Buy starts.
     */
    private static Intent buy(AppComponent app, MainActivity main, String destination, String flight) throws InterruptedException {
        SearchParams params = new SearchParams.Builder()
                .addSegment("MOW", destination, DAY)
                .passengers(new Passengers(1, 0, 0))
                .currency("rub")
                .build();
        app.searchManager().prepareAndStartSearch(params, SearchSource.SearchForm.INSTANCE, false);
        for (int i = 0; i < 400 && app.searchDataRepository().getFiltersResult() == null; i++) {
            Thread.sleep(50);
        }
        String sign = null;
        for (Proposal proposal : app.searchDataRepository().getFilteredProposals()) {
            if (proposal.getAllFlights().get(0).getNumber().equals(flight)) sign = proposal.getSign();
        }
        assertNotNull(sign);
        main.appRouter.openScreen(TicketDetailsFragment.Companion.create(new TicketDetailsParams(sign, false)), true);
        idle();
        click(main, "btnBuy");
        return shadowOf(main).getNextStartedActivity();
    }

    /** The booking that Buy's intent opens, with the stand-in's booking info, for once, changed so. */
    @SuppressWarnings("unchecked")
    private static ActivityController<AssistedBookingActivity> openBooking(Intent assisted, Consumer<JsonObject> change)
            throws InterruptedException {
        String deeplink = "/adaptors/chains/tickets_assisted_deeplink";
        Map<String, HttpHandler> routes = (Map<String, HttpHandler>) System.getProperties().get("com.quaberen.travel.backend.routes");
        LocalBackend.mount(null, deeplink, exchange -> {
            routes.remove("engine " + deeplink);
            JsonObject info;
            try (InputStream in = new URL("http://localhost:" + LocalBackend.ENGINE_PORT + exchange.getRequestURI()).openStream()) {
                info = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            change.accept(info);
            LocalBackend.sendJson(exchange, 200, info.toString());
        });
        try {
            ActivityController<AssistedBookingActivity> booking = Robolectric.buildActivity(AssistedBookingActivity.class, assisted).setup();
            idle();
            return booking;
        } finally {
            routes.remove("engine " + deeplink);
        }
    }

    /** Lets the main looper, the io threads and the forms' 300 ms debounce run. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    private static void click(Activity activity, String id) throws InterruptedException {
        View view = find(activity, id);
        assertNotNull(id, view);
        view.performClick();
        idle();
    }

    private static void type(Activity activity, String id, String text) throws InterruptedException {
        EditText input = (EditText) field(activity, id).getChildAt(2);
        input.requestFocus();
        input.setText(text);
        input.clearFocus();
        idle();
    }

    private static TextInputLayout field(Activity activity, String id) {
        return (TextInputLayout) find(activity, id);
    }

    private static View find(Activity activity, String id) {
        return find(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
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
