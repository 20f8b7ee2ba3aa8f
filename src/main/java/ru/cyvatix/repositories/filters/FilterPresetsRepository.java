package ru.cyvatix.repositories.filters;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Filters to apply to the next search's results, given by a deep link ("filter_stops=0"...) or by
 * the app; cleared once the filters were made.
 */
@Singleton
public class FilterPresetsRepository {

    private static final String FILTER_PARAM_PREFIX = "filter_";

    @Nullable
    private Map<String, String> presets;

    @Inject
    public FilterPresetsRepository() {
    }

    /**
     * The preset filter values by key, or null when there are none.
     */
    @Nullable
    public synchronized Map<String, String> getPresets() {
        // Returns a copy, so callers can't change the presets or see later changes. Null stays
        // null, so "no presets" differs from an empty map.
        return presets == null ? null : new HashMap<>(presets);
    }

    public synchronized void addFilterPreset(String key, String value) {
        // Created on the first preset, so getPresets returns null until something is added.
        if (presets == null) presets = new HashMap<>();
        presets.put(key, value);
    }

    /**
     * Keeps the filter parameters ("filter_...") of a deep link.
     */
    public synchronized void saveFilterPresets(Uri data) {
        for (String name : data.getQueryParameterNames()) {
            String value = data.getQueryParameter(name);
            // The key keeps its prefix: "filter_stops=0" is stored as "filter_stops" -> "0". Other
            // parameters are skipped.
            if (name.startsWith(FILTER_PARAM_PREFIX) && value != null) {
                addFilterPreset(name, value);
            }
        }
    }

    public synchronized void clearPredefinedFilters() {
        presets = null;
    }
}
