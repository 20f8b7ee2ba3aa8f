/*
 * Stores push registration ids in the injected SharedPreferences, with a current id under one key
 * and a legacy id under another. A legacy id counts as pending migration while it is a non-empty
 * string, and removing it clears that state. Both removal and saving use apply(), so the in-memory
 * value changes at once and disk writes happen later.
 */
package ru.cyvatix.firebase;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FirebaseRepository {

    private static final String PROPERTY_PUSH_ID_FIREBASE = "PROPERTY_PUSH_ID_FIREBASE";
    private static final String PROPERTY_PUSH_ID_GCM = "PROPERTY_DEVICE_ID";

    private final SharedPreferences sharedPreferences;

    @Inject
    public FirebaseRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    private String retrievePushId() {
        // An absent key yields the empty default, so callers test isEmpty() rather than null.
        return sharedPreferences.getString(PROPERTY_PUSH_ID_FIREBASE, "");
    }

    public String getSavedPushId() {
        return retrievePushId();
    }

    public String getGcmPushId() {
        return sharedPreferences.getString(PROPERTY_PUSH_ID_GCM, "");
    }

    public boolean shouldMigrateGcm() {
        // True only when the legacy key holds at least one character.
        return !getGcmPushId().isEmpty();
    }

    public void removeGcmPushId() {
        sharedPreferences.edit().remove(PROPERTY_PUSH_ID_GCM).apply();
    }

    public void savePushId(String id) {
        sharedPreferences.edit()
                .putString(PROPERTY_PUSH_ID_FIREBASE, id)
                .apply();
    }
}
