package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the Forter SDK's integration helpers (see com.forter.mobile.fortersdk.ForterSDK). */
public final class ForterIntegrationUtils {

    private ForterIntegrationUtils() {
    }

    /** The device's Android id, which identifies the device to the fraud check. */
    public static String getDeviceUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
