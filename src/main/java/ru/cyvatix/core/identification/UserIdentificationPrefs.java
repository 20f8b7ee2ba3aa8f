package ru.cyvatix.core.identification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

import ru.cyvatix.misc.ReferrerPrefs;

/**
 * Identifies this installation: the user token (statistics and server-side user id) and the
 * affiliate marker the searches and purchases are attributed to.
 */
public class UserIdentificationPrefs {

    private static final String PREFERENCES_NAME = "user_identification";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_MARKER = "marker";

    private final Context context;
    private final SharedPreferences preferences;

    public UserIdentificationPrefs(Context context) {
        // The application context is kept so these prefs never hold an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored token; generated on first use.
     */
    public String getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        // A token only ever comes from here when none is stored yet.
        return token != null ? token : generateToken();
    }

    /**
     * Derives the token of this device from its Android id, stores it and returns it. The same
     * device always gets the same token, so a token stored by an older scheme is replaced by it.
     * A device without an Android id keeps the random token it was given first.
     */
    @SuppressLint("HardwareIds")
    public String generateToken() {
        // ANDROID_ID can be null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String stored = preferences.getString(KEY_TOKEN, null);
        // Without an Android id a stored token is kept, since a new random seed would change it on
        // every call.
        if (androidId == null && stored != null) return stored;
        // The package name is part of the seed, so one device gets different tokens in different
        // apps.
        String seed = (androidId != null ? androidId : UUID.randomUUID().toString()) + context.getPackageName();
        // A name-based UUID: the same seed bytes always give the same token.
        String token = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
        // apply writes to disk asynchronously, but getToken sees the new value at once.
        preferences.edit().putString(KEY_TOKEN, token).apply();
        return token;
    }

    /**
     * Replaces the token with a new random one (developer settings), and returns it.
     */
    public String regenerateToken() {
        // getToken keeps this random token, but a direct generateToken call on a device with an
        // Android id replaces it with the derived one.
        String token = UUID.randomUUID().toString();
        preferences.edit().putString(KEY_TOKEN, token).apply();
        return token;
    }

    /**
     * The affiliate marker the host app registered with; empty until then.
     */
    public String getMarker() {
        // The default keeps this method from returning null before setMarker.
        return preferences.getString(KEY_MARKER, "");
    }

    public void setMarker(String marker) {
        preferences.edit().putString(KEY_MARKER, marker).apply();
    }

    /**
     * The marker with the source of a purchase or search appended after a dot ("marker.source");
     * an empty source leaves the marker as it is.
     */
    public String getMarkerWithSource(String source) {
        String marker = getMarker();
        // For example, marker "123" with source "app" gives "123.app", and a null source gives
        // "123".
        return source == null || source.isEmpty() ? marker : marker + "." + source;
    }

    /**
     * The install referrer kept by ReferrerPrefs ("" until one is stored).
     */
    public String getReferrer() {
        return new ReferrerPrefs().getInstallReferrer(context);
    }
}
