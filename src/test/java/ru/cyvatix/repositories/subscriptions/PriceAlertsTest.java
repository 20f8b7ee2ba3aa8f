package ru.cyvatix.repositories.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaberen.travel.backend.SubscriptionsApi;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.api.BaseRetrofitBuilder;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse;
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.di.AppComponent;

/**
 * A price alert on a direction: the subscribe call goes to the stand-in subscriptions service
 * (stubs/backend) on a local server, which keeps it for the device token; the server's answer is
 * stored by SubscriptionsDBHandler and listed by DirectionSubscriptionsRepository, search params
 * included. The subscriptions API has a fixed https host and the host mock (MockHostInterceptor)
 * is only added in debug builds, so the service is built with the app's own Retrofit setup on
 * the local server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertsTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Null when the test failed before the server was created; stop(0) closes it without
        // waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    @Test
    public void aSubscribedDirectionIsStoredAndListed() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() below.
        // A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(SubscriptionsApi.PATH, new SubscriptionsApi());
        server.start();
        AppComponent app = AppComponent.Companion.get();
        // Retrofit rejects a base URL that does not end in "/", so the trailing slash is required.
        SubscriptionsService api = BaseRetrofitBuilder.create(app.defaultOkHttpClient())
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .build().create(SubscriptionsService.class);
        SearchParams params = new SearchParams.Builder().addSegment("MOW", "BER", "2027-03-01").build();

        String token = app.deviceDataProvider().getToken();
        ItemSubscriptionCreatedResponse created = api.subscribeToRoute(new DirectionSubscribeParams(
                token, "example", "localhost", params, 12000L, null)).blockingGet();
        // The test writes the row itself from the service's answer, with the same price it
        // subscribed with. The checks below then compare the service's record with the stored one.
        app.subscriptionsDBHandler().addDirectionSubscription(created, params, 12000L);

        // The service read the search from the app's params and keeps it for this device.
        List<ExtendedDirectionSubscriptionApiModel> kept =
                api.getSubscriptions(token, "localhost", "usd").blockingGet().getDirectionSubscriptions();
        assertEquals(1, kept.size());
        assertEquals("BER", kept.get(0).getSegments().get(0).getDestination());
        assertEquals(12000L, kept.get(0).getPrice().getValue());
        DirectionSubscriptionsRepository directions = app.directionSubscriptionsRepository();
        List<DirectionSubscriptionDBModel> listed = directions.loadAllDirections().blockingGet();
        assertEquals(1, listed.size());
        // The stored direction must carry the id the service assigned, not one made locally.
        assertEquals(kept.get(0).getId(), listed.get(0).getDirectionId());
        assertEquals(12000L, listed.get(0).getMinPrice());
        // Read back from the stored JSON, the search params still name the same search.
        assertEquals(params.getHashString(), listed.get(0).getParsedSearchParams().getHashString());
        // A lookup by the same params must find the direction stored above.
        assertTrue(directions.hasDirectionSubscriptionSync(params));
    }
}
