package ru.cyvatix.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.api.LocalHttpsHost;
import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.di.AppComponent;

/**
 * The best-prices widget's data: fetched for the saved origin, kept with its update time, and cut
 * to the widget's six: the three short flights (under 4500 km) cheapest per km, then the long ones
 * cheapest per km, shown by price.
 */
@RunWith(RobolectricTestRunner.class)
public class BestPricesTest {

    private static final String HOST = "best-prices.service.example";
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void trust() throws Exception {
        LocalHttpsHost.trustOwnCertificateFor(HOST);
    }

    @AfterClass
    public static void stop() {
        LocalHttpsHost.stop();
    }

    @Test
    public void fetchedPricesAreKeptWithTheirTimeAndCutToTheWidgetsSix() throws Exception {
        // destination, price, distance; per km: C 0, F 1, B 2, A 3, D 3, E 4, G 5, H 10.
        String body = "[" + item("A", 3000, 1000) + "," + item("B", 4000, 2000) + "," + item("C", 2000, 4000) + ","
                + item("D", 9000, 3000) + "," + item("E", 20000, 5000) + "," + item("F", 15000, 10000) + ","
                + item("G", 30000, 6000) + "," + item("H", 50000, 5000) + "]";
        LocalHttpsHost.serve(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }, HOST);
        BestPricesManager manager = AppComponent.Companion.get().bestPricesManager();
        assertTrue(manager.needToUpdate());

        long before = System.currentTimeMillis();
        manager.fetchBestPrices(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200 && manager.isUpdating(); i++) Thread.sleep(50);

        assertFalse(manager.isUpdating());
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/v1/best_prices?"));
        assertTrue(requests.get(0), requests.get(0).contains("origin=MOW"));
        assertFalse(manager.needToUpdate());
        assertTrue(manager.getLastUpdateTime() >= before && manager.getLastUpdateTime() <= System.currentTimeMillis());
        List<String> shown = new ArrayList<>();
        for (BestPriceItem item : manager.getBestPrices()) shown.add(item.getDestination());
        assertEquals(Arrays.asList("C", "A", "B", "F", "E", "G"), shown);
        assertFalse(manager.lastRequestWithError());
    }

    private static String item(String destination, int price, int distance) {
        return "{\"origin\":\"MOW\",\"destination\":\"" + destination + "\",\"depart_date\":\"2030-05-10\","
                + "\"return_date\":null,\"value\":" + price + ",\"distance\":" + distance + "}";
    }
}
