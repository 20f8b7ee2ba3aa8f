/*
 * Checks that the browser tab's refresh button reloads its WebView once, and that detaching and
 * reattaching the fragment does not replay that refresh. Reattaching rebuilds the fragment's view.
 * The tab comes from an anonymous BrowserTab subclass added to a bare FragmentActivity, and
 * Robolectric's WebView shadow counts the reload calls.
 */
package ru.cyvatix.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.base.R;

/** A host's browser tab (Config.Tab.Browser, RentalCars): its page with back, forward, home and refresh buttons. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabTest {

    @Test
    public void aRefreshIsNotRepeatedWhenTheTabIsOpenedAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new BrowserTab("cars", "http://localhost:8088/privacy", R.drawable.ic_tab_rental_cars,
                R.string.nav_rental_cars) {}.createRootFragment(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, tab).commitNow();
        // The page is the first child of the content container; this reference is kept across the
        // reattach, so the later count is read from this same WebView.
        WebView page = (WebView) ((ViewGroup) tab.requireView().findViewById(R.id.contentContainer)).getChildAt(0);

        tab.requireView().findViewById(R.id.refreshButton).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // Another tab is chosen and this one again: its view is destroyed and made anew.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        // Runs whatever the reattach posted to the main looper before the count is read; a
        // replayed refresh would show as a second reload.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }
}
