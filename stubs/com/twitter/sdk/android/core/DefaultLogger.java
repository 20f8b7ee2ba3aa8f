// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt; authorizing hands the Twitter app's answer on to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core;

import android.util.Log;

/** Writes to the Android log at or above the given level. */
public class DefaultLogger implements Logger {

    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String text) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, text);
        }
    }
}
