/*
 * Forwards install-referrer broadcasts to MarketingTracker only while the default shared
 * preferences hold no "referrer" key; the referrer value is then just logged, and nothing in this
 * receiver stores it.
 */
package ru.cyvatix.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import ru.cyvatix.utils.Log;
import ru.cyvatix.utils.MarketingTracker;

public class ReferrerReceiver extends BroadcastReceiver {

    public static final String PREF_REFERRER = "referrer";
    public static final String PREF_NEED_UPDATE_MARKER = "PREF_NEED_UPDATE_MARKER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!referrerWasAlreadyReceived(context)) {
            MarketingTracker.onReferrerReceived(context, intent);

            // Extras can be null, in which case nothing is logged.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Log.d("referrer", "referrer received, sent to sdks and not saved: " + extras.getString("referrer"));
            }
        }
    }

    /**
     * Checks only that the key exists, so any stored value stops further forwarding.
     */
    private boolean referrerWasAlreadyReceived(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(PREF_REFERRER);
    }

}
