/*
 * Checks the region and currency settings two ways: through the repositories directly, and by
 * clicking from MainActivity's About tab into the currency and region pickers. tap advances the
 * main looper one second before each click so double-click guards let it through. row lays the
 * whole window out at 1080 x 1920 so the RecyclerView binds its rows, then finds a row by its
 * text. Changes saved off the main thread are awaited by polling loops. The default Locale is
 * JVM-wide, so it is saved and restored around each test.
 */
package ru.cyvatix.repositories.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaberen.travel.backend.LocalBackend;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.base.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.Sessions;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.Hacks;

/**
 * The region and currency picked in the settings take effect where the app reads them, and
 * survive what the app does after a region change (settings reset, activity recreated); the
 * settings screen opened from the About tab picks them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when the test instance is created, before any test changes the JVM-wide default.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void aChosenRegionAndCurrencyAreWhatTheAppReads() {
        AppComponent app = AppComponent.Companion.get();
        LocaleRepository locale = app.localeRepository();

        locale.detectAndApplyRegion(); // what the first activity start does
        locale.changeRegion("US");
        // The code is set in lower case and read back in lower case; getSymbol below is asked with
        // the upper-case code.
        app.appPreferences().getCurrency().set("eur");
        // After a region change SettingsInteractor resets the user settings; the recreated
        // activity applies the stored region again (BaseActivity.attachBaseContext).
        app.persistentCacheInvalidator().invalidateUserSettings();
        // A different default locale before the region is detected again shows that the stored US
        // region wins over the device locale.
        Locale.setDefault(Locale.UK);
        locale.detectAndApplyRegion();

        assertEquals("US", locale.getCurrentRegion());
        // The app's resources configuration is rewritten as well, so its first locale carries the
        // region's country.
        assertEquals("US", app.resources().getConfiguration().getLocales().get(0).getCountry());
        assertEquals("eur", app.currenciesRepository().getCurrentCurrency().getCode());
        assertEquals("€", app.currenciesRepository().getSymbol("EUR"));
        // The settings' stored search params carry the currency too, so the user-settings reset
        // above did not drop it.
        assertEquals("eur", app.searchParamsStorage().getSimpleSearchParams("settings").getCurrency());
    }

    @Test
    public void fromTheAboutTabTheSettingsPickTheCurrencyTheNextSearchSendsAndTheRegion() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent app = AppComponent.Companion.get();
        // The settings' double-click guard keeps the time of the last click in a static, which an
        // earlier test's clock may have left ahead of this one's: this call starts it anew.
        Hacks.needToPreventDoubleClick();
        tap(activity.findViewById(R.id.bb_appinfo_tab));
        tap(activity.findViewById(R.id.btnSettings));
        tap(activity.findViewById(R.id.settingsContainer).findViewById(R.id.btnCurrency));
        RecyclerView currencies = activity.findViewById(R.id.rvCurrencies);
        TextView filter = activity.findViewById(R.id.searchView).findViewById(R.id.editTextMessage);
        filter.setText("no such currency");
        // Filtering runs through posted work, so the looper is idled before the count is read.
        idle();
        assertEquals(0, currencies.getAdapter().getItemCount());
        filter.setText("eur");
        // Typing eur leaves the EUR row; row lays the window out and finds that row by its code.
        tap(row(activity, currencies, R.id.tvCurrencyCode, "EUR"));
        // Back on the settings (a new view of the screen), the new currency shows once it is saved
        // (off the main thread).
        View settings = activity.findViewById(R.id.settingsContainer);
        TextView currency = settings.findViewById(R.id.tvCurrencyCode);
        // Polls up to 100 rounds of 50 ms, about 5 s, until the settings show the currency's name.
        for (int i = 0; i < 100 && !"Euro".contentEquals(currency.getText()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("Euro", currency.getText().toString());
        // The search form's params now hold the new code, which is what the next search sends.
        assertEquals("eur", app.searchParamsStorage().getSimpleSearchParams("search_form").getCurrency());

        tap(settings.findViewById(R.id.btnRegion));
        RecyclerView regions = activity.findViewById(R.id.rvItemsRecycler);
        ((TextView) activity.findViewById(R.id.searchView).findViewById(R.id.editTextMessage)).setText("Germany");
        tap(row(activity, regions, R.id.tvRegionName, "Germany"));
        // The region is saved and the activity recreated once the settings are synced (off the main thread).
        for (int i = 0; i < 100 && !"DE".equals(Locale.getDefault().getCountry()); i++) {
            Thread.sleep(50);
            idle();
        }
        // Both the stored region and the JVM default locale must read DE once the loop ends.
        assertEquals("DE", app.localeRepository().getCurrentRegion());
        assertEquals("DE", Locale.getDefault().getCountry());
    }

    @Test
    public void aSignedInUsersRegionThatFailsToSyncTakesTheProgressAway() throws Exception {
        // Signed in so that the region change has to be sent to the personal account, which is the
        // step that fails here.
        Sessions.signIn("user-12");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hacks.needToPreventDoubleClick();
        tap(activity.findViewById(R.id.bb_appinfo_tab));
        tap(activity.findViewById(R.id.btnSettings));
        tap(activity.findViewById(R.id.settingsContainer).findViewById(R.id.btnRegion));
        RecyclerView regions = activity.findViewById(R.id.rvItemsRecycler);
        ((TextView) activity.findViewById(R.id.searchView).findViewById(R.id.editTextMessage)).setText("Germany");
        // Looked up while the hosts are still reachable; only the tap runs with them down.
        View germany = row(activity, regions, R.id.tvRegionName, "Germany");
        // No network: the personal account is not told of the new region.
        LocalBackend.httpsHostsReachable(false);
        // The finally block restores reachability even if the tap or the loop throws, because the
        // LocalBackend switch outlives this test.
        try {
            tap(germany);
            // Waits for the progress dialog to close; if it never closes, the loop stops after
            // about 5 s and the assertion fails.
            for (int i = 0; i < 100 && activity.getDialogDelegate().isDialogVisible(); i++) {
                Thread.sleep(50);
                idle();
            }
        } finally {
            LocalBackend.httpsHostsReachable(true);
        }
        assertFalse(activity.getDialogDelegate().isDialogVisible());
    }

    /** The row of the list whose text view shows the text, once the list is laid out. */
    private static View row(MainActivity activity, RecyclerView list, int textId, String text) {
        idle();
        View root = activity.getWindow().getDecorView();
        // Laying out the decor view gives the RecyclerView a size; without one it creates no rows
        // to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        // Throwing here fails the test and names the missing text, instead of handing null to a
        // click.
        throw new AssertionError("no row " + text);
    }

    /** Clicks after the double-click guards' interval, and runs what the click posts. */
    private static void tap(View view) {
        // Advancing the looper clock also runs every task that falls due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs only tasks that are already due; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
