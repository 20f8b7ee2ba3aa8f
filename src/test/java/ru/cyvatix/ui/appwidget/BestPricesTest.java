package ru.cyvatix.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.di.AppComponent;

/**
 * The best-prices widget's data: fetched for the saved origin from the best-prices service (the stand-in back
 * end: the cheapest fare of each destination of its data in the next 30 days), kept with its update time, and cut
 * to the widget's six: the three short flights (under 4500 km) cheapest per km, then the long ones, shown by price.
 */
@RunWith(RobolectricTestRunner.class)
public class BestPricesTest {

    @Test
    public void fetchedPricesAreKeptWithTheirTimeAndCutToTheWidgetsSix() throws Exception {
        BestPricesManager manager = AppComponent.Companion.get().bestPricesManager();
        // Before the fetch the manager must report that it needs an update, and after a successful
        // fetch it must not.
        assertTrue(manager.needToUpdate());

        long before = System.currentTimeMillis();
        manager.fetchBestPrices(RuntimeEnvironment.getApplication());
        // The fetch finishes off the test thread, so wait at most 200 × 50 ms = 10 s; if it is
        // still running then, the next assertion fails.
        for (int i = 0; i < 200 && manager.isUpdating(); i++) Thread.sleep(50);

        assertFalse(manager.isUpdating());
        assertFalse(manager.lastRequestWithError());
        assertFalse(manager.needToUpdate());
        assertTrue(manager.getLastUpdateTime() >= before && manager.getLastUpdateTime() <= System.currentTimeMillis());
        // From Moscow, rub per km: Saint Petersburg, Sochi and Novosibirsk 3, Kazan 5, Berlin 11 (short); Vladivostok
        // and Bangkok (long).
        List<String> shown = new ArrayList<>();
        for (BestPriceItem item : manager.getBestPrices()) shown.add(item.getOrigin() + "-" + item.getDestination() + " " + item.getPrice());
        // Only three short flights are kept, so Kazan (5) and Berlin (11) fall behind the three at
        // 3. The two long ones follow by price, which gives five rows, not six.
        assertEquals(Arrays.asList("MOW-LED 2500", "MOW-AER 4900", "MOW-OVB 9800", "MOW-VVO 23900", "MOW-BKK 37900"), shown);
    }
}
