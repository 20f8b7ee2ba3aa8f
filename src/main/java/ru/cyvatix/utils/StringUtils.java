/*
 * Static text helpers for the flights screens. Several of them turn null into an empty string,
 * false or the economy class rather than throwing. The Context-taking helpers read string and
 * plural resources. The spannable builder first joins coloured pieces, then layers font spans over
 * absolute ranges of the joined text.
 */
package ru.cyvatix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.cyvatix.core.R;

/**
 * Text helpers of the flights side.
 */
public final class StringUtils {

    /**
     * Only the ten ASCII Latin vowels count, so "y" or accented letters are not vowels here.
     */
    private static final String VOWELS = "aeiouAEIOU";

    private StringUtils() {
    }

    public static boolean nullOrEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String capitalizeFirstLetter(@Nullable String text) {
        // Null gives "" and an empty string is returned as it is, so substring(0, 1) never runs on
        // an empty string.
        if (text == null || text.isEmpty()) return text == null ? "" : text;
        // Only the first UTF-16 char is upper-cased, using the default locale: "moscow" gives
        // "Moscow".
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String removeDots(@Nullable String text) {
        return text == null ? "" : text.replace(".", "");
    }

    /**
     * The text without its whitespace.
     */
    public static String removeSpaceLatters(@Nullable String text) {
        // The regex \s matches spaces, tabs and line breaks, so "A B\tC" gives "ABC".
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    public static boolean isStartsWithVowel(@Nullable String text) {
        return text != null && !text.isEmpty() && VOWELS.indexOf(text.charAt(0)) >= 0;
    }

    /**
     * The number of single-character edits that turn one string into the other.
     */
    public static int calculateLevenshteinDistance(String first, String second) {
        // Two rolling rows of the edit matrix are kept instead of the full table, so memory grows
        // only with the length of second.
        int[] previous = new int[second.length() + 1];
        int[] current = new int[second.length() + 1];
        // Row 0 holds the distance from an empty prefix of first: j insertions.
        for (int j = 0; j <= second.length(); j++) previous[j] = j;
        for (int i = 1; i <= first.length(); i++) {
            // Column 0 holds the distance to an empty prefix of second: i deletions.
            current[0] = i;
            for (int j = 1; j <= second.length(); j++) {
                int cost = first.charAt(i - 1) == second.charAt(j - 1) ? 0 : 1;
                // The cell is the cheapest of an insertion, a deletion, or a substitution that
                // costs 0 on equal chars. For "cat" vs "cut", only the a/u substitution costs,
                // which gives 1.
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            // The rows are swapped so that previous holds row i. After the loop it holds the last
            // row, and when first is empty that is row 0, which gives second.length().
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[second.length()];
    }

    /**
     * "2 h 15 min", or "45 min" below an hour.
     */
    public static String getDurationString(Context context, int minutes) {
        // For 135 minutes: hours 2, rest 15, giving "2 h 15 min". For 120: "2 h". For 45 and for
        // 0: "45 min" and "0 min".
        int hours = minutes / 60;
        int rest = minutes % 60;
        String minutesText = rest + " " + context.getString(R.string.label_minute_short);
        if (hours == 0) return minutesText;
        String hoursText = hours + " " + context.getString(R.string.label_hour_short);
        return rest == 0 ? hoursText : hoursText + " " + minutesText;
    }

    /**
     * The trip class name: "Y" economy, "W" premium economy, "C" (and "F") business.
     */
    public static String getTripClassSmall(Context context, @Nullable String tripClass) {
        int resId;
        // The match ignores case, and null or any other code falls through to economy. The label
        // is lower-cased with the default locale.
        if ("C".equalsIgnoreCase(tripClass) || "F".equalsIgnoreCase(tripClass)) {
            resId = R.string.label_trip_class_business;
        } else if ("W".equalsIgnoreCase(tripClass)) {
            resId = R.string.label_trip_class_premium_economy;
        } else {
            resId = R.string.label_trip_class_economy;
        }
        return context.getString(resId).toLowerCase(Locale.getDefault());
    }

    /**
     * "2 adults, 1 child" with the given plurals; kinds with no passengers are left out.
     */
    public static String getDetailPassengersText(Context context, int adults, int children, int infants,
                                                 @PluralsRes int adultsRes, @PluralsRes int childrenRes,
                                                 @PluralsRes int infantsRes) {
        List<String> parts = new ArrayList<>();
        // The count is passed both as the plural quantity and as the format argument. Kinds with
        // zero are skipped, so all zeros give "".
        if (adults > 0) parts.add(context.getResources().getQuantityString(adultsRes, adults, adults));
        if (children > 0) parts.add(context.getResources().getQuantityString(childrenRes, children, children));
        if (infants > 0) parts.add(context.getResources().getQuantityString(infantsRes, infants, infants));
        return TextUtils.join(", ", parts);
    }

    /**
     * "12 of 340 tickets" for the results with filters on.
     */
    public static String getFiltersFoundTicketsText(Context context, int filteredTicketsCount, int ticketsCount) {
        return context.getString(R.string.filters_found_tickets_of, filteredTicketsCount, ticketsCount);
    }

    /**
     * Joins the texts of {@code textColors} in order, each in its colour, then sets the fonts of
     * {@code textFonts} (font resource to a [start, end) range of the joined text).
     */
    public static SpannableString buildSpannableStringWithCustomTextColorAndFonts(
            Context context,
            Map<String, Integer> textColors,
            Map<Integer, Integer[]> textFonts) {
        StringBuilder builder = new StringBuilder();
        // The pieces follow the key iteration order of the map, so a LinkedHashMap keeps them in
        // insertion order.
        for (String text : textColors.keySet()) {
            if (text != null) builder.append(text);
        }
        SpannableString spannable = new SpannableString(builder.toString());
        int start = 0;
        for (Map.Entry<String, Integer> entry : textColors.entrySet()) {
            String text = entry.getKey();
            // Null keys are skipped here just as in the join loop, which keeps the span offsets in
            // step with the joined text.
            if (text == null) continue;
            // A null colour leaves its piece uncoloured, but start still advances past it.
            if (entry.getValue() != null) {
                spannable.setSpan(new ForegroundColorSpan(entry.getValue()), start, start + text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start += text.length();
        }
        for (Map.Entry<Integer, Integer[]> entry : textFonts.entrySet()) {
            Integer[] range = entry.getValue();
            Typeface typeface = ResourcesCompat.getFont(context, entry.getKey());
            if (typeface == null || range == null || range.length < 2) continue;
            // The range is clamped to the text: [-3, 100] on a 20-char text becomes [0, 20). A
            // range that is empty or inverted after clamping is skipped.
            int from = Math.max(0, range[0]);
            int to = Math.min(spannable.length(), range[1]);
            if (from >= to) continue;
            spannable.setSpan(new CustomTypefaceSpan(typeface), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
