/*
 * Keeps a short list of cheap flight offers for a home screen widget, loaded from a remote service
 * and cached as JSON in its own preferences file. fetchBestPrices records the attempt, then
 * requests offers for the stored origin on an IO thread; a result is saved as JSON and a widget
 * update broadcast is sent, and an error also triggers that broadcast. getBestPrices turns the
 * saved JSON into at most six entries, three short and three long routes where available, and
 * keeps them in memory until the data is cleared or replaced. The state field tracks updating,
 * error or ok so that widget code can choose what to show.
 */
package ru.cyvatix.ui.appwidget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.api.bestprices.params.BestPricesParams;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.Log;

/**
 * One shared instance per component, so the in-memory list and state are seen by every caller.
 */
@Singleton
public class BestPricesManager {

	private static final String PREFS_BEST_PRICES = "PREFS_BEST_PRICES";

	private static final String PROPERTY_BEST_PRICES_RESPONSE = "PROPERTY_BEST_PRICES_RESPONSE";
	private static final String PROPERTY_BEST_PRICES_NEED_UPDATE = "PROPERTY_BEST_PRICES_NEED_UPDATE";
	private static final String PROPERTY_SETTINGS_DIRECT = "PROPERTY_SETTINGS_DIRECT";
	private static final String PROPERTY_DEFAULT_CITY = "DEFAULT_CITY";
	private static final String PROPERTY_BEST_LAST_UPDATE_TIME = "PROPERTY_BEST_LAST_UPDATE_TIME";

	/**
	 * Upper size of the list getBestPrices returns; the short-route loop stops at three entries,
	 * the rest are filled by long routes.
	 */
	private static final int MAX_WIDGET_LIST_SIZE = 6;
	private static final int BEST_PRICES_QUANTITY = 100;
	/**
	 * Distance boundary between short and long routes: below this counts as short, this value and
	 * above as long.
	 */
	private static final int SHORT_FLIGHTS_DISTANCE_LIMIT = 4500;

	private static final int STATE_UPDATING = 1;
	private static final int STATE_ERROR = 2;
	private static final int STATE_OK = 3;

    private final Application app;
	private final BestPricesService bestPricesService;
	private final PriceMapFiltersRepository priceMapFiltersRepository;
	private final PlacesRepository placesRepository;

	/**
	 * In-memory cache of the trimmed, price-sorted list; null means it must be rebuilt from the
	 * stored JSON on the next read.
	 */
	private List<BestPriceItem> bestPrices;
	private int state;
	private Disposable disposable;

	@Inject
	public BestPricesManager(Application app,
							 PriceMapFiltersRepository priceMapFiltersRepository,
							 BestPricesService bestPricesService,
							 PlacesRepository placesRepository) {
		this.app = app;
		this.priceMapFiltersRepository = priceMapFiltersRepository;
		this.bestPricesService = bestPricesService;
		this.placesRepository = placesRepository;
	}

	/**
	 * The need-update flag is cleared and the time is stored before the online check, so an
	 * offline attempt still counts as the latest update.
	 */
	public void fetchBestPrices(Context context) {
		state = STATE_UPDATING;
		getBestPricesPrefs().edit().putBoolean(PROPERTY_BEST_PRICES_NEED_UPDATE, false).putLong(PROPERTY_BEST_LAST_UPDATE_TIME, System.currentTimeMillis()).apply();
		if (!AndroidUtils.isOnline(context)) {
			state = STATE_ERROR;
			return;
		}
		loadBestPrices(getOrigin(), context);
	}

	/**
	 * subscribeOn moves the request to an IO thread and no observeOn follows, so processResults
	 * and handleError also run there.
	 */
	private void loadBestPrices(String origin, final Context context) {
		BestPricesParams bestPricesParams = getBestPricesParams(origin);
		disposable = bestPricesService.getBestPrices(bestPricesParams.getUrlParams())
									  .subscribeOn(Schedulers.io())
									  .subscribe(itemList -> processResults(itemList, context), error -> handleError(error, context));
	}

	private void handleError(Throwable error, Context context) {
		Log.e(getClass().getSimpleName(), error.toString());
		state = STATE_ERROR;
		updateWidgets(context);
	}

	/**
	 * A null list keeps the old JSON and leaves state as it was, but widgets are still told to
	 * refresh.
	 */
	private void processResults(List<BestPriceItem> itemList, final Context context) {
		if (itemList != null) {
			saveRawQuotesInPrefs(new Gson().toJson(itemList));
			// Dropping the cache makes the next getBestPrices rebuild its list from the new JSON.
			bestPrices = null;
			state = STATE_OK;
		}
		updateWidgets(context);
	}

	public String getDefaultOriginIata() {
		return getBestPricesPrefs().getString(PROPERTY_DEFAULT_CITY, "MOW");
	}

	private BestPricesParams getBestPricesParams(String origin) {
		BestPricesParams bestPricesParams = new BestPricesParams();
		bestPricesParams.setOrigin(origin);
		// Start date is today on the device clock, formatted as year-month-day.
		bestPricesParams.setBeginningDate(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
		bestPricesParams.setTripClass(0);
		bestPricesParams.setDirect(isDirect());
		bestPricesParams.setShowToAffiliates(false);
		bestPricesParams.setQuantity(BEST_PRICES_QUANTITY);
		return bestPricesParams;
	}

	private void saveRawQuotesInPrefs(String json) {
		getBestPricesPrefs().edit().putString(PROPERTY_BEST_PRICES_RESPONSE, json).apply();
	}

	private SharedPreferences getBestPricesPrefs() {
		return app.getSharedPreferences(PREFS_BEST_PRICES, Context.MODE_PRIVATE);
	}

	/**
	 * Example: if the sorted list holds one short route, the first loop adds only that one; the
	 * second loop then adds long routes until the list holds six, so five long ones can appear.
	 */
	public synchronized List<BestPriceItem> getBestPrices() {
		if (bestPrices == null) {
			String json = getBestPricesPrefs().getString(PROPERTY_BEST_PRICES_RESPONSE, null);
			if (json != null && json.length() > 0) {
				Type type = new TypeToken<List<BestPriceItem>>() {}.getType();
				try {
					bestPrices = new Gson().fromJson(json, type);
				}
				catch (JsonSyntaxException e) {
					Log.e(getClass().getSimpleName(), e);
				}
				// Parsing failed or yielded nothing, so null is returned and the next call tries
				// to parse again.
				if (bestPrices == null) {
					return null;
				}
				sortByPricePerKm(bestPrices);
				List<BestPriceItem> list = new ArrayList<>(MAX_WIDGET_LIST_SIZE);
				//top 3 short flights
				for (BestPriceItem bestPrice : bestPrices) {
					if (bestPrice.getDistance() < SHORT_FLIGHTS_DISTANCE_LIMIT) {
						list.add(bestPrice);
					}
					// Checked after every element, so the loop ends as soon as three short routes
					// are collected.
					if (list.size() == 3) break;
				}
				//top 3 long flights
				for (BestPriceItem bestPrice : bestPrices) {
					if (bestPrice.getDistance() >= SHORT_FLIGHTS_DISTANCE_LIMIT) {
						list.add(bestPrice);
					}
					if (list.size() == MAX_WIDGET_LIST_SIZE) break;
				}
				// Final order shown is by absolute price, not by price per kilometre.
				sortByPrice(list);
				bestPrices = list;
			}
		}

		return bestPrices;
	}

	private void sortByPrice(List<BestPriceItem> list) {
		if (list == null) {
			return;
		}
        Collections.sort(list, (currentItem, anotherItem) -> currentItem.getPrice() - anotherItem.getPrice());
	}

	private void sortByPricePerKm(List<BestPriceItem> list) {
		if (list == null) {
			return;
		}
		Collections.sort(list, new Comparator<BestPriceItem>() {
			@Override
			public int compare(BestPriceItem currentItem, BestPriceItem anotherItem) {
				return getPricePerKm(currentItem) - getPricePerKm(anotherItem);
			}

			// Integer division: price 9000 over distance 4500 gives 2, and 4000 over 4500 gives 0;
			// a zero price or distance maps to Integer.MAX_VALUE.
			private int getPricePerKm(BestPriceItem currentItem) {
				if (currentItem.getDistance() == 0 || currentItem.getPrice() == 0) {
					return Integer.MAX_VALUE;
				} else {
					return currentItem.getPrice() / currentItem.getDistance();
				}
			}
		});
	}

    private void saveOrigin(String origin) {
        priceMapFiltersRepository.saveOrigin(origin);
    }

    public String getOrigin() {
        return priceMapFiltersRepository.loadOrigin(getDefaultOriginIata());
    }

	public boolean isDirect() {
		return getBestPricesPrefs().getBoolean(PROPERTY_SETTINGS_DIRECT, false);
	}

	public void setDirect(boolean isDirect) {
		getBestPricesPrefs().edit().putBoolean(PROPERTY_SETTINGS_DIRECT, isDirect).apply();
	}

	/**
	 * Stores the city code for the given airport code as the new origin, then drops cached data
	 * and starts a fresh fetch.
	 */
	public void onDestinationSet(String iata) {
        saveOrigin(placesRepository.getCityCodeForIataSync(iata));
		clearDataAndUpdateWidgets();
	}

	public void removeBestPricesData() {
		getBestPricesPrefs().edit().remove(PROPERTY_BEST_PRICES_RESPONSE).apply();
		bestPrices = null;
	}

	/**
	 * The fetch runs through BestPricesFetchIntentService; this method only starts it.
	 */
	public void clearDataAndUpdateWidgets() {
		removeBestPricesData();
		Intent intent = new Intent(app, BestPricesFetchIntentService.class);
		app.startService(intent);
	}

	/**
	 * Sends the standard widget update broadcast carrying every widget id of
	 * BestPricesWidgetProvider, so all placed widgets redraw.
	 */
	public void updateWidgets(Context context) {
		int[] ids = getAppWidgetIds(context);

		Intent intent = new Intent(context, BestPricesWidgetProvider.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		context.sendBroadcast(intent);
	}

	private int[] getAppWidgetIds(Context context) {
		return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BestPricesWidgetProvider.class));
	}

	public boolean needToUpdate() {
		return getBestPricesPrefs().getBoolean(PROPERTY_BEST_PRICES_NEED_UPDATE, true);
	}

	public void setNeedToUpdate(boolean needToUpdate) {
		getBestPricesPrefs().edit().putBoolean(PROPERTY_BEST_PRICES_NEED_UPDATE, needToUpdate).apply();
	}

	/**
	 * Calls getBestPrices, which may parse the stored JSON; true only when nothing usable is
	 * stored and the last state is error.
	 */
	public boolean lastRequestWithError() {
		return getBestPrices() == null && state == STATE_ERROR;
	}

	public boolean isUpdating() {
		return state == STATE_UPDATING;
	}

	/**
	 * Only moves state to updating; passing false leaves the current state unchanged.
	 */
	public void setUpdating(boolean isUpdating) {
		if (isUpdating) state = STATE_UPDATING;
	}

	public long getLastUpdateTime() {
		return getBestPricesPrefs().getLong(PROPERTY_BEST_LAST_UPDATE_TIME, 0);
	}
}
