package ru.cyvatix.launch_features.presetdata;

import androidx.annotation.Nullable;

/**
 * Search form values the app was installed or opened with (e.g. by an ad link).
 */
public interface PresetDataInterface {

    @Nullable
    String getOrigin();

    @Nullable
    String getDestination();

    @Nullable
    String getCurrency();

    @Nullable
    String getLanguage();

    /**
     * Each getter may return null when that value was not preset.
     */
    @Nullable
    String getSearchParams();
}
