package com.ixdelia.memoryleaks;

public final class R {

    private R() {
    }

}
