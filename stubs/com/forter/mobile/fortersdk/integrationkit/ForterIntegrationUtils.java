// Stand-in for the Forter SDK (com.forter.mobile:fortersdk, only in Forter's private repository).
// Fraud tracking is not rebuilt: tracked actions go nowhere.
package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

public final class ForterIntegrationUtils {

    private ForterIntegrationUtils() {
    }

    /** The device's Android ID, the identifier Forter's integration uses for the device. */
    public static String getDeviceUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
