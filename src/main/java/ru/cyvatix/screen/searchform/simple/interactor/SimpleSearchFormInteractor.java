/*
 * Manages the simple search form's view model as a cached, mutable builder loaded from
 * SearchParamsStorage. loadViewModel drops the cache and reloads it. Each editing method reuses
 * the cached builder if there is one, applies a single change, validates it, resets the stored
 * recommendation price and writes the cached builder back to storage. Every result maps the
 * builder to a built model. Edits run inside doOnSuccess, so nothing is changed or saved until the
 * returned Single is subscribed. startSearch reads the stored search params and hands them to
 * SearchManager.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

public class SimpleSearchFormInteractor extends BaseSearchFormInteractor {

    private SearchParamsStorage searchParamsStorage;
    private SearchManager searchManager;
    private DeviceDataProvider deviceDataProvider;
    private final SimpleSearchParamsValidator validator;

    /**
     * Set by each successful load and shared by every later edit. It is null before the first
     * load, and also from a loadViewModel call until that load succeeds.
     */
    @Nullable
    private SimpleSearchFormViewModel.Builder viewModelCache;

    @Inject
    public SimpleSearchFormInteractor(SearchParamsStorage searchParamsStorage,
                                      SearchManager searchManager,
                                      DeviceDataProvider deviceDataProvider,
                                      SimpleSearchParamsValidator validator,
                                      SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        this.searchParamsStorage = searchParamsStorage;
        this.searchManager = searchManager;
        this.deviceDataProvider = deviceDataProvider;
        this.validator = validator;
    }

    public Single<SimpleSearchFormViewModel> loadViewModel() {
        // Cleared at call time, so a failed load leaves no stale builder and the next edit reloads
        // from storage. This method only validates; unlike the edit methods, it does not save.
        viewModelCache = null;
        return loadViewModelBuilder()
                .doOnSuccess(this::validateSearchFormViewModel)
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    /**
     * Always reads storage again and replaces the cache before saving, whereas getAndSaveViewModel
     * reuses any builder already cached.
     */
    public Single<SimpleSearchFormViewModel> loadAndSaveViewModel() {
        return loadViewModelBuilder()
                .doOnSuccess(this::saveParams)
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public Single<SimpleSearchFormViewModel> getAndSaveViewModel() {
        return getViewModelBuilder()
                .doOnSuccess(this::saveParams)
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public boolean showMinPricesInCalendar(SimpleSearchFormViewModel viewModel) {
        // Prices are shown only when both places are non-empty; if either is empty, the calendar
        // shows none.
        return !viewModel.arrivalPlace.isEmpty() && !viewModel.departurePlace.isEmpty();
    }

    public List<String> getSelectedDates(SimpleSearchFormViewModel viewModel) {
        // The depart date always comes first, and the return date is added only when return is
        // enabled. For example, a one-way model gives [depart] and a round trip gives [depart,
        // return].
        List<String> selectedDates = new ArrayList<>();
        selectedDates.add(viewModel.departDate);
        if (viewModel.returnEnabled) {
            selectedDates.add(viewModel.returnDate);
        }
        return selectedDates;
    }

    public Single<SimpleSearchFormViewModel> switchDirections() {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    switchDepartureAndArrival(builder);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public Single<SimpleSearchFormViewModel> saveCalendarDate(String selectedDate, int requestCode) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    saveCalendarDate(builder, selectedDate, requestCode);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public Single<SimpleSearchFormViewModel> saveSelectedAirport(PlaceAutocompleteItem autocompleteItem, int requestCode) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    saveAirport(builder, autocompleteItem, requestCode);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public void saveSimpleSearch() {
        // Saves only what an earlier load cached. Before any load, this does nothing.
        if (viewModelCache != null) {
            searchParamsStorage.saveSimpleSearchViewModel(viewModelCache.build());
        }
    }

    public Single<SimpleSearchFormViewModel> enableReturnDate(boolean enable) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    builder.returnEnabled(enable);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public Completable disableReturnDate() {
        // Same change as enableReturnDate(false), but the model is discarded. The Completable
        // completes empty or fails with the load error.
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    builder.returnEnabled(false);
                    saveParams(builder);
                })
                .ignoreElement();
    }

    public void startSearch(SearchSource source) {
        // Params come from storage, not from the cached builder, so the search sees only edits
        // already written by saveParams. The string argument is passed on unchanged.
        SearchParams searchParams = searchParamsStorage.getSimpleSearchParams(".search");
        searchManager.prepareAndStartSearch(searchParams, source);
    }

    public boolean isInternetAvailable() {
        return deviceDataProvider.isInternetAvailable();
    }

    public ValidationResult validateSearchModelForRestrictions(SimpleSearchFormViewModel model) {
        return validator.validateSearchModelForRestrictions(model);
    }

    private void validateSearchFormViewModel(SimpleSearchFormViewModel.Builder model) {
        validator.validateSearchFormViewModel(model);
    }

    private Single<SimpleSearchFormViewModel.Builder> getViewModelBuilder() {
        // A cache hit wraps the same builder instance, so edits made in doOnSuccess change the
        // cache directly.
        if (viewModelCache == null) {
            return loadViewModelBuilder();
        } else {
            return Single.just(viewModelCache);
        }
    }

    private Single<SimpleSearchFormViewModel.Builder> loadViewModelBuilder() {
        // The cache is replaced only on success; a failed load leaves it as it was.
        return searchParamsStorage.getSimpleSearchViewModelBuilder()
                .doOnSuccess(viewModelBuilder -> viewModelCache = viewModelBuilder);
    }

    private void switchDepartureAndArrival(SimpleSearchFormViewModel.Builder builder) {
        // The departure is held in a local because the next line overwrites it.
        PlaceAutocompleteItem departure = builder.getDeparturePlace();
        builder.departurePlace(builder.getArrivalPlace());
        builder.arrivalPlace(departure);
    }

    private void saveSimpleSearch(SimpleSearchFormViewModel.Builder builder) {
        searchParamsStorage.saveSimpleSearchViewModel(builder.build());
    }

    private void saveCalendarDate(SimpleSearchFormViewModel.Builder builder, String selectedDate, int requestCode) {
        // Code 0 sets the depart date. Code 1 sets the return date and also turns return on. Any
        // other code changes nothing, although the caller still runs saveParams.
        switch (requestCode) {
            // depart date
            case 0:
                builder.departDate(selectedDate);
                break;
            // return date
            case 1:
                builder.returnDate(selectedDate);
                builder.returnEnabled(true);
        }
    }

    private void saveParams(SimpleSearchFormViewModel.Builder builder) {
        // Validation runs on the given builder, but saveSimpleSearch() writes viewModelCache. They
        // are the same object, because every caller gets its builder from getViewModelBuilder or
        // loadViewModelBuilder, and the loading path caches the builder in an earlier doOnSuccess.
        validator.validateSearchFormViewModel(builder);
        // The stored recommendation price is reset to 0 on every save, including saves that change
        // nothing.
        saveSearchParamsChanged();
        saveSimpleSearch();
    }

    private void saveAirport(SimpleSearchFormViewModel.Builder builder, PlaceAutocompleteItem placeAutocompleteItem, int requestCode) {
        // 302 selects the departure place, 301 the arrival place
        if (requestCode == 302) {
            builder.departurePlace(placeAutocompleteItem);
        } else if (requestCode == 301) {
            builder.arrivalPlace(placeAutocompleteItem);
        }
    }
}
