// Stand-in for the Forter SDK (com.forter.mobile:fortersdk, only in Forter's private repository).
// Fraud tracking is not rebuilt: tracked actions go nowhere.
package com.forter.mobile.fortersdk;

import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;

public final class ForterSDK implements IForterSDK {

    private static final ForterSDK INSTANCE = new ForterSDK();

    private ForterSDK() {
    }

    public static IForterSDK getInstance() {
        return INSTANCE;
    }

    /** Nothing is sent, so nothing is tracked. */
    @Override
    public boolean trackAction(TrackType type, String data) {
        return false;
    }
}
