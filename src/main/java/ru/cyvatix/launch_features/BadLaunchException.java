/*
 * Checked exception for launch failures that can carry a string resource id for a user-facing
 * message. Only the (String, int) constructor sets that id; with the other constructors
 * getLocalizedStringId returns 0.
 */
package ru.cyvatix.launch_features;

import androidx.annotation.StringRes;

public class BadLaunchException extends Exception {

    private
    @StringRes
    int localizedMessage;

    public BadLaunchException(String message, @StringRes int localizedMessage) {
        super(message);
        this.localizedMessage = localizedMessage;
    }

    public BadLaunchException(String message, Exception e) {
        super(message, e);
    }

    public BadLaunchException(Exception e) {
        super(e);
    }

    public int getLocalizedStringId() {
        return localizedMessage;
    }

}
