package cyvatix.flights.ads.core;

public final class R {
    private R() {
    }
}
