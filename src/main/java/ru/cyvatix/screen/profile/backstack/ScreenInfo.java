/*
 * Records one profile screen as its class name plus an optional saved state, so that the pair can
 * go into a Parcel and be rebuilt later. instantiate turns the stored name back into a View by
 * reflection. It calls a static create method on that class and requires the result to implement
 * BaseProfileViewCallbacks. Parceling writes the name and then the state, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package ru.cyvatix.screen.profile.backstack;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ru.cyvatix.screen.profile.router.ProfileScreenRouter;
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks;

public class ScreenInfo implements Parcelable {

    private final String screenClassName;
    private final Parcelable screenSavedState;

    public ScreenInfo(String screenClassName, Parcelable screenSavedState) {
        this.screenClassName = screenClassName;
        this.screenSavedState = screenSavedState;
    }

    private ScreenInfo(Parcel source) {
        screenClassName = source.readString();
        // Reads must follow the order of writeToParcel: the string first, then the Parcelable.
        // ScreenInfo's own class loader is used to resolve the saved state's class.
        screenSavedState = source.readParcelable(getClass().getClassLoader());
    }

    public String getScreenClassName() {
        return screenClassName;
    }

    public Parcelable getScreenSavedState() {
        return screenSavedState;
    }

    @NonNull
    public View instantiate(ViewGroup parent, ProfileScreenRouter profileRouter) {
        try {
            Class<?> instantiationClass = Class.forName(screenClassName);
            View view;
            // Prefer create(ViewGroup, ProfileScreenRouter)
            try {
                // invoke is given a null receiver, so create has to be static. If the two-argument
                // form is absent, the one-argument form is tried. If that one is absent too, its
                // NoSuchMethodException reaches the outer catch, whose message lists both accepted
                // signatures.
                Method method = instantiationClass.getMethod(SCREEN_CREATE_METHOD_NAME, ViewGroup.class, ProfileScreenRouter.class);
                view = (View) method.invoke(null, parent, profileRouter);
            } catch (NoSuchMethodException e) {
                // Fall back to create(ViewGroup)
                Method method = instantiationClass.getMethod(SCREEN_CREATE_METHOD_NAME, ViewGroup.class);
                view = (View) method.invoke(null, parent);
            }
            // A null result also fails this instanceof test, so the method never returns null,
            // which matches its @NonNull mark.
            if (!(view instanceof BaseProfileViewCallbacks)) {
                throw new RuntimeException("View must implements BaseProfileViewCallbacks");
            }
            return view;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Class " + screenClassName + " not found");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("View must have static method create(ViewGroup) or create(ViewGroup, ProfileScreenRouter), for view " + screenClassName);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("InvocationTargetException");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("View must have static method create(ViewGroup)");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenClassName);
        // The flags are passed on, so the saved state is written under the same write options as
        // this object.
        dest.writeParcelable(screenSavedState, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScreenInfo> CREATOR =
            new Parcelable.Creator<ScreenInfo>() {

                @Override
                public ScreenInfo createFromParcel(Parcel source) {
                    return new ScreenInfo(source);
                }

                @Override
                public ScreenInfo[] newArray(int size) {
                    return new ScreenInfo[size];
                }
            };

    private static final String SCREEN_CREATE_METHOD_NAME = "create";
}
