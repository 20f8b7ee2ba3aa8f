/*
 * Checks and corrects the dates and places of a multi-segment open-jaw search form.
 * validateSearchFormViewModel edits the mutable segment builders in place. It moves past or
 * disallowed dates to today's search date, and it pushes each later segment's date forward so it
 * is never a day earlier than an earlier segment's date. validateSearchModelForRestrictions then
 * inspects the built model and returns the first rule it breaks as a failed ValidationResult with
 * a localized message, or a success with an empty message. The injected SearchFormValidatorState
 * decides whether yesterday counts as a valid date, and the Application only resolves message
 * strings.
 */
package ru.cyvatix.screen.searchform.openjaw.validator;

import android.app.Application;

import androidx.annotation.StringRes;

import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.utils.DateUtils;

public class OpenJawSearchParamsValidator {

    /**
     * Used only to resolve the string resources of error messages.
     */
    private Application context;
    /**
     * Supplies the flag that decides whether a date of yesterday is kept or replaced by today's
     * date.
     */
    private SearchFormValidatorState searchFormValidatorState;

    @Inject
    public OpenJawSearchParamsValidator(Application context, SearchFormValidatorState searchFormValidatorState) {
        this.context = context;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    /**
     * Mutates the builders returned by builder.getSegments() directly, so nothing is returned.
     * With fewer than two segments the outer loop does not run and no date changes.
     */
    public void validateSearchFormViewModel(OpenJawSearchFormViewModel.Builder builder) {
        final List<OpenJawViewSegment.Builder> segments = builder.getSegments();

        // Each pair (i, j) with j >= i is visited; j == i compares a segment with itself and
        // changes nothing. The earlier segment is normalised before the comparison, so the later
        // one is aligned to the corrected date. Example with day numbers 10, 8, 12: at i = 0, j =
        // 1 moves 8 up to 10 and j = 2 keeps 12; at i = 1 nothing changes, giving 10, 10, 12.
        for (int i = 0; i < segments.size() - 1; ++i) {
            for (int j = i; j < segments.size(); ++j) {
                final OpenJawViewSegment.Builder firstSegment = segments.get(i);
                final OpenJawViewSegment.Builder secondSegment = segments.get(j);

                // Segments without a date are neither normalised nor used to move later segments.
                if (firstSegment.getDate() == null) {
                    continue;
                }
                if (DateUtils.isDateBeforeDateShiftLine(firstSegment.getDate())) {
                    firstSegment.date(DateUtils.getSearchFormTodayDate());

                } else if (!searchFormValidatorState.getYesterdayAllowed() && DateUtils.isYesterday(firstSegment.getDate())) {
                    // Reached only when the date is not before the shift line, yesterday is not
                    // allowed and the date is yesterday.
                    firstSegment.date(DateUtils.getSearchFormTodayDate());
                }

                if (secondSegment.getDate() != null) {
                    // Day accuracy means a later segment on the same day as the earlier one is
                    // left unchanged; only a strictly earlier day is replaced.
                    if (DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(secondSegment.getDate(), firstSegment.getDate())) {
                        secondSegment.date(firstSegment.getDate());
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. All places must be set before they
     * are compared, and every date must be non-null before any is compared with the shift line, so
     * DateUtils receives no null date here. An empty segment list passes every check and is valid.
     */
    public ValidationResult validateSearchModelForRestrictions(OpenJawSearchFormViewModel searchSignature) {
        if (!destinationsSet(searchSignature)) {
            return createValidationError(R.string.search_toast_destinations);
        } else if (destinationsEqual(searchSignature)) {
            return createValidationError(R.string.search_toast_destinations_equality_oj);
        } else if (someDateNotSet(searchSignature)) {
            return createValidationError(R.string.search_toast_depart_date);
        } else if (someDateBeforeShiftLine(searchSignature)) {
            return createValidationError(R.string.search_toast_wrong_depart_date);
        } else {
            return new ValidationResult(true, "");
        }
    }

    private ValidationResult createValidationError(@StringRes int resId) {
        return new ValidationResult(false, context.getString(resId));
    }

    private boolean someDateNotSet(OpenJawSearchFormViewModel searchSignature) {
        for (OpenJawViewSegment segment : searchSignature.segments) {
            if (segment.date == null) {
                return true;
            }
        }
        return false;
    }

    private boolean someDateBeforeShiftLine(OpenJawSearchFormViewModel searchSignature) {
        for (OpenJawViewSegment segment : searchSignature.segments) {
            if (DateUtils.isDateBeforeDateShiftLine(segment.date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as any segment has an empty departure or arrival place, as reported by
     * PlaceAutocompleteItem.isEmpty.
     */
    private boolean destinationsSet(OpenJawSearchFormViewModel searchSignature) {
        for (OpenJawViewSegment segment : searchSignature.segments) {
            if (segment.departurePlace.isEmpty() || segment.arrivalPlace.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A segment counts as equal when both places share a non-null code, or when both are airports
     * in the same city; a null departure code never matches by code.
     */
    private boolean destinationsEqual(OpenJawSearchFormViewModel searchSignature) {
        for (OpenJawViewSegment segment : searchSignature.segments) {
            PlaceAutocompleteItem autocompleteDepartureItem = segment.departurePlace;
            PlaceAutocompleteItem autocompleteArrivalItem = segment.arrivalPlace;

            if ((autocompleteDepartureItem.getCode() != null
                    && autocompleteDepartureItem.getCode().equals(autocompleteArrivalItem.getCode()))
                    || airportsFromSameCity(autocompleteDepartureItem, autocompleteArrivalItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares city names despite the variable names. Both type strings must equal "airport" and
     * both names must be non-null, so a city and an airport inside it do not match here.
     */
    private boolean airportsFromSameCity(PlaceAutocompleteItem autocompleteDepartureItem, PlaceAutocompleteItem autocompleteArrivalItem) {
        String departureCityCode = autocompleteDepartureItem.getCityName();
        String arrivalCityCode = autocompleteArrivalItem.getCityName();
        return autocompleteDepartureItem.getType().equals("airport")
                && autocompleteArrivalItem.getType().equals("airport")
                && departureCityCode != null
                && arrivalCityCode != null
                && departureCityCode.equals(arrivalCityCode);
    }
}
