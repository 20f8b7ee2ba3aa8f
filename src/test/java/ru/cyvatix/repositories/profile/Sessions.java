/*
 * Puts a session for the given user straight into ProfileStorage: a token derived from the id, a
 * profile, and auth status 0, so code that reads the storage treats the user as signed in.
 */
package ru.cyvatix.repositories.profile;

import ru.cyvatix.api.profile.entity.Profile;
import ru.cyvatix.di.AppComponent;

/** The session a sign-in leaves for a user (the sign-in services are not rebuilt here). */
public final class Sessions {

    private Sessions() {
    }

    public static void signIn(String user) {
        ProfileStorage session = AppComponent.Companion.get().profileStorage();
        session.saveJwtToken("session-of-" + user);
        session.saveProfile(new Profile(user, "Anna Schmidt", null, false));
        session.setAuthStatus(0);
    }
}
