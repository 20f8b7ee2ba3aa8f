// Stand-in for the Forter SDK (com.forter.mobile:fortersdk, only in Forter's private repository).
// Fraud tracking is not rebuilt: tracked actions go nowhere.
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    PAYMENT_INFO
}
