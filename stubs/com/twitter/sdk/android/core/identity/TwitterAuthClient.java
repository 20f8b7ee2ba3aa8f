// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt; authorizing hands the Twitter app's answer on to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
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
     * started for a result, which onActivityResult hands on. Without that app the failure is
     * reported at once.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        Intent intent = new Intent().setComponent(
                new ComponentName("com.twitter.android", "com.twitter.android.SingleSignOnActivity"));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // Twitter Kit falls back to web sign-in without the Twitter app; here it fails.
            fail();
        }
    }

    /**
     * An OK answer carrying the token (tk) and secret (ts) gives a session (with the user's id and screen
     * name), kept as the active one; a cancel, or an answer without a token, ends in failure.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        String token = data == null ? null : data.getStringExtra("tk");
        String secret = data == null ? null : data.getStringExtra("ts");
        if (resultCode != Activity.RESULT_OK || token == null || token.isEmpty() || secret == null) {
            fail();
            return;
        }
        TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret),
                data.getLongExtra("user_id", 0), data.getStringExtra("screen_name"));
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        Callback<TwitterSession> pending = callback;
        callback = null;
        pending.success(new Result<>(session));
    }

    private void fail() {
        Callback<TwitterSession> pending = callback;
        callback = null;
        pending.failure(new TwitterException("Authorize failed"));
    }
}
