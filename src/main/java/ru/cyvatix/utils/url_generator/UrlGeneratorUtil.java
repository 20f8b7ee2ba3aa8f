package ru.cyvatix.utils.url_generator;

/**
 * Pieces of the search id used in search urls, e.g. "MOW0503LED1" (origin, day and month,
 * destination, passengers): the form SearchParamsParser reads back.
 */
public class UrlGeneratorUtil {

    private UrlGeneratorUtil() {
    }

    /**
     * A segment date in the search params form (yyyy-MM-dd) as day and month (ddMM), e.g.
     * "2024-03-05" gives "0503"; the year is left out of search ids.
     */
    public static String getFlightDateForSearchUid(String date) {
        // Fixed positions: the date must be zero-padded yyyy-MM-dd, and a string shorter than 10
        // characters throws.
        return date.substring(8, 10) + date.substring(5, 7);
    }
}
