package ru.cyvatix.repositories.settings;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.locale.LocaleRepository;

/**
 * The region and currency picked in the settings take effect where the app reads them, and
 * survive what the app does after a region change (settings reset, activity recreated).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
        app.appPreferences().getCurrency().set("eur");
        // After a region change SettingsInteractor resets the user settings; the recreated
        // activity applies the stored region again (BaseActivity.attachBaseContext).
        app.persistentCacheInvalidator().invalidateUserSettings();
        Locale.setDefault(Locale.UK);
        locale.detectAndApplyRegion();

        assertEquals("US", locale.getCurrentRegion());
        assertEquals("US", app.resources().getConfiguration().getLocales().get(0).getCountry());
        assertEquals("eur", app.currenciesRepository().getCurrentCurrency().getCode());
        assertEquals("€", app.currenciesRepository().getSymbol("EUR"));
        assertEquals("eur", app.searchParamsStorage().getSimpleSearchParams("settings").getCurrency());
    }
}
