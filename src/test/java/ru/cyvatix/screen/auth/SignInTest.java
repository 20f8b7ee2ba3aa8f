package ru.cyvatix.screen.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.cyvatix.base.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * The login sheet that launch type 14 opens, in a Russian locale with the Twitter app installed, so
 * that every network the app offers has its button. Sign-in services are not rebuilt: each button
 * starts its network's sign-in screen for a result; a screen of this app is run and backed out of,
 * the Twitter app answers with no session. Each ends in the login screen's own message (the
 * cancelled toast or the error dialog) with the progress gone, and none crashes. Then the Twitter
 * app answers with a session: the user is signed in (the stand-in back end's account), the profile
 * shows the account's name, and its logout button signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class SignInTest {

    @Test
    public void everyOfferedSignInButtonEndsInTheLoginScreensMessageAndTwittersSessionSignsIn() throws InterruptedException {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Installing a package under this name makes the app offer its Twitter button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", 14);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        activity.findViewById(R.id.otherAuthMethods).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        List<String> ended = new ArrayList<>();
        int twitterButton = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each pass measures and lays the list out again, because
            // findViewHolderForAdapterPosition returns null for positions that are not laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            Button button = (Button) list.findViewHolderForAdapterPosition(i).itemView;
            // Remembers the Twitter button's position for the second tap after the loop.
            if (button.getText().toString().equals("Twitter")) twitterButton = i;
            // Clears toasts, so a toast left by the previous button is not taken for this button's
            // ending.
            ShadowToast.reset();
            button.performClick();
            idle();
            // Null when the button started nothing for a result.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(button.getText() + " started no sign-in", started);
            answer(activity, started);
            idle();

            assertFalse(button.getText() + " still in progress", activity.findViewById(R.id.progressOverlay).isShown());
            // getLatestDialog may return a dialog already dismissed earlier, hence the isShowing
            // check before reading it.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView message = dialog.findViewById(R.id.tvMessage);
                ended.add(button.getText() + ": " + message.getText());
                dialog.dismiss();
            } else {
                ended.add(button.getText() + ": " + ShadowToast.getTextOfLatestToast());
            }
            idle();
        }

        String cancelled = activity.getString(R.string.toast_login_was_cancelled);
        String failed = activity.getString(R.string.error_common_login_error);
        // Six buttons are expected in this locale with Twitter installed, each ending in exactly
        // one message.
        assertEquals(ended.toString(), 6, ended.size());
        for (String end : ended) assertTrue(end, end.endsWith(cancelled) || end.endsWith(failed));
        // The Twitter app answers with no session: the stand-in's failure reaches the error dialog.
        assertTrue(ended.toString(), ended.contains("Twitter: " + failed));

        // The same button again, now answered below with session extras instead of no session.
        list.findViewHolderForAdapterPosition(twitterButton).itemView.performClick();
        idle();
        Intent session = new Intent().putExtra("tk", "token-7").putExtra("ts", "secret-7")
                .putExtra("screen_name", "anna").putExtra("user_id", 7L);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, session);
        // Waits up to 40 rounds of 100 ms plus looper time for the login sheet to go away.
        for (int i = 0; i < 40 && activity.findViewById(R.id.otherAuthMethods) != null; i++) sleepAndIdle();
        assertNull(activity.findViewById(R.id.otherAuthMethods));
        ProfileStorage storage = AppComponent.Companion.get().profileStorage();
        assertTrue(storage.isLoggedIn());

        Intent profileLaunch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", 9);
        MainActivity profile = Robolectric.buildActivity(MainActivity.class, profileLaunch).setup().get();
        idle();
        String name = ((TextView) profile.findViewById(R.id.tvName)).getText().toString();
        assertTrue(name, name.startsWith("Twitter user "));
        profile.findViewById(R.id.btnToolbarLogout).performClick();
        for (int i = 0; i < 40 && profile.findViewById(R.id.btnLogin) == null; i++) sleepAndIdle();
        assertTrue(profile.findViewById(R.id.btnLogin).isShown());
        // Logging out leaves the JWT as an empty string, not null.
        assertEquals("", storage.getJwtToken());
    }

    private static void sleepAndIdle() throws InterruptedException {
        Thread.sleep(100);
        idle();
    }

    /** Runs a sign-in screen of this app and backs out of it; another app answers with no session. */
    private static void answer(MainActivity activity, ShadowActivity.IntentForResult started) {
        // These defaults apply when the started screen is not one of this app's activities:
        // RESULT_OK with null data.
        int code = Activity.RESULT_OK;
        Intent data = null;
        try {
            // Throws NameNotFoundException for a component this app does not declare, which sends
            // the Twitter screen to the catch.
            activity.getPackageManager().getActivityInfo(started.intent.getComponent(), 0);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
            idle();
            // Some screens finish by themselves on start; back is pressed only on those still
            // open.
            if (!screen.isFinishing()) screen.onBackPressed();
            idle();
            Dialog left = ShadowDialog.getLatestDialog();
            // A dialog left by the sign-in screen is dismissed, or it could be read later as the
            // login screen's message.
            if (left != null && left.isShowing()) left.dismiss();
            code = shadowOf(screen).getResultCode();
            data = shadowOf(screen).getResultIntent();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException notOurs) {
            // the Twitter app's sign-on screen
        }
        shadowOf(activity).receiveResult(started.intent, code, data);
    }

    private static void idle() {
        // 4 × 600 ms = 2.4 s of looper time with no real sleep. sleepAndIdle adds wall time for
        // background threads.
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }
}
