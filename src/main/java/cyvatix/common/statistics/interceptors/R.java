package cyvatix.common.statistics.interceptors;

public final class R {
    private R() {
    }
}
