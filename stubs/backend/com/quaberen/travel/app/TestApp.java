package com.quaberen.travel.app;

import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;
import com.quaberen.travel.backend.LocalBackend;
import com.quaberen.travel.sdk.Config;
import com.quaberen.travel.sdk.TravelApp;

/**
 * Stands in for the example app App on this machine, with the stand-in back end (LocalBackend) started.
 * Robolectric uses a class named "Test" + the manifest's application class, in its package, instead of that
 * class, so every Robolectric run (the start command, the tests, drives) creates this one: App itself is
 * final. The tabs are App's; the hotels API setting apiUrl points at the back end before TravelApp.onCreate
 * builds the API, and the code's fixed https hosts are pointed at this machine once AppComponent exists.
 */
public class TestApp extends TravelApp {

    private final Config config = new App().getConfig();

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void onCreate() {
        LocalBackend.start();
        new DeveloperPreferencesImpl(this).getApiUrl().set(LocalBackend.HOTELS_API_URL);
        super.onCreate();
        LocalBackend.pointFixedHostsHere();
    }
}
