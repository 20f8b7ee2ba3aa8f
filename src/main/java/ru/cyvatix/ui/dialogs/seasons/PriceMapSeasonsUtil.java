/*
 * Turns server dates in yyyy-MM-dd form into display labels for price map intervals: a season with
 * its years, a Friday-to-Sunday weekend span, a month with its year, or a full date.
 * getCustomSeasonName picks the label by the interval's group id, getCustomGroupName gives the
 * matching group title, and any other id throws. The formatters and season names are static and
 * shared by all calls, with the names read from resources once. Day and month names follow the
 * device's default locale.
 */
package ru.cyvatix.ui.dialogs.seasons;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.cyvatix.base.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.repositories.pricemap.PriceMapDateInterval;
import ru.cyvatix.utils.StringUtils;

public class PriceMapSeasonsUtil {
    /**
     * These positions index the array from getSeasons, so the resource array is expected to list
     * winter, spring, summer and autumn in that order.
     */
    private static final int SEASON_WINTER_INDEX = 0;
    private static final int SEASON_SPRING_INDEX = 1;
    private static final int SEASON_SUMMER_INDEX = 2;
    private static final int SEASON_AUTUMN_INDEX = 3;

    private static SimpleDateFormat serverDateFormat  = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat fridayDateFormat  = new SimpleDateFormat("d", Locale.getDefault());
    private static SimpleDateFormat sundayDateFormat  = new SimpleDateFormat("d MMMM", Locale.getDefault());
    private static SimpleDateFormat monthDateFormat  = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    private static SimpleDateFormat exactDateFormat  = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());

    /**
     * Filled on the first getSeasonName call and reused for the life of the process after that.
     */
    private static String[] seasons;

    /**
     * The group is unboxed for the switch, so a null group throws before the default branch is
     * reached.
     */
    public static String getCustomGroupName(Context context, Integer group){
        switch (group){
            case R.id.price_map_custom_group_season_id:
                return context.getString(R.string.price_map_label_season);
            case R.id.price_map_custom_group_weekend_id:
                return context.getString(R.string.price_map_filters_weekend);
            case R.id.price_map_custom_group_month_id:
                return context.getString(R.string.label_month);
            default:
                throw new RuntimeException("Wrong group id.");
        }
    }

    public static String getCustomSeasonName(PriceMapDateInterval dateInterval){
       switch (dateInterval.getGroup()){
            case R.id.price_map_custom_group_season_id:
                return getSeasonName(dateInterval.getDepartDate());
            case R.id.price_map_custom_group_weekend_id:
                return getWeekendName(dateInterval.getDepartDate(), dateInterval.getReturnDate());
            case R.id.price_map_custom_group_month_id:
                return getMonthWithYear(dateInterval.getDepartDate());
            default:
                throw new RuntimeException("Wrong group id.");
        }
    }
    /**
     * Returns an empty string instead of throwing when the date does not match yyyy-MM-dd.
     */
    public static String getExactDateName(String date){
        try {
            return exactDateFormat.format(serverDateFormat.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
    /**
     * The start shows only the day number and the end shows day plus month name, so a Friday the
     * 4th and a Sunday the 6th of June read "4 – 6 June" in an English locale. If a parse fails,
     * any part already formatted is kept and the other stays empty.
     */
    private static String getWeekendName(String departDate, String returnDate){
        String startWeek = "";
        String endWeek = "";
        try {
            startWeek =  fridayDateFormat.format(serverDateFormat.parse(departDate));
            endWeek = sundayDateFormat.format(serverDateFormat.parse(returnDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startWeek+" – "+endWeek;
    }

    private static String getMonthWithYear(String date){
        try {
           // The standalone month form from LLLL can begin in lower case in some locales, so the
           // first letter is capitalised; a parse failure falls through to the empty string.
           return StringUtils.capitalizeFirstLetter(monthDateFormat.format(serverDateFormat.parse(date)));
        } catch (ParseException e) {

        }
        return "";
    }

    private static String getSeasonName(String date){
        Calendar c = Calendar.getInstance();
        String [] seasons = getSeasons();
        try {
            // On a parse failure the calendar keeps the current time, so the season of the present
            // date is returned.
            c.setTime(serverDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (c.get(Calendar.MONTH)){
            case Calendar.JANUARY:
            case Calendar.FEBRUARY:
            case Calendar.DECEMBER:
                // Winter spans two years and is labelled from the December it began in, so both
                // 2020-12-05 and 2021-01-10 give "2020 – 2021".
                int firstYear =  c.get(Calendar.MONTH) == Calendar.DECEMBER
                        ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
                return  seasons[SEASON_WINTER_INDEX] + " " + firstYear
                        + " – " + (firstYear+1);
            case Calendar.MARCH:
            case Calendar.APRIL:
            case Calendar.MAY:
                return  seasons[SEASON_SPRING_INDEX] + " " + c.get(Calendar.YEAR);
            case Calendar.JUNE:
            case Calendar.JULY:
            case Calendar.AUGUST:
                return  seasons[SEASON_SUMMER_INDEX] + " " + c.get(Calendar.YEAR);
            case Calendar.SEPTEMBER:
            case Calendar.OCTOBER:
            case Calendar.NOVEMBER:
                return  seasons[SEASON_AUTUMN_INDEX] + " " + c.get(Calendar.YEAR);
        }
        return "";
    }

    private static String[] getSeasons(){
        if(seasons == null){
            seasons = CyvatixDependencies.Companion.get().application().getResources().getStringArray(R.array.seasons);
        }
        return seasons;
    }
}
