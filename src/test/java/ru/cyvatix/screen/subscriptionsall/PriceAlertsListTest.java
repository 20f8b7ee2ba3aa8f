/*
 * Checks that a signed-in user's price alerts show as cards on the alerts list and that removing
 * one updates the service, the local database and the screen. The two alerts are created on the
 * subscriptions service with the device token, and the login sync runs before the activity is
 * built, so the list reads alerts that are already stored. Between steps, the test sleeps and then
 * pumps the paused main looper with idle, because the list's loading and the removal finish on
 * background threads. It ends by matching the one row left in the database against the one
 * subscription the service still reports.
 */
package ru.cyvatix.screen.subscriptionsall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.base.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.profile.Sessions;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * The price alerts list (launch type 3) of a signed-in user: the alerts the subscriptions service holds for this device
 * (the stand-in of stubs/backend) are fetched as a sign-in does, listed one card each, and the
 * remove button of one removes it on the service and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertsListTest {

    @Test
    public void twoAlertsAreListedAndRemovingOneLeavesOne() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        Sessions.signIn("user-7");
        // Two alerts this device holds on the subscriptions service (the subscribe buttons are off
        // in SDK builds), fetched as the sign-in's subscriptions sync does (the subscriber brought up to date, then
        // its alerts).
        String token = app.deviceDataProvider().getToken();
        // Each pass subscribes one route from MOW on the same date, first to BER and then to PAR.
        // blockingGet waits for each answer, so the service holds exactly two alerts for this
        // token before the sync.
        for (String destination : new String[] {"BER", "PAR"}) {
            SearchParams search = new SearchParams.Builder().addSegment("MOW", destination, "2030-03-01").build();
            app.subscriptionsService().subscribeToRoute(new DirectionSubscribeParams(token, "example", "localhost", search, 12000L, null)).blockingGet();
        }
        // blockingAwait makes the sync finish before the activity exists, so the list's first load
        // can already find both alerts.
        app.commonSubscriptionsInteractor().updateSubscriptionsOnLogin().blockingAwait();

        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", 3);
        // setup() takes the activity through create, start and resume; nothing queued on the main
        // looper has run yet, hence the idle that follows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        // The list is loaded on an io thread: wait for it.
        for (int i = 0; i < 50 && removeButtons(activity).size() < 2; i++) {
            Thread.sleep(100);
            idle();
        }
        List<View> removeButtons = removeButtons(activity);
        assertEquals(2, removeButtons.size());

        removeButtons.get(0).performClick();
        // The first read is taken right after the click, so the loop below starts from whatever
        // state the click left.
        List<DirectionSubscriptionDBModel> left = app.directionSubscriptionsRepository().loadAllDirections().blockingGet();
        // The removal reaches the database on an io thread and the list is redrawn after it: wait for both.
        for (int i = 0; i < 50 && (left.size() > 1 || removeButtons(activity).size() > 1); i++) {
            Thread.sleep(100);
            idle();
            left = app.directionSubscriptionsRepository().loadAllDirections().blockingGet();
        }
        idle();

        assertEquals(1, left.size());
        assertEquals(1, removeButtons(activity).size());
        // The service is asked again for this token, so the check covers the removal on the
        // service and not only the local one.
        List<ExtendedDirectionSubscriptionApiModel> kept =
                app.subscriptionsService().getSubscriptions(token, "localhost", "rub").blockingGet().getDirectionSubscriptions();
        assertEquals(1, kept.size());
        // Matching the local direction id with the service's id shows that both sides kept the
        // same alert, whichever card the first button belonged to.
        assertEquals(left.get(0).getDirectionId(), kept.get(0).getId());
    }

    /** The remove buttons of the listed alerts, the list laid out tall enough to hold them all. */
    private static List<View> removeButtons(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The exact 1080 by 4000 px specs force a layout with room for every card, since a
        // RecyclerView only lays out the children that fit its height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return shown(list, R.id.btnRemove, new ArrayList<>());
    }

    /**
     * Walks the tree depth first and appends each shown view with the id to the list it was given,
     * which it then returns. isShown is false when the view or any ancestor is not visible, so a
     * hidden subtree is skipped whole.
     */
    private static List<View> shown(View view, int id, List<View> found) {
        if (!view.isShown()) return found;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private static void idle() {
        // Four rounds of 600 ms move the paused main looper 2.4 s ahead on its clock, running both
        // posted and delayed tasks.
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }
}
