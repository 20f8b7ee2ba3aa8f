// Stand-in for the Forter SDK (com.forter.mobile:fortersdk, only in Forter's private repository).
// Fraud tracking is not rebuilt: tracked actions go nowhere.
package com.forter.mobile.fortersdk.interfaces;

import com.forter.mobile.fortersdk.models.TrackType;

public interface IForterSDK {

    boolean trackAction(TrackType type, String data);
}
