/*
 * Holds the shared preferences that subclasses use to reset a stored recommendation price whenever
 * the search parameters change.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import android.content.SharedPreferences;

/**
 * Base interactor for a search form.
 */
public abstract class BaseSearchFormInteractor {

    private SharedPreferences sharedPreferences;

    protected BaseSearchFormInteractor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    protected void saveSearchParamsChanged() {
        // The price is overwritten with 0 rather than removed. apply commits the edit
        // asynchronously.
        sharedPreferences.edit()
                .putLong("search_recommendation_price", 0L)
                .apply();
    }
}
