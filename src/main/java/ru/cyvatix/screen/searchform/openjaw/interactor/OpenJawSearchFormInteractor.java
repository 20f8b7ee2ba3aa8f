/*
 * Holds the open-jaw form state as a mutable view-model builder, edits it in response to form
 * actions, and persists it through SearchParamsStorage. Each public Single first obtains the
 * builder, then edits it in place, reruns the validator and the button rules, stores it and emits
 * a newly built model. loadViewModel always rereads storage and replaces the cache, while the
 * other methods reuse the cached builder when one exists. That cached builder is the only shared
 * state, so edits land on whichever instance was last loaded. startSearch reads its parameters
 * back from storage, so the form must be saved before it runs.
 */
package ru.cyvatix.screen.searchform.openjaw.interactor;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel.Builder;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.screen.searchform.simple.interactor.BaseSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.search.SearchManager;

public class OpenJawSearchFormInteractor extends BaseSearchFormInteractor {

    /**
     * The form keeps between two and six segments: adding stops at six, and removing at two clears
     * the last segment instead of dropping it.
     */
    private static final int MAX_SEGMENTS_COUNT = 6;
    private static final int MIN_SEGMENTS_COUNT = 2;
    private final SearchParamsStorage searchParamsStorage;
    private final SearchManager searchManager;
    private final OpenJawSearchParamsValidator validator;
    /**
     * Builder shared by every edit; null until the first load, then replaced on each loadViewModel
     * call, and mutated in place by the add, remove, airport and date edits.
     */
    @Nullable
    private Builder viewModelCache;

    @Inject
    public OpenJawSearchFormInteractor(SearchParamsStorage searchParamsStorage, SearchManager searchManager, OpenJawSearchParamsValidator validator, SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        this.searchParamsStorage = searchParamsStorage;
        this.searchManager = searchManager;
        this.validator = validator;
    }

    /**
     * Persists the cached builder and does nothing if no load has happened yet; the presenter
     * loads first before calling this ahead of a search.
     */
    public void saveOpenJawSearch() {
        if (viewModelCache != null) {
            searchParamsStorage.saveOpenJawViewModel(viewModelCache.build());
        }
    }

    private void saveOpenJawSearch(Builder openJawSearchFormViewModel) {
        searchParamsStorage.saveOpenJawViewModel(openJawSearchFormViewModel.build());
    }

    /**
     * Always rereads storage and replaces the cache, then applies validation and the add/remove
     * button rules before building.
     */
    public Single<OpenJawSearchFormViewModel> loadViewModel() {
        return loadViewModelBuilder()
                .doOnSuccess(validator::validateSearchFormViewModel)
                .doOnSuccess(this::checkAddAndRemoveSegmentButtons)
                .map(Builder::build);
    }

    /**
     * Same pipeline as loadViewModel, but reuses the cached builder when present instead of
     * rereading storage.
     */
    public Single<OpenJawSearchFormViewModel> getViewModel() {
        return getViewModelBuilder()
                .doOnSuccess(validator::validateSearchFormViewModel)
                .doOnSuccess(this::checkAddAndRemoveSegmentButtons)
                .map(Builder::build);
    }

    private Single<Builder> loadViewModelBuilder() {
        return searchParamsStorage.getOpenJawViewModelBuilder()
                .doOnSuccess(openJawSearchFormViewModel -> viewModelCache = openJawSearchFormViewModel);
    }

    private Single<Builder> getViewModelBuilder() {
        if (viewModelCache == null) {
            return loadViewModelBuilder();
        } else {
            return Single.just(viewModelCache);
        }
    }

    /**
     * Appends a segment if fewer than six exist, then validates, updates the buttons and persists;
     * at six the unchanged model is still saved.
     */
    public Single<OpenJawSearchFormViewModel> addNewSegment() {
        return getViewModelBuilder()
                .doOnSuccess(this::addNewSegment)
                .doOnSuccess(this::saveSearchParams)
                .map(Builder::build);
    }

    /**
     * Order matters: the validator and button rules act on the builder before it is stored, so the
     * persisted model and the one built downstream carry the same flags. saveSearchParamsChanged
     * is the base class step run on every edit.
     */
    private void saveSearchParams(Builder openJawSearchFormViewModelBuilder) {
        validator.validateSearchFormViewModel(openJawSearchFormViewModelBuilder);
        checkAddAndRemoveSegmentButtons(openJawSearchFormViewModelBuilder);
        saveSearchParamsChanged();
        saveOpenJawSearch(openJawSearchFormViewModelBuilder);
    }

    private void addNewSegment(Builder openJawSearchFormViewModelBuilder) {
        List<OpenJawViewSegment.Builder> segments = openJawSearchFormViewModelBuilder.getSegments();
        if (segments.size() < MAX_SEGMENTS_COUNT) {
            segments.add(new OpenJawViewSegment.Builder());
            // Chains the new segment to the previous one: with segments A→B and B→C, the new third
            // segment starts at C and has no arrival or date yet.
            if (segments.size() >= MIN_SEGMENTS_COUNT) {
                final OpenJawViewSegment.Builder segment = segments.get(segments.size() - 2);
                segments.get(segments.size() - 1).departurePlace(segment.getArrivalPlace());
            }
        }
    }

    /**
     * Six segments disables Add. Exactly two segments whose last one has no places and no date
     * disables Remove, since removing would only clear it again. Every other case enables both,
     * for example three segments, or two with a date set on the second.
     */
    private void checkAddAndRemoveSegmentButtons(Builder openJawSearchFormViewModel) {
        List<OpenJawViewSegment.Builder> segments = openJawSearchFormViewModel.getSegments();
        OpenJawViewSegment.Builder lastSegment = segments.get(segments.size() - 1);

        if (segments.size() == MAX_SEGMENTS_COUNT) {
            openJawSearchFormViewModel.enableAddSegmentButton(false);
            openJawSearchFormViewModel.enableRemoveSegmentButton(true);
        } else if (segments.size() == MIN_SEGMENTS_COUNT &&
                lastSegment.getDeparturePlace().isEmpty() &&
                lastSegment.getArrivalPlace().isEmpty() &&
                lastSegment.getDate() == null) {

            openJawSearchFormViewModel.enableAddSegmentButton(true);
            openJawSearchFormViewModel.enableRemoveSegmentButton(false);
        } else {
            openJawSearchFormViewModel.enableAddSegmentButton(true);
            openJawSearchFormViewModel.enableRemoveSegmentButton(true);
        }
    }

    /**
     * Removes or clears the last segment, then validates, updates the buttons and persists the
     * result.
     */
    public Single<OpenJawSearchFormViewModel> removeLastSegment() {
        return getViewModelBuilder()
                .doOnSuccess(this::removeLastSegment)
                .doOnSuccess(this::saveSearchParams)
                .map(Builder::build);
    }

    private void removeLastSegment(Builder openJawSearchFormViewModelBuilder) {
        final List<OpenJawViewSegment.Builder> segments = openJawSearchFormViewModelBuilder.getSegments();
        final OpenJawViewSegment.Builder lastSegment = segments.get(segments.size() - 1);
        // Above two, the last segment is dropped; at exactly two it is cleared instead, so the
        // form never goes below two; with fewer nothing changes.
        if (segments.size() > MIN_SEGMENTS_COUNT) {
            segments.remove(segments.size() - 1);
        } else if (segments.size() == MIN_SEGMENTS_COUNT) {
            lastSegment.clear();
        }
    }

    /**
     * Lower bound for a segment's calendar: the date of the nearest earlier segment that has one.
     * For dates [D0, null, null] and segment 2, index 1 is skipped and D0 is returned; segment 0,
     * or no earlier date, gives null.
     */
    @Nullable
    public String getMinAvailableDate(OpenJawSearchFormViewModel openJawSearchFormViewModel, int selectedSegment) {
        if (selectedSegment == 0) {
            return null;
        }
        final List<OpenJawViewSegment> segments = openJawSearchFormViewModel.segments;
        for (int i = selectedSegment - 1; i >= 0; i--) {
            String date = segments.get(i).date;
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * Collects the non-null dates of all segments in segment order, for marking on the calendar.
     */
    public List<String> getSelectedDateList(OpenJawSearchFormViewModel openJawSearchFormViewModel) {
        List<String> selectedDates = new ArrayList<>();
        for (OpenJawViewSegment segment : openJawSearchFormViewModel.segments) {
            if (segment.date != null) {
                selectedDates.add(segment.date);
            }
        }
        return selectedDates;
    }

    /**
     * Writes the picked place into the given segment as its departure or arrival, depending on the
     * picker type, then validates and persists.
     */
    public Single<OpenJawSearchFormViewModel> saveSelectedAirport(PlaceAutocompleteItem place, int airportPickerType, int selectedSegment) {
        return getViewModelBuilder()
                .doOnSuccess(model -> {
                    OpenJawViewSegment.Builder builder = model.getSegments().get(selectedSegment);
                    saveAirport(builder, place, airportPickerType);
                })
                .doOnSuccess(this::saveSearchParams)
                .map(Builder::build);
    }

    private void saveAirport(OpenJawViewSegment.Builder builder, PlaceAutocompleteItem place, int airportPickerType) {
        // Type 302 sets the departure place and 301 sets the arrival place; any other value leaves
        // the segment untouched.
        if (airportPickerType == 302) {
            builder.departurePlace(place);
        } else if (airportPickerType == 301) {
            builder.arrivalPlace(place);
        }
    }

    /**
     * Parameters come from storage rather than the cache, so unsaved edits are not part of the
     * search.
     */
    public void startSearch(SearchSource source) {
        SearchParams searchParams = searchParamsStorage.getOpenJawSearchParams(".search");
        searchManager.prepareAndStartSearch(searchParams, source);
    }

    /**
     * Sets the date of the given segment, then validates, updates the buttons and persists.
     */
    public Single<OpenJawSearchFormViewModel> saveCalendarDate(String selectedDate, int selectedSegment) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> builder.getSegments()
                        .get(selectedSegment)
                        .date(selectedDate))
                .doOnSuccess(this::saveSearchParams)
                .map(Builder::build);
    }

    /**
     * Checks a built model against the validator's restrictions; the presenter starts a search
     * only when the result is valid.
     */
    public ValidationResult validateSearchModelForRestrictions(OpenJawSearchFormViewModel openJawSearchFormViewModel) {
        return validator.validateSearchModelForRestrictions(openJawSearchFormViewModel);
    }
}
