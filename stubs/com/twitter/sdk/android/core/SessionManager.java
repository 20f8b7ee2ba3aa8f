// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, served by no registry here): sign-in is
// not rebuilt; authorizing hands the Twitter app's answer on to the callback. Only the members the SDK calls.
package com.twitter.sdk.android.core;

/** Holds the signed-in session: the one the last sign-in gave, until cleared. */
public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        // Kept in memory only here, whereas Twitter Kit persists the session between launches.
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
