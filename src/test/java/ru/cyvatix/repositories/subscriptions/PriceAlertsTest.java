package ru.cyvatix.repositories.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.api.BaseRetrofitBuilder;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse;
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.di.AppComponent;

/**
 * A price alert on a direction: the subscribe call goes to a local server, the server's answer is
 * stored by SubscriptionsDBHandler and listed by DirectionSubscriptionsRepository, search params
 * included. The subscriptions API has a fixed https host and the host mock (MockHostInterceptor)
 * is only added in debug builds, so the service is built with the app's own Retrofit setup on
 * the local server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertsTest {

    private static final String CREATED = "{\"info\":{\"direction\":{\"id\":\"dir-42\",\"segments\":["
            + "{\"origin\":\"MOW\",\"destination\":\"BER\",\"date\":\"2027-03-01\"}],"
            + "\"passengers\":{\"adults\":1,\"children\":0,\"infants\":0},\"trip_class\":\"Y\","
            + "\"price\":{\"value\":12000,\"delta\":0},\"created_at\":\"2027-01-01T10:00:00Z\"}}}";

    private final AtomicReference<String> posted = new AtomicReference<>();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aSubscribedDirectionIsStoredAndListed() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v6/subscriptions/directions", exchange -> {
            posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = CREATED.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppComponent app = AppComponent.Companion.get();
        SubscriptionsService api = BaseRetrofitBuilder.create(app.defaultOkHttpClient())
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .build().create(SubscriptionsService.class);
        SearchParams params = new SearchParams.Builder().addSegment("MOW", "BER", "2027-03-01").build();

        ItemSubscriptionCreatedResponse created = api.subscribeToRoute(new DirectionSubscribeParams(
                app.deviceDataProvider().getToken(), "example", "localhost", params, 12000L, null)).blockingGet();
        app.subscriptionsDBHandler().addDirectionSubscription(created, params, 12000L);

        assertTrue(posted.get(), posted.get().contains("\"origin\":\"MOW\"") && posted.get().contains("\"min_price\":12000"));
        DirectionSubscriptionsRepository directions = app.directionSubscriptionsRepository();
        List<DirectionSubscriptionDBModel> listed = directions.loadAllDirections().blockingGet();
        assertEquals(1, listed.size());
        assertEquals("dir-42", listed.get(0).getDirectionId());
        assertEquals(12000L, listed.get(0).getMinPrice());
        // Read back from the stored JSON, the search params still name the same search.
        assertEquals(params.getHashString(), listed.get(0).getParsedSearchParams().getHashString());
        assertTrue(directions.hasDirectionSubscriptionSync(params));
    }
}
