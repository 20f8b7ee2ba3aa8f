/*
 * Builds the spoken TalkBack descriptions for history items, direction subscriptions, subscription
 * screen controls and calendar days. The nested classes assemble sentences from shared private
 * helpers for route, dates, price, class and passengers. Route names come from the places
 * repository and the currency from app preferences, and both are looked up through
 * CyvatixDependencies on every call. Building route text can block the calling thread until city
 * names resolve.
 */
package ru.cyvatix.utils.talkback;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.history.model.HistoryViewModelItem;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.PriceUtil;
import ru.cyvatix.utils.StringUtils;

public class TalkBackDescriptionUtil {

    /**
     * Parsing and formatting segment dates in UTC keeps a "yyyy-MM-dd" value on the same calendar
     * day whatever the device time zone is.
     */
    private static final TimeZone utc = TimeZone.getTimeZone("Etc/UTC");

    /**
     * Expects a non-empty list. It speaks the first segment's date and, when there are several
     * segments, an en dash and the last segment's date; intermediate segments are skipped.
     */
    private static String getDatesText(List<Segment> segmentList) {
        String text = "";
        text += convertToFormat("yyyy-MM-dd", "d MMMM", segmentList.get(0).getDate());
        if (segmentList.size() > 1) {
            text += " " + "–" + " " + convertToFormat("yyyy-MM-dd", "d MMMM", segmentList.get(segmentList.size() - 1).getDate());
        }
        return text;
    }

    /**
     * For multi-destination routes, the origin and destination names of every segment are
     * resolved, and blockingGet waits for all of them. Otherwise only the first segment is spoken,
     * through the synchronous lookup.
     */
    private static String getDirectionsText(List<Segment> segmentList, boolean multiDestination) {
        PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
        StringBuilder text = new StringBuilder();
        if (multiDestination) {
            List<Pair<String, String>> list = Observable.just(segmentList)
                    .flatMapIterable(segments -> segments)
                    .flatMapSingle(segment -> Single.zip(
                            placesRepository.getCityNameForIata(segment.getOrigin()),
                            placesRepository.getCityNameForIata(segment.getDestination()),
                            Pair::new))
                    .toList()
                    .blockingGet();
            for (Pair<String, String> directionPair : list) {
                text.append(directionPair.first).append(" – ").append(directionPair.second);
            }
        } else {
            String origin = placesRepository.getCityNameForIataSync(segmentList.get(0).getOrigin());
            String destination = placesRepository.getCityNameForIataSync(segmentList.get(0).getDestination());
            text.append(origin).append(" – ").append(destination);
        }

        return text.toString();
    }

    private static String getDirectionsAndDateText(List<Segment> segmentList, boolean multiDestination) {
        return getDirectionsText(segmentList, multiDestination) + ". "
                + getDatesText(segmentList) + ". ";
    }

    /**
     * Reads as the passenger picker title, a colon, then the adult, child and infant counts
     * phrased with the talk_back_detail_passengers plural resources.
     */
    private static String getPassengersText(Context context, Passengers passengers) {
        return context.getResources().getString(R.string.search_pass_picker_title) + ": " +
                StringUtils.getDetailPassengersText(
                        context,
                        passengers.getAdults(),
                        passengers.getChildren(),
                        passengers.getInfants(),
                        R.plurals.talk_back_detail_passengers_adult,
                        R.plurals.talk_back_detail_passengers_child,
                        R.plurals.talk_back_detail_passengers_infant);
    }

    /**
     * Passenger text comes before the class, and the result ends with a period.
     */
    private static String getClassAndPassengerText(Context context, Passengers passengers, String tripClass) {
        String classSmall = StringUtils.getTripClassSmall(context, tripClass);
        String directionClass = context.getString(R.string.talkback_label_class) + ": " + classSmall + ".";
        return getPassengersText(context, passengers) + ". " + directionClass;
    }

    /**
     * Puts the value PriceUtil formats from the price and passengers, followed by the currency's
     * spoken name, into the label_price_from template.
     */
    private static String getPriceText(Context context, long price, Passengers passengers) {
        return context.getString(R.string.label_price_from,
                PriceUtil.formatPriceWithCurrency(price, passengers) + " " + getCurrencyAbbreviation()
        );
    }

    /**
     * Returns the display name of the preferred currency code in the default locale; a code that
     * Currency does not recognise is spoken as the raw code instead.
     */
    private static String getCurrencyAbbreviation() {
        String currency = CyvatixDependencies.Companion.get().appPreferences().getCurrency().get();
        Locale locale = Locale.getDefault();
        try {
            return Currency.getInstance(currency).getDisplayName(locale);
        } catch (IllegalArgumentException ignored) {
            return currency;
        }
    }

    /**
     * Returns an empty string when the date does not parse with the source pattern, so a bad
     * segment date drops out of the spoken text instead of throwing.
     */
    private static String convertToFormat(String sourceFormat, String targetFormat, String date) {
        SimpleDateFormat sdf = createUtcSimpleDateFormat(sourceFormat);
        SimpleDateFormat sdfTarget = createUtcSimpleDateFormat(targetFormat);

        Calendar calendar;
        try {
            long timeMillis = sdf.parse(date).getTime();
            calendar = createUtcCalendar(timeMillis);
        } catch (ParseException e) {
            return "";
        }

        return sdfTarget.format(calendar.getTime());
    }

    /**
     * Uses the same UTC zone as the formatters, so converting through milliseconds does not shift
     * the day.
     */
    private static Calendar createUtcCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(utc);
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    private static SimpleDateFormat createUtcSimpleDateFormat(String pattern) {
        return createSimpleDateFormat(pattern, utc);
    }

    /**
     * Without a time zone, the formatter keeps the device default zone.
     */
    private static SimpleDateFormat createSimpleDateFormat(String pattern) {
        return createSimpleDateFormat(pattern, null);
    }

    private static SimpleDateFormat createSimpleDateFormat(String pattern, @Nullable TimeZone timeZone) {
        SimpleDateFormat result = new SimpleDateFormat(pattern);
        if (timeZone != null) {
            result.setTimeZone(timeZone);
        }
        return result;
    }

    private static void append(StringBuilder sb, String str) {
        if (str != null) sb.append(str);
    }

    public static class History {

        /**
         * Requires non-empty place and date lists. It speaks the first and last place, the first
         * date and, for several dates, the last one, with year. Price is included only for items
         * that are not outdated, followed by class and passengers; places A, B, C are read as "A -
         * C".
         */
        public static String historyItem(Context context, HistoryViewModelItem item) {
            List<String> places = item.getPlaces();
            List<String> dates = item.getDates();

            StringBuilder sb = new StringBuilder();
            sb.append(places.get(0));
            sb.append(" - ");
            sb.append(places.get(places.size() - 1));
            sb.append(", ");

            sb.append(DateUtils.convertDateFromServerFormatTo(dates.get(0), "d MMMM yyyy"));
            if (dates.size() > 1) {
                sb.append(" - ");
                sb.append(DateUtils.convertDateFromServerFormatTo(dates.get(dates.size() - 1), "d MMMM yyyy"));
                sb.append(", ");
            }

            if (!item.isOutdated()) {
                sb.append(" ");
                sb.append(TalkBackDescriptionUtil.getPriceText(context, item.getPrice(), item.getPassengers()));
                sb.append(", ");
            }
            sb.append(TalkBackDescriptionUtil.getClassAndPassengerText(context, item.getPassengers(), item.getTripClass()));

            return sb.toString();
        }
    }

    public static class Subscriptions {

        public static String directionSubscriptionItem(Context context, DirectionSubscriptionDBModel item) {
            SearchParams subscriptionParams = item.getParsedSearchParams();
            // The route counts as multi-destination only for open-jaw searches, so other search
            // types speak just the first segment's cities.
            return TalkBackDescriptionUtil.getDirectionsAndDateText(subscriptionParams.getSegments(), subscriptionParams.getType() == SearchParams.TYPE_OPEN_JAW)
                    + TalkBackDescriptionUtil.getPriceText(context, item.getMinPrice(), subscriptionParams.getPassengers())
                    + ". "
                    + TalkBackDescriptionUtil.getClassAndPassengerText(context, subscriptionParams.getPassengers(), subscriptionParams.getTripClass());
        }

        /**
         * Falls back to the unavailable text when prices is null. The subscription price sentence
         * is added only when both it and currency are present.
         */
        public static CharSequence cheapestTicketItem(Context context, @Nullable String prices, @Nullable String subscriptionPrices, @Nullable String currency) {
            String result = context.getString(R.string.tb_show_best_ticket) + " – ";
            if (prices == null) {
                result += context.getString(R.string.talk_back_price_unavailable);
            } else {
                result += prices + " " + TalkBackDescriptionUtil.getCurrencyAbbreviation();
            }
            if (currency != null && subscriptionPrices != null) {
                result += ". " + subscriptionPrices + " " + currency + " " + TalkBackDescriptionUtil.getCurrencyAbbreviation();
            }
            return result;
        }

        public static String subscribeToTicketPushesItem(Context context, boolean subscribed) {
            return getSubscribeToPushesItemText(context, subscribed, R.string.fv_tickets_subscribe, R.string.tickets_subscription_notification_description);
        }

        /**
         * Reads as the checkbox state, the checkbox word, the title and then the description, with
         * a period between sentences.
         */
        private static String getSubscribeToPushesItemText(Context context, boolean subscribed, @StringRes int title, @StringRes int description) {
            String result = subscribed
                    ? context.getString(R.string.talk_back_checbox_selected)
                    : context.getString(R.string.talk_back_not_selected);
            result += ". " + context.getString(R.string.talk_back_checkbox) + " " + context.getString(title) + ". "
                    + context.getString(description);
            return result;
        }
    }

    public static class DateSelect {

        /**
         * Formats with the device time zone and locale, unlike the UTC segment dates, and adds a
         * trailing period.
         */
        public static String dayDescription(Date date) {
            return createSimpleDateFormat("d MMMM yyyy").format(date) + ".";
        }
    }

}
