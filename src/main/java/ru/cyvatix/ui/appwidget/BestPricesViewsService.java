/*
 * Supplies the rows of the widget's best-price list. The service gives the widget host a factory,
 * and the factory reloads its list from the shared best-prices manager whenever the host reports a
 * data change, then builds one row per item. onDataSetChanged must run before getCount and
 * getViewAt can return real rows, because the list starts empty. Each row shows the destination,
 * the dates and the price, and carries a fill-in intent holding the item as JSON; the host merges
 * that intent into the list's pending-intent template when the row is clicked.
 */
package ru.cyvatix.ui.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.core.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.Log;
import ru.cyvatix.utils.PriceUtil;

public class BestPricesViewsService extends RemoteViewsService {
	class BestPricesListViewItemsRemoteFactory implements RemoteViewsFactory {

		private final Context context;
		/**
		 * Starts empty, so getCount returns 0 until the first onDataSetChanged; the list is
		 * replaced on each reload, never edited in place.
		 */
		private List<BestPriceItem> bestPrices = new ArrayList<>();

		public BestPricesListViewItemsRemoteFactory(Context context) {
			this.context = context;
		}

		@Override
		public void onCreate() {
			Log.d("widget", "onCreate");
		}

		@Override
		public void onDataSetChanged() {
			Log.d("widget", "onDataSetChanged");
			// A fetch starts only when the manager flags its data as outdated; the provider sets
			// that flag once more than twenty minutes have passed since the last update.
			BestPricesManager bestPricesManager = AppComponent.Companion.get().bestPricesManager();
			if (bestPricesManager.needToUpdate()) {
				bestPricesManager.fetchBestPrices(getApplicationContext());
			}

			bestPrices = bestPricesManager.getBestPrices();

			// A null list from the manager becomes an empty list, so getCount and getViewAt never
			// dereference null.
			if (bestPrices == null) {
				bestPrices = new ArrayList<>();
			}
		}

		@Override
		public void onDestroy() {
		}

		@Override
		public int getCount() {
			return bestPrices.size();
		}

		@Override
		public RemoteViews getViewAt(int position) {
			// Covers a position past the end, for example size 3 and position 3 (2 < 3); the
			// loading view is null here, so the host falls back to its default loading view.
			if (bestPrices == null || bestPrices.size() - 1 < position) {
				return getLoadingView();
			}

			BestPriceItem bestPriceItem = bestPrices.get(position);

			final RemoteViews remoteViews =
					new RemoteViews(context.getPackageName(), R.layout.best_prices_widget_item_layout);

			String destinationText = getDestinationText(bestPriceItem);
			remoteViews.setTextViewText(R.id.tv_destination, destinationText);

			String datesText = getDatesText(bestPriceItem);
			remoteViews.setTextViewText(R.id.tv_dates, datesText);

			String priceText = getPriceText(bestPriceItem);
			remoteViews.setTextViewText(R.id.price, priceText);

			final Bundle bundle = new Bundle();
			// Launch type 2 and the item JSON are merged into the MainActivity template intent
			// that the provider sets on the list.
			bundle.putInt("KEY_LAUNCH_TYPE", 2);
			bundle.putString("KEY_BEST_PRICE_ITEM_JSON", new Gson().toJson(bestPrices.get(position)));

			final Intent fillInIntent = new Intent();
			fillInIntent.putExtras(bundle);

			remoteViews.setOnClickFillInIntent(R.id.widget_item, fillInIntent);
			return remoteViews;
		}

		private String getPriceText(BestPriceItem bestPriceItem) {
			return PriceUtil.formatPriceWithCurrency(bestPriceItem.getPrice(), 1);
		}

		private String getDatesText(BestPriceItem bestPriceItem) {
			// Expects the departure date in yyyy-MM-dd form and prints it as the day number and
			// full month name; a one-way item shows only that date, without the from/to labels.
			Date dateObj = DateUtils.parseDateString(bestPriceItem.getDepartDate(), "yyyy-MM-dd");
			Log.d("Widget", "getText");
			SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM");
			if (bestPriceItem.getReturnDate() == null) {
				return dateFormat.format(dateObj);
			} else {
				Date returnDateObj =
						DateUtils.parseDateString(bestPriceItem.getReturnDate(), "yyyy-MM-dd");
				String from = getString(R.string.widget_date_from);
				String to = getString(R.string.widget_date_to);
				// Dots are stripped from both formatted dates in the round-trip text only, not in
				// the one-way branch.
				String departDate = dateFormat.format(dateObj).replace(".", "");
				String returnDate = dateFormat.format(returnDateObj).replace(".", "");
				return from + " " + departDate + " " + to + " " + returnDate;
			}
		}

		private String getDestinationText(BestPriceItem bestPriceItem) {
			PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
			// Synchronous lookup of the city name for the destination IATA code; an empty result
			// shows just the upper-cased code, otherwise the text is "Name (CODE)".
			String destinationText = placesRepository.getCityNameForIataSync(bestPriceItem.getDestination());

			if (destinationText.isEmpty()) {
				destinationText = bestPriceItem.getDestination().toUpperCase();
			} else {
				destinationText += " (" + bestPriceItem.getDestination().toUpperCase() + ")";
			}
			return destinationText;
		}

		@Override
		public RemoteViews getLoadingView() {
			return null;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions and hasStableIds is false, so the host does not keep ids
			// across reloads.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

	}

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// Each request gets a fresh factory bound to the application context; its list stays empty
		// until the host calls onDataSetChanged.
		return new BestPricesListViewItemsRemoteFactory(getApplicationContext());
	}

}
