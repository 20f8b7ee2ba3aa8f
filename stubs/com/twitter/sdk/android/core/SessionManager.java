// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt, so authorizing reports failure to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core;

/** Holds the signed-in session; with sign-in not rebuilt there is never one. */
public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
