/*
 * Drives the home-screen widget. On each update it marks the best-price data stale after twenty
 * minutes, builds the widget frame for every widget id, then notifies the list so the views
 * service's factory reloads its rows. buildLayout picks one of four states (no results, error,
 * results or updating) from the shared best-prices manager. It also wires click intents to the
 * main activity with launch-type extras and a retry button that starts the fetch service. Each
 * update records in preferences that a widget has been added.
 */
package ru.cyvatix.ui.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.core.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.Log;

public class BestPricesWidgetProvider extends AppWidgetProvider {

	private BestPricesManager bestPricesManager;

	public BestPricesWidgetProvider() {
		bestPricesManager = AppComponent.Companion.get().bestPricesManager();
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.d("widget", "onUpdate");
		// INTERVAL_HOUR / 3 is twenty minutes; if the data is older than that, the factory calls
		// fetchBestPrices on its next onDataSetChanged.
		if (System.currentTimeMillis() - bestPricesManager.getLastUpdateTime() > AlarmManager.INTERVAL_HOUR / 3) {
			bestPricesManager.setNeedToUpdate(true);
		}

		for (int appWidgetId : appWidgetIds) {
			RemoteViews remoteViews = buildLayout(context, appWidgetId);
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}

		// Runs after every frame has been pushed, so each widget's lv_best_prices makes its
		// factory run onDataSetChanged and pick up the stale flag set above.
		for (int appWidgetId : appWidgetIds)
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId,
					R.id.lv_best_prices);

		AppPreferences appPreferences = CyvatixDependencies.Companion.get().appPreferences();
		// Writes the flag only on the first update that finds it false.
		if (!appPreferences.getWidgetAdded().get()) {
			appPreferences.getWidgetAdded().set(true);
		}

		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	private RemoteViews buildLayout(Context applicationContext, int appWidgetId) {
		RemoteViews rv = new RemoteViews(applicationContext.getPackageName(), R.layout.best_prices_widget_layout);
		String originCityStr = getOriginCity();
		// A null city name returns the error layout at once, without the adapter, the origin text
		// or click intents. An empty name falls back to the raw origin code, or to "" if there is
		// none.
		if (originCityStr == null) {
			showErrorView(applicationContext, rv);
			return rv;
		}

		if (originCityStr.isEmpty()) {
			originCityStr = bestPricesManager.getOrigin();
			if (originCityStr == null) {
				originCityStr = "";
			}
		}
		rv.setTextViewText(R.id.tv_origin, originCityStr);
		// Launch type 1 is sent from the settings view and launch type 4 from the origin label;
		// MainActivity tells the clicks apart by these extras.
		setIntent(applicationContext, rv, R.id.settings, 1);
		setIntent(applicationContext, rv, R.id.tv_origin, 4);
		setTemplateIntent(applicationContext, rv);
		serRemoteAdapter(applicationContext, appWidgetId, rv);
		List<BestPriceItem> bestPrices = bestPricesManager.getBestPrices();
		// The order decides the state. A non-null empty list wins over the error flag, and results
		// are shown only when the manager is not updating and the list is non-null. Any other case
		// shows progress, for example a null list with no error and no update running.
		if (bestPrices != null && bestPrices.size() == 0) {
			showNoResultsView(applicationContext, rv);
		} else if (bestPricesManager.lastRequestWithError()) {
			showErrorView(applicationContext, rv);
		} else if (!bestPricesManager.isUpdating() && bestPrices != null) {
			showResultsView(rv);
		} else {
			showUpdatingView(rv);
		}
		return rv;
	}

	private void serRemoteAdapter(Context context, int appWidgetId, RemoteViews rv) {
		// Set up the intent that starts the views service, which will fill in the ListView.
		// The appWidgetId is embedded via the data so that intents for different widgets stay distinct.
		Intent intent = new Intent(context, BestPricesViewsService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		rv.setRemoteAdapter(R.id.lv_best_prices, intent);
	}

	private void showResultsView(RemoteViews rv) {
		rv.setViewVisibility(R.id.lv_best_prices, View.VISIBLE);
		rv.setViewVisibility(R.id.rl_empty, View.GONE);
		// INVISIBLE rather than GONE keeps the progress view's space in the layout.
		rv.setViewVisibility(R.id.tvProgress, View.INVISIBLE);
	}

	private void showUpdatingView(RemoteViews rv) {
		rv.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
		rv.setViewVisibility(R.id.rl_empty, View.INVISIBLE);
		rv.setViewVisibility(R.id.tvProgress, View.VISIBLE);
	}

	private void showErrorView(Context context, RemoteViews rv) {
		rv.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
		rv.setViewVisibility(R.id.rl_empty, View.VISIBLE);
		rv.setTextViewText(R.id.tv_notification, context.getString(R.string.widget_error_notification));
		rv.setTextViewText(R.id.tv_notification_action_btn, context.getString(R.string.widget_error_action_btn));
		rv.setViewVisibility(R.id.tvProgress, View.INVISIBLE);
		// The retry button starts the fetch service; this intent has no extras, so its data URI is
		// the same for every widget.
		Intent intent = new Intent(context, BestPricesFetchIntentService.class);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
		rv.setOnClickPendingIntent(R.id.tv_notification_action_btn, pendingIntent);
	}

	private void showNoResultsView(Context context, RemoteViews rv) {
		rv.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
		rv.setViewVisibility(R.id.rl_empty, View.VISIBLE);
		rv.setTextViewText(R.id.tv_notification,
				context.getString(R.string.widget_empty_notification));
		rv.setTextViewText(R.id.tv_notification_action_btn,
				context.getString(R.string.widget_empty_action_btn));
		rv.setViewVisibility(R.id.tvProgress, View.INVISIBLE);
		// The empty-state button opens the same launch type 4 as the origin label.
		setIntent(context, rv, R.id.tv_notification_action_btn, 4);
	}

	private void setTemplateIntent(Context applicationContext, RemoteViews rv) {
		Intent intent = new Intent(applicationContext, MainActivity.class);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// One template serves every row; each row's fill-in intent adds launch type 2 and the item
		// JSON on click.
		PendingIntent template = PendingIntent.getActivity(applicationContext, 0, intent, 0);
		rv.setPendingIntentTemplate(R.id.lv_best_prices, template);
	}

	/**
	 * activityName is the id of the clicked view, not an activity.
	 */
	private void setIntent(Context applicationContext, RemoteViews rv, int activityName, int launchType) {
		Intent intent = new Intent(applicationContext, MainActivity.class);
		intent.putExtra("KEY_LAUNCH_TYPE", launchType);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Data is set after putExtra, so the URI includes the launch type; this keeps types 1 and
		// 4 as separate PendingIntents even though both use request code 0.
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0);
		rv.setOnClickPendingIntent(activityName, pendingIntent);
	}

	@Nullable
	private String getOriginCity() {
		PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
		return placesRepository.getCityNameForIataSync(bestPricesManager.getOrigin());
	}

}
