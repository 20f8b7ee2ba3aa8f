/*
 * Receives Firebase pushes and turns subscription price pushes into local database updates and a
 * grouped system notification. Marketing pushes go to MarketingPushHandler instead. onCreate
 * builds the Dagger component and injects the fields before any message is handled, and on Android
 * O and later it registers the notification channels. onMessageReceived stores the payload in the
 * data field, which nearly every helper then reads, so helpers only work after that assignment.
 * processNotification creates gson before any helper parses JSON. onNewToken refreshes profile
 * data and passes the new token to AppsFlyer.
 */
package ru.cyvatix.pushes;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cyvatix.common.statistics.appsflyer.AppsFlyer;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.cyvatix.api.ImageUrlProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.firebase.AsNotificationChannel;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.SubscriptionChannel;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.firebase.objects.GroupNotificationBody;
import ru.cyvatix.firebase.objects.Price;
import ru.cyvatix.firebase.objects.SubscriptionNotificationBody;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.ExploreStatistics;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.NotificationUtils;

import timber.log.Timber;

public class CyvatixFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Passed to cityImage as the second size argument.
     */
    private static final int WEAR_IMAGE_SIZE = 400;
    /**
     * Passed to cityImage as the first size argument.
     */
    private static final int WEAR_PARALLAX_IMAGE_SIZE = 600;
    /**
     * Preference key for the reload flag. It defaults to true, so the first push that reaches
     * reloadSubscriptions flushes and reloads subscriptions. The flag is set to false only after a
     * successful update.
     */
    private static final String UPDATE_SUBSCRIPTIONS = "update_subscriptions_in_service";

    /**
     * Holds the payload of the push being handled. Each onMessageReceived replaces it, and
     * getStringParam reads from it.
     */
    private Map<String, String> data;
    /**
     * Stays null until processNotification assigns it, so the parsing helpers must run only after
     * that step.
     */
    private Gson gson;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private MessagingComponent component;

    @Inject SubscriptionsDBHandler subscriptionsDBHandler;
    @Inject SettingsRepository settingsRepository;
    @Inject AppsFlyer appsFlyer;
    @Inject SharedPreferences preferences;
    @Inject CurrencyRatesRepository currencyRatesRepository;
    @Inject CommonSubscriptionsRepository commonSubscriptionsRepository;
    @Inject ExploreStatistics exploreStatistics;
    @Inject SubscriptionsUpdateRepository subscriptionsUpdateRepository;
    @Inject ProfileDataUpdater profileDataUpdater;
    @Inject FirebaseInstanceIdInterface firebaseInstanceId;
    @Inject FirebaseRepository firebaseRepository;
    @Inject AppBuildInfo buildInfo;
    @Inject MarketingPushHandler marketingPushHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        // The component must exist before inject fills the @Inject fields that every handler uses.
        createComponent();
        component.inject(this);

        // NotificationManager.createNotificationChannel exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.component = null;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Stored before processNotification runs, because the helpers read the payload from this
        // field instead of taking a parameter.
        data = remoteMessage.getData();
        Timber.d("Received message from: " + remoteMessage.getFrom() + ", data: " + remoteMessage.getData());
        if (data == null) {
            return;
        }

        processNotification();
    }

    @Override
    public void onNewToken(@NonNull String fcmToken) {
        Timber.d("Refreshed token: " + fcmToken);
        // A new token means server-side profile data must be updated.
        profileDataUpdater.actualizeData();
        appsFlyer.updateServerUninstallToken(fcmToken);
    }

    private void createComponent() {
        AppComponent appComponent = AppComponent.Companion.get();
        // Builds the messaging component on top of the application-wide AppComponent.
        component = DaggerMessagingComponent.factory().create(appComponent);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannels() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Registers three channels: subscriptions, discover and general. The subscriptions channel
        // id is the one the notifications below are posted to.
        notificationManager.createNotificationChannel(
                AsNotificationChannel.INSTANCE.createSubscriptionNotificationChannel(getApplicationContext())
        );

        notificationManager.createNotificationChannel(
                AsNotificationChannel.INSTANCE.createDiscoverNotificationChannel(getApplicationContext())
        );

        notificationManager.createNotificationChannel(
                AsNotificationChannel.INSTANCE.createGeneralNotificationChannel(getApplicationContext())
        );
    }

    /**
     * Routes one push. It drops pushes without a type or id. It then counts the push as received
     * and checks the address against this device's tokens. Marketing pushes go to their handler.
     * Every other push first reloads subscriptions and updates currency rates, and is then handled
     * by type.
     */
    private void processNotification() {

        // Both type and id are required. If either is missing, the push is dropped before any
        // statistics are sent.
        String type = getStringParam("type");
        if (type == null) {
            return;
        }

        String id = getStringParam("id");
        if (id == null) {
            return;
        }

        // Runs before the address check, so pushes addressed to another token are still reported
        // as received.
        exploreStatistics.sendNotificationReceived(id);

        // The handler is replaced on every push by the one from CyvatixDependencies, which
        // overrides the injected instance.
        subscriptionsDBHandler = CyvatixDependencies.Companion.get().subscriptionsDBHandler();
        gson = new Gson();

        // Pushes addressed to another device token are ignored
        String deviceId = getStringParam("address");
        // A push without an address is accepted. One with an address must match a token known to
        // isDeviceIdValid.
        if (deviceId != null && !isDeviceIdValid(deviceId)) {
            return;
        }

        // Marketing pushes skip the subscription reload and the currency update.
        if (type.equals("marketing_notification")) {
            marketingPushHandler.handle(id, data, getApplicationContext());
        } else {

            // Runs before the existence checks below. When the reload flag is set, the databases
            // are flushed before those checks read them.
            reloadSubscriptions();

            updateCurrencies();


            // Unknown types fall through to default and show nothing.
            switch (type) {
                case "direction_subscription_notification":
                    String directionSubscriptionId =
                            getStringParam("direction_subscription_id");

                    // A notification is shown only when the subscription id is present and its
                    // record exists in the local database.
                    if (isDirectionSubscriptionExistInDb(directionSubscriptionId)) {
                        updateDirectionSubscriptionDataAndSendNotification(id);
                    }
                    break;
                case "ticket_subscription_notification":
                    String subscriptionId = getStringParam("ticket_subscription_id");

                    if (isTicketSubscriptionExistInDb(subscriptionId)) {
                        updateTicketSubscriptionDataAndSendNotification(id);
                    }
                    break;
                case "aggregated_ticket_subscription_notification":
                    // Aggregated pushes have no existence check. Each price names its own ticket.
                    updateAggregatedTicketsAndSendNotification(id);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A null or empty id short-circuits before the database lookup.
     */
    private boolean isDirectionSubscriptionExistInDb(String directionSubscriptionId) {
        return directionSubscriptionId != null
                && !directionSubscriptionId.isEmpty()
                && subscriptionsDBHandler.getDirection(directionSubscriptionId) != null;
    }

    /**
     * Same check as for directions, but it looks up a ticket subscription.
     */
    private boolean isTicketSubscriptionExistInDb(String directionSubscriptionId) {
        return directionSubscriptionId != null
                && !directionSubscriptionId.isEmpty()
                && subscriptionsDBHandler.getTicket(directionSubscriptionId) != null;
    }

    /**
     * Returns null when the key is absent from the current payload.
     */
    private String getStringParam(String name) {
        return data.get(name);
    }

    /**
     * Parses the "currency_rates" JSON object into a name-to-rate map. For example, {"a":1.5}
     * gives the map a→1.5, which is passed to the repository. Without the key, nothing changes.
     */
    private void updateCurrencies() {
        if (data.get("currency_rates") != null) {
            Type mapOfDoubles = new TypeToken<Map<String, Double>>() {
            }.getType();
            Map<String, Double> map = gson.fromJson(getStringParam("currency_rates"), mapOfDoubles);
            currencyRatesRepository.updateCurrencyRates(map);
        }
    }

    /**
     * Parses the price, writes it with updated_at to the ticket record, then posts the
     * notification and reports delivery. A DatabaseException skips both the notification and the
     * delivered statistic.
     */
    private void updateTicketSubscriptionDataAndSendNotification(String notificationId) {
        Price price = gson.fromJson(getStringParam("price"), Price.class);
        try {
            subscriptionsDBHandler.updateTicketSubscriptionPriceAndDelta(
                    getStringParam("ticket_subscription_id"),
                    price, getStringParam("updated_at")
            );
            sendNotification(getDestinationIataFromTicket(getStringParam("ticket_subscription_id")));
            exploreStatistics.sendNotificationDelivered(notificationId);
        } catch (DatabaseException e) {
            Timber.e(e, "Failed to update ticket subscription");
        }
    }

    /**
     * Same flow as the ticket variant, applied to the direction record named by
     * direction_subscription_id.
     */
    private void updateDirectionSubscriptionDataAndSendNotification(String notificationId) {
        Price price = gson.fromJson(getStringParam("price"), Price.class);
        try {
            subscriptionsDBHandler.updateDirectionSubscriptionPriceAndDelta(
                    getStringParam("direction_subscription_id"), price, getStringParam("updated_at")
            );
            sendNotification(getDestinationIataFromDirection(getStringParam("direction_subscription_id")));
            exploreStatistics.sendNotificationDelivered(notificationId);
        } catch (DatabaseException e) {
            Timber.e(e, "Failed to update direction subscription");
        }
    }

    /**
     * Writes each price to the ticket named by its getTicketId. A failure on one price is logged
     * and the loop moves to the next. The notification and the delivered statistic are sent even
     * when some writes failed. The wear background uses the direction id from the payload.
     */
    private void updateAggregatedTicketsAndSendNotification(String notificationId) {
        Type listOfPrisesType = new TypeToken<List<Price>>() {
        }.getType();
        String updatedAt = getStringParam("updated_at");
        List<Price> priceList =
                gson.fromJson(getStringParam("ticket_subscription_prices"), listOfPrisesType);
        for (Price price : priceList) {
            try {
                subscriptionsDBHandler.updateTicketSubscriptionPriceAndDelta(
                        price.getTicketId(), price, updatedAt
                );
            } catch (DatabaseException e) {
                Timber.e(e, "Failed to update aggregated tickets");
            }
        }
        sendNotification(
                getDestinationIataFromDirection(getStringParam("direction_subscription_id"))
        );
        exploreStatistics.sendNotificationDelivered(notificationId);
    }

    /**
     * Walks ticket, search params, then first segment. A missing level returns null, and
     * sendNotification then posts without a wear background.
     */
    private String getDestinationIataFromTicket(String subscriptionId) {
        TicketSubscriptionDBData ticketSubscriptionDBData = subscriptionsDBHandler.getTicket(
                subscriptionId
        );
        if (ticketSubscriptionDBData == null) {
            return null;
        }
        SearchParams searchParams = ticketSubscriptionDBData.getSearchParams();
        if (searchParams == null) {
            return null;
        }
        List<Segment> segments = searchParams.getSegments();
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        Segment segment = segments.get(0);
        if (segment == null) {
            return null;
        }
        return segment.getDestination();
    }

    /**
     * With more than two segments, uses the last segment's destination; otherwise uses the
     * first's. For example, three segments use index 2, while two segments use index 0. An unknown
     * direction returns null.
     */
    private String getDestinationIataFromDirection(String subscriptionId) {
        DirectionSubscriptionDBModel directionSubscriptionDBModel =
                subscriptionsDBHandler.getDirection(subscriptionId);
        String destinationIata = null;
        if (directionSubscriptionDBModel != null) {
            List<Segment> segments =
                    directionSubscriptionDBModel.getParsedSearchParams()
                    .getSegments();
            destinationIata =
                    segments.size() > 2
                            ? segments.get(segments.size() - 1).getDestination()
                            : segments.get(0).getDestination();
        }
        return destinationIata;
    }

    /**
     * Posts one notification, or replaces the existing one, for the subscription group. It needs
     * header and message. It merges this push into the stored group body for the direction, saves
     * that body, and posts it under the group's notification id. Later pushes for the same
     * direction therefore update one notification instead of adding new ones.
     */
    private void sendNotification(@Nullable String destinationIata) {
        final String directionSubscriptionId = getStringParam("direction_subscription_id");
        final String ticketSubscriptionId = getStringParam("ticket_subscription_id");
        final String uniqueMessageId = getStringParam("id");
        final String type = getStringParam("type");

        String header = getStringParam("header");
        String message = getStringParam("message");
        if (header == null || message == null) {
            return;
        }

        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        if (destinationIata != null) {
            // Loads the image synchronously, so this call blocks until the image pipeline finishes
            // or fails.
            wearableExtender.setBackground(getCityBitmapSync(destinationIata));
        }

        // The summary is posted only on API 24 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showGroupSummaryNotification();
        }

        GroupNotificationBody groupNotificationBody = createGroupNotificationBody(
                uniqueMessageId, directionSubscriptionId, ticketSubscriptionId,
                type, header, message);

        String notificationBody = createNotificationBodyText(groupNotificationBody);

        // The channel id and group key match showGroupSummaryNotification, so the system groups
        // this notification under that summary.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(
                        this,
                        "ru.cyvatix.channel.subscriptions"
                )
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(groupNotificationBody.getTitle())
                        .setGroup("as_tickets_notifications")
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .extend(wearableExtender)
                        .setContentText(notificationBody)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notificationBody)
                                .setSummaryText(createSummaryText(groupNotificationBody)));
        mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.brand_primary_500));

        // Saved before posting so the next push for this direction appends to this body.
        saveNotification(directionSubscriptionId, groupNotificationBody);

        // The group's notification id doubles as the request code, so each group keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras on later pushes.
        PendingIntent pendingIntent = createPendingIntent(
                groupNotificationBody.getNotificationId(),
                groupNotificationBody.size() == 1
        );
        mBuilder.setContentIntent(pendingIntent);

        // Reusing the group's id replaces the earlier notification of that group.
        NotificationUtils.notify(groupNotificationBody.getNotificationId(), mBuilder.build());
    }

    /**
     * Returns a copy of the decoded bitmap, because the pipeline's own bitmap is released when the
     * image reference and data source are closed in finally.
     */
    private Bitmap getCityBitmapSync(String iata) {

        // Resolves the airport IATA code to a city code, because the image URL is built from the
        // city.
        String cityCode = CyvatixDependencies.Companion.get()
                .placesRepository()
                .getCityCodeForIataSync(iata);

        ImageRequest request = ImageRequest.fromUri(
                ImageUrlProvider.INSTANCE.cityImage(cityCode, WEAR_PARALLAX_IMAGE_SIZE, WEAR_IMAGE_SIZE)
        );

        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);

        CloseableReference<CloseableImage> imageReference = null;
        try {
            // Blocks the calling thread until the pipeline delivers a final result. It returns
            // null when there is none.
            imageReference =
                    DataSources.waitForFinalResult(dataSource);
            if (imageReference == null) {
                return null;
            }

            CloseableImage image = imageReference.get();
            // Only static bitmaps are used. Any other image type yields no background.
            if (image instanceof CloseableStaticBitmap) {
                CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                if (bitmap != null) {
                    bitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                }
                return bitmap;
            } else {
                return null;
            }
        } catch (Throwable throwable) {
            // Any failure only drops the background. The notification is still posted.
            Timber.w(throwable, "Failed to get city bitmap");
            return null;
        } finally {
            // Runs on every exit path, including the early returns, so the reference and data
            // source are always released.
            CloseableReference.closeSafely(imageReference);
            dataSource.close();
        }
    }

    /**
     * Posts the group summary under the fixed id -666. Repeated posts replace one summary instead
     * of adding more. The same number is used as the PendingIntent request code.
     */
    private void showGroupSummaryNotification() {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(
                        this,
                        "ru.cyvatix.channel.subscriptions"
                )
                        .setSmallIcon(R.drawable.ic_notification)
                        .setGroup("as_tickets_notifications")
                        .setGroupSummary(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setStyle(
                                new NotificationCompat.InboxStyle()
                                        .setSummaryText(getString(SubscriptionChannel.CHANNEL_NAME_ID))
                        );
        mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.brand_primary_500));

        PendingIntent pendingIntent = createPendingIntentForSummary(-666);
        mBuilder.setContentIntent(pendingIntent);

        NotificationUtils.notify(-666, mBuilder.build());
    }

    /**
     * Reuses the last stored group body for the direction, or starts a new one with the next id
     * from NotificationUtils. It then appends this push to the body.
     */
    private GroupNotificationBody createGroupNotificationBody(
            String uniqueId, String directionId, String ticketId, String type,
            String title, String message) {
        GroupNotificationBody groupNotificationBody =
                subscriptionsDBHandler.getLastDirectionNotification(directionId);
        if (groupNotificationBody == null) {
            int notificationId = NotificationUtils.retrieveNextNotificationId();
            groupNotificationBody = new GroupNotificationBody(directionId, notificationId);
        }
        groupNotificationBody.addNotification(ticketId, title, message, uniqueId, type);

        return groupNotificationBody;
    }

    /**
     * Joins at most five entries with newlines. When the group holds more than one entry, each
     * line is prefixed with the symbol_big_dot string and a space. For example, three entries give
     * three bullet lines, while a single entry gives its plain text.
     */
    private String createNotificationBodyText(GroupNotificationBody groupNotificationBody) {
        StringBuilder notificationText = new StringBuilder();
        int count = 0;
        for (SubscriptionNotificationBody bodyPart : groupNotificationBody.getNotifications()) {
            if (count > 0) {
                notificationText.append("\n");
            }
            if (groupNotificationBody.size() > 1) {
                notificationText.append(getResources().getString(R.string.symbol_big_dot)).append(" ");
            }
            notificationText.append(bodyPart.getText());
            if (++count == 5) {
                break;
            }
        }
        return notificationText.toString();
    }

    /**
     * Reports the entries that the body text leaves out. Seven entries give notif_more with 2.
     * Five or fewer give null, so no summary line is shown.
     */
    private String createSummaryText(GroupNotificationBody groupNotificationBody) {
        int notificationSize = groupNotificationBody.size();
        if (notificationSize > 5) {
            notificationSize -= 5;
            return getResources().getString(R.string.notif_more, notificationSize);
        } else {
            return null;
        }
    }

    /**
     * A single-entry group opens with this push's type and ticket id. A larger group opens as
     * aggregated with no ticket id.
     */
    private PendingIntent createPendingIntent(int requestId, boolean isSingleNotification) {
        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("intent_source", "notification");
        intent.putExtra("id", getStringParam("id"));
        intent.putExtra("type", isSingleNotification
                ? getStringParam("type")
                : "aggregated_ticket_subscription_notification"
        );
        intent.putExtra("direction_subscription_id", getStringParam("direction_subscription_id"));
        intent.putExtra("ticket_subscription_id",
                isSingleNotification
                        ? getStringParam("ticket_subscription_id")
                        : null
        );

        // Clears activities above an existing MainActivity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Attaches the subscriptions deep link to the intent.
        intent.setData(buildSubscriptionsUri());

        return PendingIntent.getActivity(this, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The summary always opens as aggregated and carries no subscription ids.
     */
    private PendingIntent createPendingIntentForSummary(int requestId) {
        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("intent_source", "notification");
        intent.putExtra("id", getStringParam("id"));
        intent.putExtra("type", "aggregated_ticket_subscription_notification");

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(buildSubscriptionsUri());

        return PendingIntent.getActivity(this, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Uri buildSubscriptionsUri() {
        String launchScheme = buildInfo.getLaunchMainScheme();
        String launchHost = "subscriptions";

        return new Uri.Builder()
                .scheme(launchScheme)
                .authority(launchHost)
                .build();
    }

    /**
     * A database failure is ignored. The notification is still posted, but the stored group does
     * not include this push.
     */
    private void saveNotification(String directionId, GroupNotificationBody body) {
        try {
            subscriptionsDBHandler.updateLastDirectionNotification(directionId, body);
        } catch (DatabaseException e) {
            return;
        }
    }

    /**
     * Accepts the address when it equals the current token or the previously saved push id. If
     * both are null, the set is empty and every addressed push is rejected.
     */
    private boolean isDeviceIdValid(String deviceId) {
        String forwardedToken = firebaseInstanceId.token();
        String oldPushId = firebaseRepository.getSavedPushId();
        Set<String> knownTokens = new HashSet<>();
        if (forwardedToken != null) {
            knownTokens.add(forwardedToken);
        }
        if (oldPushId != null) {
            knownTokens.add(oldPushId);
        }
        return knownTokens.contains(deviceId);
    }

    /**
     * While the flag is true, flushes the local subscription databases, then starts an update when
     * the user has access. The flag is cleared only when the update completes. A failed update, or
     * one skipped for a user who is not logged in, makes the next push flush again.
     */
    private void reloadSubscriptions() {
        if (preferences.getBoolean(UPDATE_SUBSCRIPTIONS, true)) {
            subscriptionsDBHandler.flushDatabases();
            if (commonSubscriptionsRepository.haveAccessToSubscriptions()) {
                commonSubscriptionsRepository.updateSubscriptions().subscribe(
                        () -> preferences.edit().putBoolean(UPDATE_SUBSCRIPTIONS, false).apply(),
                        Timber::e
                );
            } else {
                Timber.w("Subscription service unavailable for non-logged users");
            }
        }
    }
}
