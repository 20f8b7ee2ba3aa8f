/*
 * Chooses preset data once, in the constructor, from the Intent that launched the app. The
 * Intent's data Uri is used only when its scheme is ixdelia and its host is facebook, both
 * compared case-insensitively. The Uri is parsed into FacebookPresetData and kept only if
 * hasValidData accepts it; otherwise presetData is null. hasValidPresetData runs the same check on
 * the stored value.
 */
package ru.cyvatix.launch_features.presetdata;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public class PresetDataStore {

    private static final String IXDELIA_SCHEME = "ixdelia";
    private static final String FACEBOOK_DEEPLINK_HOST = "facebook";

    private
    @Nullable
    PresetDataInterface presetData;

    public PresetDataStore(@Nullable Intent startIntent) {
        FacebookPresetData facebookPresetData;

        facebookPresetData = new FacebookPresetData(getFacebookDeeplink(startIntent));

        if (hasValidData(facebookPresetData)) {
            presetData = facebookPresetData;
        } else {
            presetData = null;
        }
    }

    private
    @Nullable
    Uri getFacebookDeeplink(@Nullable Intent startIntent) {
        // The conditions short-circuit, so getData() and getHost() are only dereferenced after
        // their null checks pass.
        if (startIntent != null
                && startIntent.getData() != null
                && startIntent.getScheme().equalsIgnoreCase(IXDELIA_SCHEME)
                && startIntent.getData().getHost() != null
                && startIntent.getData().getHost().equalsIgnoreCase(FACEBOOK_DEEPLINK_HOST)
            ) {
            return startIntent.getData();
        } else {
            return null;
        }
    }

    public boolean hasValidPresetData() {
        return hasValidData(presetData);
    }

    /**
     * We store incoming preset data for possible future checks.
     */
    public
    @Nullable
    PresetDataInterface getPresetData() {
        return presetData;
    }

    /**
     * Preset data is valid only when its language is "th" and the currency is filled.
     */
    private boolean hasValidData(@Nullable PresetDataInterface pd) {
        return pd != null
                && pd.getLanguage() != null && pd.getLanguage().equalsIgnoreCase("th")
                && pd.getCurrency() != null;
    }
}
