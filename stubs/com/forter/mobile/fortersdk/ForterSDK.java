package com.forter.mobile.fortersdk;

import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;

/**
 * Stand-in for the Forter fraud-prevention SDK (com.forter.mobile:fortersdk), which is published
 * only in Forter's private repository. Only what the SDK calls: getInstance().trackAction(...).
 * No back end is contacted; tracked actions go nowhere.
 */
public final class ForterSDK implements IForterSDK {

    private static final ForterSDK INSTANCE = new ForterSDK();

    private ForterSDK() {
    }

    public static IForterSDK getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean trackAction(TrackType type, String data) {
        return false;
    }
}
