/*
 * Merges incoming push notifications for one direction into a group that shares one notification
 * id, with the most recently touched entry at index 0. addNotification takes the first title it
 * sees as the group title, then dispatches on the type string. Ticket entries are matched by
 * ticket id and updated in place. At most one direction entry is kept: its text is refreshed and
 * it moves to the top. An existing aggregated entry is kept unchanged and moved to the top. Other
 * types add nothing, and getNotifications returns the live mutable list.
 */
package ru.cyvatix.firebase.objects;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GroupNotificationBody {

    /**
     * Both final ids are copied into every entry this group creates.
     */
    private final String directionId;
    private final int notificationId;
    private final List<SubscriptionNotificationBody> notifications = new ArrayList<>();

    /**
     * Set by the first addNotification call whose title is non-null, even when that call's type is
     * unrecognised, and never replaced afterwards.
     */
    private String title;

    public GroupNotificationBody(String directionId, int notificationId) {
        this.directionId = directionId;
        this.notificationId = notificationId;
    }

    public int size() {
        return notifications.size();
    }

    public void addNotification(String ticketId, String title, String text, String url, String notificationType) {

        if (this.title == null) {
            this.title = title;
        }

        // A null notificationType throws NullPointerException here, because a switch on a String
        // requires a non-null value.
        switch (notificationType) {
            case "ticket_subscription_notification":
                addTicketNotification(ticketId, title, text, url, notificationType);
                break;
            case "direction_subscription_notification":
                addDirectionNotification(ticketId, title, text, url, notificationType);
                break;
            case "aggregated_ticket_subscription_notification":
                addAggregatedNotification(ticketId, title, text, url, notificationType);
                break;
            default:
                break;
        }

    }

    public List<SubscriptionNotificationBody> getNotifications() {
        return notifications;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * if price has changed for same ticket in current notification -> update only title and text
     */
    private void addTicketNotification(String ticketId, String title, String text, String url, String notificationType) {
        SubscriptionNotificationBody notification = getNotificationWithTicketId(ticketId);

        // A matched entry keeps its list position. For example, adding tickets A and B gives [B,
        // A], and adding A again updates A's title and text but leaves the order as [B, A].
        if (notification != null) {
            notification.setTitle(title);
            notification.setText(text);
        } else {
            // New entries are inserted at index 0, so the newest ticket is shown first.
            notifications.add(0, new SubscriptionNotificationBody(
                    notificationId,
                    notificationType,
                    url,
                    directionId,
                    ticketId,
                    title,
                    text
            ));
        }
    }

    /**
     * each notification should contains only one direction notification, so we need to update it every time when we receive new
     */
    private void addDirectionNotification(String ticketId, String title, String text, String url, String notificationType) {
        final SubscriptionNotificationBody notification = getDirectionNotification();

        if (notification == null) {
            notifications.add(0, new SubscriptionNotificationBody(
                    notificationId,
                    notificationType,
                    url,
                    directionId,
                    ticketId,
                    title,
                    text
            ));
        } else {
            // Only the text is refreshed; the title, url and ticket id keep the values from the
            // first direction notification.
            notification.setText(text);
            // move the direction notification to the top of the group
            notifications.remove(notification);
            notifications.add(0, notification);
        }
    }

    /**
     * if notification group contains aggregated notification -> put it to top and ignore new one
     */
    private void addAggregatedNotification(String ticketId, String title, String text, String url, String notificationType) {
        SubscriptionNotificationBody notification = getAggregatedNotification();

        if (notification == null) {
            notifications.add(0, new SubscriptionNotificationBody(
                    notificationId,
                    notificationType,
                    url,
                    directionId,
                    ticketId,
                    title,
                    text
            ));
        } else {
            // Only the position changes: the new title, text and url are discarded.
            notifications.remove(notification);
            notifications.add(0, notification);
        }
    }

    @Nullable
    private SubscriptionNotificationBody getNotificationWithTicketId(@Nullable String ticketId) {
        // A null ticket id never matches, so each such ticket notification is added as a separate
        // entry.
        if (ticketId != null) {
            for (SubscriptionNotificationBody item : notifications) {
                if (ticketId.equals(item.getTicketId())) {
                    return item;
                }
            }
        }
        return null;
    }

    @Nullable
    private SubscriptionNotificationBody getDirectionNotification() {
        for (SubscriptionNotificationBody item : notifications) {
            // Every stored type came through addNotification's switch, so getType() is non-null
            // here.
            if (item.getType().equals("direction_subscription_notification")) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    private SubscriptionNotificationBody getAggregatedNotification() {
        for (SubscriptionNotificationBody item : notifications) {
            if (item.getType().equals("aggregated_ticket_subscription_notification")) {
                return item;
            }
        }
        return null;
    }
}
