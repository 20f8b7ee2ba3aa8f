package com.forter.mobile.fortersdk.models;

/** Stand-in for the Forter SDK's action types; only the one the SDK tracks. */
public enum TrackType {
    PAYMENT_INFO
}
