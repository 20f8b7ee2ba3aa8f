// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt, so authorizing reports failure to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public TwitterAuthClient() {
    }

    /** No way to sign in is available, so the callback gets a failure at once. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Authorize failed: Twitter sign-in is not available"));
    }

    /** No authorization is ever in progress, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
