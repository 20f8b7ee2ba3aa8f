/*
 * Turns one leg of a multi-segment search into display values: departure and arrival places, plus
 * a date string in yyyy-MM-dd form. From that date the constructor precomputes a day-and-month
 * label and a year. Missing places are replaced with PlaceAutocompleteItem.emptyData(), so later
 * code can call their methods. Further getters reformat the date for subscription screens and
 * build a city-to-city title from a string resource. Equality and hashing use only the two places
 * and the raw date, since the other text fields are derived from it.
 */
package ru.cyvatix.repositories.searching.models.openjaw;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.R;
import ru.cyvatix.utils.DateUtils;

public class OpenJawViewSegment {
    public final PlaceAutocompleteItem departurePlace;
    public final PlaceAutocompleteItem arrivalPlace;
    public final String date;
    public final String ddMMDate;
    public final String year;

    /**
     * Field initializers run before the constructor body, so both formatters exist when the
     * constructor calls getDateInMM_ddFormat and getYear. Output follows the device's default
     * locale: a two-digit day with an abbreviated month name, and a four-digit year.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    private final SimpleDateFormat dateYearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

    private OpenJawViewSegment(Builder builder) {
        // A null place falls back to an empty item, so neither place is ever null after
        // construction; equals relies on this.
        arrivalPlace = builder.arrivalPlace != null ? builder.arrivalPlace : PlaceAutocompleteItem.emptyData();
        departurePlace = builder.departurePlace != null ? builder.departurePlace : PlaceAutocompleteItem.emptyData();
        date = builder.date;
        // Both derived fields are null when the date is null or does not parse as yyyy-MM-dd,
        // while date itself keeps the raw string.
        ddMMDate = getDateInMM_ddFormat(builder.date);
        year = getYear(builder.date);
    }

    @NonNull
    public String getSubscriptionsTitleDate() {
        // Reformats to day, short month and short weekday, then deletes every period. This way
        // abbreviations the locale writes with a dot appear without it.
        return DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "d MMM, EE").replace(".", "");
    }

    @NonNull
    public String getSubscriptionsComplexRoadDate() {
        return DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "d MMM").replace(".", "");
    }

    @NonNull
    public String getCitiesTitle(@NonNull Context context) {
        // Fills the favorites_simple_route resource with the departure city first and the arrival
        // city second.
        return context.getString(R.string.favorites_simple_route, departurePlace.getCityName(), arrivalPlace.getCityName());
    }

    private String getDateInMM_ddFormat(String date) {
        Date parsedDate = getDateObject(date);
        if (parsedDate == null) {
            return null;
        } else {
            return dateFormat.format(parsedDate);
        }
    }

    private String getYear(String date) {
        Date parsedDate = getDateObject(date);
        if (parsedDate == null) {
            return null;
        } else {
            return dateYearFormat.format(parsedDate);
        }
    }

    /**
     * Single parse point for both derived fields; callers treat a null result as an unusable date.
     */
    private Date getDateObject(String date) {
        return DateUtils.parseDateString(date, "yyyy-MM-dd");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenJawViewSegment that = (OpenJawViewSegment) o;
        // The places are compared with equals directly, since the constructor guarantees they are
        // non-null. The date may be null, hence Objects.equals.
        return arrivalPlace.equals(that.arrivalPlace) &&
                departurePlace.equals(that.departurePlace) &&
                Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(arrivalPlace, departurePlace, date);
    }

    public static final class Builder {
        private PlaceAutocompleteItem departurePlace;
        private PlaceAutocompleteItem arrivalPlace;
        private String date;

        public Builder arrivalPlace(PlaceAutocompleteItem place) {
            this.arrivalPlace = place;
            return this;
        }

        public Builder departurePlace(PlaceAutocompleteItem place) {
            this.departurePlace = place;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public OpenJawViewSegment build() {
            return new OpenJawViewSegment(this);
        }

        /**
         * Resets the places to empty items rather than null, so the getters return empty items
         * afterwards; the date goes back to null.
         */
        public void clear() {
            departurePlace = PlaceAutocompleteItem.emptyData();
            arrivalPlace = PlaceAutocompleteItem.emptyData();
            date = null;
        }

        /**
         * Returns null until a place is set or clear() runs.
         */
        @Nullable
        public PlaceAutocompleteItem getArrivalPlace() {
            return arrivalPlace;
        }

        @Nullable
        public PlaceAutocompleteItem getDeparturePlace() {
            return departurePlace;
        }

        @Nullable
        public String getDate() {
            return date;
        }
    }
}
