package com.google.firebase.perf.metrics;

/**
 * Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not served by any registry
 * here): measures the time between start and stop locally; nothing is reported.
 */
public class Trace {

    private final String name;
    private long startNanos = -1L;
    private long durationNanos = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    /** Stops a started trace; stopping twice or without a start does nothing. */
    public void stop() {
        if (startNanos >= 0 && durationNanos < 0) {
            durationNanos = System.nanoTime() - startNanos;
        }
    }
}
