/*
 * Repairs and checks the parameters of the simple search form. validateSearchFormViewModel fixes a
 * form builder in place: it moves stale depart dates forward, keeps the return date after the
 * depart date and guarantees at least one adult. validateSearchModelForRestrictions checks a built
 * model against a fixed sequence of rules and reports the first one that fails as a
 * ValidationResult with a message taken from the Application's string resources.
 * SearchFormValidatorState decides whether a depart date of yesterday is left untouched.
 */
package ru.cyvatix.screen.searchform.simple.validator;

import android.app.Application;

import androidx.annotation.StringRes;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.utils.DateUtils;

import static ru.cyvatix.utils.DateUtils.isDateBeforeDateShiftLine;
import static ru.cyvatix.utils.DateUtils.isDateMoreThanOneYearAfterToday;
import static ru.cyvatix.utils.DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy;

public class SimpleSearchParamsValidator {

    /**
     * Used only to turn string resource ids into error messages.
     */
    private Application context;
    /**
     * Read on every repair call, so a change to its yesterday flag affects later calls.
     */
    private SearchFormValidatorState searchFormValidatorState;

    @Inject
    public SimpleSearchParamsValidator(Application applicationContext, SearchFormValidatorState searchFormValidatorState) {
        this.context = applicationContext;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    /**
     * Changes the builder directly and returns nothing. The depart date is repaired first so that
     * the return-date steps compare against the final depart date.
     */
    public void validateSearchFormViewModel(SimpleSearchFormViewModel.Builder searchFormViewModelBuilder) {
        if (DateUtils.isDateBeforeDateShiftLine(searchFormViewModelBuilder.getDepartDate())) {
            searchFormViewModelBuilder.departDate(DateUtils.getSearchFormTomorrowDate());
            // Reads back the depart date set just above, so the return date becomes the day after
            // the new depart date.
            searchFormViewModelBuilder.returnDate(DateUtils.getSearchFormNextDayDate(searchFormViewModelBuilder.getDepartDate()));
        } else if (!searchFormValidatorState.getYesterdayAllowed() && DateUtils.isYesterday(searchFormViewModelBuilder.getDepartDate())) {
            searchFormViewModelBuilder.departDate(DateUtils.getSearchFormTodayDate());
            searchFormViewModelBuilder.returnDate(DateUtils.getSearchFormNextDayDate(searchFormViewModelBuilder.getDepartDate()));
        }

        // Also covers a return date the user left earlier than a valid depart date. For example,
        // depart 10th and return 8th gives return 11th.
        if (DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(searchFormViewModelBuilder.getReturnDate(), searchFormViewModelBuilder.getDepartDate())) {
            searchFormViewModelBuilder.returnDate(DateUtils.getSearchFormNextDayDate(searchFormViewModelBuilder.getDepartDate()));
        }

        // A search with zero adults gets one adult. The children and infants counts are carried
        // over unchanged.
        if (searchFormViewModelBuilder.getPassengers().getAdults() == 0) {
            Passengers passengers = searchFormViewModelBuilder.getPassengers();
            searchFormViewModelBuilder.passengers(passengers.copy(1, passengers.getChildren(), passengers.getInfants()));
        }
    }

    /**
     * Checks run in order and stop at the first failure, so each later check can rely on the
     * earlier ones having passed. For example, destinationsEqual assumes both places are set, and
     * the date helpers assume departDate is not null.
     */
    public ValidationResult validateSearchModelForRestrictions(SimpleSearchFormViewModel searchFormViewModel) {
        if (destinationsNotSet(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_destinations);
        } else if (destinationsEqual(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_destinations_equality);
        } else if (departDateNotSet(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_depart_date);
        } else if (dateBeforeCurrentDate(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_wrong_depart_date);
        } else if (searchFormViewModel.returnEnabled) { // only in roundtrip mode
            if (returnDateBeforeCurrentDate(searchFormViewModel)) {
                return createValidationError(R.string.search_toast_wrong_return_date);
            } else if (returnDateBeforeDepartDate(searchFormViewModel)) {
                return createValidationError(R.string.search_toast_return_date_less_than_depart);
            } else if (dateMoreThanOneYearAfterToday(searchFormViewModel)) {
                // Reached only in roundtrip mode, yet it tests the depart date as well as the
                // return date.
                return createValidationError(R.string.search_toast_dates_more_than_1year);
            }
        }

        // A pass carries an empty message.
        return new ValidationResult(true, "");
    }

    private ValidationResult createValidationError(@StringRes int errorMessage) {
        return new ValidationResult(false, context.getString(errorMessage));
    }

    /**
     * Two places count as equal if their codes match or if they share a non-null city code.
     */
    private boolean destinationsEqual(SimpleSearchFormViewModel searchFormViewModel) {
        PlaceAutocompleteItem departure = searchFormViewModel.departurePlace;
        PlaceAutocompleteItem arrival = searchFormViewModel.arrivalPlace;
        return departure.getCode().equals(arrival.getCode()) ||
                airportsFromSameCity(departure, arrival);
    }

    private boolean destinationsNotSet(SimpleSearchFormViewModel searchFormViewModel) {
        return searchFormViewModel.arrivalPlace.isEmpty() || searchFormViewModel.departurePlace.isEmpty();
    }

    private boolean airportsFromSameCity(PlaceAutocompleteItem departure, PlaceAutocompleteItem arrival) {
        String departureCityCode = departure.getCityCode();
        String arrivalCityCode = arrival.getCityCode();
        // A null departure city code never counts as the same city, even if the arrival city code
        // is also null.
        return departureCityCode != null && departureCityCode.equals(arrivalCityCode);
    }

    private boolean departDateNotSet(SimpleSearchFormViewModel searchFormViewModel) {
        return searchFormViewModel.departDate == null;
    }

    private boolean dateBeforeCurrentDate(SimpleSearchFormViewModel searchFormViewModel) {
        return isDateBeforeDateShiftLine(searchFormViewModel.departDate);
    }

    private boolean returnDateBeforeCurrentDate(SimpleSearchFormViewModel searchFormViewModel) {
        return isDateBeforeDateShiftLine(searchFormViewModel.returnDate);
    }

    private boolean returnDateBeforeDepartDate(SimpleSearchFormViewModel searchFormViewModel) {
        return isFirstDateBeforeSecondDateWithDayAccuracy(searchFormViewModel.returnDate, searchFormViewModel.departDate);
    }

    private boolean dateMoreThanOneYearAfterToday(SimpleSearchFormViewModel searchFormViewModel) {
        return isDateMoreThanOneYearAfterToday(searchFormViewModel.departDate) ||
                isDateMoreThanOneYearAfterToday(searchFormViewModel.returnDate);
    }

}
