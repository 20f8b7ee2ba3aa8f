package com.calbelor.core.remoteconfig;

public final class R {
    private R() {
    }
}
