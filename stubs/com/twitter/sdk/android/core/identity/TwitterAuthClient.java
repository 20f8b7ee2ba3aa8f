// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt, so authorizing reports failure to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    /** The request code Twitter Kit signs in with (TwitterAuthConfig's default). */
    private static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> callback;

    public TwitterAuthClient() {
    }

    /**
     * As Twitter Kit does when the Twitter app is installed, the app's single sign-on screen is
     * started for a result; whatever it answers, onActivityResult reports the failure. Without that
     * app the failure is reported at once.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        Intent intent = new Intent().setComponent(
                new ComponentName("com.twitter.android", "com.twitter.android.SingleSignOnActivity"));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            fail();
        }
    }

    /** No session can be read from the answer, so a sign-in in progress ends in failure. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && callback != null) fail();
    }

    private void fail() {
        Callback<TwitterSession> pending = callback;
        callback = null;
        pending.failure(new TwitterException("Authorize failed: Twitter sign-in is not available"));
    }
}
