package ru.cyvatix.screen.profile.view;

import android.content.Intent;
import android.os.Parcelable;

/**
 * A screen shown inside ProfileFragment's screen container (see ScreenInfo for how one is rebuilt).
 */
public interface BaseProfileViewCallbacks {

    String getTitle();

    int getLandscapeMenuItemId();

    /**
     * The returned state is later passed back to restoreState when the screen is rebuilt.
     */
    Parcelable saveState();

    void restoreState(Parcelable savedState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onViewAttached(ProfileFragment profileFragment);

    void onViewDetached(ProfileFragment profileFragment);
}
