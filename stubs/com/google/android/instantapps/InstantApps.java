// Stand-in for the Instant Apps library (com.google.android.instantapps:instantapps, served by no
// registry here). This build is never an instant app, so there is no install prompt to show.
package com.google.android.instantapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class InstantApps {

    private InstantApps() {
    }

    /**
     * Always false here; the library checks how the app is running.
     */
    public static boolean isInstantApp(Context context) {
        return false;
    }

    /** Shows nothing and reports that no prompt was shown. */
    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
        return false;
    }
}
