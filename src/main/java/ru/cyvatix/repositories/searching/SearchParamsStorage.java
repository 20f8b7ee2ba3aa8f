/*
 * Persists flight-search parameters in SharedPreferences and rebuilds them either as SearchParams
 * or as builders for the simple and open-jaw search forms. Simple searches use fixed keys: one
 * outbound route, its place types, a depart date and an optional return date. Open-jaw searches
 * use per-index segment keys plus a segment count, and fall back to the simple keys until an
 * open-jaw save has happened. Passengers and trip class are shared by both layouts. Save paths may
 * push the params to a replaying relay and post SearchParamsChangedEvent on the bus, while the
 * form loaders turn stored codes into places asynchronously through PlacesRepository.
 */
package ru.cyvatix.repositories.searching;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.SearchParamsUtils;

/**
 * Singleton scope gives every injector the same instance, so all subscribers of
 * observeSearchParams share one relay.
 */
@Singleton
public class SearchParamsStorage {

	public static final String SIMPLE_SEARCH_PARAM_ORIGIN_NAME = "search[params_attributes][origin_iata]";
	public static final String SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE = "origin_iata_type";

	public static final String SIMPLE_SEARCH_PARAM_DESTINATION_NAME = "search[params_attributes][destination_iata]";
	public static final String SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE = "destination_iata_type";

	public static final String SIMPLE_SEARCH_PARAM_DEPART_DATE = "search[params_attributes][depart_date]";
	public static final String SIMPLE_SEARCH_PARAM_RETURN_DATE = "search[params_attributes][return_date]";

	/**
	 * Set to true by the simple save paths.
	 */
	public static final String HAS_SAVED_STATE = "has_saved_state";
	/**
	 * Read by loadOpenJawSegments to choose between stored open-jaw segments and the fallback
	 * built from simple-search keys.
	 */
	public static final String OPEN_JAW_PARAMS_HAS_SAVED_STATE = "open_jaw_params_has_saved_state";
	/**
	 * Number of indexed segments written by the last open-jaw save; loaders read only this many
	 * indices.
	 */
	public static final String OPEN_JAW_SEGMENTS_COUNT = "open_jaw_segments_count";
	/**
	 * Used as the count when no open-jaw count has been stored yet.
	 */
	private static final int DEF_OPEN_JAW_SEGMENTS = 2;

	private final SharedPreferences sharedPreferences;
	private final AppPreferences appPreferences;
	private final PlacesRepository placesRepository;
	/**
	 * Replays the most recent SearchParams to each new subscriber; it is fed only by saves called
	 * with postEvent set to true.
	 */
	private final BehaviorRelay<SearchParams> searchParamsRelay;

	/**
	 * Flag that makes migrateSearchFormTripClassParam run its conversion at most once per
	 * installation.
	 */
	private static final String SEARCH_PARAMS_IS_UPDATED = "search_params_is_updated";

	/**
	 * Templates in which <SEGMENT_NUMBER> is replaced by the zero-based segment index, so index 1
	 * gives "origin_iata_type_segment1".
	 */
	private static final String SEARCH_PARAM_ORIGIN_IATA_TYPE = "origin_iata_type_segment<SEGMENT_NUMBER>";
	private static final String SEARCH_PARAM_DESTINATION_IATA_TYPE = "destination_iata_type_segment<SEGMENT_NUMBER>";

	@Inject
	public SearchParamsStorage(AppPreferences appPreferences,
							   PlacesRepository placesRepository,
							   SharedPreferences sharedPreferences) {
		this.appPreferences = appPreferences;
		this.placesRepository = placesRepository;
		this.searchParamsRelay = BehaviorRelay.create();
		this.sharedPreferences = sharedPreferences;
	}

	/**
	 * Requires at least one segment. Segment 0 supplies the route, types and depart date, and
	 * segment 1 supplies only its date as the return date. With a single segment, backDate is
	 * null, and putString with null removes the key, so later loads treat the search as one-way.
	 */
	public void saveSimpleSearchParams(SearchParams searchParams, boolean postEvent) {
		List<Segment> segments = searchParams.getSegments();
		Passengers passengers = searchParams.getPassengers();

		Segment segmentToCity = segments.get(0);
		String backDate = segments.size() > 1 ? segments.get(1).getDate() : null;

		sharedPreferences.edit()
				.putString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, segmentToCity.getOrigin())
				.putString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, segmentToCity.getDestination())
				.putString(SIMPLE_SEARCH_PARAM_DEPART_DATE, segmentToCity.getDate())
				.putString(SIMPLE_SEARCH_PARAM_RETURN_DATE, backDate)
				.putInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, segmentToCity.getOriginType())
				.putInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, segmentToCity.getDestinationType())
				.putBoolean(HAS_SAVED_STATE, true)
				.apply();

		// Trip class and passengers are written in their own editors, separately from the route
		// editor above.
		saveTripClass(searchParams.getTripClass());
		savePassengers(passengers);
		// The relay is notified only on request, but the bus event is posted on every call.
		if (postEvent) {
			searchParamsRelay.accept(searchParams);
		}
		BusProvider.getInstance().post(new SearchParamsChangedEvent());
	}

	/**
	 * Writes the count, the saved-state flag and every segment in one editor. Keys for indices at
	 * or beyond the new count stay in place from earlier saves, but loaders stop at the stored
	 * count.
	 */
	public void saveOpenJawSearchParams(SearchParams searchParams, boolean postEvent) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		final Passengers passengers = searchParams.getPassengers();
		editor
				.putInt(OPEN_JAW_SEGMENTS_COUNT, searchParams.getSegments().size())
				.putBoolean(OPEN_JAW_PARAMS_HAS_SAVED_STATE, true);
		for (int i = 0; i < searchParams.getSegments().size(); i++) {
			putSegment(editor, searchParams.getSegments().get(i), i);
		}
		editor.apply();

		saveTripClass(searchParams.getTripClass());
		savePassengers(passengers);

		if (postEvent) {
			searchParamsRelay.accept(searchParams);
		}
		BusProvider.getInstance().post(new SearchParamsChangedEvent());

	}

	/**
	 * Builds each key by substituting the index into its template. Strings go through putValue, so
	 * a null origin, destination or date removes the key instead of leaving an older value.
	 */
	private void putSegment(SharedPreferences.Editor editor, Segment segment, int index) {
		putValue(editor, "search[params_attributes][segment_<SEGMENT_NUMBER>][origin_iata]".replace("<SEGMENT_NUMBER>", Integer.toString(index)),
				segment.getOrigin());
		putValue(editor, "search[params_attributes][segment_<SEGMENT_NUMBER>][destination_iata]".replace("<SEGMENT_NUMBER>", Integer.toString(index)),
				segment.getDestination());
		putValue(editor, "search[params_attributes][segment_<SEGMENT_NUMBER>][date]".replace("<SEGMENT_NUMBER>", Integer.toString(index)),
				segment.getDate());
		editor
				.putInt(SEARCH_PARAM_ORIGIN_IATA_TYPE.replace("<SEGMENT_NUMBER>", Integer.toString(index)),
						segment.getOriginType())
				.putInt(SEARCH_PARAM_DESTINATION_IATA_TYPE.replace("<SEGMENT_NUMBER>", Integer.toString(index)),
						segment.getDestinationType());
	}

	/**
	 * Same key layout as the Segment overload, but codes come from the selected places and place
	 * types are converted to segment types. Both places must be non-null.
	 */
	private void putSegment(SharedPreferences.Editor editor, OpenJawViewSegment segment, int index) {
		putValue(editor, "search[params_attributes][segment_<SEGMENT_NUMBER>][origin_iata]".replace("<SEGMENT_NUMBER>", Integer.toString(index)),
				segment.departurePlace.getCode());
		putValue(editor, "search[params_attributes][segment_<SEGMENT_NUMBER>][destination_iata]".replace("<SEGMENT_NUMBER>", Integer.toString(index)),
				segment.arrivalPlace.getCode());
		putValue(editor, "search[params_attributes][segment_<SEGMENT_NUMBER>][date]".replace("<SEGMENT_NUMBER>", Integer.toString(index)),
				segment.date);
		editor
				.putInt(SEARCH_PARAM_ORIGIN_IATA_TYPE.replace("<SEGMENT_NUMBER>", Integer.toString(index)),
						SearchParamsUtils.convertToSegmentType(segment.departurePlace.getType()))
				.putInt(SEARCH_PARAM_DESTINATION_IATA_TYPE.replace("<SEGMENT_NUMBER>", Integer.toString(index)),
						SearchParamsUtils.convertToSegmentType(segment.arrivalPlace.getType()));
	}

	/**
	 * Subscribers get the last posted params at once, or nothing until the first save called with
	 * postEvent.
	 */
	public Observable<SearchParams> observeSearchParams() {
		return searchParamsRelay;
	}

	/**
	 * Updates only the route codes, not their types or dates. It also stores both codes joined by
	 * a comma under "select_airport". Uses commit, so the write finishes synchronously before the
	 * method returns.
	 */
	public void saveIatas(String originIata, String destinationIata) {
		sharedPreferences.edit()
				.putString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, originIata)
				.putString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, destinationIata)
				.putString("select_airport", originIata + "," + destinationIata)
				.commit();
	}

	/**
	 * The depart date always comes from segment 0, so the list must not be empty. With a single
	 * segment, any stored return date is kept rather than cleared.
	 */
	public void saveDates(List<Segment> segments) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(SIMPLE_SEARCH_PARAM_DEPART_DATE, segments.get(0).getDate());
		if (segments.size() >= 2) {
			editor.putString(SIMPLE_SEARCH_PARAM_RETURN_DATE, segments.get(1).getDate());
		}
		editor.commit();
	}

	/**
	 * Removing on null keeps absent values absent, so loaders fall back to their null defaults
	 * instead of reading stale data.
	 */
	private void putValue(SharedPreferences.Editor editor, String name, @Nullable String value) {
		if (value != null) {
			editor.putString(name, value);
		} else {
			editor.remove(name);
		}
	}

	/**
	 * Null input is ignored. Otherwise this dispatches by type, without notifying the relay,
	 * although the bus event is still posted.
	 */
	public void saveSearchParams(SearchParams searchParams) {
		if (searchParams == null) {
			return;
		}
		if (searchParams.getType() == SearchParams.TYPE_OPEN_JAW) {
			saveOpenJawSearchParams(searchParams, false);
		} else {
			saveSimpleSearchParams(searchParams, false);
		}
	}

	public SearchParams getSearchParams(String source, boolean isOpenJawSearch) {
		if (isOpenJawSearch) {
			return getOpenJawSearchParams(source);
		} else {
			return getSimpleSearchParams(source);
		}
	}

	/**
	 * Currency is not persisted here and is taken from AppPreferences on each call.
	 */
	public SearchParams getOpenJawSearchParams(String source) {
		return new SearchParams.Builder()
				.passengers(loadPassengers())
				.tripClass(loadTripClass())
				.segments(loadOpenJawSegments())
				.currency(appPreferences.getCurrency().get())
				.source(source)
				.build();
	}

	/**
	 * Missing string keys load as null and missing types as 0. Before any open-jaw save, the
	 * result is the two-segment list from getDefaultSegmentFromSimpleSearch.
	 */
	private List<Segment> loadOpenJawSegments() {
		if (sharedPreferences.getBoolean(OPEN_JAW_PARAMS_HAS_SAVED_STATE, false)) {
			int segmentsCount = sharedPreferences.getInt(OPEN_JAW_SEGMENTS_COUNT, DEF_OPEN_JAW_SEGMENTS);
			List<Segment> segments = new ArrayList<>(segmentsCount);
			for (int i = 0; i < segmentsCount; i++) {
				Segment segment = new Segment();
				segment.setDate(sharedPreferences
						.getString("search[params_attributes][segment_<SEGMENT_NUMBER>][date]".replace("<SEGMENT_NUMBER>", Integer.toString(i)),
								null));
				segment.setOrigin(sharedPreferences
						.getString("search[params_attributes][segment_<SEGMENT_NUMBER>][origin_iata]".replace("<SEGMENT_NUMBER>", Integer.toString(i)),
								null));
				segment.setDestination(sharedPreferences
						.getString("search[params_attributes][segment_<SEGMENT_NUMBER>][destination_iata]".replace("<SEGMENT_NUMBER>", Integer.toString(i)),
								null));
				segment.setOriginType(sharedPreferences
						.getInt(SEARCH_PARAM_ORIGIN_IATA_TYPE.replace("<SEGMENT_NUMBER>", Integer.toString(i)),
								0));
				segment.setDestinationType(sharedPreferences
						.getInt(SEARCH_PARAM_DESTINATION_IATA_TYPE.replace("<SEGMENT_NUMBER>", Integer.toString(i)),
								0));
				segments.add(segment);
			}
			return segments;
		} else {
			return getDefaultSegmentFromSimpleSearch();
		}

	}

	/**
	 * A type of 0 is also the default for an absent key, so it is treated as unset. In that case
	 * an empty item is emitted without a repository lookup.
	 */
	@NonNull
	public Single<PlaceAutocompleteItem> loadCurrentOriginCity() {
		String originIata = sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null);
		int originType = sharedPreferences
				.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0);
		if (originIata == null || originType == 0) {
			return Single.just(PlaceAutocompleteItem.emptyData());
		} else {
			return placesRepository.getCityForIata(originIata);
		}
	}

	/**
	 * Builds the outbound segment from the simple keys. A return segment, with origin, destination
	 * and their types swapped, is added only when a return date is stored, so a one-way search
	 * yields exactly one segment.
	 */
	public SearchParams getSimpleSearchParams(String source) {
		Segment segmentToCity = new Segment();
		segmentToCity.setOrigin(sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
		segmentToCity.setOriginType(sharedPreferences
				.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
		segmentToCity.setDestination(sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
		segmentToCity.setDestinationType(sharedPreferences
				.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));
		segmentToCity.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DEPART_DATE, null));

		SearchParams.Builder builder = new SearchParams.Builder()
				.currency(appPreferences.getCurrency().get())
				.passengers(loadPassengers())
				.tripClass(loadTripClass())
				.source(source)
				.addSegment(segmentToCity);

		String backDate = sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_RETURN_DATE, null);
		if (backDate != null) {
			Segment segmentToOrigin = new Segment();
			segmentToOrigin.setOrigin(sharedPreferences
					.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
			segmentToOrigin.setOriginType(sharedPreferences
					.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));
			segmentToOrigin.setDestination(sharedPreferences
					.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
			segmentToOrigin.setDestinationType(sharedPreferences
					.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
			segmentToOrigin.setDate(backDate);
			builder.addSegment(segmentToOrigin);
		}
		return builder.build();
	}

	/*
	 * Replaces a trip class stored as an int with the default string value.
	 */
	public void migrateSearchFormTripClassParam() {
		// The flag is set before the conversion, so the conversion is not retried on later calls
		// even if it fails.
		boolean wasUpdated = sharedPreferences
				.getBoolean(SEARCH_PARAMS_IS_UPDATED, false);
		if (!wasUpdated) {
			sharedPreferences
					.edit()
					.putBoolean(SEARCH_PARAMS_IS_UPDATED, true)
					.apply();
			// getInt throws ClassCastException when the key already holds a String, which leaves
			// string values untouched. The value -10 only detects an absent key. An int value is
			// replaced by "Y", the same default that loadTripClass uses.
			try {
				if (sharedPreferences
						.getInt("search[params_attributes][trip_class]", -10) != -10) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor
							.remove("search[params_attributes][trip_class]")
							.putString("search[params_attributes][trip_class]", "Y")
							.apply();
				}
			} catch (ClassCastException ignored) {
			}
		}
	}

	/**
	 * Defaults to one adult, zero children and zero infants when nothing has been saved.
	 */
	public Passengers loadPassengers() {
		return new Passengers(
				sharedPreferences.getInt("search[params_attributes][passengers][adults]", 1),
				sharedPreferences.getInt("search[params_attributes][passengers][children]", 0),
				sharedPreferences.getInt("search[params_attributes][passengers][infants]", 0)
		);
	}

	public String loadTripClass() {
		return sharedPreferences
				.getString("search[params_attributes][trip_class]", "Y");
	}

	public void savePassengers(Passengers passengers) {
		sharedPreferences
				.edit()
				.putInt("search[params_attributes][passengers][adults]", passengers.getAdults())
				.putInt("search[params_attributes][passengers][children]", passengers.getChildren())
				.putInt("search[params_attributes][passengers][infants]", passengers.getInfants())
				.apply();
	}

	public void saveTripClass(String tripClass) {
		sharedPreferences
				.edit()
				.putString("search[params_attributes][trip_class]", tripClass)
				.apply();
	}

	/**
	 * Migration must run before loadTripClass reads the key, because getString on an int-valued
	 * key throws ClassCastException. The segments are read when this method is called, not when
	 * the Single is subscribed.
	 */
	public Single<SimpleSearchFormViewModel.Builder> getSimpleSearchViewModelBuilder() {
		migrateSearchFormTripClassParam();
		return Single.just(loadSimpleSearchSegments())
				.flatMap(this::createSimpleSearchViewModel);
	}

	/**
	 * Resolves the outbound origin and destination in parallel and pairs them before building the
	 * form.
	 */
	private Single<SimpleSearchFormViewModel.Builder> createSimpleSearchViewModel(List<Segment> segments) {
		final Segment segment = segments.get(0);
		return Single
				.zip(getPlaceByIataAndType(segment.getOriginType(), segment.getOrigin()),
					 getPlaceByIataAndType(segment.getDestinationType(), segment.getDestination()),
					 Pair::new)
				.map(pair -> combineSimpleSearchViewModel(pair.first, pair.second, segments));
	}

	/**
	 * segments always holds two entries from loadSimpleSearchSegments, so index 1 exists. Whether
	 * the return date is active is decided separately by simpleSearchReturnEnabled.
	 */
	private SimpleSearchFormViewModel.Builder combineSimpleSearchViewModel(
			PlaceAutocompleteItem departurePlace,
			PlaceAutocompleteItem arrivalPlace,
			List<Segment> segments
	) {
		return new SimpleSearchFormViewModel.Builder()
				.departDate(segments.get(0).getDate())
				.returnDate(segments.get(1).getDate())
				.departurePlace(departurePlace)
				.arrivalPlace(arrivalPlace)
				.passengers(loadPassengers())
				.tripClass(loadTripClass())
				.returnEnabled(simpleSearchReturnEnabled());
	}

	/**
	 * Absent dates get defaults from DateUtils, so the form always has both dates. The return
	 * segment mirrors the departure route and types even when no return date is stored.
	 */
	private List<Segment> loadSimpleSearchSegments() {
		List<Segment> segments = new ArrayList<>();
		Segment departureSegment = new Segment();
		Segment returnSegment = new Segment();
		departureSegment.setDate(sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_DEPART_DATE, DateUtils.getNextWeekdaysPlusDays(3, 14)));
		departureSegment.setOrigin(sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
		departureSegment.setDestination(sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
		departureSegment.setOriginType(sharedPreferences
				.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
		departureSegment.setDestinationType(sharedPreferences
				.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));

		returnSegment.setDate(sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_RETURN_DATE, DateUtils.getNextWeekdaysPlusDays(3, 16)));
		returnSegment.setOrigin(departureSegment.getDestination());
		returnSegment.setDestination(departureSegment.getOrigin());
		returnSegment.setOriginType(departureSegment.getDestinationType());
		returnSegment.setDestinationType(departureSegment.getOriginType());

		segments.add(departureSegment);
		segments.add(returnSegment);
		return segments;
	}

	/**
	 * Reflects only whether a return date is stored; the default return date does not count.
	 */
	private boolean simpleSearchReturnEnabled() {
		return sharedPreferences
				.getString(SIMPLE_SEARCH_PARAM_RETURN_DATE, null) != null;
	}

	/**
	 * The return date is stored only when return is enabled; otherwise null removes the key. Trip
	 * class is not written here, and neither the relay nor the bus is notified.
	 */
	public void saveSimpleSearchViewModel(SimpleSearchFormViewModel viewModel) {
		sharedPreferences
				.edit()
				.putString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, viewModel.departurePlace.getCode())
				.putString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, viewModel.arrivalPlace.getCode())
				.putString(SIMPLE_SEARCH_PARAM_DEPART_DATE, viewModel.departDate)
				.putString(SIMPLE_SEARCH_PARAM_RETURN_DATE, viewModel.returnEnabled ? viewModel.returnDate : null)
				.putInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE,
						SearchParamsUtils.convertToSegmentType(viewModel.departurePlace.getType()))
				.putInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE,
						SearchParamsUtils.convertToSegmentType(viewModel.arrivalPlace.getType()))
				.putBoolean(HAS_SAVED_STATE, true)
				.apply();
		savePassengers(viewModel.passengers);
	}

	public Single<OpenJawSearchFormViewModel.Builder> getOpenJawViewModelBuilder() {
		return loadOpenJawViewSegments()
				.map(this::createOpenJawViewModelBuilder);
	}

	private OpenJawSearchFormViewModel.Builder createOpenJawViewModelBuilder(List<OpenJawViewSegment.Builder> builders) {
		return new OpenJawSearchFormViewModel.Builder()
				.segments(builders)
				.passengers(loadPassengers())
				.tripClass(loadTripClass());
	}

	/**
	 * A failed place lookup for any segment fails the whole list.
	 */
	private Single<List<OpenJawViewSegment.Builder>> loadOpenJawViewSegments() {
		// concatMapEager runs lookups concurrently but emits results in segment order.
		return Observable.fromIterable(loadOpenJawSegments())
				.concatMapEager(segment -> getOpenJawViewSegmentBuilder(segment).toObservable())
				.toList();
	}

	private Single<OpenJawViewSegment.Builder> getOpenJawViewSegmentBuilder(Segment segment) {
		return Single
				.zip(getPlaceByIataAndType(segment.getOriginType(), segment.getOrigin()),
					 getPlaceByIataAndType(segment.getDestinationType(), segment.getDestination()),
					 Pair::new)
				.map(pair -> createOpenJawViewSegmentBuilder(pair.first, pair.second, segment));
	}

	/**
	 * A null code gives an empty item without a lookup. Otherwise the place is looked up with the
	 * stored type, then retried as an airport or city if nothing is found, and finally falls back
	 * to an empty item.
	 */
	private Single<PlaceAutocompleteItem> getPlaceByIataAndType(int type, @Nullable String iata) {
		if (iata == null) {
			return Single.just(PlaceAutocompleteItem.emptyData());
		}
		return placesRepository.getPlaceByParams(new PlaceParams(iata, SearchParamsUtils.convertToPlaceType(type)))
				.switchIfEmpty(placesRepository.getPlaceByParams(new PlaceParams(iata, new String[]{"airport", "city"})))
				.toSingle(PlaceAutocompleteItem.emptyData());
	}

	private OpenJawViewSegment.Builder createOpenJawViewSegmentBuilder(
			PlaceAutocompleteItem departurePlace,
			PlaceAutocompleteItem arrivalPlace,
			Segment segment
	) {
		return new OpenJawViewSegment.Builder()
				.arrivalPlace(arrivalPlace)
				.date(segment.getDate())
				.departurePlace(departurePlace);
	}

	/**
	 * Passengers are applied through their own editor before the segment editor is applied. Trip
	 * class is not saved, and no relay or bus notification is sent.
	 */
	public void saveOpenJawViewModel(OpenJawSearchFormViewModel viewModel) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor
				.putInt(OPEN_JAW_SEGMENTS_COUNT, viewModel.segments.size())
				.putBoolean(OPEN_JAW_PARAMS_HAS_SAVED_STATE, true);
		for (int i = 0; i < viewModel.segments.size(); i++) {
			putSegment(editor, viewModel.segments.get(i), i);
		}
		savePassengers(viewModel.passengers);
		editor.apply();
	}

	/**
	 * Builds the open-jaw fallback. The first segment copies the simple route, types and depart
	 * date. The second segment starts at the simple destination, with "" as the default origin,
	 * and has no destination or date.
	 */
	public List<Segment> getDefaultSegmentFromSimpleSearch() {
		List<Segment> segmentList = new ArrayList<>();
		Segment segment = new Segment();
		segment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
		segment.setDestination(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
		segment.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DEPART_DATE, null));
		segment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
		segment.setDestinationType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));
		Segment returnSegment = new Segment();
		returnSegment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, ""));
		returnSegment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));
		segmentList.add(segment);
		segmentList.add(returnSegment);
		return segmentList;
	}

	public int getOpenJawSegmentsCount() {
		return sharedPreferences.getInt(OPEN_JAW_SEGMENTS_COUNT, DEF_OPEN_JAW_SEGMENTS);
	}

}
