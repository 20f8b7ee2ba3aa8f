/*
 * Reads launch preset values from query parameters of a nullable deep-link Uri. Each getter goes
 * through getData, which turns a null Uri, a missing parameter or an empty value into null.
 * getSearchParams joins origin and destination with an underscore and falls back to a fixed
 * placeholder when either is absent.
 */
package ru.cyvatix.launch_features.presetdata;

import android.net.Uri;

import androidx.annotation.Nullable;

public class FacebookPresetData implements PresetDataInterface {

    private static final String ORIGIN_KEY = "origin";
    private static final String DESTINATION_KEY = "destination";
    private static final String CURRENCY_KEY = "currency";
    private static final String LANGUAGE_KEY = "language";
    private static final String DEFAULT_SEARCH_PARAMS_VALUE = "xxx_xxx";

    private
    @Nullable
    Uri uri;

    public FacebookPresetData(@Nullable Uri uri) {
        this.uri = uri;
    }

    @Override
    public
    @Nullable
    String getOrigin() {
        return getData(ORIGIN_KEY);
    }

    @Override
    public
    @Nullable
    String getDestination() {
        return getData(DESTINATION_KEY);
    }

    @Override
    public
    @Nullable
    String getCurrency() {
        return getData(CURRENCY_KEY);
    }

    @Override
    public
    @Nullable
    String getLanguage() {
        return getData(LANGUAGE_KEY);
    }

    @Override
    public
    @Nullable
    String getSearchParams() {
        // For example, ?origin=MOW&destination=BKK gives "MOW_BKK", while a link with only an
        // origin gets the placeholder. Both branches return a non-null string.
        if (getOrigin() == null || getDestination() == null) {
            return DEFAULT_SEARCH_PARAMS_VALUE;
        } else {
            return getOrigin() + "_" + getDestination();
        }
    }

    private
    @Nullable
    String getData(String key) {
        if (uri == null) {
            return null;
        }

        String data = uri.getQueryParameter(key);
        if (data == null || data.isEmpty()) {
            return null;
        }

        return data;
    }
}
