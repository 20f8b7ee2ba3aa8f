package ru.cyvatix.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import ru.cyvatix.core.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * The best-prices widget added after the app has started (Robolectric's widget manager; the
 * receiver stays undeclared): its frame names the origin, its list asks the views service, which
 * fetches the prices from MOW (the stand-in back end's best prices) and gives one row each; once they are in,
 * the widget shows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BestPricesWidgetTest {

    @Test
    public void anAddedWidgetShowsTheBestPricesFromMoscow() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The start refreshes the places database from the places service, which names the cities below.
        PlacesRepository places = AppComponent.Companion.get().placesRepository();
        // The row names below come from the places database, so wait at most 100 × 50 ms = 5 s
        // until OVB is in it.
        for (int i = 0; i < 100 && places.getPlaceForIataSync("OVB").isEmpty(); i++) Thread.sleep(50);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager shadow = shadowOf(widgets);

        int id = shadow.createWidgets(BestPricesWidgetProvider.class, R.layout.best_prices_widget_layout, 1)[0];
        assertEquals("Moscow", ((TextView) shadow.getViewFor(id).findViewById(R.id.tv_origin)).getText().toString());
        // Until the prices are in, the widget shows its progress text.
        assertEquals(View.VISIBLE, shadow.getViewFor(id).findViewById(R.id.tvProgress).getVisibility());

        // The factory gets the widget's id in the extra that the widget manager uses for it.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(BestPricesViewsService.class)
                .onGetViewFactory(new Intent(app, BestPricesViewsService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The first data-set change starts the fetch from MOW. Wait at most 5 s for it to finish.
        rows.onDataSetChanged();
        BestPricesManager prices = AppComponent.Companion.get().bestPricesManager();
        for (int i = 0; i < 100 && prices.isUpdating(); i++) Thread.sleep(50);
        // The data changed: the list asks its factory again, the system updates the widget.
        rows.onDataSetChanged();
        new BestPricesWidgetProvider().onUpdate(app, widgets, new int[] {id});
        // Robolectric runs the work that the update posted to the main looper only when the looper
        // is idled, so idle it before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> destinations = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Inflate each row's remote views into a real view so that its texts can be read.
            View row = rows.getViewAt(i).apply(app, null);
            destinations.add(((TextView) row.findViewById(R.id.tv_destination)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.price)).getText().length() > 0);
            assertTrue(((TextView) row.findViewById(R.id.tv_dates)).getText().length() > 0);
        }
        // The back end's five cheapest from Moscow as the widget cuts them.
        assertEquals(Arrays.asList("Saint Petersburg (LED)", "Sochi (AER)", "Novosibirsk (OVB)", "Vladivostok (VVO)", "Bangkok (BKK)"), destinations);
        assertEquals(View.VISIBLE, shadow.getViewFor(id).findViewById(R.id.lv_best_prices).getVisibility());
    }
}
