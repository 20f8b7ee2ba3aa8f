package ru.cyvatix.ui.appwidget;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import ru.cyvatix.di.AppComponent;

/**
 * Fetches the best prices for the widgets in the background (started after the widget settings
 * change and by the widget's retry button), then refreshes every widget: they show progress until
 * the response arrives, or the error view when offline.
 */
public class BestPricesFetchIntentService extends IntentService {

    public BestPricesFetchIntentService() {
        // The name is given to the worker thread of the IntentService.
        super("BestPricesFetchIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        BestPricesManager bestPricesManager = AppComponent.Companion.get().bestPricesManager();
        // IntentService runs this on its worker thread, one intent at a time; prices are fetched
        // before the widgets are refreshed, so the refresh shows the new data.
        bestPricesManager.fetchBestPrices(this);
        bestPricesManager.updateWidgets(this);
    }
}
