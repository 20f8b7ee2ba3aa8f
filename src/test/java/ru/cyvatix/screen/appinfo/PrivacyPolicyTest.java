/*
 * Opens the About tab and its Privacy policy button on MainActivity, then builds BrowserActivity
 * from the intent that the click started. It checks the toolbar title, where the web view's
 * placeholder sits and the URL it loaded.
 */
package ru.cyvatix.screen.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * About's Privacy policy opens the in-app browser: the page fills the screen under the toolbar that
 * carries its title and the Back/Forward menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void aboutOpensThePolicyPageUnderItsTitledToolbar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.bb_appinfo_tab));
        tap(main.findViewById(R.id.btnPrivacyPolicy));
        // getNextStartedActivity returns the intent that the click passed to startActivity;
        // building with it hands BrowserActivity the same extras.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs pending main-thread work from setup before any view is measured.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup toolbar = page.findViewById(R.id.toolbar);
        assertEquals("Privacy policy", ((TextView) toolbar.getChildAt(0)).getText().toString());
        ViewGroup placeholder = page.findViewById(R.id.webViewPlaceHolder);
        View screen = page.findViewById(R.id.browserFragmentContainer);
        // The placeholder reaches the container's bottom edge.
        assertEquals(screen.getHeight(), placeholder.getBottom());
        // It starts at or below the toolbar and takes more than half of the container's height.
        assertTrue(placeholder.getTop() >= toolbar.getBottom() && placeholder.getHeight() > screen.getHeight() / 2);
        String url = shadowOf((WebView) placeholder.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/privacy"));
    }

    /**
     * Advances the main looper by a second before the click so delayed work already queued runs,
     * then drains what the click posted.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
