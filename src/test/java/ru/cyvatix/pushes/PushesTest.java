/*
 * Passes data-only RemoteMessages straight to the messaging service and checks what it posted,
 * through the Robolectric shadow of the app component's NotificationManager. Every message starts
 * from the one map that priceAlert builds, so each test changes only the keys it overrides.
 */
package ru.cyvatix.pushes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.cyvatix.di.AppComponent;

/**
 * A price-alert push (aggregated ticket subscription prices) reaches the messaging service, which
 * posts it under the subscriptions channel with its group summary; pushes it must not show post
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushesTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own service, with onCreate
     * already run by create().
     */
    private final CyvatixFirebaseMessagingService service =
            Robolectric.buildService(CyvatixFirebaseMessagingService.class).create().get();
    /**
     * This is the shadow of the manager the app component hands out, so it records what the
     * service posted through it.
     */
    private final ShadowNotificationManager notifications =
            shadowOf(AppComponent.Companion.get().notificationManager());

    /**
     * Returned unbuilt so a test can add keys before build(). The data is a map, so a later
     * addData for a key replaces the value set here.
     */
    private static RemoteMessage.Builder priceAlert() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "aggregated_ticket_subscription_notification")
                .addData("id", "push-1")
                .addData("direction_subscription_id", "dir-1")
                .addData("ticket_subscription_prices", "[{\"ticket_id\":\"t-1\",\"value\":12000,\"delta\":-500}]")
                .addData("updated_at", "2030-05-01T10:00:00")
                .addData("header", "Prices went down")
                .addData("message", "MOW - LED from 12000");
    }

    @Test
    public void aPriceAlertIsPostedWithItsGroupSummary() {
        service.onMessageReceived(priceAlert().build());

        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(2, posted.size());
        Notification alert = null;
        // Keeps the last notification without the summary flag. With exactly two posted and one of
        // them a summary, that is the alert; if it stays null, the next line fails.
        for (Notification n : posted) if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) alert = n;
        assertEquals("ru.cyvatix.channel.subscriptions", alert.getChannelId());
        assertEquals("Prices went down", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("MOW - LED from 12000", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("as_tickets_notifications", alert.getGroup());
        assertTrue(notifications.getNotification(-666) != null);
    }

    @Test
    public void pushesForAnotherDeviceOrWithoutTextOrTypeShowNothing() {
        // Each of the three messages changes one key, so a total of zero means none of them posted
        // anything.
        service.onMessageReceived(priceAlert().addData("address", "another-device-token").build());
        service.onMessageReceived(priceAlert().addData("header", null).build());
        service.onMessageReceived(priceAlert().addData("type", null).build());

        assertEquals(0, notifications.getAllNotifications().size());
    }
}
