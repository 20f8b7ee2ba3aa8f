// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt, so authorizing reports failure to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core;

public interface Logger {

    void d(String tag, String text);
}
