package com.forter.mobile.fortersdk.interfaces;

import com.forter.mobile.fortersdk.models.TrackType;

/** Stand-in for the Forter SDK interface (see com.forter.mobile.fortersdk.ForterSDK). */
public interface IForterSDK {

    /** Returns whether the action was sent; the stand-in sends nothing. */
    boolean trackAction(TrackType type, String data);
}
