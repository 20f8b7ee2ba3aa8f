/*
 * Turns date headers from a Retrofit response into epoch milliseconds. It reads either the
 * standard Last-Modified header or a pair of client-side-data headers. Every header value goes
 * through one shared parser, which uses the given pattern and falls back to 0.
 */
package ru.cyvatix.utils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Headers;

import retrofit2.Response;

import ru.cyvatix.api.places.PlacesInfoHeaderData;

public class ApiUtils {

    private static final String LAST_MODIFIED_HEADER = "Last-Modified";

    /**
     * The trailing Z takes an RFC 822 zone offset such as +0300, so a header value in this pattern
     * must end with a numeric offset.
     */
    public static final String LAST_MODIFIED_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static long getLastModifiedTime(Response response, String dateFormat) {
        String lastModified = response.headers().get(LAST_MODIFIED_HEADER);
        return convertToTimestamp(lastModified, dateFormat);
    }

    private static final String CLIENT_SIDE_DATA_LAST_MODIFIED_HEADER = "client-side-data-last-modified";
    private static final String CLIENT_SIDE_DATA_DATE_HEADER = "client-side-data-date";

    /**
     * Each of the two values is converted on its own, so one missing or unparsable header gives 0
     * only for that field.
     */
    public static PlacesInfoHeaderData getHeaderData(Response response, String dateFormat) {
        Headers headers = response.headers();

        String lastModifiedString = headers.get(CLIENT_SIDE_DATA_LAST_MODIFIED_HEADER);
        String currentTime = headers.get(CLIENT_SIDE_DATA_DATE_HEADER);

        return new PlacesInfoHeaderData(
                convertToTimestamp(lastModifiedString, dateFormat),
                convertToTimestamp(currentTime, dateFormat));
    }

    /**
     * A null or unparsable string gives 0, so callers cannot tell a missing value apart from the
     * epoch itself. A new SimpleDateFormat is built on every call. Locale.ENGLISH keeps parsing
     * the same whatever the device locale is.
     */
    private static long convertToTimestamp(@Nullable String timeString, String dateFormat) {
        if (timeString != null) {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            try {
                Date date = format.parse(timeString);
                return date.getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }
}
