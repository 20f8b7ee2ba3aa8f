/*
 * Sends analytics events to the Google Tag Manager data layer: init loads a container and, when
 * loading succeeds within two seconds, hands its holder to ContainerHolderSingleton, while each
 * push method builds a key/value map and pushes it as either an openScreen or a goal event. Pushes
 * fetch the TagManager instance themselves and never read the stored holder, so they run whether
 * or not init has finished. Every public method returns at once for SDK builds, and each push also
 * returns when the Play Services check fails. Every push adds the current currency plus marker and
 * referrer, with null replaced by an empty string, and logs any exception thrown inside its try
 * block instead of rethrowing it.
 */
package ru.cyvatix.analytics;

import android.app.Application;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ixdelia.utils.BuildInfo;

import java.util.concurrent.TimeUnit;

import ru.cyvatix.core.R;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.AppBuildInfo;

import timber.log.Timber;

public class GtmManager {

    /**
     * Public event names, data-layer keys and screen or goal names; this class itself picks
     * SEARCH, SEARCH_RESULTS, BOOKING and the two ticket-details names, while the other screen and
     * goal names are not referenced here.
     */
    public static final String EVENT_GOAL = "goal";
    public static final String EVENT_OPEN_SCREEN = "openScreen";
    public static final String PRICE_MAP = "price_map";
    public static final String FAVOURITES = "favourites";
    public static final String SCREEN_NAME = "screenName";
    public static final String SETTINGS = "settings";
    public static final String PASSENGERS = "passengers";
    public static final String ABOUT = "about";
    public static final String WIDGET = "widget";
    public static final String FIRST_LAUNCH_SPLASH = "first_launch_splash";
    public static final String FIRST_LAUNCH_MARKER = "first_launch_marker";
    public static final String FIRST_LAUNCH_REFERRER = "first_launch_referrer";
    public static final String GOAL_NAME = "goalName";
    public static final String SEARCH_FORM = "search_form";
    public static final String SEARCH = "search";
    public static final String SEARCH_RESULTS = "search_results";
    public static final String CURRENCIES = "currencies";
    public static final String HISTORY = "history";
    public static final String TICKET_DETAILS = "ticket_details";
    public static final String BOOKING = "booking";
    public static final String TICKET_DETAILS_FAVOURITES = "ticket_details_favourites";
    public static final String NEW_PASSENGER = "new_passengers";
    /**
     * Data-layer keys used only inside the maps built below; PRICE_IN_USD_KEY maps to the key
     * "price" and carries whatever price string pushBookingEvent receives, with no conversion
     * here.
     */
    private final static String ORIGIN_KEY = "origin_iata";
    private final static String DESTINATION_KEY = "destination_iata";
    private final static String DEPART_DATE_KEY = "depart_date";
    private final static String RETURN_DATE_KEY = "return_date";
    private final static String CURRENCY_KEY = "price_currency";
    private final static String PRICE_IN_USD_KEY = "price";
    private final static String ADULTS_KEY = "adults";
    private final static String CHILDREN_KEY = "children";
    private final static String INFANTS_KEY = "infants";
    private final static String CLASS_KEY = "flight_class";
    private final static String MARKER_KEY = "marker";
    private final static String REFERRER_KEY = "referrer";
    private final static String GATE_NAME_KEY = "gate_name";
    private final static String STOPS = "stops";
    private final static String GATE_ID_KEY = "gate_id";

    /**
     * The application is the context for TagManager, the Play Services check and preference reads;
     * appPreferences supplies the currency and appBuildInfo the app type that gates every method.
     */
    private final Application application;
    private final AppPreferences appPreferences;
    private final AppBuildInfo appBuildInfo;

    public GtmManager(Application app,
                      AppPreferences appPreferences,
                      AppBuildInfo appBuildInfo) {
        application = app;
        this.appPreferences = appPreferences;
        this.appBuildInfo = appBuildInfo;
    }

    /**
     * Starts an asynchronous container load and returns before the container is ready; on failure
     * or timeout ContainerHolderSingleton is left untouched.
     */
    public void init() {
        if (appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            PendingResult<ContainerHolder> pendingResult;
            // IXDELIA builds use one container id and bundled default; all other app types use
            // the other pair.
            if (appBuildInfo.getAppType() == BuildInfo.AppType.IXDELIA) {
                pendingResult = tagManager.loadContainerPreferNonDefault("GTM-TM4978",
                        R.raw.gtm_tm4978);
            } else {
                pendingResult = tagManager.loadContainerPreferNonDefault("GTM-5ZF323",
                        R.raw.gtm_5zf323);
            }

            // The callback runs when loading completes or after two seconds, whichever comes
            // first; a timed-out or failed result has a non-success status and is dropped, so only
            // a successful holder is stored.
            pendingResult.setResultCallback(containerHolder -> {
                containerHolder.getContainer();
                if (!containerHolder.getStatus().isSuccess()) {
                    return;
                }
                ContainerHolderSingleton.setContainerHolder(containerHolder);
            }, 2, TimeUnit.SECONDS);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Pushes an openScreen event whose screenName is the given name; for example
     * pushGeneralEvent(SETTINGS) sends screenName "settings" together with price_currency, marker
     * and referrer.
     */
    public void pushGeneralEvent(String name) {
        if (!AndroidUtils.checkPlayServices(application) || appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            // DataLayer.mapOf takes alternating keys and values, so each key constant must be
            // directly followed by its value; a null marker or referrer is sent as an empty
            // string.
            tagManager.getDataLayer().pushEvent(EVENT_OPEN_SCREEN, DataLayer.mapOf(SCREEN_NAME, name, CURRENCY_KEY, appPreferences.getCurrency().get(), MARKER_KEY, getMarker() == null ? "" : getMarker(), REFERRER_KEY, getReferrer() == null ? "" : getReferrer()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Works like pushGeneralEvent but pushes a goal event keyed by goalName instead of an
     * openScreen event.
     */
    public void pushGeneralGoal(String name) {
        if (!AndroidUtils.checkPlayServices(application) || appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            tagManager.getDataLayer().pushEvent(EVENT_GOAL, DataLayer.mapOf(GOAL_NAME, name, CURRENCY_KEY, appPreferences.getCurrency().get(), MARKER_KEY, getMarker() == null ? "" : getMarker(), REFERRER_KEY, getReferrer() == null ? "" : getReferrer()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * params must be non-null because the guard reads its type before the try; open-jaw searches
     * are never pushed. Example: a two-segment search fills return_date from segment 1, a
     * one-segment search sends it as an empty string, and 2 adults is sent as "2".
     */
    public void pushSearchEvent(SearchParams params) {
        if (params.getType() == SearchParams.TYPE_OPEN_JAW || !AndroidUtils.checkPlayServices(application) || appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            // An empty segment list makes get(0) throw inside the try, so the error is logged and
            // no event is pushed.
            tagManager.getDataLayer().pushEvent(EVENT_GOAL, DataLayer.mapOf(GOAL_NAME, SEARCH,
                    CURRENCY_KEY, appPreferences.getCurrency().get(),
                    ORIGIN_KEY, params.getSegments().get(0).getOrigin(),
                    DESTINATION_KEY, params.getSegments().get(0).getDestination(),
                    DEPART_DATE_KEY, params.getSegments().get(0).getDate(),
                    RETURN_DATE_KEY, params.getSegments().size() < 2 ? "" : params.getSegments().get(1).getDate(),
                    ADULTS_KEY, Integer.toString(params.getPassengers().getAdults()),
                    CHILDREN_KEY, Integer.toString(params.getPassengers().getChildren()),
                    INFANTS_KEY, Integer.toString(params.getPassengers().getInfants()),
                    CLASS_KEY, params.getTripClass(),
                    MARKER_KEY, getMarker() == null ? "" : getMarker(),
                    REFERRER_KEY, getReferrer() == null ? "" : getReferrer()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Unlike the other pushes, segment fields are read before the try, so an empty segment list
     * throws out of this method rather than being logged; price, gate and gateId are passed
     * through as given.
     */
    public void pushBookingEvent(SearchParams searchParams, String price, String gate, String gateId) {
        if (searchParams.getType() == SearchParams.TYPE_OPEN_JAW || !AndroidUtils.checkPlayServices(application) || appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        String origin = searchParams.getSegments().get(0).getOrigin();
        String destination = searchParams.getSegments().get(0).getDestination();
        String departDate = searchParams.getSegments().get(0).getDate();
        // Stays null for a one-segment search and is then sent as an empty string.
        String returnDate = null;
        if (searchParams.getSegments().size() > 1) {
            returnDate = searchParams.getSegments().get(1).getDate();
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            tagManager.getDataLayer().pushEvent(EVENT_GOAL, DataLayer.mapOf(GOAL_NAME, BOOKING,
                    CURRENCY_KEY, appPreferences.getCurrency().get(),
                    PRICE_IN_USD_KEY, price,
                    ORIGIN_KEY, origin,
                    DESTINATION_KEY, destination,
                    DEPART_DATE_KEY, departDate,
                    RETURN_DATE_KEY, returnDate == null ? "" : returnDate,
                    ADULTS_KEY, Integer.toString(searchParams.getPassengers().getAdults()),
                    CHILDREN_KEY, Integer.toString(searchParams.getPassengers().getChildren()),
                    INFANTS_KEY, Integer.toString(searchParams.getPassengers().getInfants()),
                    CLASS_KEY, searchParams.getTripClass(),
                    GATE_NAME_KEY, gate,
                    MARKER_KEY, getMarker() == null ? "" : getMarker(),
                    REFERRER_KEY, getReferrer() == null ? "" : getReferrer(),
                    GATE_ID_KEY, gateId
            ));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns early on null params and swaps a null origin, destination or depart date for an
     * empty string; passenger counts and class are not sent with this goal.
     */
    public void pushSearchResultsEvent(SearchParams params) {
        if (params == null || params.getType() == SearchParams.TYPE_OPEN_JAW || !AndroidUtils.checkPlayServices(application) || appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            tagManager.getDataLayer().pushEvent(EVENT_GOAL, DataLayer.mapOf(GOAL_NAME, SEARCH_RESULTS,
                    CURRENCY_KEY, appPreferences.getCurrency().get(),
                    ORIGIN_KEY, params.getSegments().get(0).getOrigin() == null ? "" : params.getSegments().get(0).getOrigin(),
                    DESTINATION_KEY, params.getSegments().get(0).getDestination() == null ? "" : params.getSegments().get(0).getDestination(),
                    DEPART_DATE_KEY, params.getSegments().get(0).getDate() == null ? "" : params.getSegments().get(0).getDate(),
                    RETURN_DATE_KEY, params.getSegments().size() < 2 ? "" : params.getSegments().get(1).getDate(),
                    MARKER_KEY, getMarker() == null ? "" : getMarker(),
                    REFERRER_KEY, getReferrer() == null ? "" : getReferrer()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Pushes an openScreen event rather than a goal; isFromFavorites picks the
     * ticket_details_favourites screen name over ticket_details, and stops is sent as given under
     * the key "stops".
     */
    public void pushTicketDetailsEvent(SearchParams params, String stops, boolean isFromFavorites) {
        if (params == null || params.getType() == SearchParams.TYPE_OPEN_JAW || !AndroidUtils.checkPlayServices(application) || appBuildInfo.getAppType() == BuildInfo.AppType.SDK) {
            return;
        }
        try {
            TagManager tagManager = TagManager.getInstance(application);
            tagManager.getDataLayer().pushEvent(EVENT_OPEN_SCREEN, DataLayer.mapOf(SCREEN_NAME, isFromFavorites ? TICKET_DETAILS_FAVOURITES : TICKET_DETAILS,
                    CURRENCY_KEY, appPreferences.getCurrency().get(),
                    ORIGIN_KEY, params.getSegments().get(0).getOrigin() == null ? "" : params.getSegments().get(0).getOrigin(),
                    DESTINATION_KEY, params.getSegments().get(0).getDestination() == null ? "" : params.getSegments().get(0).getDestination(),
                    DEPART_DATE_KEY, params.getSegments().get(0).getDate() == null ? "" : params.getSegments().get(0).getDate(),
                    RETURN_DATE_KEY, params.getSegments().size() < 2 ? "" : params.getSegments().get(1).getDate(),
                    ADULTS_KEY, Integer.toString(params.getPassengers().getAdults()),
                    CHILDREN_KEY, Integer.toString(params.getPassengers().getChildren()),
                    INFANTS_KEY, Integer.toString(params.getPassengers().getInfants()),
                    CLASS_KEY, params.getTripClass(),
                    MARKER_KEY, getMarker() == null ? "" : getMarker(),
                    STOPS, stops,
                    REFERRER_KEY, getReferrer() == null ? "" : getReferrer()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds a new UserIdentificationPrefs on every call, so each push reads the currently stored
     * marker; callers map a null result to an empty string.
     */
    private String getMarker() {
        return new UserIdentificationPrefs(application).getMarker();
    }

    private String getReferrer() {
        return new UserIdentificationPrefs(application).getReferrer();
    }
}
