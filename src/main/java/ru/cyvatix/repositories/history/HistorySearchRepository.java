/*
 * Keeps a list of recently picked place codes in SharedPreferences and turns it back into place
 * items through PlacesRepository. The list is stored as one comma-separated string under a single
 * key. addPlaceToHistory writes that string, putting the newest code first and keeping at most ten
 * codes. observeAirportPickerHistory reads the string back and looks up each code. Separately,
 * addPlaceToDatabase copies a place into the additional database when the lookup by code finds
 * nothing.
 */
package ru.cyvatix.repositories.history;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.screen.common.repository.PlacesRepository;

import timber.log.Timber;

public class HistorySearchRepository {

	/**
	 * Preference key whose value is the comma-separated list of codes, newest first.
	 */
	public static final String SELECT_AIRPORT = "select_airport";
	public static final int MAX_AIRPORTS_HISTORY = 10;

	private final PlacesRepository placesRepository;
	private SharedPreferences sharedPreferences;

	@Inject
	public HistorySearchRepository(PlacesRepository placesRepository, SharedPreferences sharedPreferences) {
		this.placesRepository = placesRepository;
		this.sharedPreferences = sharedPreferences;
	}

	public Single<List<PlaceAutocompleteItem>> observeAirportPickerHistory(String[] excludedTypes, boolean withoutCity) {
		// When the key is absent, the Maybe completes empty and the resulting list is empty. Codes
		// that the lookup does not find are dropped by flatMapMaybe. The placeholder from
		// defaultIfEmpty is removed again by the filter.
		return Maybe.fromCallable(() -> sharedPreferences.getString(SELECT_AIRPORT, null))
				.map(cities -> Arrays.asList(cities.split(",")))
				.toObservable()
				.flatMapIterable(list -> list)
				.flatMapMaybe(placeCode -> placesRepository.getPlaceByParams(new PlaceParams(placeCode, withoutCity, excludedTypes)))
				.defaultIfEmpty(PlaceAutocompleteItem.emptyData())
				.filter(place -> !place.isEmpty())
				.toList();
	}

	/**
	 * The new code goes into the LinkedHashSet first, so duplicates are dropped and an older copy
	 * moves to the front. For example, with history "MOW,LED", adding LED gives "LED,MOW".
	 */
	public void addPlaceToHistory(PlaceAutocompleteItem placeAutocompleteItem) {
		String airportHistory = sharedPreferences.getString(SELECT_AIRPORT, "");
		String[] arrayCodes = airportHistory.split(",");

		Set<String> airportCodes = new LinkedHashSet<>();
		airportCodes.add(placeAutocompleteItem.getCode());
		airportCodes.addAll(Arrays.asList(arrayCodes));

		StringBuilder sb = new StringBuilder();
		ArrayList<String> codes = new ArrayList<>(airportCodes);
		for (int i = 0; i < codes.size(); i++) {
			String s = codes.get(i);
			sb.append(s);
			//Добавляем только MAX_AIRPORTS_HISTORY значений (нумерация идёт с 0)
			if (i == MAX_AIRPORTS_HISTORY - 1) {
				break;
			}
			sb.append(",");
		}
		sharedPreferences.edit().putString(SELECT_AIRPORT, sb.toString()).apply();
	}

	@SuppressLint("CheckResult")
	public void addPlaceToDatabase(PlaceAutocompleteItem placeAutocompleteItem, boolean fromCache) {
		// Nothing happens unless fromCache is true.
		if (!fromCache) return;

		// The filter passes only an empty lookup result, so the place is written only when its
		// code is not already known. A DatabaseException is only logged.
		placesRepository.getPlaceByIata(placeAutocompleteItem.getCode())
				.filter(PlaceAutocompleteItem::isEmpty)
				.subscribe(place -> {
							try {
								placesRepository.addPlaceToAdditionalDb(placeAutocompleteItem.toDatabasePlaceData());
							} catch (DatabaseException e) {
								Timber.e(e);
							}
						},
						Timber::e);
	}

	/**
	 * Delegates directly to PlacesRepository.
	 */
	public Single<PlaceAutocompleteItem> getPlaceByCityIata(String cityCode) {
		return placesRepository.getPlaceByCityIataInSearchable(cityCode);
	}
}
