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

import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import ru.cyvatix.api.LocalHttpsHost;
import ru.cyvatix.core.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * The best-prices widget added after the app has started (Robolectric's widget manager; the
 * receiver stays undeclared): its frame names the origin, its list asks the views service, which
 * fetches the prices from MOW and gives one row each; once they are in, the widget shows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BestPricesWidgetTest {

    private static final String HOST = "best-prices.service.example";

    @BeforeClass
    public static void trust() throws Exception {
        LocalHttpsHost.trustOwnCertificateFor(HOST);
    }

    @AfterClass
    public static void stop() {
        LocalHttpsHost.stop();
    }

    @Test
    public void anAddedWidgetShowsTheBestPricesFromMoscow() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        String body = "[{\"origin\":\"MOW\",\"destination\":\"PAR\",\"depart_date\":\"2030-05-12\",\"return_date\":\"2030-05-19\","
                + "\"value\":15000,\"distance\":2500}]";
        LocalHttpsHost.serve(exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }, HOST);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager shadow = shadowOf(widgets);

        int id = shadow.createWidgets(BestPricesWidgetProvider.class, R.layout.best_prices_widget_layout, 1)[0];
        assertEquals("Moscow", ((TextView) shadow.getViewFor(id).findViewById(R.id.tv_origin)).getText().toString());
        assertEquals(View.VISIBLE, shadow.getViewFor(id).findViewById(R.id.tvProgress).getVisibility());

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(BestPricesViewsService.class)
                .onGetViewFactory(new Intent(app, BestPricesViewsService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        rows.onDataSetChanged();
        BestPricesManager prices = AppComponent.Companion.get().bestPricesManager();
        for (int i = 0; i < 100 && prices.isUpdating(); i++) Thread.sleep(50);
        // The data changed: the list asks its factory again, the system updates the widget.
        rows.onDataSetChanged();
        new BestPricesWidgetProvider().onUpdate(app, widgets, new int[] {id});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows.getCount());
        View row = rows.getViewAt(0).apply(app, null);
        assertEquals("Paris (PAR)", ((TextView) row.findViewById(R.id.tv_destination)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.price)).getText().length() > 0);
        assertTrue(((TextView) row.findViewById(R.id.tv_dates)).getText().toString().contains("12"));
        assertEquals(View.VISIBLE, shadow.getViewFor(id).findViewById(R.id.lv_best_prices).getVisibility());
    }
}
