package com.calbelor.ui.screen.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.api.model.Amenities;
import com.calbelor.deeplink.DeeplinkResolverComponent;
import com.calbelor.deeplink.DeeplinkResolverInteractor;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.main.HotelFragment;
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView;
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel;
import com.quaberen.travel.backend.LocalBackend;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ru.cyvatix.ui.activity.MainActivity;

/**
 * The hotel screen as a user reaches it from the start: Hotels tab, "Amst" typed into the destination
 * picker, Amsterdam picked, search; the first result's photo opens the hotel screen (the stand-in back end's
 * HotelsApi answers, TestApp), which shows the hotel, its photos and reviews, and its best offer leads
 * through the confirmation to the agency's booking page (the search/click deeplink) in the browser. On the
 * way: the results' filters (district, booking site, distance target), its offers' filter and the page's Help.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelScreenTest {

    private Activity activity;

    @Test
    public void hotelScreenShowsPhotosReviewsAndOpensTheBookingPageOfItsOffer() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        typeAmst();
        click(waitFor(() -> clickableParent(text(root(), "Amsterdam, "))));
        assertEquals("Amsterdam", ((TextView) shown("destinationText")).getText().toString());
        click(shown("searchButton"));

        // Filters: a district and a booking site picked, then unpicked, change the count; a station as distance target.
        waitFor(() -> ofClass(byId("resultsList"), "HotelListItemView"));
        click(shown("filtersButton"));
        assertShows("showHotelsButton", "Show 5 hotels");
        for (String[] pick : new String[][] {{"Districts", "Centrum", "2"}, {"Booking sites", "Staylark", "4"}}) {
            for (String count : new String[] {pick[2], "5"}) {
                click(clickableParent(inList("filterList", pick[0])));
                click(clickableParent(waitFor(() -> in("recyclerView", pick[1]))));
                // The picker hands a tap on after 50 ms and drops it when closed first: Back once its count shows it.
                assertShows("counterTextView", count + " of 5");
                activity.onBackPressed();
                assertShows("showHotelsButton", "Show " + count + " hotels");
            }
        }
        click(clickableParent(inList("filterList", "City center")));
        click(clickableParent(inList("list", "Amsterdam Centraal")));
        // Back on the filters, their list may start from its top again (its rows can come after its first layout):
        // scrolled down to the distance row, as a user would.
        waitFor(() -> {
            View list = byId("filterList"), target = byId("targetView");
            if (target == null && list != null) list.scrollBy(0, 150);
            return target;
        });
        assertShows("targetView", "Amsterdam Centraal");
        activity.onBackPressed();

        View firstHotel = waitFor(() -> ofClass(byId("resultsList"), "HotelListItemView"));
        String name = ((TextView) firstHotel.findViewById(id("name"))).getText().toString();
        click(ofClass(firstHotel, "HotelPhotoView"));

        // The hotel screen: its name in the app bar, the photos of its card, and its reviews.
        assertEquals(name, ((TextView) waitFor(() -> byId("collapsedTitle"))).getText().toString());
        click(waitFor(() -> ofClass(byId("photoPagerView"), "HotelPhotoView")));
        assertNotNull(waitFor(() -> ofClass(byId("overlay_frame"), "ZoomableHotelPhotoView")));
        activity.onBackPressed();
        RecyclerView content = (RecyclerView) shown("recyclerView");
        View review = waitFor(() -> {
            content.scrollBy(0, 200);
            return ofClass(content, "DetailedReviewsItemView");
        });
        assertTrue(((TextView) review.findViewById(id("textView"))).getText().length() > 0);

        // All offers filtered to breakfast and free cancellation: 4 of its 7.
        content.scrollToPosition(0);
        click(waitFor(() -> byId("offersBtn")));
        click(clickableParent(waitFor(() -> in("fapActions", "Filters"))));
        click(clickableParent(waitFor(() -> in("toggles", "Breakfast"))));
        click(clickableParent(waitFor(() -> in("toggles", "Free cancellation"))));
        assertShows("offersCountSubtitle", "4 of 7");
        activity.onBackPressed();
        idle();
        activity.onBackPressed();

        // Its best offer (prices per night, the setting's default here): Book, the confirmation, then the
        // agency's page the click answer links to.
        content.scrollToPosition(0);
        assertEquals("Best price per night", ((TextView) waitFor(() -> byId("bestOfferTitle"))).getText().toString());
        click(waitFor(() -> byId("bookBtn")));
        click(waitFor(() -> byId("confirmButton")));
        WebView page = (WebView) waitFor(() -> ofClass(byId("webViewContainer"), "BrowserWebView"));
        String url = waitFor(() -> shadowOf(page).getLastLoadedUrl());
        assertTrue(url, url.startsWith(LocalBackend.HOTELS_API_URL + "booking?"));

        // The page on https with a certificate the web view refuses: once it finishes, the lock still says insecure.
        WebViewClient client = shadowOf(page).getWebViewClient();
        String https = url.replaceFirst("^http:", "https:");
        client.onPageStarted(page, https, null);
        client.onReceivedSslError(page, ReflectionHelpers.callConstructor(SslErrorHandler.class),
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, https));
        client.onPageFinished(page, https);
        idle();
        assertEquals("hl_ic_insecure_connection", activity.getResources().getResourceEntryName(
                shadowOf(((ImageView) shown("securityLock")).getDrawable()).getCreatedFromResId()));

        // Help, "The page does not load": the dialog says what its buttons do.
        click(shown("menuHelp"));
        click(clickableParent(waitFor(() -> in("helpGroup", "The page does not load"))));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(dialog, "The booking site may work better in your browser"));
        assertEquals("Open in browser", ((TextView) dialog.findViewById(id("confirmButton"))).getText().toString());
        assertEquals("Cancel", ((TextView) dialog.findViewById(id("cancelButton"))).getText().toString());
    }

    @Test
    public void hiddenDormsStayHiddenWhenTheFiltersOpenAgain() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchAmsterdam();

        // Ticked, then the filters closed and opened again: still ticked.
        click(shown("filtersButton"));
        CheckBox hideDorms = (CheckBox) inList("filterList", "Hide dorms");
        waitFor(() -> hideDorms.isEnabled() ? hideDorms : null);
        click(hideDorms);
        assertTrue(hideDorms.isChecked());
        activity.onBackPressed();
        idle();
        click(shown("filtersButton"));
        CheckBox again = (CheckBox) inList("filterList", "Hide dorms");
        waitFor(() -> again.isEnabled() ? again : null);
        Thread.sleep(500);
        idle();
        assertTrue(again.isChecked());
    }

    @Test
    public void thePickerTurnedAsItsAnswerShowsStaysOpen() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        typeAmst();
        waitFor(() -> text(root(), "Amsterdam, "));
        Thread.sleep(100);
        // The phone turned at once, before the loading indicator has faded out (200 ms after the answer).
        activity = controller.configurationChange(landscape()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Amst", ((TextView) activity.findViewById(id("searchView"))).getText().toString());
    }

    @Test
    public void aLinksLoadingDialogTurnsWithThePhone() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A hotels link being resolved: its loading dialog shows.
        DeeplinkResolverInteractor links = DeeplinkResolverComponent.Companion.get().deeplinkResolverInteractor();
        links.getDeeplinkResolverViewModel().accept(DeeplinkResolverInteractor.DeeplinkResolverViewModel.Loading.INSTANCE);
        idle();
        assertSame(activity, activityOf(ShadowDialog.getLatestDialog()));

        // Turned meanwhile: the dialog shown is one of the new activity, and goes when the link is resolved.
        activity = controller.configurationChange(landscape()).get();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(activity, activityOf(shown));
        links.onLaunchParamsHandled();
        idle();
        assertFalse(shown.isShowing());
    }

    @Test
    public void theDistanceTargetsMapTurnsWithThePhone() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        searchAmsterdam();
        click(shown("filtersButton"));
        click(clickableParent(inList("filterList", "City center")));
        click(clickableParent(inList("list", "Pin on the map")));
        waitFor(() -> in("overlay_frame", "Select on map"));

        // Turned: the map picker comes back as it was opened, from the filters.
        activity = controller.configurationChange(landscape()).visible().get();
        assertNotNull(waitFor(() -> in("overlay_frame", "Select on map")));
    }

    @Test
    public void aTickedStarToggleIsDrawnAgain() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchAmsterdam();
        click(shown("filtersButton"));
        RecyclerView filters = (RecyclerView) waitFor(() -> byId("filterList"));
        View stars = waitFor(() -> {
            View toggle = ofClass(filters, "StarRatingToggleItemView");
            if (toggle == null) filters.scrollBy(0, 150);
            return toggle != null && toggle.isEnabled() ? toggle : null;
        });
        shadowOf(stars).clearWasInvalidated();
        click(stars);
        assertTrue(((Checkable) stars).isChecked());
        assertTrue("the ticked toggle is not drawn again", shadowOf(stars).wasInvalidated());
    }

    private Configuration landscape() {
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        return landscape;
    }

    /** The activity a dialog was built for. */
    private static Context activityOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Test
    public void theAmenitiesBoundAgainWithOthersShowTheNewOnes() throws InterruptedException {
        openFirstHotel();
        RecyclerView content = (RecyclerView) shown("recyclerView");
        View header = waitFor(() -> {
            content.scrollBy(0, 200);
            return text(content, "Room amenities");
        });
        AmenitiesView amenities = (AmenitiesView) header.getParent();
        // Bound again as the adapter does when the model changes, with other amenities.
        amenities.bindTo(new RoomAmenitiesModel.LoadedData(
                Collections.singletonList(new Amenities.Amenity("Sauna in room", "sauna"))));
        idle();
        assertNotNull("the new amenity shown", text(amenities, "Sauna in room"));
    }

    @Test
    public void allReviewsOfAHotelWithoutHighlightsCountTheDetailedTabItShows() throws InterruptedException {
        openFirstHotel();
        HotelAnalyticsData analytics = fragment(((FragmentActivity) activity).getSupportFragmentManager(), HotelFragment.class)
                .component.hotelScreenAnalyticsData();
        RecyclerView content = (RecyclerView) shown("recyclerView");
        click(waitFor(() -> {
            content.scrollBy(0, 200);
            return byId("allReviewsBtn");
        }));
        // The stand-in's hotels have reviews but no highlights: the detailed tab alone, without tabs.
        waitFor(() -> ofClass(byId("viewPager"), "DetailedReviewsItemView"));
        assertEquals(View.GONE, activity.findViewById(id("tabLayout")).getVisibility());
        long end = System.currentTimeMillis() + 5_000;
        while (!analytics.getSmartReviewsViewed().get() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("the detailed tab shown is counted as viewed", analytics.getSmartReviewsViewed().get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOfferWhoseLinkTheApiFailsToGiveSaysSoAndGoesBack() throws InterruptedException {
        openFirstHotel();
        // The hotels API fails the offer's link request and its retries.
        Map<String, HttpHandler> routes = (Map<String, HttpHandler>) System.getProperties().get("com.quaberen.travel.backend.routes");
        LocalBackend.mount(LocalBackend.HOTELS_API, "/search/click", exchange ->
                LocalBackend.send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8)));
        try {
            click(waitFor(() -> byId("bookBtn")));
            click(waitFor(() -> byId("confirmButton")));
            waitFor(() -> "This link cannot be opened".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
        } finally {
            routes.remove(LocalBackend.HOTELS_API + " /search/click");
        }
        // The browser screen closed, back on the hotel screen.
        waitFor(() -> byId("browserAppBar") == null ? byId("bookBtn") : null);
    }

    /** The first hotel of an Amsterdam search, its screen opened from its photo. */
    private void openFirstHotel() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(ofClass(searchAmsterdam(), "HotelPhotoView"));
        waitFor(() -> byId("collapsedTitle"));
    }

    /** The added fragment of that class, among the fragments and their children. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment each : manager.getFragments()) {
            if (type.isInstance(each)) return type.cast(each);
            T child = each.isAdded() ? fragment(each.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Amsterdam searched from the hotels tab: the first hotel of its results. */
    private View searchAmsterdam() throws InterruptedException {
        typeAmst();
        click(waitFor(() -> clickableParent(text(root(), "Amsterdam, "))));
        click(shown("searchButton"));
        return waitFor(() -> ofClass(byId("resultsList"), "HotelListItemView"));
    }

    /** The hotels tab's destination picker, with "Amst" typed in it. */
    private void typeAmst() {
        click(shown("bn_hotels"));
        click(shown("searchFormDestination"));
        ((EditText) shown("searchView")).setText("Amst");
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the supplier gives a value (the API answers on other threads). */
    private static <T> T waitFor(Supplier<T> supplier) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            T value = supplier.get();
            if (value != null) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** Waits until the view of that id shows the text. */
    private void assertShows(String name, String expected) throws InterruptedException {
        Supplier<String> shown = () -> byId(name) instanceof TextView ? ((TextView) byId(name)).getText().toString() : null;
        try {
            waitFor(() -> expected.equals(shown.get()) ? expected : null);
        } catch (AssertionError e) {
            assertEquals(expected, shown.get());
        }
    }

    /** The row of the list with that text, scrolled to from the top. */
    private View inList(String list, String prefix) throws InterruptedException {
        RecyclerView view = (RecyclerView) waitFor(() -> byId(list));
        view.scrollToPosition(0);
        return waitFor(() -> {
            View row = text(view, prefix);
            if (row == null) view.scrollBy(0, 150);
            return row;
        });
    }

    /** The shown text with that prefix inside the view of that id, or null. */
    private View in(String name, String prefix) {
        View view = byId(name);
        return view == null ? null : text(view, prefix);
    }

    private View shown(String name) {
        View view = byId(name);
        assertNotNull(name, view);
        return view;
    }

    /** The shown view of that id, or null. */
    private View byId(String name) {
        return find(root(), view -> view.getId() == id(name));
    }

    private static View ofClass(View root, String simpleName) {
        return root == null ? null : find(root, view -> view.getClass().getSimpleName().equals(simpleName));
    }

    private static View text(View root, String prefix) {
        return find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix));
    }

    private static View clickableParent(View view) {
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    private interface Match {
        boolean test(View view);
    }

    private static View find(View view, Match match) {
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
